package norterex;

/**
 * Creates the objects declared in a settings tree and finds them by their "_ID_" or "_REF_" id.
 */
public interface ObjectResolver {
    void execute(ReferenceHolder holder) throws SettingsException;

	Persistable findDeclared(String type, String id, Node context) throws SettingsException;

	Persistable findReferenced(String type, String id, Node context) throws SettingsException;
}
