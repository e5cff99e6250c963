/*
 * Persisted setting holding a nullable Boolean for whether a project opens in a new window. It is
 * written and read under the key openProjectInNewWindow, and the current value is passed along
 * when reading.
 */
package norterex;

public final class OpenInNewWindowSetting implements Persistable {

	private Boolean openInNewWindow;

	public Boolean getOpenInNewWindow() {
		return openInNewWindow;
	}

	public void setOpenInNewWindow(Boolean openInNewWindow) {
		this.openInNewWindow = openInNewWindow;
	}

	@Override
	public void writeTo(SettingsWriter serializer) {
		serializer.writeBoolean("openProjectInNewWindow", openInNewWindow);
	}

	@Override
	public void readFrom(Deserializer deserializer) throws SettingsException {
		openInNewWindow = deserializer.get("openProjectInNewWindow", openInNewWindow);
	}
}
