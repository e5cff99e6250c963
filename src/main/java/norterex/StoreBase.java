/*
 * Holds written settings in an insertion-ordered map keyed by name, so a settings object can write
 * through the SettingsWriter methods and the Deserializer side can read the same values back.
 * Every write method boxes primitives and passes them to write. Every read method passes the
 * expected class to read, which checks that the name is present and the value has that type.
 */
package norterex;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the values a settings object writes in memory, so that another object can read them.
 */
public abstract class StoreBase extends Deserializer implements SettingsWriter {
    /**
     * Iteration follows first insertion, so getEntries returns values in the order their names
     * were first written. Writing a name again replaces its value without moving it.
     */
    private final Map entries = new LinkedHashMap();

    protected StoreBase(SerializationContext context) {
        super(context);
    }

    protected final void write(String name, Object value) {
        entries.put(name, value);
    }

    /**
     * A key that was not written throws PropertyException, a value of another type SettingsException.
     */
    protected final Object read(String name, Class type) throws SettingsException {
        if (!entries.containsKey(name)) {
            throw new PropertyException("No property for key '" + name + "' found!");
        }
        Object value = entries.get(name);
        // A stored null passes this check, so reading a name that was written as null returns null
        // rather than throwing.
        if (value != null && !type.isInstance(value)) {
            // The stored value must be an instance of the class the read asks for. After
            // writeInt("n", 5), readLong("n") fails here because an Integer is no Long.
            throw new SettingsException("Property '" + name + "' isn't of type " + type.getName() + "!");
        }
        return value;
    }

    protected final Collection getEntries() {
        return entries.values();
    }

    public void writeBoolean(String name, Boolean value) {
        write(name, value);
    }

    public void writeBoolean(String name, boolean value) {
        write(name, Boolean.valueOf(value));
    }

    public void writeInt(String name, Integer value) {
        write(name, value);
    }

    public void writeInt(String name, int value) {
        write(name, Integer.valueOf(value));
    }

    public void writeLong(String name, Long value) {
        write(name, value);
    }

    public void writeLong(String name, long value) {
        write(name, Long.valueOf(value));
    }

    public void writeString(String name, String value) {
        write(name, value);
    }

    protected Boolean readBoolean(String key) throws SettingsException {
        return (Boolean) read(key, Boolean.class);
    }

    protected Integer readInteger(String key) throws SettingsException {
        return (Integer) read(key, Integer.class);
    }

    protected Long readLong(String key) throws SettingsException {
        return (Long) read(key, Long.class);
    }

    protected String readString(String key) throws SettingsException {
        return (String) read(key, String.class);
    }
}
