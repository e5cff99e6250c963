package norterex;

/**
 * The log window's command to choose the branch it shows, run by the chooser's action.
 */
final class SelectBranchAction extends Action2 {
    private final Action2 chooser;

    SelectBranchAction(Action2 chooser) {
        this.chooser = chooser;
    }

    @Override
    protected boolean isEnabled() {
        return super.isEnabled() && chooser.isEnabled();
    }

    @Override
    public void perform() {
        chooser.perform();
    }
}
