package norterex;

/**
 * The running program as the version check compares it: name, major version and licence.
 */
final class VersionInfo {
    private final Product license;

    VersionInfo(Product license) {
        this.license = license;
    }

    String getProductName() {
        return AppInfo.getInstance().getName();
    }

    /**
     * The version up to its first dot: "2" of "2.1.3".
     */
    String getCurrentMajorVersion() {
        String version = AppInfo.getInstance().getVersion();
        int dot = version.indexOf('.');
        return dot < 0 ? version : version.substring(0, dot);
    }

    boolean isLicensed() {
        return !license.isEvaluation();
    }
}
