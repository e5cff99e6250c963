/*
 * Holds the comparison mode of the changes view, stored by its name, together with two ignore
 * flags, and writes and reads all three under fixed keys.
 */
package norterex;

/**
 * What the changes view compares and what it ignores.
 */
public final class ChangesSettings implements Persistable {
    /**
     * The mode is kept as its name so it persists as a plain string; the default is working tree
     * against HEAD.
     */
    private String compareMode = CompareMode.WORKING_TREE_VS_HEAD.getName();
    private boolean ignoreWhitespace;
    private boolean ignoreCase;

    /**
     * Maps the stored name back to a mode by scanning CompareMode.ALL; a name that matches no mode
     * falls back to working tree against HEAD.
     */
    public CompareMode getCompareMode() {
        for (Object mode : CompareMode.ALL) {
            if (((CompareMode) mode).getName().equals(compareMode)) {
                return (CompareMode) mode;
            }
        }
        return CompareMode.WORKING_TREE_VS_HEAD;
    }

    public void setCompareMode(CompareMode mode) {
        compareMode = mode.getName();
    }

    public boolean isIgnoreWhitespace() {
        return ignoreWhitespace;
    }

    public void setIgnoreWhitespace(boolean ignoreWhitespace) {
        this.ignoreWhitespace = ignoreWhitespace;
    }

    public boolean isIgnoreCase() {
        return ignoreCase;
    }

    public void setIgnoreCase(boolean ignoreCase) {
        this.ignoreCase = ignoreCase;
    }

    public void writeTo(SettingsWriter out) {
        out.writeString("compareMode", compareMode);
        out.writeBoolean("ignoreWhitespace", ignoreWhitespace);
        out.writeBoolean("ignoreCase", ignoreCase);
    }

    /**
     * Each read passes the field's current value as the default, so a missing key keeps the value
     * the field already holds.
     */
    public void readFrom(Deserializer in) throws SettingsException {
        compareMode = in.get("compareMode", compareMode);
        ignoreWhitespace = in.get("ignoreWhitespace", ignoreWhitespace);
        ignoreCase = in.get("ignoreCase", ignoreCase);
    }
}
