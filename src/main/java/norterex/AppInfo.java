package norterex;

import java.util.Date;

/**
 * The program's name and version (from the jar's manifest; "dev" when run from the classes).
 */
public final class AppInfo {
    private static final AppInfo instance = new AppInfo();

    public static AppInfo getInstance() {
        return instance;
    }

    public String getName() {
        return "NorteRex";
    }

    public String getVersion() {
        String version = AppInfo.class.getPackage().getImplementationVersion();
        return version != null ? version : "dev";
    }

    /**
     * A release build is not a beta, so it has no beta expiration date.
     */
    public Date getBetaExpirationDate() {
        return null;
    }
}
