package norterex;

/**
 * The settings of the version check: whether it runs automatically at the start, and what the last
 * check found.
 */
public final class CheckStatus implements Persistable {
    private boolean automatic = true;
    private CheckResult result = CheckResult.NONE;

    public boolean isAutomatic() {
        return automatic;
    }

    public void setAutomatic(boolean automatic) {
        this.automatic = automatic;
    }

    CheckResult getResult() {
        return result;
    }

    void setResult(CheckResult result) {
        this.result = result;
    }

    public void writeTo(SettingsWriter out) {
        out.writeBoolean("automatic", automatic);
        out.writeString("result", result.getKey());
    }

    public void readFrom(Deserializer in) throws SettingsException {
        automatic = in.get("automatic", automatic);
        result = CheckResult.forKey(in.get("result", result.getKey()));
    }
}
