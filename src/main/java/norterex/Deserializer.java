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

    protected abstract Boolean readBoolean(String key) throws ActionException;

    protected abstract Integer readInteger(String key) throws ActionException;

    protected abstract Long readLong(String key) throws ActionException;

    protected abstract String readString(String key) throws ActionException;

    protected abstract Persistable readObject(String key) throws ActionException;

    protected abstract Persistable readReference(String key) throws ActionException;

    protected abstract Collection readCollection(String key, CollectionType type) throws ActionException;

    /**
     * Gets a key that is not stored; the default ignores it.
     */
    protected void onError(PropertyException exception) {
    }

    public boolean get(String key, boolean def) throws ActionException {
        Boolean value = get(key, Boolean.valueOf(def));
        return value != null ? value.booleanValue() : def;
    }

    public Boolean get(String key, Boolean def) throws ActionException {
        try {
            return readBoolean(key);
        } catch (PropertyException e) {
            onError(e);
            return def;
        }
    }

    public int get(String key, int def) throws ActionException {
        try {
            Integer value = readInteger(key);
            return value != null ? value.intValue() : def;
        } catch (PropertyException e) {
            onError(e);
            return def;
        }
    }

    public String get(String key, String def) throws ActionException {
        try {
            return readString(key);
        } catch (PropertyException e) {
            onError(e);
            return def;
        }
    }

    public Persistable get(String key, Persistable def) throws ActionException {
        try {
            return readObject(key);
        } catch (PropertyException e) {
            onError(e);
            return def;
        }
    }
}
