package norterex;

/**
 * A repository of the user's account on the hosting service: its name, its title (the
 * description) and the URL it is cloned from.
 */
final class HostedProject {
    private final String name;
    private final String title;
    private final String url;

    HostedProject(String name, String title, String url) {
        this.name = name;
        this.title = title;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
