package norterex;

/**
 * The branch HEAD of a repository is on.
 */
public final class HeadInfo {
    private final String name;

    public HeadInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
