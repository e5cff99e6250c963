/*
 * Persists one flag, whether to push the current branch, under the key 'pushCurrentBranch'.
 * createSettingsStore builds a registry that registers this class under 'PushSettings' with a
 * default factory and returns it as ValueMaps.
 */
package norterex;

public final class PushSettings implements Persistable {

	public static ValueMaps createSettingsStore() {
		SettingsRegistry settingsStore = new SettingsRegistry();
		settingsStore.register("PushSettings", PushSettings.class, new DefaultFactory());
		return settingsStore;
	}

	/**
	 * Defaults to true, and readFrom keeps the current value when the key is absent.
	 */
	private boolean pushCurrentBranch = true;

	public boolean isPushCurrentBranch() {
		return pushCurrentBranch;
	}

	public void setPushCurrentBranch(boolean pushCurrentBranch) {
		this.pushCurrentBranch = pushCurrentBranch;
	}

	@Override
	public void writeTo(SettingsWriter ser) {
		ser.writeBoolean("pushCurrentBranch", pushCurrentBranch);
	}

	@Override
	public void readFrom(Deserializer deser) throws SettingsException {
		pushCurrentBranch = deser.get("pushCurrentBranch", pushCurrentBranch);
	}
}
