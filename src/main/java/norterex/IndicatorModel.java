package norterex;

/**
 * The progress bar model of a project window's status bar, shared by its indicator and its
 * progress sink.
 */
public final class IndicatorModel extends ProgressModel {
}
