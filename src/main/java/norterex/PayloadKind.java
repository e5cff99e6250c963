package norterex;

/**
 * What a request carries.
 */
enum PayloadKind {
    FILE
}
