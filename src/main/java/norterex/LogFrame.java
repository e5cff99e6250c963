/*
 * Assembles the log window of one repository. The constructor builds the repository wrapper, the
 * preview, the view, the history and the action set in that order, because each later part takes
 * the earlier ones. It then hangs the popup menus and key bindings on the tables and fills the
 * tool bar. Background work reports through setMessage, which writes to the status line.
 */
package norterex;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToolBar;

/**
 * The log window of a repository: the log view with its menus, a tool bar to go back and forward
 * through the selected commits, and a status line for its background tasks.
 */
final class LogFrame extends AbstractFrame implements ProgressTarget {
    /**
     * Key of the refresh action in the action map, used for the tool bar button and by open.
     */
    static final ActionId REFRESH = ActionId.of("refresh");

    private final JLabel status = new JLabel(" ");
    private final JToolBar toolBar = new JToolBar();
    private final AppAction closeAction;
    private final LocalRepository repository;
    private final LogView view;
    private final LogViewActions actions;

    /**
     * The overrides below read actions and toolBar, so both are fully set up before initWindow and
     * applyLayout run at the end.
     */
    LogFrame(FrameRegistry registry, String name, RepositoryPath repository, RepositoryContextFactory checkouts, LogSettings settings, AppServices services) {
        super(registry);
        setTitle(name + " - Log");
        closeAction = new AppAction() {
            public void perform() {
                close(false);
            }
        };
        TaskContext context = getDialogOwner();
        RepoConfig config = services.getConfig();
        // The frame passes itself in, so setMessage on this frame can update the status line.
        this.repository = new LocalRepository(repository, checkouts, this, context);
        LogPreviewActions preview = new LogPreviewActions(new ContentProviderFactory().create(this, this.repository), config.getDiffSettings());
        view = new LogView(registry, this.repository, settings, preview, config.getDisplaySettings(), context);
        // The history handler follows view.selection and is added to the same listener list the
        // view uses.
        HistoryHandler history = new HistoryHandler(view.selection, repository.getPath(), config.getDisplaySettings());
        view.registry.add(history);
        AppAction chooser = new BranchChooserAction(view.branches, this.repository, view.registry, view.columns, view.selection, context);
        actions = new LogViewActions(view.selection, this, preview, view.layout, view.commits.table, chooser, view.columns, this.repository,
                context, view.commits.table, new RepositoryPresetProvider(services, history), checkouts, repository.getRepository(), view, history);
        view.commits.table.setComponentPopupMenu(actions.getGraphPopupMenu());
        view.files.table.setComponentPopupMenu(actions.getFileTablePopupMenu());
        ContextPopup previewPopup = new ContextPopup("preview");
        actions.populatePreviewPopup(previewPopup);
        preview.getText().setComponentPopupMenu(previewPopup);
        ContextPopup directoryPopup = new ContextPopup("directories");
        actions.populateDirectoryPopup(directoryPopup);
        view.directories.setComponentPopupMenu(directoryPopup);
        actions.bindKeys(view.commits.table);
        actions.bindKeys(view.files.table);
        // A fixed tool bar holds back, forward and refresh. The refresh lookup is cast to
        // AppAction, so the map must hold an entry under REFRESH.
        toolBar.setFloatable(false);
        toolBar.add(new JButton(history.back.getAction()));
        toolBar.add(new JButton(history.forward.getAction()));
        toolBar.add(new JButton(((AppAction) actions.getActions().get(REFRESH)).getAction()));
        initWindow();
        applyLayout(config.getWindowState().getLogFrame());
    }

    /**
     * Shows the window and reads the log.
     */
    void open() {
        // The window is shown first, and the log is read after that through the same refresh
        // action as the tool bar button.
        setVisible(true);
        ((AppAction) actions.getActions().get(REFRESH)).perform();
    }

    public AppAction getCloseAction() {
        return closeAction;
    }

    LogView getView() {
        return view;
    }

    @Override
    protected JMenuBar createMenuBar() {
        return actions.getMenuBar(view);
    }

    @Override
    protected JComponent createToolBar() {
        return toolBar;
    }

    @Override
    protected JComponent createContentPane() {
        JPanel content = new JPanel(new BorderLayout());
        content.add(view.getComponent(), BorderLayout.CENTER);
        content.add(status, BorderLayout.SOUTH);
        return content;
    }

    /**
     * Callers may run on background threads, so the text is set on the UI thread. A null message
     * becomes a single space, like the initial text, which keeps the label one line tall instead
     * of collapsing it.
     */
    public void setMessage(final String message) {
        UiThread.invokeLater(new Runnable() {
            public void run() {
                status.setText(message != null ? message : " ");
            }
        });
    }

    /**
     * Progress values are not shown; only messages reach the status line.
     */
    public void setProgress(double progress) {
    }

    @Override
    protected void onDispose() {
        // The repository and the view are released before the frame's own teardown runs.
        repository.dispose();
        view.dispose();
        super.onDispose();
    }
}
