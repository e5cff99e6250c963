package norterex;

/**
 * What the opener of compares learns of them.
 */
public interface CompareResultHandler extends CompareCallbacks {
}
