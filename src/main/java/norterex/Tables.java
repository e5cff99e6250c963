package norterex;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * The directory tree and the file table of the project window, filled from the status trees of
 * the working trees. The table shows the files of the selected directories (recursive: of their
 * subdirectories too); the filter settings and the filter text decide which show. Expansion and
 * selection outlive a new status tree where their paths still show.
 */
public final class Tables {
    final SelectionModel model;
    private final DirectoryTreeComponent directoryTable = new DirectoryTreeComponent();
    private final FileTable fileTable;
    private List trees = new ArrayList();
    private FilterSettings filter = new FilterSettings();
    // the name each file of the last getItems shows under
    private final Map names = new HashMap();
    private boolean updating;
    private SelectionPresenter presenter;
    private ColumnPanel directories;
    private ColumnPanel secondary;

    Tables(SelectionModel model, Formats formats) {
        this.model = model;
        fileTable = new FileTable(formats);
        directoryTable.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e) {
                if (!updating) {
                    showFiles();
                }
            }
        });
        fileTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (!updating && !e.getValueIsAdjusting()) {
                    Tables.this.model.fireSelectionChanged();
                }
            }
        });
    }

    public DirectoryTreeComponent getDirectoryTable() {
        return directoryTable;
    }

    public FileTable getFileTable() {
        return fileTable;
    }

    /**
     * True while the views are filled anew; their selection events are not the user's then.
     */
    public boolean isUpdating() {
        return updating;
    }

    /**
     * The project's table settings; TableState keeps no values yet, so nothing is applied.
     */
    public void applySettings(Object tableSettings) {
    }

    /**
     * Puts the focus into the filter field.
     */
    public AppAction getFilterAction() {
        return presenter.getAction();
    }

    /**
     * The filter field of the files.
     */
    SelectionPresenter getPresenter() {
        return presenter;
    }

    public ColumnPanel getDirectories() {
        return directories;
    }

    public ColumnPanel getSecondary() {
        return secondary;
    }

    /**
     * Selects the shown files that a commit would take: changed, added, removed or conflicting.
     */
    public void selectCommittableFiles() {
        fileTable.clearSelection();
        for (int i = 0; i < fileTable.getRowCount(); i++) {
            StatusCode code = fileTable.getFile(i).getStatusCode();
            if (code != StatusCode.UNMODIFIED && code != StatusCode.IGNORED) {
                fileTable.addRowSelectionInterval(i, i);
            }
        }
    }

    /**
     * Selects in the tree the directory of the selected file.
     */
    public void selectDirectoryOfSelectedFile() {
        List files = fileTable.getSelectedFiles();
        if (files.isEmpty()) {
            return;
        }
        DirectoryNode parent = ((FileItem) files.get(0)).getParent();
        String tree = getKey(parent).substring(0, getKey(parent).indexOf("//"));
        // Rows are added while the way down to the directory is expanded.
        for (int i = 0; i < directoryTable.getRowCount(); i++) {
            TreePath path = directoryTable.getPathForRow(i);
            DirectoryNode node = getNode(path);
            if (node == parent) {
                directoryTable.setSelectionPath(path);
                directoryTable.scrollPathToVisible(path);
                return;
            }
            if (getKey(node).startsWith(tree + "//") && node.getPath().contains(parent.getPath())) {
                directoryTable.expandPath(path);
            }
        }
    }

    void setPresenter(SelectionPresenter presenter) {
        this.presenter = presenter;
    }

    void setDirectories(ColumnPanel directories) {
        this.directories = directories;
    }

    void setSecondary(ColumnPanel secondary) {
        this.secondary = secondary;
    }

    /**
     * The status trees shown, a DirectoryNode for each working tree.
     */
    List getTrees() {
        return trees;
    }

    void setTrees(List trees) {
        UiThread.check();
        Set expanded = new HashSet();
        Set known = new HashSet();
        for (int i = 0; i < directoryTable.getRowCount(); i++) {
            TreePath path = directoryTable.getPathForRow(i);
            if (directoryTable.isExpanded(path)) {
                expanded.add(getKey(getNode(path)));
            }
        }
        for (Object tree : this.trees) {
            known.add(getKey((DirectoryNode) tree));
        }
        Set selected = new HashSet();
        for (Object item : getSelectedDirectories()) {
            selected.add(getKey((DirectoryNode) item));
        }
        updating = true;
        try {
            this.trees = trees;
            DefaultMutableTreeNode root = new DefaultMutableTreeNode();
            for (Object tree : trees) {
                root.add(createNode((DirectoryNode) tree));
            }
            directoryTable.setModel(new DefaultTreeModel(root));
            List selection = new ArrayList();
            for (Enumeration e = root.preorderEnumeration(); e.hasMoreElements(); ) {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
                if (node == root) {
                    continue;
                }
                TreePath path = new TreePath(node.getPath());
                String key = getKey((DirectoryNode) node.getUserObject());
                // a new working tree shows opened
                boolean opened = expanded.contains(key) || node.getParent() == root && !known.contains(key);
                if (opened && (node.getParent() == root || directoryTable.isExpanded(path.getParentPath()))) {
                    directoryTable.expandPath(path);
                }
                if (selected.contains(key)) {
                    selection.add(path);
                }
            }
            if (selection.isEmpty() && root.getChildCount() > 0) {
                selection.add(new TreePath(((DefaultMutableTreeNode) root.getFirstChild()).getPath()));
            }
            directoryTable.setSelectionPaths((TreePath[]) selection.toArray(new TreePath[selection.size()]));
            showFiles();
        }
        finally {
            updating = false;
        }
        model.fireSelectionChanged();
    }

    void applyFilter(FilterSettings filter) {
        this.filter = filter;
        setTrees(trees);
    }

    /**
     * The files of the selected directories that the filter settings let through and whose shown
     * name holds the text (ignoring case; null: all).
     */
    List getItems(String text, boolean showUnchanged) {
        names.clear();
        List files = new ArrayList();
        for (Object directory : getSelectedDirectories()) {
            addFiles((DirectoryNode) directory, "", text != null ? text.toLowerCase() : null, showUnchanged, files);
        }
        return files;
    }

    /**
     * Shows the files of getItems; the selected ones stay selected.
     */
    void setItems(List files) {
        Set selected = new HashSet();
        for (Object file : fileTable.getSelectedFiles()) {
            selected.add(getKey((FileItem) file));
        }
        List shown = new ArrayList();
        for (Object file : files) {
            shown.add(names.get(file));
        }
        boolean wasUpdating = updating;
        updating = true;
        try {
            fileTable.setFiles(files, shown);
            for (int i = 0; i < files.size(); i++) {
                if (selected.contains(getKey((FileItem) files.get(i)))) {
                    fileTable.addRowSelectionInterval(i, i);
                }
            }
        }
        finally {
            updating = wasUpdating;
        }
        if (!wasUpdating) {
            model.fireSelectionChanged();
        }
    }

    /**
     * The selected files, else the selected directories.
     */
    List getSelectedItems() {
        return fileTable.getSelectedRowCount() > 0 ? fileTable.getSelectedFiles() : getSelectedDirectories();
    }

    private List getSelectedDirectories() {
        List result = new ArrayList();
        TreePath[] paths = directoryTable.getSelectionPaths();
        for (int i = 0; paths != null && i < paths.length; i++) {
            result.add(getNode(paths[i]));
        }
        return result;
    }

    private void showFiles() {
        presenter.selectItems();
    }

    private void addFiles(DirectoryNode directory, String prefix, String text, boolean showUnchanged, List files) {
        for (Object child : directory.getFileChildren()) {
            FileItem file = (FileItem) child;
            String name = prefix + file.getName();
            StatusCode code = file.getStatusCode();
            if ((code == StatusCode.UNMODIFIED ? showUnchanged : isShown(code)) && (text == null || name.toLowerCase().contains(text)) && !names.containsKey(file)) {
                files.add(file);
                names.put(file, name);
            }
        }
        if (filter.isRecursive()) {
            for (Object child : directory.getDirectoryChildren()) {
                DirectoryNode subdirectory = (DirectoryNode) child;
                if (isShown(subdirectory.getTreeRef())) {
                    addFiles(subdirectory, prefix + subdirectory.getName() + "/", text, showUnchanged, files);
                }
            }
        }
    }

    private DefaultMutableTreeNode createNode(DirectoryNode directory) {
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(directory);
        for (Object child : directory.getDirectoryChildren()) {
            if (isShown(((DirectoryNode) child).getTreeRef())) {
                node.add(createNode((DirectoryNode) child));
            }
        }
        return node;
    }

    private boolean isShown(StatusCode code) {
        if (code == StatusCode.IGNORED) {
            return filter.isShowIgnored();
        }
        if (code == StatusCode.UNTRACKED || code == StatusCode.UNVERSIONED) {
            return filter.isShowUnversioned();
        }
        return code != StatusCode.UNMODIFIED || filter.isShowUnchanged();
    }

    private static DirectoryNode getNode(TreePath path) {
        return (DirectoryNode) ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
    }

    /**
     * What names a directory in every status tree of its working tree.
     */
    private static String getKey(DirectoryNode directory) {
        DirectoryNode root = directory;
        while (root.getParent() != null) {
            root = root.getParent();
        }
        return root.getRepository(false).getDirectory().getPath() + "//" + directory.getPath().getPath();
    }

    private static String getKey(FileItem file) {
        return getKey(file.getParent()) + "/" + file.getName();
    }
}
