package norterex;

import java.io.File;

/**
 * Where the source, config and data files of a resource are, and the defaults each starts from.
 */
public interface ResourceLayout {
    File getSource();

    File getSourceDefault();

    File getConfig();

    File getConfigDefault();

    File getData();

    File getDataDefault();
}
