package norterex;

/**
 * What a compare window is opened with.
 */
final class CompareModel {
    final String title;
    final CompareSide leftSide;
    final CompareSide rightSide;
    final TaskContext session;
    final boolean editable;
    final CompareOptions options;
    final ViewStyle style;
    final AcceleratorMap accelerators;
    final CompareCallbacks callbacks;

    /**
     * Editable tells whether a side may be saved at all; the callbacks may be null.
     */
    CompareModel(String title, CompareSide leftSide, CompareSide rightSide, TaskContext session, boolean editable, CompareOptions options,
            ViewStyle style, AcceleratorMap accelerators, CompareCallbacks callbacks) {
        this.title = title;
        this.leftSide = leftSide;
        this.rightSide = rightSide;
        this.session = session;
        this.editable = editable;
        this.options = options;
        this.style = style;
        this.accelerators = accelerators;
        this.callbacks = callbacks;
    }
}
