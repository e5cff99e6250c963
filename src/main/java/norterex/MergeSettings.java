/*
 * Holds three merge settings, a boolean flag, a name and a Style, and reads and writes them under
 * fixed keys. createSettings registers the class under "MergeSettings" with a DefaultFactory.
 */
package norterex;

/**
 *
 * Stores the settings for merge commands.
 * 
 */
public final class MergeSettings implements StyledSettings, Persistable {

    public static ValueMaps createSettings() {
        SettingsRegistry builder = new SettingsRegistry();
        builder.register("MergeSettings", MergeSettings.class, new DefaultFactory());
        return builder;
    }

    /**
     * Starts as true until it is set or read.
     */
    private boolean mergeTrackingBranch = true;
    private String mergeLocalBranch;
    private Style mergeType;

    public boolean isEnabled() {
        return this.mergeTrackingBranch;
    }

    public void setEnabled(boolean enabled) {
        this.mergeTrackingBranch = enabled;
    }

    public String getName() {
        return this.mergeLocalBranch;
    }

    public void setName(String name) {
        this.mergeLocalBranch = name;
    }

    /**
     * A null style, as after construction, is replaced by Style.DEFAULT on first access, so this
     * getter never returns null.
     */
    public Style getStyle() {
        if (this.mergeType == null) {
            this.mergeType = Style.DEFAULT;
        }
        return this.mergeType;
    }

    public void setStyle(Style style) {
        this.mergeType = (Style) Preconditions.checkNotNull(style);
    }

    public void writeTo(SettingsWriter out) {
        out.writeBoolean("mergeTrackingBranch", this.mergeTrackingBranch);
        out.writeString("mergeLocalBranch", this.mergeLocalBranch);
        // The raw field is written, so Style.DEFAULT from getStyle is not applied here.
        EnumCodec.write(out, "mergeType", this.mergeType);
    }

    public void readFrom(Deserializer in) throws SettingsException {
        // Each read passes the current value as its default, so a missing key keeps what the
        // object already holds.
        this.mergeTrackingBranch = in.get("mergeTrackingBranch", this.mergeTrackingBranch);
        this.mergeLocalBranch = in.get("mergeLocalBranch", this.mergeLocalBranch);
        this.mergeType = (Style) EnumCodec.read(in, "mergeType", this.mergeType, Style.class);
    }
}
