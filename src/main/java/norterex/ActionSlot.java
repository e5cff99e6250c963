/*
 * Defines one ActionId constant for each slot of the project window's menus and tool bar. Each
 * constant's name string also appears as a key in ActionNames, which is where the slot gets its
 * label.
 */
package norterex;

/**
 * Slots of the project window's menus and tool bar that hold one command each.
 */
public final class ActionSlot {
    public static final ActionId CONFIG = ActionId.of("slot-config");
    public static final ActionId REFRESH = ActionId.of("slot-refresh");
    public static final ActionId LAYOUT = ActionId.of("slot-layout");
    public static final ActionId TITLE = ActionId.of("slot-title");
    public static final ActionId COMMIT_TOOLS = ActionId.of("slot-commitTools");
    public static final ActionId HELP = ActionId.of("slot-help");
    public static final ActionId BROWSER = ActionId.of("slot-browser");
    public static final ActionId TREE_VIEW = ActionId.of("slot-treeView");
    public static final ActionId PROJECT_INFO = ActionId.of("slot-projectInfo");

    /**
     * There are no instances; the class only holds its constants.
     */
    private ActionSlot() {
    }
}
