/*
 * Holds the two visit modes, which differ only by identity.
 */
package norterex;

public final class VisitModes {
    public static final VisitMode DEEP = new VisitMode();
    public static final VisitMode SHALLOW = new VisitMode();

    private VisitModes() {
    }
}
