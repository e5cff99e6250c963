/*
 * Offers the comparison modes in a dialog by display name and hands the chosen one to the view,
 * wrapped in a new option.
 */
package norterex;

import javax.swing.JOptionPane;

/**
 * Asks which comparison the changes view shows.
 */
final class ChangesSettingsAction extends AppAction {
    final ChangesView view;
    final TaskContext context;

    ChangesSettingsAction(ChangesView view, TaskContext context) {
        this.view = view;
        this.context = context;
        setName("Changes Settings...");
    }

    @Override
    public void perform() {
        Object[] modes = CompareMode.ALL.toArray();
        String[] names = new String[modes.length];
        for (int i = 0; i < modes.length; i++) {
            names[i] = ((CompareMode) modes[i]).getDisplayName();
        }
        // The current mode's display name is preselected; cancelling returns null, which equals no
        // name, so nothing changes.
        Object chosen = JOptionPane.showInputDialog(context.getOwner(), "Compare:", "Changes Settings",
                JOptionPane.QUESTION_MESSAGE, null, names, view.getSettings().getCompareMode().getDisplayName());
        for (int i = 0; i < modes.length; i++) {
            // The dialog returns only a string, so the index of the matching display name gives
            // back the mode.
            if (names[i].equals(chosen)) {
                view.choose(new ChangesOption(view, (CompareMode) modes[i]));
            }
        }
    }
}
