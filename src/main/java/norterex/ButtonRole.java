package norterex;

/**
 * The place of a button in a ButtonBar: primary buttons come before the secondary ones.
 */
enum ButtonRole {
    PRIMARY, SECONDARY
}
