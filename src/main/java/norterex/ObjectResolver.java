package norterex;

public interface ObjectResolver {
    void execute(ReferenceHolder context) throws SettingsException;

	Persistable fetchRemote(String remote, String ref, Node options) throws SettingsException;

	Persistable pushRemote(String remote, String ref, Node options) throws SettingsException;
}
