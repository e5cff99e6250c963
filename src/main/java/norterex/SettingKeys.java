package norterex;

/**
 * The keys (and titles) of the two file dialogs: one for a file to read, one for a file to write.
 */
final class SettingKeys {
    private SettingKeys() {
    }

    static String primaryEditorKey() {
        return "Select File";
    }

    static String secondaryEditorKey() {
        return "Select Target File";
    }
}
