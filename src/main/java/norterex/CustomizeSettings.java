/*
 * Holds the four references that Project > Customize needs, fixed at construction. CustomizeAction
 * reads the UI settings, the action map and the services, and CustomizeDialog offers only commands
 * that are keys of the map.
 */
package norterex;

import java.util.Map;

/**
 * What Project > Customize works on.
 */
public final class CustomizeSettings {

    private final AppContext appContext;

    private final AppServices appServices;

    private final UiSettings uiSettings;

    private final Map actions;

    /**
     * All four references must be non-null. The map is stored as given.
     */
    public CustomizeSettings(final AppContext appContext, final AppServices appServices, final UiSettings uiSettings, final Map actions) {
        // The arguments are checked in order, so a null one fails construction.
        this.appContext = Preconditions.checkNotNull(appContext);
        this.appServices = Preconditions.checkNotNull(appServices);
        this.uiSettings = Preconditions.checkNotNull(uiSettings);
        this.actions = Preconditions.checkNotNull(actions);
    }

    public AppContext getAppContext() {
        return appContext;
    }

    public AppServices getAppServices() {
        return appServices;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Map getActions() {
        return actions;
    }

}
