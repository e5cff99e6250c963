package norterex;

/**
 * An event about repositories that a ListenerRegistry fires.
 */
public class RepositoryEvent {
}
