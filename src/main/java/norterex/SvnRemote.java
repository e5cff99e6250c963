package norterex;

/**
 * A Subversion remote of git svn, by its name.
 */
public final class SvnRemote {
    private final String name;

    public SvnRemote(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
