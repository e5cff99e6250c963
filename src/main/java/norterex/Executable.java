package norterex;

/**
 * Work that runs when execute() is called.
 */
interface Executable {
    void execute();
}
