package norterex;

/**
 * How many unchanged lines a shown change has around it.
 */
public final class DiffSettings implements Persistable {
    private int contextLines = 3;

    public int getContextLines() {
        return contextLines;
    }

    public void writeTo(SettingsWriter out) {
        out.writeInt("contextLines", contextLines);
    }

    public void readFrom(Deserializer in) throws SettingsException {
        contextLines = in.get("contextLines", contextLines);
    }
}
