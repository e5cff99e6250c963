package norterex;

/**
 * The source of a status the status bar's state label shows; sources are told apart by identity.
 */
public interface BusyState {
}
