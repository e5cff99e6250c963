package norterex;

/**
 * The types of usage the setup offers: the keys stored in the settings and their labels.
 */
final class UsageTypes {
    private static final String[] KEYS = {"commercial", "non-commercial"};
    private static final String[] LABELS = {"Commercial use", "Non-commercial use"};

    String[] getKeys() {
        return KEYS;
    }

    /**
     * The key itself when it is none of the types, e.g. null.
     */
    String getLabel(String key) {
        for (int i = 0; i < KEYS.length; i++) {
            if (KEYS[i].equals(key)) {
                return LABELS[i];
            }
        }
        return key;
    }
}
