package norterex;

/**
 * The keys (and titles) of the two file dialogs: one for a file to read, one for a file to write.
 */
final class SettingKeys {
    private SettingKeys() {
    }

    static String sourceFileKey() {
        return "Select File";
    }

    static String targetFileKey() {
        return "Select Target File";
    }
}
