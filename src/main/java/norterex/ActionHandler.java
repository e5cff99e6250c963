package norterex;

/**
 * Base class for handlers that are attached to an {@link ActionHost}. The hook methods do nothing by default.
 * 
 */
public abstract class ActionHandler {
    private ActionHost host;

    protected ActionHandler() {
    }

    /**
     * Returns the host this handler is currently attached to, or null outside of {@link #attach(ActionHost)}.
     * 
     * @return the current host of the handler
     */
    ActionHost getHost() {
        return host;
    }

    protected void onRefresh() {
    }

    protected void onUpdate(UpdateEvent event) {
    }

    protected void onChange(PopupMenu source) {
    }

    protected void onMessage(String message) {
    }

    /**
     * Attaches this handler to the given action host. The host is only set while the host processes this
     * handler.
     * 
     * @param host
     *            the host to be used
     */
    void attach(ActionHost host) {
        // The host is set only while host.attach runs. The finally block clears it even if attach
        // throws, so getHost returns null afterwards.
        this.host = host;

        try {
            host.attach(this);
        } finally {
            this.host = null;
        }
    }
}
