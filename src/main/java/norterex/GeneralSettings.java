package norterex;

/**
 * General user interface options.
 */
public final class GeneralSettings implements Persistable {
    private OpenInNewWindowSetting openInNewWindow = new OpenInNewWindowSetting();
    private String usageType;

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

    public void writeTo(Serializer2 out) throws ActionException {
        out.writeObject("openInNewWindow", openInNewWindow);
        out.writeString("usageType", usageType);
    }

    public void readFrom(Deserializer in) throws ActionException {
        openInNewWindow = (OpenInNewWindowSetting) in.get("openInNewWindow", openInNewWindow);
        usageType = in.get("usageType", usageType);
    }
}
