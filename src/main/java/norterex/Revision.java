package norterex;

/**
 * A revision of a repository; the areas that use it add the members they call.
 */
public class Revision {
    private final FileCacheLookup repository;
    private final String name;

    public Revision(FileCacheLookup repository, String name) {
        this.repository = repository;
        this.name = name;
    }

    public FileCacheLookup getRepository() {
        return repository;
    }

    /**
     * A name git understands, e.g. "HEAD", a branch or a commit id.
     */
    public String getName() {
        return name;
    }
}
