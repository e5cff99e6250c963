/*
 * Runs git status in porcelain, NUL-separated form on a work tree and keeps the two status letters
 * of each changed path in a sorted map. Only read fills the map; the other methods read it.
 * getEntryType reads the index letter, getStatusType reads the work tree letter, and getStatusCode
 * combines both into the code the status tree shows.
 */
package norterex;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The changed paths of a working tree as git status reports them: for each, what the index holds
 * against HEAD and the work tree against the index.
 */
public final class RepositoryState {
    // FileNode -> the two letters of git status: the index, then the work tree
    private final Map changes = new TreeMap();

    public static RepositoryState read(GitEnvironment settings, File workTree) throws GitException {
        final StringBuffer out = new StringBuffer();
        // Each output line is collected with a newline after it. Error output is dropped.
        new GitRunner(settings, workTree).run("status", Arrays.asList(new String[]{"--porcelain", "-z", "--untracked-files=all"}), new Monitor() {
            public void handleOutput(String line) {
                out.append(line).append('\n');
            }

            public void handleError(String line) {
            }
        });
        RepositoryState state = new RepositoryState();
        // records "XY path", NUL-terminated; a rename or copy is followed by its source path
        String[] records = out.toString().split("\0");
        for (int i = 0; i < records.length; i++) {
            // A record shorter than four characters cannot hold the two letters, the space and a
            // path, so empty and leftover records are skipped. For example, "M  a.txt" stores
            // a.txt with "M ".
            if (records[i].length() > 3) {
                state.changes.put(FileNode.of(records[i].substring(3)), records[i].substring(0, 2));
                // The record after a rename is its old path. "R  b.txt" followed by "a.txt" stores
                // b.txt as "R " and a.txt as "D ".
                if (records[i].charAt(0) == 'R') {
                    state.changes.put(FileNode.of(records[++i]), "D ");
                } else if (records[i].charAt(0) == 'C') {
                    // A copy's source record is stepped over and gets no entry.
                    i++;
                }
            }
        }
        return state;
    }

    /**
     * The TreeMap gives the paths in FileNode's natural order.
     */
    public Set getPaths() {
        return changes.keySet();
    }

    /**
     * The paths whose change is staged.
     */
    public List getIndex() {
        List index = new ArrayList();
        for (Object path : changes.keySet()) {
            // A change is staged when the index letter is neither a space nor "?". So " M" and
            // "??" are left out, while "M " and "AM" are kept.
            if (" ?".indexOf(letters(path).charAt(0)) < 0) {
                index.add(path);
            }
        }
        return index;
    }

    public EntryType getEntryType(FileNode path) {
        String xy = letters(path);
        // Conflicts are checked before the index letter, so "UD" or "DD" never reach the switch.
        if (xy.indexOf('U') >= 0 || xy.equals("AA") || xy.equals("DD")) {
            return EntryType.CONFLICT;
        }
        switch (xy.charAt(0)) {
        case 'A':
            return EntryType.ADDED;
        case 'D':
            return EntryType.REMOVED;
        case ' ':
            return EntryType.UNCHANGED;
        case '?':
            return EntryType.NONE;
        // M, T, R and C all fall here.
        default:
            return EntryType.MODIFIED;
        }
    }

    public StatusType getStatusType(FileNode path) {
        String xy = letters(path);
        switch (xy.charAt(1)) {
        case 'M':
        case 'T':
            return StatusType.MODIFIED;
        case 'D':
            return StatusType.MISSING;
        case '?':
            return StatusType.UNTRACKED;
        default:
            // When the work tree letter shows no change, "D " reads as removed, while "M " or "A "
            // reads as staged.
            return xy.charAt(0) == 'D' ? StatusType.REMOVED : StatusType.STAGED;
        }
    }

    /**
     * The status as the status tree shows it.
     */
    public StatusCode getStatusCode(FileNode path) {
        EntryType entryType = getEntryType(path);
        StatusType statusType = getStatusType(path);
        // The order of the checks decides the result. "UD" is a conflict, not a deletion. "AM"
        // falls through to MODIFIED_BOTH, while " M" gives UNSTAGED_MODIFIED.
        if (entryType == EntryType.CONFLICT) {
            return StatusCode.CONFLICT;
        }
        if (statusType == StatusType.UNTRACKED) {
            return StatusCode.UNTRACKED;
        }
        if (entryType == EntryType.REMOVED) {
            return StatusCode.STAGED_DELETED;
        }
        if (statusType == StatusType.MISSING) {
            return StatusCode.UNSTAGED_DELETED;
        }
        if (statusType == StatusType.MODIFIED) {
            return entryType == EntryType.UNCHANGED ? StatusCode.UNSTAGED_MODIFIED : StatusCode.MODIFIED_BOTH;
        }
        return entryType == EntryType.ADDED ? StatusCode.STAGED_NEW : StatusCode.STAGED_MODIFIED;
    }

    /**
     * Returns null for a path that read did not record, and the type methods then fail on charAt,
     * so callers pass paths from getPaths.
     */
    private String letters(Object path) {
        return (String) changes.get(path);
    }
}
