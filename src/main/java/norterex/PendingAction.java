package norterex;

/**
 * A registered command whose work comes with its area's issue; until then it stays disabled.
 */
abstract class PendingAction extends Action2 {
    @Override
    protected boolean isEnabled() {
        return false;
    }

    @Override
    public void perform() {
    }
}
