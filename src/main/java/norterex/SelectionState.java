package norterex;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The selected entries of the project window (each a FileItem or a DirectoryNode) and what they
 * hold; a directory stands for all files below it. The project window shows a selection, never a
 * repository state with a revision.
 */
public final class SelectionState implements EventState, SelectionInfo {
    private final List items;

    public SelectionState(List items) {
        this.items = items;
    }

    public List getNodes() {
        return items;
    }

    public List getFiles() {
        List files = new ArrayList();
        for (Object item : items) {
            addFiles((Item) item, files);
        }
        return files;
    }

    private static void addFiles(Item item, List files) {
        if (item instanceof FileItem) {
            files.add(item);
            return;
        }
        files.addAll(((DirectoryNode) item).getFileChildren());
        for (Object child : ((DirectoryNode) item).getDirectoryChildren()) {
            addFiles((Item) child, files);
        }
    }

    /**
     * True when a file's index entry differs from HEAD in one of the ways given.
     */
    public boolean containsAnyEntryType(Set entryTypes) {
        for (Object file : getFiles()) {
            TreeStatus status = ((FileItem) file).getTreeStatus();
            if (status != null && entryTypes.contains(status.getEntryType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when a file's work tree state is one of those given.
     */
    public boolean containsAnyStatus(Set statusTypes) {
        for (Object file : getFiles()) {
            if (statusTypes.contains(((FileItem) file).getStatusEntry().getType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The repositories of the entries, each a GitRepository.
     */
    public Set getRepositories() {
        Set repositories = new LinkedHashSet();
        for (Object workTree : SelectedFiles.workTrees(items)) {
            repositories.add(new GitRepository((java.io.File) workTree));
        }
        return repositories;
    }

    public boolean isRepository() {
        return false;
    }

    public boolean hasAnyStatus(Set statusCodes) {
        for (Object file : getFiles()) {
            if (statusCodes.contains(((FileItem) file).getStatusCode())) {
                return true;
            }
        }
        return false;
    }

    public Revision getRevision() {
        return null;
    }

    public boolean isSelected() {
        return !items.isEmpty();
    }

    /**
     * True when every entry is of one of the kinds given: file, directory, symlink or submodule.
     */
    public boolean matchesAll(Set entryTypes) {
        for (Object item : items) {
            if (!entryTypes.contains(getKind((Item) item))) {
                return false;
            }
        }
        return true;
    }

    private static EntryType getKind(Item item) {
        if (item instanceof DirectoryNode) {
            return StatusCode.isSubmodule(((DirectoryNode) item).getTreeRef()) ? EntryType.SUBMODULE : EntryType.DIRECTORY;
        }
        TreeStatus status = ((FileItem) item).getTreeStatus();
        if (status != null) {
            return status.getKind();
        }
        return Files.isSymbolicLink(SelectedFiles.toFile(item).toPath()) ? EntryType.SYMLINK : EntryType.FILE;
    }

    public StatusNode getNode() {
        return items.size() == 1 && items.get(0) instanceof DirectoryNode ? new StatusNode((DirectoryNode) items.get(0)) : null;
    }

    /**
     * The first entry, in its repository.
     */
    public RepositoryPath getRepository() {
        return SelectedFiles.toEntry((Item) items.get(0));
    }
}
