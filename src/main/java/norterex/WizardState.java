package norterex;

/**
 * What the pages of a wizard gather. The wizard waits while a page's task runs, and closes with
 * OK when a page has finished.
 */
class WizardState {
    private final DialogBase wizard;

    WizardState(DialogBase wizard) {
        this.wizard = wizard;
    }

    void setBusy(boolean busy) {
        wizard.getButtons().setOkEnabled(!busy);
    }

    protected void finish() {
        wizard.close(true);
    }
}
