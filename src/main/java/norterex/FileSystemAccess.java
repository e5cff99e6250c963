package norterex;

/**
 * How the scanner sees the file system. FileSystemUtil reads kinds of files and symlink targets
 * through java.nio, which serves every platform, so this holds nothing of its own.
 */
public class FileSystemAccess {
}
