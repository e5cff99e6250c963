/*
 * Two persistable flags for work after a command, repacking (on by default) and clean-up (off by
 * default), stored under keys matching the field names.
 */
package norterex;

public final class PostCommandSettings implements Persistable {

    /**
     * Defaults apply until readFrom finds stored values.
     */
    private boolean repackAfterCommand = true;
    private boolean cleanUpAfterCommand = false;

    public boolean getRepackAfterCommand() {
        return repackAfterCommand;
    }

    public void setRepackAfterCommand(boolean value) {
        repackAfterCommand = value;
    }

    public boolean getCleanUpAfterCommand() {
        return cleanUpAfterCommand;
    }

    public void setCleanUpAfterCommand(boolean value) {
        cleanUpAfterCommand = value;
    }

    @Override
    public void writeTo(SettingsWriter sc) {
        sc.writeBoolean("repackAfterCommand", repackAfterCommand);
        sc.writeBoolean("cleanUpAfterCommand", cleanUpAfterCommand);
    }

    @Override
    public void readFrom(Deserializer sc) throws SettingsException {
        // Each read passes the current field value as the fallback, and the keys must stay
        // identical to those in writeTo.
        repackAfterCommand = sc.get("repackAfterCommand", repackAfterCommand);
        cleanUpAfterCommand = sc.get("cleanUpAfterCommand", cleanUpAfterCommand);
    }
}
