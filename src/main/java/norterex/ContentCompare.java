package norterex;

/**
 * Opens a compare window for two sides, once the events pending now are done.
 */
final class ContentCompare {
    private ContentCompare() {
    }

    /**
     * Without editable, no side is saved.
     */
    static void open(CompareInput a, CompareInput b, String title, AbstractFrame frame, boolean editable, CompareOptions options,
            ViewSettings viewSettings, AcceleratorMap accelerators, ColorSettings colors, WindowRef layout, CompareResultHandler resultHandler,
            TaskContext taskContext) {
        UiThread.invokeLater(new WindowOpener(frame, title, side(a), side(b), taskContext, editable, options,
                new ViewStyle(viewSettings.getFontSettings(), colors), accelerators, resultHandler, new CompareWindowFactory(frame.getRegistry()),
                layout));
    }

    private static CompareSide side(CompareInput input) {
        return new CompareSide(input.getLabel(), input.getFile(), input.getTransport());
    }
}
