package norterex;

/**
 * An external program for the files whose names match a pattern ("*.png"): its command line,
 * where %1 and %2 stand for the files.
 */
public final class ExternalComparator implements Persistable {
    private String pattern;
    private String command;

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public ExternalComparator copy() {
        ExternalComparator copy = new ExternalComparator();
        copy.pattern = pattern;
        copy.command = command;
        return copy;
    }

    public String toString() {
        return pattern + ": " + command;
    }

    public void writeTo(SettingsWriter out) {
        out.writeString("pattern", pattern);
        out.writeString("command", command);
    }

    public void readFrom(Deserializer in) throws SettingsException {
        pattern = in.get("pattern", pattern);
        command = in.get("command", command);
    }
}
