package norterex;

/**
 * The log window's command to choose the branch it shows, run by the chooser's action.
 */
final class SelectBranchAction extends AppAction {
    private final AppAction chooser;

    SelectBranchAction(AppAction chooser) {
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
