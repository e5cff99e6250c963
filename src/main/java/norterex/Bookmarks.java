package norterex;

/**
 * What the columns of a project window and its layout share.
 */
public final class Bookmarks {
}
