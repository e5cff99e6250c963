package norterex;

public final class PostCommandSettings implements Persistable {

    /**
     * Defaults apply until readSettings finds stored values.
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
    public void writeSettings(Serializer2 sc) {
        sc.putBoolean("repackAfterCommand", repackAfterCommand);
        sc.putBoolean("cleanUpAfterCommand", cleanUpAfterCommand);
    }

    @Override
    public void readSettings(Deserializer sc) throws ActionException {
        // Each current value is the default, so a missing key keeps that field.
        repackAfterCommand = sc.get("repackAfterCommand", repackAfterCommand);
        cleanUpAfterCommand = sc.get("cleanUpAfterCommand", cleanUpAfterCommand);
    }
}
