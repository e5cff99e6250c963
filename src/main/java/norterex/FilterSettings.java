/*
 * Holds four display flags and stores them under fixed keys. The initial values are the defaults:
 * unchanged and unversioned files shown, ignored files hidden, and subdirectories not included.
 */
package norterex;

/**
 * Which files the project window shows: ignored, unchanged and unversioned ones, and the files of
 * subdirectories too (recursive).
 */
public final class FilterSettings implements Persistable {
    private boolean showIgnored;
    private boolean showUnchanged = true;
    private boolean showUnversioned = true;
    private boolean recursive;

    public boolean isShowIgnored() {
        return showIgnored;
    }

    public void setShowIgnored(boolean showIgnored) {
        this.showIgnored = showIgnored;
    }

    public boolean isShowUnchanged() {
        return showUnchanged;
    }

    public void setShowUnchanged(boolean showUnchanged) {
        this.showUnchanged = showUnchanged;
    }

    public boolean isShowUnversioned() {
        return showUnversioned;
    }

    public void setShowUnversioned(boolean showUnversioned) {
        this.showUnversioned = showUnversioned;
    }

    public boolean isRecursive() {
        return recursive;
    }

    public void setRecursive(boolean recursive) {
        this.recursive = recursive;
    }

    public void writeTo(SettingsWriter out) {
        out.writeBoolean("showIgnored", showIgnored);
        out.writeBoolean("showUnchanged", showUnchanged);
        out.writeBoolean("showUnversioned", showUnversioned);
        out.writeBoolean("recursive", recursive);
    }

    /**
     * Each read falls back to the field's current value, so a missing key keeps the default or the
     * value set before. The keys must stay the same as those in writeTo, or saved values are not
     * found.
     */
    public void readFrom(Deserializer in) throws SettingsException {
        showIgnored = in.get("showIgnored", showIgnored);
        showUnchanged = in.get("showUnchanged", showUnchanged);
        showUnversioned = in.get("showUnversioned", showUnversioned);
        recursive = in.get("recursive", recursive);
    }
}
