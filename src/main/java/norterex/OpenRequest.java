package norterex;

/**
 * A command that its handler carries out and enables.
 */
abstract class OpenRequest extends AppAction {
    private AbstractOpenHandler handler;

    public void setHandler(AbstractOpenHandler handler) {
        this.handler = handler;
        update();
    }

    @Override
    protected boolean isEnabled() {
        return super.isEnabled() && handler.checkEnabled(this);
    }

    @Override
    public void perform() {
        handler.runAction(this);
    }
}
