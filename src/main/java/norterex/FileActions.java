/*
 * Opens compare, conflict-solver, single-file and stage-lines windows for repository files, using
 * the program's view, color, accelerator and window-position settings. compareFiles first lets
 * identical binary contents cancel the compare. It then picks a path from the comparator handler
 * registered for the title: a binary tool gets both files in one run, a text tool gets each file
 * in its own run, and otherwise a built-in compare window opens. Sides with a transport are
 * wrapped in WorkingFileAccess with the change handler and repository. Windows opened on the UI
 * thread hand an IOException back, and it is rethrown as a GitException.
 */
package norterex;

import java.io.File;
import java.io.IOException;

final class FileActions implements FileOpener, ConflictHandler, StageLinesOpener, FileComparer {

	private static final Logger LOG = LogFactory.getLogger("sg.compare");

	private final ComparatorSettings registry;
	private final AbstractFrame frame;
	private final WindowFactory windowFactory;
	private final EditorSettings editorSettings;
	final CompareOptions compareOptions;
	final ViewSettings viewSettings;
	final AcceleratorSettings accelerators;
	final ColorSettings colors;
	final WindowState windowState;
	private final ChangeHandler changeHandler;
	private final CommitController workspace;
	private final RevisionResolver revisionResolver;
	private final FileSystemAccess fileFilter;
	final TaskContext taskContext;
	final CompareResultHandler resultHandler;
	final CompareState compareState;

	public FileActions(
		ComparatorSettings registry,
		WindowFactory windowFactory,
		EditorSettings editorSettings,
		CompareOptions compareOptions,
		AbstractFrame frame,
		ViewSettings viewSettings,
		AcceleratorSettings accelerators,
		ColorSettings colors,
		WindowState windowState,
		ChangeHandler changeHandler,
		CommitController workspace,
		FileSystemAccess fileFilter,
		TaskContext taskContext,
		CompareResultHandler resultHandler,
		RevisionResolver revisionResolver
	) {
		this.windowFactory = windowFactory;
		this.editorSettings = editorSettings;
		this.compareOptions = compareOptions;
		this.viewSettings = viewSettings;
		this.accelerators = accelerators;
		this.colors = colors;
		this.changeHandler = changeHandler;
		this.workspace = workspace;
		this.revisionResolver = revisionResolver;

		this.registry = Preconditions.checkNotNull(registry);
		this.frame = Preconditions.checkNotNull(frame);
		this.windowState = windowState;
		this.fileFilter = fileFilter;
		this.taskContext = taskContext;
		this.resultHandler = resultHandler;
		// One CompareState, built from the view settings, is shared by every conflict context this
		// instance creates.
		compareState = new CompareState(viewSettings);
	}

	/**
	 * The file actions of a project window, with the program's settings; the window's file watcher
	 * sees what they save.
	 */
	static FileActions create(ProjectWindow window) {
		AppServices services = window.getAppServices();
		RepoConfig config = services.getConfig();
		ViewSettings viewSettings = new ViewSettings(config);
		CompareOptions options = new CompareOptions(config.getChangesSettings().isIgnoreWhitespace(), config.getChangesSettings().isIgnoreCase());
		// Null is passed for the change handler and for the result handler, so windows opened
		// through this instance receive null for both.
		return new FileActions(config.getToolSettings(), window.windowContext.getWindowFactory(), config.getTools(), options, window, viewSettings,
			services.getAccelerators(), viewSettings.getColorSettings(), config.getWindowState(), null, window.commitController, new FileSystemAccess(),
			window.getTaskContext(), null, new RevisionResolver(RevisionResolver.getGitExecutable(config.getBackendSettings())));
	}

	AbstractFrame getFrame() {
		return frame;
	}

	@Override
	public Revision resolveRevision(Revision revision) {
		return revisionResolver.resolve(revision);
	}

	@Override
	public void compareFiles(
		CompareInput a,
		CompareInput b,
		String title
	) {
		CompareHandler handler = registry.getHandler(title);

		// Runs before the handler branches, so declining to compare equal contents stops all three
		// paths.
		if (!compareBinaryContents(a, b, taskContext)) {
			return;
		}

		if (handler.isBinary()) {
			String a_name = a.getRevision().getName();
			String b_name = b.getRevision().getName();
			File a_file = a.getFile();
			File b_file = b.getFile();
			// Each file goes to the tool together with its revision name and its file name.
			CompareHandler.create(
				handler,
				a_file, a_name, a_file.getName(),
				b_file, b_name, b_file.getName(),
				fileFilter,
				taskContext
			).run();
		}
		else if (handler.isText()) {
			// Two separate runs, first a's file and then b's, rather than one run with both files.
			CompareHandler.create(
				handler,
				a.getFile(),
				fileFilter,
				taskContext
			).run();
			CompareHandler.create(
				handler,
				b.getFile(),
				fileFilter,
				taskContext
			).run();
		}
		else {
			WindowRef ref = windowState.getCompareFrame();
			AcceleratorMap bindings = accelerators.getCompareAccelerators();
			// A side is wrapped with the change handler only when it has both a transport and a
			// repository.
			CompareInput wrappedA = withFileOperations(a, changeHandler);
			CompareInput wrappedB = withFileOperations(b, changeHandler);
			// With a transport on both sides the two-sided file compare opens; otherwise the
			// content compare opens, and its flag is true when either side has a transport.
			if ((wrappedA.getTransport() != null) && (wrappedB.getTransport() != null)) {
				FileCompareWindow.open(wrappedA, wrappedB, this.frame, compareOptions.getDisplayOptions(), viewSettings, bindings, colors, ref, resultHandler, taskContext);
			}
			else {
				ContentCompare.open(wrappedA, wrappedB, title, this.frame, (wrappedA.getTransport() != null) || (wrappedB.getTransport() != null), compareOptions.getDisplayOptions(), viewSettings, bindings, colors, ref, resultHandler, taskContext);
			}
		}
	}

	@Override
	public void resolveConflicts(RepositoryPath repository, ConflictInfo info) throws IOException {
		Revision revision = info.getRevision();
		// outRev is shared by the output slot and both file sources below, while the other three
		// slots each resolve the revision separately.
		Revision outRev = resolveRevision(revision);
		ConflictFileSet fileSet = new ConflictFileSet(
			info.getBaseFile(),
			info.getOursFile(),
			info.getTheirsFile(),
			info.getBaseLabel(),
			info.getOutputFile(),
			info.getOursLabel(),
			info.getTheirsLabel(),
			resolveRevision(revision),
			resolveRevision(revision),
			outRev,
			resolveRevision(revision));

		FileTransport transport = new WorkingFileAccess(
			new FileSources(
				new FileOutputSource(info.getOutputFile()),
				outRev,
				outRev
			),
			changeHandler,
			info.getRepository()
		);
		ConflictOptions options = new ConflictSession(info.getRepository(), workspace);
		ConflictSolverTask task = new ConflictSolverTask(this, createContext(transport, options));
		// The title names the repository passed in, while the transport and the session use the
		// info's repository.
		String title = "[" + repository.getName() + "] - Conflict Solver";
		WindowFactory.open(fileSet, null, title, windowFactory, task, fileFilter, taskContext);
	}

	@Override
	public void openWorkingFile(RepositoryPath repository) throws GitException {
		File file = repository.getDirectory();
		// Only a path that is a regular file can be opened, so a directory or a missing path
		// throws.
		if (!file.isFile()) throw new GitException("No working tree found for file '" + repository + "'.");

		// An editor configured for the file name takes over, and the built-in window is not
		// opened.
		Editor editor = editorSettings.getEditor(file.getName());
		if (editor != null) {
			editor.open(file, null, fileFilter, taskContext).run();
			return;
		}

		Revision outRev = resolveRevision(repository.getRevision());
		FileMarker marker = new FileMarker(file);
		WorkingFileAccess transport = new WorkingFileAccess(
			new FileSources(
				new FileOutputSource(file),
				outRev,
				outRev
			),
			changeHandler,
			repository
		);
		OpenFileTask task = new OpenFileTask(this, marker, file, repository, outRev, transport);
		// callAndWait blocks until the task has run on the UI thread. A null result means the file
		// opened; otherwise the returned IOException becomes the cause of a GitException.
		IOException exception = (IOException)UiThread.callAndWait(task);
		if (exception != null) {
			throw new GitException("Could not open the file " + repository.getName() + ".", exception);
		}
	}

	@Override
	public void openStageLines(
		RepositoryPath repository,
		File baseFile,
		File oursFile,
		File workingTreeFile,
		Revision baseRevision,
		Revision oursRevision,
		Revision selectionRevision,
		StageLinesOptions options
	) throws GitException {
		// One-element array through which the UI-thread task hands back an IOException, checked
		// once invokeAndWait returns.
		IOException[] exception = new IOException[1];
		OpenStageLinesTask task = new OpenStageLinesTask(
			this,
			baseFile,
			baseRevision,
			oursFile,
			oursRevision,
			workingTreeFile,
			selectionRevision,
			repository,
			options,
			exception
		);
		UiThread.invokeAndWait(task);
		if (exception[0] != null) {
			throw new GitException("Could not open the Stage Lines window for file " + workingTreeFile + ".", exception[0]);
		}
	}

	private ConflictContext createContext(
		FileTransport transport,
		ConflictOptions options
	) {
		return new ConflictContext(
			new ConflictTextModel(),
			options, viewSettings.getSettings(),
			viewSettings.getFontSettings(),
			compareOptions,
			accelerators.getConflictSolverAccelerators(),
			viewSettings.getColorSettings(),
			viewSettings.getColorSettings(),
			transport,
			windowState.getConflictSolverFrame(),
			compareState
		);
	}

	// Returns false if both contents are equal and the user declines to open the compare anyway.
	private static boolean compareBinaryContents(
		CompareInput a,
		CompareInput b,
		TaskContext taskContext) {
		BinaryContent contentA = a.getBinary();
		BinaryContent contentB = b.getBinary();
		// Both sides must offer binary content; otherwise the check is skipped and the compare
		// goes ahead.
		if ((contentA != null) && (contentB != null)) {
			try {
				ContentReader a_reader = new ContentReader(contentA.openStream());
				try {
					ContentReader b_reader = new ContentReader(contentB.openStream());
					try {
						// The && short-circuits, so the confirm dialog appears only for equal
						// contents, and declining it returns false.
						if (
							StreamUtil.contentEquals(a_reader, b_reader) &&
								!MessageDialogs.confirm("File Compare", "Both file contents are equal. Should the file compare be opened anyway?", "To anyhow see the file contents, click 'Open'.", "Open", false, taskContext)
						) {
							return false;
						}
					}
					finally {
						// Each reader closes in its own finally, b before a, so a failure while
						// opening b's stream still closes a.
						b_reader.close();
					}
				}
				finally {
					a_reader.close();
				}
			}
			catch (IOException e) {
				// A read error is only logged, and the method falls through to true so the compare
				// opens.
				LOG.info("IO/error comparing binary files " + contentA + " and " + contentB + ": " + e.getLocalizedMessage());
			}
		}
		return true;
	}

	private static CompareInput withFileOperations(
		CompareInput a,
		ChangeHandler changeHandler) {
		FileTransport transport = a.getTransport();
		RepositoryPath repository = a.getRepository();

		// A side without a transport or a repository comes back as the same object.
		if ((transport != null) && (repository != null)) {
			WorkingFileAccess access = new WorkingFileAccess(transport, changeHandler, repository);
			// Builds a new input with the same fields, except that the transport is the wrapped
			// one.
			return new CompareInput(a.getFile(), a.getLabel(), access, a.getRevision(), a.getBinary(), a.getRepository());
		}
		return a;
	}
}
