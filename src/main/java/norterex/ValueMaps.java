package norterex;

import java.util.Map;

/**
 * 
 * A {@link MapSource} that is also a {@link Serializer}.
 * 
 */
public interface ValueMaps extends MapSource,Serializer {
    /**
     * Exposes the field, alias and type maps.
     */
    public Map getFieldMap();

    public Map getAliasMap();

    public Map getTypeMap();
}
