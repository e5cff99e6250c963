package norterex;

/**
 * A value that brings its own label, for a radio button of it.
 */
interface LabeledValue {
    String getLabel();
}
