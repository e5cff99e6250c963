package norterex;

/**
 * Creates the user interface settings bound to the menus they are checked against.
 */
final class UiSettingsFactory extends DefaultFactory {
    private final ProjectMenu projectMenu;

    UiSettingsFactory(ProjectMenu projectMenu) {
        this.projectMenu = projectMenu;
    }

    @Override
    public Persistable create(Class type) {
        return new UiSettings(projectMenu);
    }
}
