/*
 * Persistable fetch preferences: whether to merge after fetching, with which integration type, and
 * whether to update and initialize submodules. createDescriptor registers the class under the key
 * "FetchSettings" with a default factory. writeTo and readFrom use the same four keys, and
 * readFrom passes each field's current value as the default.
 */
package norterex;

public final class FetchSettings implements Persistable {
    /**
     * Stays null until set or until getMergeType is first called; writeTo hands the raw field,
     * which may still be null, to EnumCodec.
     */
    private IntegrationType mergeType;

    public static ValueMaps createDescriptor() {
        SettingsRegistry descriptor = new SettingsRegistry();
        descriptor.register("FetchSettings", FetchSettings.class, new DefaultFactory());
        return descriptor;
    }

    /**
     * All three flags start as true on a fresh instance.
     */
    private boolean merge = true;
    private boolean updateSubmodules = true;
    private boolean initializeSubmodules = true;

    public boolean isMerge() {
        return this.merge;
    }

    public IntegrationType getMergeType() {
        // Falls back lazily to MERGE_COMMIT, also after setMergeType(null) or after a read that
        // leaves the field null.
        if (this.mergeType == null) {
            this.mergeType = IntegrationType.MERGE_COMMIT;
        }
        return this.mergeType;
    }

    public void setMergeType(IntegrationType mergeType) {
        this.mergeType = mergeType;
    }

    public boolean isUpdateSubmodules() {
        return this.updateSubmodules;
    }

    public boolean isInitializeSubmodules() {
        return this.initializeSubmodules;
    }

    public void setFlags(boolean merge, boolean updateSubmodules, boolean initializeSubmodules) {
        this.merge = merge;
        this.updateSubmodules = updateSubmodules;
        this.initializeSubmodules = initializeSubmodules;
    }

    public void writeTo(SettingsWriter serializer) {
        serializer.writeBoolean("merge", this.merge);
        EnumCodec.write(serializer, "mergeType", this.mergeType);
        serializer.writeBoolean("updateSubmodules", this.updateSubmodules);
        serializer.writeBoolean("initializeSubmodules", this.initializeSubmodules);
    }

    public void readFrom(Deserializer deserializer) throws SettingsException {
        this.merge = deserializer.get("merge", this.merge);
        this.mergeType = (IntegrationType)EnumCodec.read(deserializer, "mergeType", this.mergeType, IntegrationType.class);
        this.updateSubmodules = deserializer.get("updateSubmodules", this.updateSubmodules);
        this.initializeSubmodules = deserializer.get("initializeSubmodules", this.initializeSubmodules);
    }
}
