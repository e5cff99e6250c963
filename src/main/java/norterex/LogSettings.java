/*
 * Persistable log view settings: table UI settings and a show-all flag, written and read under
 * fixed keys. createSettingsModel registers this class under the name LogSettings with a default
 * factory and includes the table settings model alongside it.
 */
package norterex;

public final class LogSettings implements Persistable {
	private TableUiSettings uiSettings;
	private boolean showAllNotCurrent;

	public static ValueMaps createSettingsModel() {
		SettingsRegistry result = new SettingsRegistry();
		result.register(
				"LogSettings",
				LogSettings.class,
				new DefaultFactory());
		result.include(TableUiSettings.createSettingsModel());
		return result;
	}

	public TableUiSettings getUiSettings() {
		// Created lazily, so callers get a usable object even when none was read or set.
		if (uiSettings == null) {
			uiSettings = new TableUiSettings();
		}
		return uiSettings;
	}

	public boolean isShowAllNotCurrent() {
		return showAllNotCurrent;
	}

	public void setShowAllNotCurrent(boolean b) {
		showAllNotCurrent = b;
	}

	public void writeTo(SettingsWriter serout) throws SettingsException {
		// Writes the field as it stands, which is null if getUiSettings was never called and
		// nothing was read.
		serout.writeObject("tableUiSettings", uiSettings);
		serout.writeBoolean("showAllNotCurrent", showAllNotCurrent);
	}

	public void readFrom(Deserializer serin) throws SettingsException {
		// The current values are passed to get as fallbacks for the two keys.
		uiSettings = (TableUiSettings) serin.get("tableUiSettings", uiSettings);
		showAllNotCurrent = serin.get("showAllNotCurrent", showAllNotCurrent);
	}
}
