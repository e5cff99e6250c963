package norterex;

/**
 * Opens a compare window for two sides that can both be saved, titled with both labels.
 */
final class FileCompareWindow {
    private FileCompareWindow() {
    }

    static void open(CompareInput a, CompareInput b, AbstractFrame frame, CompareOptions options, ViewSettings viewSettings,
            AcceleratorMap accelerators, ColorSettings colors, WindowRef layout, CompareResultHandler resultHandler, TaskContext taskContext) {
        ContentCompare.open(a, b, a.getLabel() + " - " + b.getLabel(), frame, true, options, viewSettings, accelerators, colors, layout,
                resultHandler, taskContext);
    }
}
