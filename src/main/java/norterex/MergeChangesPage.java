/*
 * Builds a dialog with two radio groups, both preset from the merge settings: the source (tracking
 * branch or a picked branch) and the style (fast-forward or merge commit). Selecting the branch
 * radio enables the picker. Both the radio and picker selection call refreshState, which allows OK
 * only when there is something to merge. On OK the choices are written back to the settings, and
 * the caller then reads getBranch and getStyle.
 */
package norterex;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

/**
 * Merge: the tracking branch of the current branch, or a branch the user picks, is merged into the
 * current branch, fast-forward when possible or always with a merge commit. The choices are kept
 * in the merge settings.
 */
final class MergeChangesPage extends DialogBase {
    private final MergeSettings settings;
    private final JRadioButton tracking = new JRadioButton("Merge the tracking branch");
    private final JRadioButton branch = new JRadioButton("Merge the branch:");
    private final JRadioButton fastForward = new JRadioButton("Fast-forward when possible");
    private final JRadioButton mergeCommit = new JRadioButton("Always create a merge commit");
    final BranchPicker branchPicker;
    private final Toggleable picker = new ToggleDelegate(this);

    MergeChangesPage(MergeSettings settings, RepositoryContext context) {
        super("Merge", "Merge the changes of another branch into the current branch.");
        this.settings = settings;
        this.branchPicker = new BranchPicker(context);
        ButtonGroup source = new ButtonGroup();
        source.add(tracking);
        source.add(branch);
        (settings.isEnabled() ? tracking : branch).setSelected(true);
        ButtonGroup type = new ButtonGroup();
        type.add(fastForward);
        type.add(mergeCommit);
        (settings.getStyle() == Style.MERGE_COMMIT ? mergeCommit : fastForward).setSelected(true);
        branch.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                picker.setEnabled(branch.isSelected());
                refreshState();
            }
        });
        branchPicker.addListSelectionListener(new MergeBranchSelectionListener(this));
        getButtons().setOkLabel("Merge");
    }

    protected JComponent createContent() {
        // asked when shown, the picker reads the branches
        picker.isEnabled();
        // Reselects the branch name saved last time in the picker.
        branchPicker.setSelectedValue(settings.getName(), true);
        picker.setEnabled(branch.isSelected());
        refreshState();
        JPanel sources = new JPanel(new BorderLayout(0, 4));
        sources.add(tracking, BorderLayout.NORTH);
        sources.add(branch, BorderLayout.CENTER);
        sources.add(new JScrollPane(branchPicker), BorderLayout.SOUTH);
        JPanel types = new JPanel(new GridLayout(0, 1));
        types.add(fastForward);
        types.add(mergeCommit);
        JPanel panel = new JPanel(new BorderLayout(0, 8));
        panel.add(sources, BorderLayout.CENTER);
        panel.add(types, BorderLayout.SOUTH);
        return panel;
    }

    /**
     * OK needs a branch to merge.
     */
    void refreshState() {
        // With the branch radio chosen and nothing picked, the condition is false || false, so OK
        // stays disabled until a branch is picked.
        getButtons().setOkEnabled(tracking.isSelected() || branchPicker.getSelectedValue() != null);
    }

    protected void onOk() {
        settings.setEnabled(tracking.isSelected());
        // The stored name changes only when the branch radio is chosen, so choosing the tracking
        // branch keeps the last picked name for next time.
        if (branch.isSelected()) {
            settings.setName((String) branchPicker.getSelectedValue());
        }
        settings.setStyle(getStyle());
        super.onOk();
    }

    /**
     * What git merges.
     */
    String getBranch() {
        // @{upstream} lets git resolve the current branch's tracking branch itself, so the page
        // never needs its name.
        return tracking.isSelected() ? "@{upstream}" : (String) branchPicker.getSelectedValue();
    }

    Style getStyle() {
        return mergeCommit.isSelected() ? Style.MERGE_COMMIT : Style.DEFAULT;
    }
}
