package norterex;

/**
 * General user interface options.
 */
public final class GeneralSettings implements Persistable {
    private OpenInNewWindowSetting openInNewWindow = new OpenInNewWindowSetting();
    private String usageType;
    // whether a project window reads the status again when it is activated
    private boolean refreshOnActivation = true;
    // whether the setup wizard was finished; until then each start shows it
    private boolean setupFinished;

    public OpenInNewWindowSetting getOpenInNewWindow() {
        return openInNewWindow;
    }

    /**
     * The type of usage chosen in the setup (a key of UsageTypes); it registers no licence.
     */
    public String getUsageType() {
        return usageType;
    }

    public void setUsageType(String usageType) {
        this.usageType = usageType;
    }

    public boolean isRefreshOnActivation() {
        return refreshOnActivation;
    }

    public void setRefreshOnActivation(boolean refreshOnActivation) {
        this.refreshOnActivation = refreshOnActivation;
    }

    public boolean isSetupFinished() {
        return setupFinished;
    }

    public void setSetupFinished(boolean setupFinished) {
        this.setupFinished = setupFinished;
    }

    public void writeTo(SettingsWriter out) throws SettingsException {
        out.writeObject("openInNewWindow", openInNewWindow);
        out.writeString("usageType", usageType);
        out.writeBoolean("refreshOnActivation", refreshOnActivation);
        out.writeBoolean("setupFinished", setupFinished);
    }

    public void readFrom(Deserializer in) throws SettingsException {
        openInNewWindow = (OpenInNewWindowSetting) in.get("openInNewWindow", openInNewWindow);
        usageType = in.get("usageType", usageType);
        refreshOnActivation = in.get("refreshOnActivation", refreshOnActivation);
        setupFinished = in.get("setupFinished", setupFinished);
    }
}
