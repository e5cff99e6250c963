package norterex;

import java.io.IOException;

/**
 * Loads a resource from its layout with the given settings.
 */
public interface Loader {
    void load(ResourceLayout layout, Object settings) throws IOException;
}
