package norterex;

/**
 * Carries out a text operation handed to it.
 */
interface ReadCallback {
    void read(TextOperation operation);
}
