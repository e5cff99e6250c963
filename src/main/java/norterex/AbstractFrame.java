package norterex;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * A top-level window of the program: menu bar, tool bar and content built by the subclass, listed
 * in the frame registry while it is open, closed only when confirmClose agrees.
 */
public abstract class AbstractFrame extends JFrame {
    private final FrameRegistry registry;
    private final TaskContext dialogOwner;
    // where the window keeps its bounds when it closes; null: nowhere
    private WindowRef layout;

    protected AbstractFrame(FrameRegistry registry) {
        this.registry = registry;
        this.dialogOwner = WindowRegistry.INSTANCE.forFrame(this);
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setIconImage(MessageDialogs.getAppIcon());
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent e) {
                onActivate();
            }

            @Override
            public void windowClosing(WindowEvent e) {
                close(false);
            }
        });
    }

    protected abstract JMenuBar createMenuBar();

    protected abstract JComponent createToolBar();

    protected abstract JComponent createContentPane();

    /**
     * The context that owns the dialogs of this window.
     */
    public TaskContext getDialogOwner() {
        return dialogOwner;
    }

    public FrameRegistry getRegistry() {
        return registry;
    }

    /**
     * Closes the window if confirmClose agrees; true when it was closed.
     */
    public boolean close(boolean isExit) {
        if (!confirmClose(isExit)) {
            return false;
        }
        onDispose();
        dispose();
        return true;
    }

    public boolean confirmClose(boolean isExit) {
        return true;
    }

    protected void onActivate() {
    }

    protected void onDispose() {
        if (layout != null) {
            layout.setBounds(getBounds());
        }
        registry.remove(this);
    }

    /**
     * Takes the bounds the window of this kind had last, or else its own size, and keeps its
     * bounds there when it closes.
     */
    final void applyLayout(WindowRef layout) {
        this.layout = layout;
        Rectangle bounds = layout != null ? layout.getBounds() : null;
        if (bounds != null) {
            setBounds(bounds);
        }
        else {
            layoutWindow();
            setLocationRelativeTo(null);
        }
    }

    protected Dimension computeWindowSize() {
        return getPreferredSize();
    }

    /**
     * Builds the window from the subclass's parts and lists it in the registry.
     */
    protected final void initWindow() {
        setJMenuBar(createMenuBar());
        JPanel root = new JPanel(new BorderLayout());
        JComponent toolBar = createToolBar();
        if (toolBar != null) {
            root.add(toolBar, BorderLayout.NORTH);
        }
        root.add(createContentPane(), BorderLayout.CENTER);
        setContentPane(root);
        registry.add(this);
    }

    /**
     * Sizes the window from its content, once the subclass has built all of it.
     */
    final void layoutWindow() {
        pack();
        setSize(computeWindowSize());
    }

    /**
     * True once the window is closed (disposed).
     */
    public boolean isClosedEventProcessed() {
        return !isDisplayable();
    }

    /**
     * Asks the window to close, as the close button of its title bar does.
     */
    public void fireWindowCloseRequest() {
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }
}
