package norterex;

import java.io.IOException;

/**
 * Loads a resource laid out by a layout.
 */
public interface ResourceHandler {
    void load(ResourceLayout layout, String str) throws IOException;
}
