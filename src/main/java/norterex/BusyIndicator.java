package norterex;

/**
 * Shows whether something keeps the project busy; calls nest.
 */
public interface BusyIndicator {
    void setBusy(boolean busy);
}
