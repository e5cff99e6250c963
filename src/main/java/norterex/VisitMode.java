package norterex;

/**
 * Whether a visit descends into an item's children (see VisitModes).
 */
public final class VisitMode {
    VisitMode() {
    }
}
