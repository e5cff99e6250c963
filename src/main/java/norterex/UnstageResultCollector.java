/*
 * Handles a result batch for the unstage action. A batch with conflicts produces an info message
 * and stops. Otherwise, a two-option choice dialog, preset from the owner's last choice and filled
 * from the result, decides what unstage receives.
 */
package norterex;

class UnstageResultCollector extends ResultCollector {
    final UnstageAction owner;

    UnstageResultCollector(UnstageAction owner, SetPairFilter filter, PathFilter selector, SelectionContext context) {
        super(filter, selector, context);

        this.owner = owner;
    }

    @Override
    protected void consume(ResultBatch result) {
        ChoiceDialog panel = new ChoiceDialog(ChoiceStrings.getChoiceTitle(), ChoiceStrings.getChoicePrompt(),
                ChoiceStrings.getChoiceFirst(), ChoiceStrings.getChoiceSecond());
        panel.setSecondModel(this.owner.lastChoice);
        if (result.hasConflicts()) {
            MessageDialogs.showInfo(ChoiceStrings.getChoiceTitle(), ChoiceStrings.getNoChangesMessage(), null,
                    this.owner.accessor.getTaskContext());
            return;
        }
        panel.apply(result);
        // Cancelling the dialog returns before unstage is called.
        if (!MessageDialogs.showDialog(panel, this.owner.accessor.getTaskContext())) {
            return;
        }
        this.owner.unstage(panel.getChoice());
    }
}
