package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The submodule URLs used recently, newest first: the Add Submodule dialog offers them.
 */
public final class ModuleOptions implements Persistable {
    private static final int MAX_URLS = 20;

    private List urls = new ArrayList();

    public List getUrls() {
        return urls;
    }

    public void addUrl(String url) {
        urls.remove(url);
        urls.add(0, url);
        while (urls.size() > MAX_URLS) {
            urls.remove(urls.size() - 1);
        }
    }

    public void writeTo(Serializer2 out) throws ActionException {
        out.writeStringCollection("urls", urls);
    }

    public void readFrom(Deserializer in) throws ActionException {
        Collection stored = in.readCollection("urls", CollectionTypes.STRING);
        if (stored != null) {
            urls = new ArrayList(stored);
        }
    }
}
