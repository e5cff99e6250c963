package norterex;

import java.util.Collection;

/**
 * Reads the values of a settings object by key. A key that is not stored gives the default, which
 * callers pass as the current value; a value stored as null gives null.
 */
public abstract class Deserializer {

    protected final SerializationContext context;

    protected Deserializer(SerializationContext context) {
        this.context = context;
    }

    protected abstract Boolean readBoolean(String key) throws SettingsException;

    protected abstract Integer readInteger(String key) throws SettingsException;

    protected abstract Long readLong(String key) throws SettingsException;

    protected abstract String readString(String key) throws SettingsException;

    protected abstract Persistable readObject(String key) throws SettingsException;

    protected abstract Persistable readReference(String key) throws SettingsException;

    protected abstract Collection readCollection(String key, CollectionType type) throws SettingsException;

    /**
     * Gets a key that is not stored; the default ignores it.
     */
    protected void onError(PropertyException exception) {
    }

    public boolean get(String key, boolean def) throws SettingsException {
        Boolean value = get(key, Boolean.valueOf(def));
        return value != null ? value.booleanValue() : def;
    }

    public Boolean get(String key, Boolean def) throws SettingsException {
        try {
            return readBoolean(key);
        } catch (PropertyException e) {
            onError(e);
            return def;
        }
    }

    public int get(String key, int def) throws SettingsException {
        try {
            Integer value = readInteger(key);
            return value != null ? value.intValue() : def;
        } catch (PropertyException e) {
            onError(e);
            return def;
        }
    }

    public String get(String key, String def) throws SettingsException {
        try {
            return readString(key);
        } catch (PropertyException e) {
            onError(e);
            return def;
        }
    }

    public Persistable get(String key, Persistable def) throws SettingsException {
        try {
            return readObject(key);
        } catch (PropertyException e) {
            onError(e);
            return def;
        }
    }
}
