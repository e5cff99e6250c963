package norterex;

/**
 * What version control knows of the listed files, handed to a ListCallback.
 */
public interface VcsInfos {
}
