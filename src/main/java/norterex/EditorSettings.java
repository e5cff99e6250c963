package norterex;

import java.util.Collection;

/**
 * The tools of the program: how many files it opens at once, the external programs for files
 * (tried in order, by name pattern) and for directories.
 */
public final class EditorSettings implements Persistable {
    private int maxFilesToOpen = 10;
    private final ObservableList fileTools = new ObservableList();
    private final ObservableList directoryTools = new ObservableList();

    public int getMaxFilesToOpen() {
        return maxFilesToOpen;
    }

    public void setMaxFilesToOpen(int maxFilesToOpen) {
        this.maxFilesToOpen = maxFilesToOpen;
    }

    public ObservableList getFileTools() {
        return fileTools;
    }

    /**
     * The first file tool whose pattern matches the file name, or null.
     */
    public Editor getEditor(String fileName) {
        return Editor.find(fileTools, fileName);
    }

    public ObservableList getDirectoryTools() {
        return directoryTools;
    }

    public void writeTo(SettingsWriter out) throws SettingsException {
        out.writeInt("maxFilesToOpen", maxFilesToOpen);
        out.writeObjectCollection("fileTools", fileTools);
        out.writeObjectCollection("directoryTools", directoryTools);
    }

    public void readFrom(Deserializer in) throws SettingsException {
        maxFilesToOpen = in.get("maxFilesToOpen", maxFilesToOpen);
        read(in.readCollection("fileTools", CollectionTypes.OBJECT), fileTools);
        read(in.readCollection("directoryTools", CollectionTypes.OBJECT), directoryTools);
    }

    private static void read(Collection stored, ObservableList list) {
        if (stored != null) {
            list.clear();
            list.addAll(stored);
        }
    }
}
