package norterex;

/**
 * What a version check found; the key is how the version server is told.
 */
enum CheckResult {
    NONE("none"), UP_TO_DATE("uptodate"), NEW_VERSION("new"), FAILED("failed");

    private final String key;

    CheckResult(String key) {
        this.key = key;
    }

    String getKey() {
        return key;
    }

    static CheckResult forKey(String key) {
        for (CheckResult result : values()) {
            if (result.key.equals(key)) {
                return result;
            }
        }
        return NONE;
    }
}
