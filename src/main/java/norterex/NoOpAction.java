package norterex;

/**
 * The help slot's command: it does nothing.
 */
final class NoOpAction extends Action2 {
    @Override
    public void perform() {
    }
}
