package norterex;

public final class PushSettings implements StateObject, SettingsFactory {

	/**
	 * Registers this class under the key "PushSettings".
	 */
	public static ValueMaps createSettingsStore() {
		SettingsStore settingsStore = new SettingsStore();
		settingsStore.register("PushSettings", PushSettings.class, new TypeMapper());
		return settingsStore;
	}

	/**
	 * Defaults to true, and loadState keeps the current value when the key is absent.
	 */
	private boolean pushCurrentBranch = true;

	public boolean isPushCurrentBranch() {
		return pushCurrentBranch;
	}

	public void setPushCurrentBranch(boolean pushCurrentBranch) {
		this.pushCurrentBranch = pushCurrentBranch;
	}

	@Override
	public void saveState(Serializer2 ser) {
		ser.writeBoolean("pushCurrentBranch", pushCurrentBranch);
	}

	@Override
	public void loadState(Deserializer deser) throws ActionException {
		pushCurrentBranch = deser.get("pushCurrentBranch", pushCurrentBranch);
	}
}
