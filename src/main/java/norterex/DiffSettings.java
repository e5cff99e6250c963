package norterex;

/**
 * How many unchanged lines a shown change has around it.
 */
public final class DiffSettings implements Persistable {
    private int contextLines = 3;

    public int getContextLines() {
        return contextLines;
    }

    public void writeTo(Serializer2 out) {
        out.writeInt("contextLines", contextLines);
    }

    public void readFrom(Deserializer in) throws ActionException {
        contextLines = in.get("contextLines", contextLines);
    }
}
