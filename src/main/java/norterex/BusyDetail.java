package norterex;

/**
 * Details that come with a status of the status bar's state label.
 */
public interface BusyDetail {
}
