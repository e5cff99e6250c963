/*
 * Mirrors the tree's selection as two parallel lists, the selected paths and their last path
 * components, both sorted with PathComparator. The constructor registers a TreeSelectionRelay on
 * the tree. updateSelection notifies listeners only when the sorted selection differs from the
 * stored one.
 */
package norterex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.tree.TreePath;

public class TreeSelectionTracker extends Notifier {
    private final List selectedPaths = new ArrayList();
    private final List selectedItems = new ArrayList();
    
    final ProjectTree tree;

    public TreeSelectionTracker(ProjectTree tree) {
        this.tree = (ProjectTree) Preconditions.checkNotNull(tree);
        this.tree.addTreeSelectionListener(new TreeSelectionRelay(this));
    }

    /**
     * Only a single selection yields an item; no selection or several selected items give null.
     */
    public Object getSelectedItem() {
        return this.selectedItems.size() == 1 ? this.selectedItems.get(0) : null;
    }

    public List getSelectedItems() {
        return Collections.unmodifiableList(this.selectedItems);
    }

    final void updateSelection() {
        TreePath[] paths = this.tree.getSelectionPaths();
        if (paths != null && paths.length > 0) {
            // Sorting first means the comparison with the stored paths does not depend on the
            // order the tree reports them in.
            Arrays.sort(paths, new PathComparator(this));

            // avoid updates on unchanged paths
            if (paths.length == this.selectedItems.size()) {
                // Comparing the new length with selectedItems is the same as comparing with
                // selectedPaths, because the two lists are always filled and cleared together.
                boolean unchanged = true;
                for (int i = 0; i < paths.length; i++) {
                    TreePath path1 = paths[i];
                    TreePath path2 = (TreePath) this.selectedPaths.get(i);
                    if (!path1.equals(path2)) {
                        unchanged = false;
                        break;
                    }
                }
                if (unchanged) {
                    return;
                }
            }

            this.selectedPaths.clear();
            this.selectedItems.clear();
            for (int i = 0; i < paths.length; i++) {
                TreePath path = paths[i];
                this.selectedPaths.add(path);
                this.selectedItems.add(path.getLastPathComponent());
            }
        } else if (!this.selectedPaths.isEmpty()) {
            this.selectedPaths.clear();
            this.selectedItems.clear();
        } else {
            return;
        }
        notifyListeners();
    }
}
