package norterex;

/**
 * The index (staging area) of a repository.
 */
public interface IndexService {
}
