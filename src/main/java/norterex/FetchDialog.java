/*
 * Builds the fetch/pull dialog from a map of working trees to their origins. The constructor makes
 * one origin combo box per tree and preselects an integration button from FetchSettings.
 * createContent lays out the trees above the options, and onOk stores the chosen integration in
 * the settings. Callers read the chosen origins, integration, tags and prune through the getters.
 */
package norterex;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Fetch/Pull: the origin of each working tree, whether and how the fetched changes are
 * integrated into the current branch, whether all tags are fetched and remote branches that are
 * gone are pruned. The integration chosen is kept in the fetch settings.
 */
public final class FetchDialog extends DialogBase {
    /**
     * Working tree -> JComboBox of its origins; LinkedHashMap keeps the caller's order of trees,
     * so the rows appear in that order.
     */
    private final Map origins = new LinkedHashMap();
    private final FetchSettings settings;
    private final JRadioButton fetchOnly = new JRadioButton("Fetch only");
    private final JRadioButton mergeCommit = new JRadioButton("Pull and merge");
    private final JRadioButton merge = new JRadioButton("Pull and merge, without committing the merge");
    private final JRadioButton rebase = new JRadioButton("Pull and rebase");
    private final JCheckBox tags = new JCheckBox("Fetch all tags");
    private final JCheckBox prune = new JCheckBox("Prune remote branches that no longer exist");

    /**
     * The map gives for each working tree the list of its origins.
     */
    public FetchDialog(Map treesWithOrigins, FetchSettings settings) {
        super(FetchTexts.getFetchTitle(), "Fetch the changes of the origin, and integrate them into the current branch.");
        this.settings = settings;
        for (Iterator it = treesWithOrigins.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            // The combo box starts with the first origin of the list selected.
            origins.put(entry.getKey(), new JComboBox(((List) entry.getValue()).toArray()));
        }
        // The group makes the four buttons exclusive, so getIntegrationType sees at most one of
        // them selected.
        ButtonGroup group = new ButtonGroup();
        group.add(fetchOnly);
        group.add(mergeCommit);
        group.add(merge);
        group.add(rebase);
        // Fetch only is preselected when the settings have no merge. Otherwise MERGE picks the
        // non-committing merge, REBASE picks rebase, and any other type, such as MERGE_COMMIT,
        // picks Pull and merge.
        IntegrationType type = settings.getMergeType();
        (!settings.isMerge() ? fetchOnly : type == IntegrationType.MERGE ? merge : type == IntegrationType.REBASE ? rebase : mergeCommit)
                .setSelected(true);
        getButtons().setOkLabel(FetchTexts.getFetchTitle());
    }

    protected JComponent createContent() {
        JPanel trees = new JPanel(new GridLayout(0, 2, 8, 4));
        for (Iterator it = origins.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            trees.add(new JLabel(((WorkingTree) entry.getKey()).getDirectory().getPath()));
            trees.add((JComponent) entry.getValue());
        }
        JPanel options = new JPanel(new GridLayout(0, 1));
        options.add(fetchOnly);
        options.add(mergeCommit);
        options.add(merge);
        options.add(rebase);
        options.add(tags);
        options.add(prune);
        JPanel panel = new JPanel(new BorderLayout(0, 8));
        panel.add(trees, BorderLayout.NORTH);
        panel.add(options, BorderLayout.CENTER);
        return panel;
    }

    protected void onOk() {
        IntegrationType type = getIntegrationType();
        // Fetch only keeps the stored merge type, so a later dialog can preselect it again;
        // setFlags records whether to integrate and keeps both submodule flags as they were.
        if (type != null) {
            settings.setMergeType(type);
        }
        settings.setFlags(type != null, settings.isUpdateSubmodules(), settings.isInitializeSubmodules());
        super.onOk();
    }

    /**
     * The chosen origin of each working tree.
     */
    public Map getOrigins() {
        // Read from the combo boxes at call time; a tree whose list of origins is empty maps to
        // null.
        Map chosen = new HashMap();
        for (Iterator it = origins.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            chosen.put(entry.getKey(), ((JComboBox) entry.getValue()).getSelectedItem());
        }
        return chosen;
    }

    /**
     * Null for fetch only.
     */
    public IntegrationType getIntegrationType() {
        // The reverse of the constructor's mapping: the non-committing button gives MERGE, and
        // Pull and merge gives MERGE_COMMIT.
        return merge.isSelected() ? IntegrationType.MERGE : mergeCommit.isSelected() ? IntegrationType.MERGE_COMMIT
                : rebase.isSelected() ? IntegrationType.REBASE : null;
    }

    public boolean isFetchTags() {
        return tags.isSelected();
    }

    public boolean isPrune() {
        return prune.isSelected();
    }
}
