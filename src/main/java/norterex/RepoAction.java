/*
 * Base for actions that copy text about repositories to the clipboard; subclasses supply
 * computeText, and the static factories return the three concrete copy actions. An action is
 * enabled when the selection has items or the list model has a selected repository. When copying,
 * the selection's repositories are used if present, otherwise the list model's selected ones.
 */
package norterex;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Copy information about repository to clipboard
 */
public abstract class RepoAction extends ContextAction {
    /**
     * Shift+Command+C on macOS, otherwise Alt+Shift+Insert.
     */
    public static final KeyStroke SHORTCUT = HeadlessCheck.isMac()
			? KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.META_MASK | InputEvent.SHIFT_MASK)
			: KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, InputEvent.ALT_MASK | InputEvent.SHIFT_MASK
			);

	protected abstract String computeText(Repositories repository);

	public static AppAction createCommitAction(RepositoryActionContext requestVm) {
		return new CopyCommitInfoAction(requestVm);
	}

	public static AppAction createRevertAction(RepositoryActionContext requestVm) {
		return new CopyRevertInfoAction(requestVm);
	}

	public static AppAction createResetAction(RepositoryActionContext requestVm) {
		return new CopyResetInfoAction(requestVm);
	}

	RepoAction(RepositoryActionContext outputVm) {
		super(outputVm);
		// Every instance registers itself with the context it is constructed with.
		outputVm.registerAction(this);
	}

	protected final boolean isEnabledFor(RepositoryActionContext requestVm) {
		RepositorySelection selectionVm = requestVm.getSelection();
		RepositoryListModel targetVm = requestVm.getListModel();
		return selectionVm.hasSelection() || targetVm.isRepositorySelected();
	}

	protected final void copyToClipboard(RepositoryActionContext requestVm) {
		RepositorySelection selectionVm = requestVm.getSelection();
		RepositoryListModel repositoryVm = requestVm.getListModel();
		UiUtil.copyToClipboard(computeText(selectionVm.hasSelection() ? selectionVm.getItems().getRepositories(true) : repositoryVm.getSelectedRepositories()));
	}

	@Override
	protected void runAction(ActionContext context) {
		// Both overrides cast the context, so actions of this type must only be run with a
		// RepositoryActionContext.
		copyToClipboard((RepositoryActionContext) context);
	}

	@Override
	protected boolean canExecute(ActionContext context) {
		return isEnabledFor((RepositoryActionContext) context);
	}
}
