package norterex;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Stores a constant of an enum, or of a class of public static constants, by its field name.
 */
public final class EnumCodec {

    public static void write(SettingsWriter out, String key, Object value) {
        out.writeString(key, value != null ? fieldOf(value).getName() : null);
    }

    /**
     * A key that is not stored, or stored as null, gives the default.
     */
    public static Object read(Deserializer in, String key, Object def, Class type) throws SettingsException {
        String name = in.get(key, (String) null);
        if (name == null) {
            return def;
        }
        try {
            return type.getField(name).get(null);
        } catch (ReflectiveOperationException e) {
            throw new SettingsException("Value '" + name + "' of '" + key + "' is not a " + type.getName() + "!");
        }
    }

    private static Field fieldOf(Object value) {
        Field[] fields = value.getClass().getFields();
        for (int i = 0; i < fields.length; i++) {
            try {
                if (Modifier.isStatic(fields[i].getModifiers()) && fields[i].get(null) == value) {
                    return fields[i];
                }
            } catch (IllegalAccessException e) {
                Preconditions.propagate(e);
            }
        }
        throw new IllegalArgumentException("No constant: " + value);
    }

    private EnumCodec() {
    }
}
