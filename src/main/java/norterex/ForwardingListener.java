package norterex;

/**
 * Forwards any handled component event to the target's onActivate, ignoring which component fired.
 */
class ForwardingListener implements UiComponentHandler {
    final Activatable target;

    ForwardingListener(Activatable target) {
        this.target = target;
    }

    public void handle(UiComponent component) {
        this.target.onActivate();
    }
}
