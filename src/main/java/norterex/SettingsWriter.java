package norterex;

import java.util.Collection;

/**
 * Receives the values of a settings object by key. A boxed null is stored as null.
 */
public interface SettingsWriter {
    void writeBoolean(String name, Boolean value);

    void writeBoolean(String name, boolean value);

    void writeInt(String name, Integer value);

    void writeInt(String name, int value);

    void writeLong(String name, Long value);

    void writeLong(String name, long value);

    void writeString(String name, String value);

    void writeStringCollection(String name, Collection collection) throws SettingsException;

    /**
     * Each element is written with its own values.
     */
    void writeObjectCollection(String name, Collection collection) throws SettingsException;

    void writeObject(String name, Persistable object) throws SettingsException;

    /**
     * Writes only a reference to an object that is written elsewhere.
     */
    void writeTextObject(String name, Persistable object) throws SettingsException;
}
