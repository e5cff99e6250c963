package norterex;

/**
 * Shows the blocks of a compare after they are rebuilt.
 */
final class DiffHighlighter {
    private final HighlightView settings;

    DiffHighlighter(HighlightView settings) {
        this.settings = settings;
    }

    void highlight() {
        settings.repaint();
    }
}
