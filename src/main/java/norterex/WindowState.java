/*
 * Persists window position references, layouts, table states, a filter, a tree width and a tray
 * flag under keys named after each field. Object members are created on the first getter call and
 * the same object is returned afterwards. Callers therefore change it in place, and writeTo stores
 * those changes. readFrom uses each current value as the default, so a key missing from the
 * settings leaves that field as it was.
 */
package norterex;

public final class WindowState implements Persistable {

	/**
	 * Window references, where each getter creates its entry on first use, so those getters never
	 * return null.
	 */
	private WindowRef compareFrame;
	private WindowRef conflictSolverFrame;
	private WindowRef editFrame;
	private WindowRef logFrame;
	private WindowRef projectFrame;
	private WindowRef branchManagerDialog;
	private WindowRef checkoutDialog;
	private WindowRef commitDialog;
	private WindowRef ignoreFileDialog;
	private WindowRef mergeDialog;
	private WindowRef pushDialog;
	private WindowRef projectManagerDialog;
	private WindowRef basicFileSelectorDialog;
	private WindowRef welcomeDialog;

	/**
	 * Layouts for the log and project frames, created by their getters on first use.
	 */
	private LayoutState logFrameLayout;
	private LayoutState projectFrameLayout;
	/**
	 * Plain int with no lazy creation, which stays 0 until it is set or read.
	 */
	private int projectFrameTreeWidth;
	private FilterSettings filter;
	/**
	 * Table states, created on first use like the window references; each is written and read
	 * under its own field name.
	 */
	private TableState tagBranchBrowserTable;
	private TableState branchManagerTable;
	private TableState branchChooserTable;
	private TableState tagChooserTable;
	private TableState branchBrowserTable;
	/**
	 * Starts true, unlike the other fields, and keeps that value when readFrom finds no key.
	 */
	private boolean nestInTrayForRegularStartup = true;

	/**
	 * All object fields stay null until their getter or readFrom sets them.
	 */
	public WindowState() {
	}

	/**
	 * FileActions reads this for every built-in compare window, so all of those windows share one
	 * stored position object.
	 */
	public WindowRef getCompareFrame() {
		if (compareFrame == null) {
			compareFrame = new WindowRef();
		}

		return compareFrame;
	}

	/**
	 * FileActions passes this to each conflict-solver context it builds.
	 */
	public WindowRef getConflictSolverFrame() {
		if (conflictSolverFrame == null) {
			conflictSolverFrame = new WindowRef();
		}

		return conflictSolverFrame;
	}

	public WindowRef getEditFrame() {
		if (editFrame == null) {
			editFrame = new WindowRef();
		}

		return editFrame;
	}

	public WindowRef getLogFrame() {
		if (logFrame == null) {
			logFrame = new WindowRef();
		}

		return logFrame;
	}

	public WindowRef getProjectFrame() {
		if (projectFrame == null) {
			projectFrame = new WindowRef();
		}

		return projectFrame;
	}

	/**
	 * Dialog references follow the same lazy pattern as the frame references above.
	 */
	public WindowRef getBasicFileSelectorDialog() {
		if (basicFileSelectorDialog == null) {
			basicFileSelectorDialog = new WindowRef();
		}

		return basicFileSelectorDialog;
	}

	public WindowRef getBranchManagerDialog() {
		if (branchManagerDialog == null) {
			branchManagerDialog = new WindowRef();
		}

		return branchManagerDialog;
	}

	public WindowRef getCheckoutDialog() {
		if (checkoutDialog == null) {
			checkoutDialog = new WindowRef();
		}

		return checkoutDialog;
	}

	public WindowRef getCommitDialog() {
		if (commitDialog == null) {
			commitDialog = new WindowRef();
		}

		return commitDialog;
	}

	public WindowRef getIgnoreFileDialog() {
		if (ignoreFileDialog == null) {
			ignoreFileDialog = new WindowRef();
		}

		return ignoreFileDialog;
	}

	public WindowRef getMergeDialog() {
		if (mergeDialog == null) {
			mergeDialog = new WindowRef();
		}

		return mergeDialog;
	}

	public WindowRef getPushDialog() {
		if (pushDialog == null) {
			pushDialog = new WindowRef();
		}

		return pushDialog;
	}

	public WindowRef getProjectManagerDialog() {
		if (projectManagerDialog == null) {
			projectManagerDialog = new WindowRef();
		}

		return projectManagerDialog;
	}

	public WindowRef getWelcomeDialog() {
		if (welcomeDialog == null) {
			welcomeDialog = new WindowRef();
		}

		return welcomeDialog;
	}

	/**
	 * Created empty on the first call, unless readFrom has already set it from stored settings.
	 */
	public LayoutState getLogFrameLayout() {
		if (logFrameLayout == null) {
			logFrameLayout = new LayoutState();
		}

		return logFrameLayout;
	}

	public LayoutState getProjectFrameLayout() {
		if (projectFrameLayout == null) {
			projectFrameLayout = new LayoutState();
		}

		return projectFrameLayout;
	}

	/**
	 * The filter settings use the same lazy creation.
	 */
	public FilterSettings getFilter() {
		if (filter == null) {
			filter = new FilterSettings();
		}
		return filter;
	}

	public int getProjectFrameTreeWidth() {
		return projectFrameTreeWidth;
	}

	public void setProjectFrameTreeWidth(int projectFrameTreeWidth) {
		this.projectFrameTreeWidth = projectFrameTreeWidth;
	}

	public TableState getBranchManagerTable() {
		if (branchManagerTable == null) {
			branchManagerTable = new TableState();
		}

		return branchManagerTable;
	}

	/**
	 * Chooser and browser tables follow the same lazy pattern, and each object is what writeTo
	 * later stores under its field name.
	 */
	public TableState getBranchChooserTable() {
		if (branchChooserTable == null) {
			branchChooserTable = new TableState();
		}

		return branchChooserTable;
	}

	public TableState getTagChooserTable() {
		if (tagChooserTable == null) {
			tagChooserTable = new TableState();
		}

		return tagChooserTable;
	}

	public TableState getBranchBrowserTable() {
		if (branchBrowserTable == null) {
			branchBrowserTable = new TableState();
		}

		return branchBrowserTable;
	}

	public boolean isNestInTrayForRegularStartup() {
		return nestInTrayForRegularStartup;
	}

	public void setNestInTrayForRegularStartup(boolean nestInTrayForRegularStartup) {
		this.nestInTrayForRegularStartup = nestInTrayForRegularStartup;
	}

	/**
	 * Fields are written as they stand, so a window whose getter was never called is written as
	 * null. Each key name must match the one read in readFrom.
	 */
	@Override
	public void writeTo(SettingsWriter ser) throws SettingsException {
		ser.writeObject("compareFrame", compareFrame);
		ser.writeObject("conflictSolverFrame", conflictSolverFrame);
		ser.writeObject("editFrame", editFrame);
		ser.writeObject("logFrame", logFrame);
		ser.writeObject("projectFrame", projectFrame);
		ser.writeObject("basicFileSelectorDialog", basicFileSelectorDialog);
		ser.writeObject("branchManagerDialog", branchManagerDialog);
		ser.writeObject("checkoutDialog", checkoutDialog);
		ser.writeObject("commitDialog", commitDialog);
		ser.writeObject("ignoreFileDialog", ignoreFileDialog);
		ser.writeObject("mergeDialog", mergeDialog);
		ser.writeObject("pushDialog", pushDialog);
		ser.writeObject("projectManagerDialog", projectManagerDialog);
		ser.writeObject("welcomeDialog", welcomeDialog);
		ser.writeObject("logFrameLayout", logFrameLayout);
		ser.writeObject("projectFrameLayout", projectFrameLayout);
		// Primitives use writeInt and writeBoolean, which readFrom matches with the int and
		// boolean overloads of get.
		ser.writeInt("projectFrameTreeWidth", projectFrameTreeWidth);
		ser.writeObject("filter", filter);
		ser.writeObject("branchBrowserTable", branchBrowserTable);
		ser.writeObject("branchChooserTable", branchChooserTable);
		ser.writeObject("branchManagerTable", branchManagerTable);
		ser.writeObject("tagBranchBrowserTable", tagBranchBrowserTable);
		ser.writeObject("tagChooserTable", tagChooserTable);
		ser.writeBoolean("nestInTrayForRegularStartup", nestInTrayForRegularStartup);
	}

	@Override
	public void readFrom(Deserializer deser) throws SettingsException {
		// Each cast assumes the stored object has the field's type; any other type fails with a
		// ClassCastException.
		compareFrame = (WindowRef)deser.get("compareFrame", compareFrame);
		conflictSolverFrame = (WindowRef)deser.get("conflictSolverFrame", conflictSolverFrame);
		editFrame = (WindowRef)deser.get("editFrame", editFrame);
		logFrame = (WindowRef)deser.get("logFrame", logFrame);
		projectFrame = (WindowRef)deser.get("projectFrame", projectFrame);
		basicFileSelectorDialog = (WindowRef)deser.get("basicFileSelectorDialog", basicFileSelectorDialog);
		branchManagerDialog = (WindowRef)deser.get("branchManagerDialog", branchManagerDialog);
		checkoutDialog = (WindowRef)deser.get("checkoutDialog", checkoutDialog);
		commitDialog = (WindowRef)deser.get("commitDialog", commitDialog);
		ignoreFileDialog = (WindowRef)deser.get("ignoreFileDialog", ignoreFileDialog);
		mergeDialog = (WindowRef)deser.get("mergeDialog", mergeDialog);
		pushDialog = (WindowRef)deser.get("pushDialog", pushDialog);
		projectManagerDialog = (WindowRef)deser.get("projectManagerDialog", projectManagerDialog);
		welcomeDialog = (WindowRef)deser.get("welcomeDialog", welcomeDialog);
		logFrameLayout = (LayoutState)deser.get("logFrameLayout", logFrameLayout);
		projectFrameLayout = (LayoutState)deser.get("projectFrameLayout", projectFrameLayout);
		// The int overload of get, with the current width as the fallback.
		projectFrameTreeWidth = deser.get("projectFrameTreeWidth", projectFrameTreeWidth);
		filter = (FilterSettings)deser.get("filter", filter);
		branchBrowserTable = (TableState)deser.get("branchBrowserTable", branchBrowserTable);
		branchChooserTable = (TableState)deser.get("branchChooserTable", branchChooserTable);
		branchManagerTable = (TableState)deser.get("branchManagerTable", branchManagerTable);
		tagBranchBrowserTable = (TableState)deser.get("tagBranchBrowserTable", tagBranchBrowserTable);
		tagChooserTable = (TableState)deser.get("tagChooserTable", tagChooserTable);
		// The boolean overload of get, so true survives when the key is missing and the field was
		// never changed.
		nestInTrayForRegularStartup = deser.get("nestInTrayForRegularStartup", nestInTrayForRegularStartup);
	}
}
