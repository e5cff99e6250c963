package norterex;

/**
 * A repository that tasks work on and report results for.
 */
public interface Repository2 {
}
