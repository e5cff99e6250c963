package norterex;

/**
 * Base of the grid builders: how the components added next use the space of their cell.
 */
abstract class BaseBuilder {
    boolean fillWidth;
    boolean fillHeight;

    /**
     * Starts a panel: the components added next keep their preferred size.
     */
    void startPanel() {
        fillWidth = false;
        fillHeight = false;
    }

    /**
     * The components added next fill the height of their cell and take the spare height.
     */
    void startColumn() {
        fillHeight = true;
    }

    /**
     * The components added next fill the width of their cell and take the spare width.
     */
    void fillWidth() {
        fillWidth = true;
    }
}
