package norterex;

/**
 * An operation on the files of a selection; its errors go to a {@link FileErrorHandler}.
 */
abstract class FileOperation {
}
