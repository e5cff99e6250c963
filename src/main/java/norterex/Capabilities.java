package norterex;

/**
 * What a text component of the program allows beyond plain editing; a component keeps it as
 * its client property (CapabilitiesLookup).
 */
interface Capabilities {
    /** Whether moving forward stops at the end of the next word. */
    boolean stopsAtWordEnd();
}
