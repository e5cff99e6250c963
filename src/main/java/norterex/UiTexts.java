package norterex;

/**
 * Texts of common commands.
 */
public final class UiTexts {
    private UiTexts() {
    }

    public static String getMoveUpLabel() {
        return "Move Up";
    }

    public static String selectLabel() {
        return "Select";
    }

    /**
     * The menu name of a command that asks for more before it runs.
     */
    public static String menuLabel(String name) {
        return name + "...";
    }

    /**
     * The name the choosers' buttons use for menuLabel.
     */
    public static String toLabel(String name) {
        return menuLabel(name);
    }

    /**
     * The title of the submodule commands' dialogs and output.
     */
    public static String getModuleTitle() {
        return "Submodule";
    }

    /**
     * The title of the Add Submodule dialog.
     */
    public static String getTitle() {
        return "Add Submodule";
    }

    public static String getUrlLabel() {
        return "URL/Path";
    }

    public static String getOkLabel() {
        return "Add";
    }

    public static String getCancelLabel() {
        return DialogTexts.getCancelLabel();
    }
}
