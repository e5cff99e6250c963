package norterex;

/**
 * The stored state of one window; the window adds the values it keeps.
 */
public final class WindowRef implements Persistable {
    // the bounds the window had when it was closed last; no width: none yet
    private int x;
    private int y;
    private int width;
    private int height;

    public java.awt.Rectangle getBounds() {
        return width > 0 ? new java.awt.Rectangle(x, y, width, height) : null;
    }

    public void setBounds(java.awt.Rectangle bounds) {
        x = bounds.x;
        y = bounds.y;
        width = bounds.width;
        height = bounds.height;
    }

    public void writeTo(SettingsWriter serializer) {
        serializer.writeInt("x", x);
        serializer.writeInt("y", y);
        serializer.writeInt("width", width);
        serializer.writeInt("height", height);
    }

    public void readFrom(Deserializer deserializer) throws SettingsException {
        x = deserializer.get("x", x);
        y = deserializer.get("y", y);
        width = deserializer.get("width", width);
        height = deserializer.get("height", height);
    }
}
