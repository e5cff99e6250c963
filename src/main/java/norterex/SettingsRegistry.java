package norterex;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers the settings classes under their stored type names. A name registered without a class
 * is known but skipped when read.
 */
public final class SettingsRegistry implements ValueMaps {
    private final Map typeMap = new HashMap(); // of name to Class, null for skipped names
    private final Map aliasMap = new HashMap(); // of Class to name
    private final Map fieldMap = new HashMap(); // of name to DefaultFactory

    public void register(String name, Class type, DefaultFactory factory) {
        typeMap.put(name, type);
        aliasMap.put(type, name);
        fieldMap.put(name, factory);
    }

    public void registerName(String name) {
        typeMap.put(name, null);
    }

    public void include(ValueMaps maps) {
        typeMap.putAll(maps.getTypeMap());
        aliasMap.putAll(maps.getAliasMap());
        fieldMap.putAll(maps.getFieldMap());
    }

    public Map getFieldMap() {
        return fieldMap;
    }

    public Map getAliasMap() {
        return aliasMap;
    }

    public Map getTypeMap() {
        return typeMap;
    }

    public String serialize(Persistable object) throws SettingsException {
        String name = (String) aliasMap.get(object.getClass());
        if (name == null) {
            throw new SettingsException("Type '" + object.getClass().getName() + "' is not registered!");
        }
        return name;
    }

    public Persistable create(String typeName) throws SettingsException {
        if (!typeMap.containsKey(typeName)) {
            throw new ReferenceException("Type '" + typeName + "' is not registered!");
        }
        Class type = (Class) typeMap.get(typeName);
        if (type == null) {
            throw new IgnoredElementException("Type '" + typeName + "' is skipped.");
        }
        return ((DefaultFactory) fieldMap.get(typeName)).create(type);
    }
}
