package norterex;

import java.lang.reflect.Constructor;

/**
 * Creates a settings object of a registered class through its constructor without arguments.
 */
public class DefaultFactory {

    public Persistable create(Class type) throws SettingsException {
        try {
            Constructor constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (Persistable) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new SettingsException(e);
        }
    }
}
