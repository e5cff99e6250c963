package norterex;

import java.io.IOException;

public abstract class ResourceLoader implements ResourceHandler {

    protected abstract Loader createLoader(String str, ResourceContext context);

    protected ResourceLoader(ResourceContext context) {
        this.resources = Preconditions.checkNotNull(context);
    }

    /**
     * Source, config and data locations are each ensured against their defaults before the loader
     * is created through UiThread.callAndWait and run.
     */
    public final void load(ResourceLayout layout, String str) throws IOException {
        IoUtil.ensure(layout.getSource(), layout.getSourceDefault());
        IoUtil.ensure(layout.getConfig(), layout.getConfigDefault());
        IoUtil.ensure(layout.getData(), layout.getDataDefault());

        ((Loader) UiThread.callAndWait(new LoaderCreation(this, str))).load(layout, this.resources.getSettings());
    }

    final ResourceContext resources;
}
