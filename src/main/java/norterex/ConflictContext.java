package norterex;

/**
 * What a Conflict Solver window works with: what saving does, where the result is saved, its look,
 * options and key strokes, and where its bounds are kept. Its panes make their own text models.
 */
final class ConflictContext {
    final ConflictOptions options;
    final CompareOptions compareOptions;
    final AcceleratorMap accelerators;
    final FileTransport transport;
    final WindowRef layout;
    final ViewStyle style;

    ConflictContext(ConflictTextModel model, ConflictOptions options, RepoConfig settings, FontSettings font, CompareOptions compareOptions,
            AcceleratorMap accelerators, ColorSettings colors, ColorSettings mergeColors, FileTransport transport, WindowRef layout,
            CompareState state) {
        this.options = options;
        this.compareOptions = compareOptions;
        this.accelerators = accelerators;
        this.transport = transport;
        this.layout = layout;
        this.style = state.getStyle();
    }
}
