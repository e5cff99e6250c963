package norterex;

/**
 * The file types as a commit dialog is given them.
 */
public interface FileTypeRegistry {
}
