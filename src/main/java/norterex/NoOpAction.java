package norterex;

/**
 * The help slot's command: it does nothing.
 */
final class NoOpAction extends AppAction {
    @Override
    public void perform() {
    }
}
