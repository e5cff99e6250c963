package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The changes offered for a commit, as RepositoryPath entries: the files whose change is staged and
 * the files with changes in the work tree. A file may be in both.
 */
public final class ChangeSelection {
    public static final ChangeSelection EMPTY = new ChangeSelection(Collections.emptyList(), Collections.emptyList());

    private final List staged;
    private final List unstaged;

    public ChangeSelection(List staged, List unstaged) {
        this.staged = staged;
        this.unstaged = unstaged;
    }

    /**
     * The committable files of the selection. A file whose removal is staged while it still exists
     * is left out and reported to the checker.
     */
    public static ChangeSelection collect(SelectionState selection, RemovalChecker checker) {
        SetPairFilter filter = CommitAction.createFilter();
        List staged = new ArrayList();
        List unstaged = new ArrayList();
        for (Object o : selection.getFiles()) {
            FileItem file = (FileItem) o;
            EntryType entryType = file.getTreeStatus() != null ? file.getTreeStatus().getEntryType() : EntryType.NONE;
            StatusType statusType = file.getStatusEntry().getType();
            if (entryType == EntryType.REMOVED && statusType == StatusType.UNVERSIONED) {
                checker.removalFound = true;
            } else if (filter.accepts(entryType, statusType)) {
                RepositoryPath entry = SelectedFiles.toEntry(file);
                if (filter.isStaged(entryType)) {
                    staged.add(entry);
                }
                if (filter.isUnstaged(statusType)) {
                    unstaged.add(entry);
                }
            }
        }
        ChangeSelection changes = new ChangeSelection(staged, unstaged);
        checker.abort = checker.removalFound && changes.isEmpty();
        return changes;
    }

    /**
     * The changes below the root that the filter takes.
     */
    public static ChangeSelection of(RepositoryState state, GitRepository repository, FileNode root, SetPairFilter filter) {
        List staged = new ArrayList();
        List unstaged = new ArrayList();
        for (Object o : state.getPaths()) {
            FileNode path = (FileNode) o;
            if (root.contains(path)) {
                if (filter.isStaged(state.getEntryType(path))) {
                    staged.add(new RepositoryPath(repository, path));
                }
                if (filter.isUnstaged(state.getStatusType(path))) {
                    unstaged.add(new RepositoryPath(repository, path));
                }
            }
        }
        return new ChangeSelection(staged, unstaged);
    }

    public static ChangeSelection getStaged(ChangeSelection changes) {
        return new ChangeSelection(changes.staged, Collections.emptyList());
    }

    public static ChangeSelection getUnstaged(ChangeSelection changes) {
        return new ChangeSelection(Collections.emptyList(), changes.unstaged);
    }

    public boolean isEmpty() {
        return staged.isEmpty() && unstaged.isEmpty();
    }

    public FileSet getAllFiles() {
        FileSet files = new FileSet();
        for (Object entry : staged) {
            files.add((RepositoryPath) entry);
        }
        for (Object entry : unstaged) {
            files.add((RepositoryPath) entry);
        }
        return files;
    }
}
