/*
 * Computes git working-tree status for files in a repository by walking the index against HEAD in
 * scan and caching one IndexEntryState per File in a map. scan builds the scanner, which reads
 * core.filemode, core.autocrlf and the index file's modification time. It then runs
 * IndexTreeWalker with an IndexWalkVisitor that fills the map through getOrCreateEntry, addChild
 * and markParents. The public queries look entries up without creating them. getContentState also
 * rereads the file and rehashes it as a git blob, reusing the digest and buffer held as instance
 * state.
 */
package norterex;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import org.eclipse.jgit.errors.MissingObjectException;
import org.eclipse.jgit.lib.Constants;
import org.eclipse.jgit.lib.FileMode;
import org.eclipse.jgit.lib.GitIndex;
import org.eclipse.jgit.lib.IndexTreeWalker;
import org.eclipse.jgit.lib.ObjectId;
import org.eclipse.jgit.lib.ObjectLoader;
import org.eclipse.jgit.lib.Repository;
import org.eclipse.jgit.lib.Tree;
import org.eclipse.jgit.lib.TreeEntry;
import org.eclipse.jgit.util.FS;

class StatusScanner {
    private final WorkTreeOpener opener;
    private final File workDir;
    private final FileSystemAccess filter;
    /**
     * Keyed by File; each value holds the index entry, HEAD tree entry, change status, work dir
     * and child lists recorded during the walk.
     */
    private final Map entries;
    /**
     * Shared by every hash computation; hashBlob resets it before each use.
     */
    private final MessageDigest digest;
    /**
     * Transfer buffer through which content is fed into the digest in chunks.
     */
    private final byte[] buffer;
    /**
     * From core.filemode, default true; when false, executable-bit differences are not checked.
     */
    private final boolean fileMode;
    private final boolean autocrlf;
    /**
     * Index file modification time in milliseconds; entries whose mtime is not older than this are
     * always rehashed by isFileDirty.
     */
    private final long indexTimestamp;
    static final Logger log;

    public static StatusScanner scan(FileNode root, Repository repository, FileSystemAccess filter, WorkTreeOpener opener, GitEnvironment provider, ProgressMonitor monitor) throws IOException {
        StatusScanner scanner = new StatusScanner(repository, filter, opener, provider);
        scanner.walkIndex(root, repository, monitor);
        return scanner;
    }

    private StatusScanner(Repository repository, FileSystemAccess filter, WorkTreeOpener opener, GitEnvironment provider) {
        this.opener = opener;
        workDir = repository.getWorkDir();
        this.filter = filter;
        digest = Constants.newMessageDigest();
        buffer = new byte[8092];
        fileMode = repository.getConfig().getBoolean("core", (String) null, "filemode", true);
        entries = new HashMap();
        autocrlf = readAutocrlf(repository, provider);
        indexTimestamp = repository.getIndexFile().lastModified();
    }

    /**
     * The index entry's id is used when its mode is gitlink; otherwise the HEAD tree entry is used
     * when it is a gitlink. Entries with neither contribute nothing.
     */
    public List gitlinkEntries() {
        List result = new ArrayList();
        Collection items = entries.values();
        for (Iterator itemIterator = items.iterator(); itemIterator.hasNext(); ) {
            IndexEntryState item = (IndexEntryState) itemIterator.next();
            GitIndex.Entry indexEntry = item.getIndexEntry();
            TreeEntry treeEntry = item.getTreeEntry();
            if (indexEntry != null && FileMode.fromBits(indexEntry.getModeBits()) == FileMode.GITLINK)
                result.add(new SubmoduleCommit(item.getPath(), new CommitId(indexEntry.getObjectId())));
            else if (treeEntry != null && treeEntry.getMode() == FileMode.GITLINK)
                result.add(new SubmoduleCommit(item.getPath(), new CommitId(treeEntry.getId())));
        }

        return result;
    }

    /**
     * A conflict wins over any change status. A stage value above 1 yields CONFLICT: for example 1
     * is a normal entry and 6 a conflict. Otherwise the walk's change type maps to MODIFIED, ADDED
     * or REMOVED, and an entry with an index or HEAD entry but no change is UNCHANGED. The result
     * is null for unknown files and for entries, such as parents created by addChild, that have
     * neither.
     */
    public EntryType getStatus(File item) {
        if (item == null)
            return null;
        IndexEntryState entry = getOrCreateEntry(item, false);
        if (entry == null)
            return null;
        GitIndex.Entry indexEntry = entry.getIndexEntry();
        int stages = (indexEntry != null) ? indexEntry.getStages() : 0;
        ChangeType status = entry.getStatus();
        if (stages > 1)
            return EntryType.CONFLICT;
        if (status == ChangeType.modified)
            return EntryType.MODIFIED;
        if (status == ChangeType.added)
            return EntryType.ADDED;
        if (status == ChangeType.removed)
            return EntryType.REMOVED;
        return ((indexEntry != null) || (entry.getTreeEntry() != null)) ? EntryType.UNCHANGED : null;
    }

    /**
     * Maps the stage bits 2, 4 and 8 to a conflict kind. For example, stages 14 (all three bits)
     * gives BOTH_MODIFIED, 6 gives DELETED_BY_THEM, and 10 gives DELETED_BY_US. Values without any
     * of these bits, such as 0 or 1, give null.
     */
    public ConflictType getConflictStage(File item) {
        if (item == null)
            return null;
        IndexEntryState entry = getOrCreateEntry(item, false);
        if (entry == null)
            return null;
        GitIndex.Entry indexEntry = entry.getIndexEntry();
        if (entry == null)
            return null;
        int stages = (indexEntry != null) ? indexEntry.getStages() : 0;
        boolean stage2 = (stages & 2) > 0;
        boolean stage3 = (stages & 4) > 0;
        boolean stage4 = (stages & 8) > 0;
        if (stage2 && stage3 && stage4)
            return ConflictType.BOTH_MODIFIED;
        if (stage2 && stage3 && !stage4)
            return ConflictType.DELETED_BY_THEM;
        if (stage2 && !stage3 && stage4)
            return ConflictType.DELETED_BY_US;
        if (stage2 && !stage3 && !stage4)
            return ConflictType.BOTH_DELETED;
        if (!stage2 && stage3 && stage4)
            return ConflictType.BOTH_ADDED;
        if (!stage2 && stage3 && !stage4)
            return ConflictType.ADDED_BY_US;
        if (!stage2 && !stage3 && stage4)
            return ConflictType.ADDED_BY_THEM;
        return null;
    }

    /**
     * Walks up parent files until a cached entry with a recorded work dir is found. Each cached
     * entry passed on the way stores the answer; files without an entry are skipped. Past the root
     * the result is null; a stored null counts as unset, so such entries are recomputed on the
     * next call.
     */
    public File findWorkDir(File file) {
        if (file == null)
            return null;
        IndexEntryState stateEntry = getOrCreateEntry(file, false);
        if (stateEntry == null)
            return findWorkDir(file.getParentFile());
        if (stateEntry.getWorkDir() != null)
            return stateEntry.getWorkDir();
        File result = findWorkDir(file.getParentFile());
        stateEntry.setWorkDir(result);
        return result;
    }

    public GitIndex.Entry getIndexEntry(File file) {
        IndexEntryState entry = getOrCreateEntry(file, false);
        return entry != null ? entry.getIndexEntry() : null;
    }

    public TreeEntry getTreeEntry(File file) {
        IndexEntryState entry = getOrCreateEntry(file, false);
        return entry != null ? entry.getTreeEntry() : null;
    }

    /**
     * Child lists are filled by addChild during the walk. Callers get a read-only view, or an
     * empty set when the entry or the list is absent; the two methods below follow the same rule.
     */
    public Collection getFiles(File file) {
        IndexEntryState entry = getOrCreateEntry(file, false);
        if (entry == null)
            return Collections.emptySet();
        List result = entry.getFiles();
        if (result != null)
            return Collections.unmodifiableCollection(result);
        return Collections.emptySet();
    }

    public Collection getDirectories(File file) {
        IndexEntryState entry = getOrCreateEntry(file, false);
        if (entry == null)
            return Collections.emptySet();
        List result = entry.getDirectories();
        if (result != null)
            return Collections.unmodifiableCollection(result);
        return Collections.emptySet();
    }

    public Collection getSubmodules(File file) {
        IndexEntryState entry = getOrCreateEntry(file, false);
        if (entry == null)
            return Collections.emptySet();
        List result = entry.getSubmodules();
        if (result != null)
            return Collections.unmodifiableCollection(result);
        return Collections.emptySet();
    }

    @SneakyThrows
    public ContentState getContentState(File file) {
        try {
            IndexEntryState entry = getOrCreateEntry(file, false);
            if (entry == null)
                return ContentState.UNMODIFIED;
            GitIndex.Entry indexEntry = entry.getIndexEntry();
            // Files with no index entry, including ones present only in HEAD, report UNMODIFIED.
            if (indexEntry == null)
                return ContentState.UNMODIFIED;
            boolean indexDiff = isIndexEntryDirty(this.workDir, indexEntry, fileMode, filter, digest, buffer, opener, autocrlf, indexTimestamp);
            if (!indexDiff) {
                return ContentState.UNMODIFIED;
            } else {
                boolean eolDiff = matchesEol(indexEntry.getObjectId(), file, digest, buffer);
                TreeEntry headEntry = entry.getTreeEntry();
                boolean headDiff = (headEntry == null || entry.getStatus() != ChangeType.modified) ? true : isTreeEntryDirty(this.workDir, headEntry, fileMode, filter, digest, buffer, autocrlf);
                if (headDiff)
                    return eolDiff ? ContentState.LINE_ENDINGS_ONLY : ContentState.MODIFIED;
                else
                    return !eolDiff ? ContentState.MATCHES_HEAD : ContentState.LINE_ENDINGS_ONLY_MATCHES_HEAD;
            }
        } catch (java.io.IOException e) {
            // The checked IOException is rethrown wrapped in GitException.
            throw new GitException(e);
        }
    }

    public FileNode getOrDefault(File file, FileNode fallback) {
        // Both arguments must be non-null; fallback is returned for unknown files and for entries
        // without a path.
        Preconditions.checkNotNull(file);
        Preconditions.checkNotNull(fallback);
        IndexEntryState entry = getOrCreateEntry(file, false);
        return entry != null && entry.getPath() != null ? entry.getPath() : fallback;
    }

    public boolean isStaged(File file) {
        Preconditions.checkNotNull(file);
        IndexEntryState entry = getOrCreateEntry(file, false);
        // Unknown files are never staged; otherwise the entry's own dirty flag decides.
        return entry != null && entry.isDirty();
    }

    /**
     * Within this class only addChild passes true, so the query methods never add entries to the
     * map.
     */
    IndexEntryState getOrCreateEntry(File file, boolean create) {
        IndexEntryState entry = (IndexEntryState) entries.get(file);
        if (entry == null && create) {
            entry = new IndexEntryState();
            entries.put(file, entry);
        }
        return entry;
    }

    @SneakyThrows
    private void walkIndex(FileNode root, Repository repository, ProgressMonitor monitor) throws IOException {
        monitor.begin();
        final File workDir = repository.getWorkDir();
        GitIndex index = repository.getIndex();
        Tree head = repository.mapTree("HEAD");
        log.debug("Starting index walk.");
        try {
            (new IndexTreeWalker(index, head, workDir, new IndexWalkVisitor(this, root, workDir))).walk();
        } catch (Error e) {
            if (e.getCause() instanceof MissingObjectException) {
                throw new GitException(e.getCause());
            } else {
                throw e;
            }
        }
        log.debug("Index walk finished.");
    }

    final void markParents(File file, FileNode fileNode) {
        // Climbs the file's parents and the node's parents in step, registering each directory
        // under its own parent as a directory child. Example: for /w/a/b/c.txt it adds /w/a/b to
        // the directories of /w/a, then /w/a to /w. An ArrayList add always returns true, so the
        // climb stops only when a parent file or node is missing.
        FileNode parentNode = fileNode.getParent();

        for (file = file.getParentFile(); file != null &&
                parentNode != null && addChild(file, parentNode, EntryKind.directory);
             parentNode = parentNode.getParent())
            file = file.getParentFile();

    }

    boolean addChild(File child, FileNode item, EntryKind itemKind) {
        // Adds child to the list for its kind on the parent file's entry, creating the entry and
        // the list on first use. It returns false without changes when child has no parent file or
        // item has no parent node. An unknown kind throws UnknownKindException.
        File parentFile = child.getParentFile();
        FileNode parentNode = item.getParent();
        if (parentFile == null || parentNode == null)
            return false;
        IndexEntryState entry = getOrCreateEntry(parentFile, true);
        List children;
        if (itemKind == EntryKind.file) {
            children = entry.getFiles();
            if (children == null) {
                children = new ArrayList();
                entry.setFiles(children);
            }
        } else if (itemKind == EntryKind.directory) {
            children = entry.getDirectories();
            if (children == null) {
                children = new ArrayList();
                entry.setDirectories(children);
            }
        } else if (itemKind == EntryKind.submodule) {
            children = entry.getSubmodules();
            if (children == null) {
                children = new ArrayList();
                entry.setSubmodules(children);
            }
        } else {
            throw new UnknownKindException();
        }
        return children.add(child);
    }

    @SneakyThrows
    private static boolean isIndexEntryDirty(File workDir, GitIndex.Entry entry, boolean diffFileMode, FileSystemAccess filter, MessageDigest digest, byte[] buffer, WorkTreeOpener opener, boolean autocrlf, long indexLastModified) throws IOException {
        File file = new File(workDir, indexEntryPath(entry));
        if (entry.isAssumedValid()) {
            if (log.isTraceEnabled())
                log.error(file + " is assumed to be valid.");
            return false;
        } else if (entry.isUpdateNeeded()) {
            if (log.isTraceEnabled())
                log.error(file + " needs update.");
            return true;
        } else if (FileMode.fromBits(entry.getModeBits()) == FileMode.GITLINK) {
            RepositoryHandle repo = opener.open(file);
            boolean differ;
            try {
                CommitId c = repo.getHeadCommit();
                // A submodule without a HEAD commit, or one whose lookup throws GitException,
                // counts as unchanged.
                if (c == null)
                    differ = false;
                else
                    differ = !ObjectUtil.equal(c, new CommitId(entry.getObjectId()));
            } catch (GitException e) {
                differ = false;
            } finally {
                repo.refresh();
            }
            return differ;
        } else {
            // With tracing on, the label makes isFileDirty dump the work-tree bytes, and the index
            // blob is dumped next for side-by-side comparison.
            boolean tracing = log.isTraceEnabled();
            String label = tracing ? "Working Tree:" : null;
            boolean differ = isFileDirty(workDir, indexEntryPath(entry), entry.getModeBits(), entry.getMtime(), entry.getSize(), entry.getObjectId(), diffFileMode, filter, digest, buffer, label, autocrlf, indexLastModified);
            if (differ && tracing) {
                RepositoryHandle repo = opener.open(workDir);
                try {
                    ObjectLoader loader = repo.getRepository().openBlob(entry.getObjectId());
                    if (loader == null)
                        throw new GitException((new StringBuilder()).append("blob ").append(entry.getObjectId()).append("found but could not be loaded").toString());
                    logStream("Index:       ", new ByteArrayInputStream(loader.getBytes()));
                    return differ;
                } catch (java.io.IOException e) {
                    throw new GitException(e);
                } finally {
                    repo.refresh();
                }
            } else {
                return differ;
            }
        }
    }

    private static boolean isTreeEntryDirty(File workDir, TreeEntry treeEntry, boolean diffFileMode, FileSystemAccess filter, MessageDigest digest, byte[] buffer, boolean autocrlf) throws IOException {
        // HEAD entries carry no stat data. A size of -1 never equals a file length, so isFileDirty
        // always hashes the content, and a timestamp of 0 turns off the racy check.
        return isFileDirty(workDir, treeEntry.getFullName(), treeEntry.getMode().getBits(), -1L, -1, treeEntry.getId(), diffFileMode, filter, digest, buffer, null, autocrlf, 0L);
    }

    private static boolean isFileDirty(File workDir, String path, int modeBits, long mtime, int size, Object objectId, boolean diffFileMode, FileSystemAccess filter, MessageDigest digest, byte[] buffer, String logLabel, boolean autocrlf, long timestamp) throws IOException {
        // Checks the type and mode first, then the stat data, then the content. A missing path or
        // a directory is never dirty here. The mode bits set the expected kind, and a mismatch
        // returns true before any content is read.
        File file = new File(workDir, path);
        FileKind fileKind = FileSystemUtil.getKind(file, filter);
        if (fileKind == FileKind.NONE || fileKind == FileKind.DIR)
            return false;
        // The executable bit is compared only when diffFileMode is set and the platform supports
        // execute.
        if (diffFileMode && FileMode.EXECUTABLE_FILE.equals(modeBits)) {
            if (FS.INSTANCE.supportsExecute() && !FS.INSTANCE.canExecute(file)) {
                if (log.isTraceEnabled())
                    log.error((new StringBuilder()).append(file).append(" differs in being executable (1).").toString());
                return true;
            }
        } else if (!FileMode.REGULAR_FILE.equals(modeBits) && (!FileMode.SYMLINK.equals(modeBits) || FileSystemUtil.symlinksSupported)) {
            if (FileMode.SYMLINK.equals(modeBits)) {
                if (fileKind != FileKind.SYMLINK) {
                    if (log.isTraceEnabled())
                        log.error((new StringBuilder()).append(file).append(" differs in being symlink.").toString());
                    return true;
                }
            } else if (FileMode.TREE.equals(modeBits)) {
                if (fileKind != FileKind.DIR) {
                    if (log.isTraceEnabled())
                        log.error((new StringBuilder()).append(file).append(" differs in being directory.").toString());
                    return true;
                }
            } else {
                // Executable entries reach this point only when diffFileMode is false, so only
                // their kind is checked; any other unrecognised mode is reported dirty outright.
                if (!FileMode.EXECUTABLE_FILE.equals(modeBits)) {
                    log.debug((new StringBuilder()).append(file).append(" differs in some unknown attributes.").toString());
                    return true;
                }
                if (fileKind != FileKind.FILE) {
                    if (log.isTraceEnabled())
                        log.error((new StringBuilder()).append(file).append(" differs in being file.").toString());
                    return true;
                }
            }
        } else if (fileKind != FileKind.FILE) {
            if (log.isTraceEnabled())
                log.error((new StringBuilder()).append(file).append(" differs in type.").toString());
            return true;
        } else if (diffFileMode && FS.INSTANCE.canExecute(file) && FS.INSTANCE.supportsExecute()) {
            if (log.isTraceEnabled())
                log.error((new StringBuilder()).append(file).append(" differs in being executable (2).").toString());
            return true;
        }
        // Dividing by 1,000,000 puts the entry time in the milliseconds that File.lastModified
        // uses.
        long entryMTime = mtime / 1000000L;
        long fileMTime = file.lastModified();
        // entry time has only second precision: compare at that precision
        if (entryMTime % 1000L == 0L) {
            // Example: entry 5000 ms and file 5750 ms both become 5000 and compare equal; the
            // index timestamp is truncated the same way.
            fileMTime -= fileMTime % 1000L;
            timestamp -= timestamp % 1000L;
        }
        // Content is hashed when the mtimes differ, when the entry is not older than the index
        // file, or when the sizes differ. A zero timestamp turns off the middle check.
        if (fileMTime != entryMTime || timestamp != 0L && entryMTime >= timestamp || size != file.length()) {
            byte content[];
            if (fileKind == FileKind.FILE) {
                java.io.InputStream in = FileSystemUtil.openInputStream(file);
                try {
                    // With autocrlf, non-binary content is normalized to LF before hashing, so a
                    // CRLF work file can match an LF blob; binary files are hashed unchanged.
                    if (!FileSystemUtil.isBinary(file) && autocrlf)
                        content = normalizeEol(readAll(in), new byte[]{
                                10
                        });
                    else
                        content = readAll(in);
                } finally {
                    in.close();
                }
            } else if (fileKind == FileKind.SYMLINK) {
                // A symlink's content is its target path in UTF-8; a link whose target cannot be
                // read counts as unchanged.
                String link = FileSystemUtil.readSymlink(file, filter);
                if (link == null)
                    return false;
                content = link.getBytes("UTF-8");
            } else {
                return false;
            }
            // The blob id of the bytes is directly comparable with the stored object id.
            ObjectId newId = hashBlob(content, digest, buffer);
            boolean differ = !newId.equals(objectId);
            if (differ) {
                if (log.isTraceEnabled())
                    log.error((new StringBuilder()).append(file).append("' differs in content; new: ").append(newId).append(", old: ").append(objectId).toString());
                if (logLabel != null)
                    logStream(logLabel, new ByteArrayInputStream(content));
            }
            return differ;
        } else if (log.isTraceEnabled()) {
            log.error((new StringBuilder()).append(file).append("' mtime is identical -- it's treated as equal.").toString());
            return false;
        } else {
            return false;
        }
    }

    /**
     * Builds the git blob id. The digest first covers the type name, a space, the decimal length
     * and a NUL byte, then the content in buffer-sized chunks. Example: 3 content bytes are hashed
     * after the header "blob 3" and NUL. A stream that ends early leaves length above zero and
     * raises IOException.
     */
    private static ObjectId hashBlob(byte content[], MessageDigest digest, byte transferBuffer[]) throws IOException {
        int length = content.length;
        InputStream in = new ByteArrayInputStream(content);
        digest.reset();
        digest.update(Constants.encodedTypeString(Constants.OBJ_BLOB));
        digest.update((byte) 32);
        digest.update(Constants.encodeASCII(length));
        digest.update((byte) 0);
        int n;
        for (; length > 0; length -= n) {
            n = in.read(transferBuffer, 0, Math.min(length, transferBuffer.length));
            if (n <= 0)
                break;
            digest.update(transferBuffer, 0, n);
        }

        if (length != 0)
            throw new java.io.IOException((new StringBuilder()).append("Input did not match supplied length. ").append(length).append(" bytes are missing.").toString());
        else
            return ObjectId.fromRaw(digest.digest());
    }

    /**
     * Reads the stream to its end, appending one space-separated two-digit field per byte through
     * StringUtil.appendHex, and logs the line at info level.
     */
    private static void logStream(String message, InputStream in) throws IOException {
        StringBuilder result = new StringBuilder();
        result.append(message);
        int b;
        for (b = in.read(); b != -1; b = in.read()) {
            result.append(" ");
            StringUtil.appendHex(b, 2, result);
        }

        log.info(result.toString());
    }

    /**
     * Prefers the value the environment provider gives for the work dir. It falls back to the
     * repository config when there is no provider or the provider throws GitException. Both "true"
     * and "input", in any case, enable normalization; any other value, or a missing one, disables
     * it.
     */
    private static boolean readAutocrlf(Repository repository, GitEnvironment provider) {
        String autocrlf;
        if (provider != null)
            try {
                autocrlf = provider.getConfigValue(repository.getWorkDir(), "core.autocrlf");
            } catch (GitException e) {
                log.debug(e.getMessage());
                autocrlf = repository.getConfig().getString("core", null, "autocrlf");
            }
        else
            autocrlf = repository.getConfig().getString("core", null, "autocrlf");
        return "true".equalsIgnoreCase(autocrlf) || "input".equalsIgnoreCase(autocrlf);
    }

    private static byte[] readAll(InputStream in)
            throws java.io.IOException {
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        StreamUtil.copy(in, content);
        return content.toByteArray();
    }

    /**
     * Rewrites every line ending to newline. A CR directly followed by LF is dropped, so the pair
     * yields one newline, and each remaining LF or CR is replaced. Example: bytes A CR LF B CR
     * with an LF newline become A LF B LF.
     */
    private static byte[] normalizeEol(byte content[], byte newline[])
            throws java.io.IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        for (int i = 0; i < content.length; i++) {
            byte c = content[i];
            if (c == 13 && i < content.length - 1 && content[i + 1] == 10)
                continue;
            if (c == 10 || c == 13)
                buffer.write(newline);
            else
                buffer.write(c);
        }

        return buffer.toByteArray();
    }

    /**
     * Tries LF, CRLF and CR endings in that order and returns true as soon as one hashes to id;
     * anything that is not a regular file never matches.
     */
    private static boolean matchesEol(ObjectId id, File file, MessageDigest digest, byte buffer[]) throws IOException {
        if (!file.isFile())
            return false;
        FileInputStream in = new FileInputStream(file);
        try {
            byte content[] = readAll(in);
            if (id.equals(hashBlob(normalizeEol(content, new byte[]{
                    10
            }), digest, buffer)))
                return true;
            if (id.equals(hashBlob(normalizeEol(content, new byte[]{
                    13, 10
            }), digest, buffer)))
                return true;
            return id.equals(hashBlob(normalizeEol(content, new byte[]{
                    13
            }), digest, buffer));
        } finally {
            in.close();
        }
    }

    /**
     * Builds a slash-separated path by recursing to the root, whose null parent gives an empty
     * prefix. On Mac the name string is used; elsewhere the UTF-8 name bytes are decoded. A null
     * name returns an empty string without the prefix.
     */
    private static String entryPath(TreeEntry entry) {
        if (entry == null)
            return "";
        String prefix = entryPath(entry.getParent());
        if (prefix.length() > 0)
            prefix = (new StringBuilder()).append(prefix).append("/").toString();
        if (HeadlessCheck.isMac()) {
            String name = entry.getName();
            if (name == null)
                return "";
            else
                return (new StringBuilder()).append(prefix).append(name).toString();
        } else {
            byte name[] = entry.getNameUTF8();
            if (name == null)
                return "";
            else
                return (new StringBuilder()).append(prefix).append(new String(name, StandardCharsets.UTF_8)).toString();
        }
    }

    /**
     * Uses the same Mac versus other split for index entries; callers resolve the result against
     * the work dir.
     */
    private static String indexEntryPath(GitIndex.Entry entry) {
        return HeadlessCheck.isMac() ? entry.getName() : new String(entry.getNameUTF8(), StandardCharsets.UTF_8);
    }

    static {
        // Trace level on this logger turns on the per-file difference messages and the byte dumps.
        log = LogFactory.getLogger("norterex.core.statusscanner.index");
    }
}
