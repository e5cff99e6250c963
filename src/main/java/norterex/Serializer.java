package norterex;

/**
 * Knows the stored type names of settings classes: serialize gives the type name of an object,
 * create a new, still empty object of a type name.
 */
public interface Serializer {
    String serialize(Persistable object) throws SettingsException;

    Persistable create(String typeName) throws SettingsException;
}
