package norterex;

/**
 * A repository to clone: its URL, or the folder of a local one, and whether it is a Subversion
 * repository.
 */
final class RemoteLocation {
    private final String url;
    private final boolean svn;

    RemoteLocation(String url, boolean svn) {
        this.url = url;
        this.svn = svn;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSvn() {
        return svn;
    }
}
