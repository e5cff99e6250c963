package norterex;

/**
 * Files chosen for an operation.
 */
public interface FileSelection {
}
