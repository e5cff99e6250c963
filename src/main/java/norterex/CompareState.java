package norterex;

/**
 * What the compare windows of a project window share: the look their panes take from the view
 * settings.
 */
final class CompareState {
    private final ViewSettings viewSettings;

    CompareState(ViewSettings viewSettings) {
        this.viewSettings = viewSettings;
    }

    ViewStyle getStyle() {
        return new ViewStyle(viewSettings.getFontSettings(), viewSettings.getColorSettings());
    }
}
