package norterex;

/**
 * General user interface options.
 */
public final class GeneralSettings implements Persistable {
    private OpenInNewWindowSetting openInNewWindow = new OpenInNewWindowSetting();

    public OpenInNewWindowSetting getOpenInNewWindow() {
        return openInNewWindow;
    }

    public void writeTo(Serializer2 out) throws ActionException {
        out.writeObject("openInNewWindow", openInNewWindow);
    }

    public void readFrom(Deserializer in) throws ActionException {
        openInNewWindow = (OpenInNewWindowSetting) in.get("openInNewWindow", openInNewWindow);
    }
}
