package norterex;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A modal dialog of the program: its description on top, the content of the subclass and the OK
 * and Cancel buttons. Shown through MessageDialogs, which returns true when it was closed with OK.
 */
public abstract class DialogBase {
    private String title;
    private final JLabel header;
    private final DialogButtons buttons = new DialogButtons(this);
    private final Validation validation = new Validation(buttons);
    private AppDialog dialog;
    private boolean ok;

    protected DialogBase(String title, String description) {
        this.title = title;
        this.header = new JLabel(description);
    }

    protected abstract JComponent createContent();

    public final DialogButtons getButtons() {
        return buttons;
    }

    public final Validation getValidation() {
        return validation;
    }

    public final void setImage(Icon image) {
        header.setIcon(image);
    }

    /**
     * The line on top that tells what the dialog is for.
     */
    public final JLabel getHeader() {
        return header;
    }

    /**
     * The dialog's title; its questions carry it too.
     */
    public final String getWindow() {
        return title;
    }

    protected final void setTitle(String title) {
        this.title = title;
    }

    /**
     * OK closes the dialog; a subclass checks its input first and returns to keep it open.
     */
    protected void onOk() {
        close(true);
    }

    final void close(boolean ok) {
        this.ok = ok;
        dialog.dispose();
    }

    /**
     * Shows the dialog on the context's window and waits until it is closed.
     */
    final boolean show(TaskContext context) {
        UiThread.check();
        dialog = new AppDialog(context.getOwner(), title);
        JPanel panel = new JPanel(new BorderLayout(0, 8));
        panel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        panel.add(header, BorderLayout.NORTH);
        panel.add(createContent(), BorderLayout.CENTER);
        panel.add(buttons.getComponent(), BorderLayout.SOUTH);
        dialog.setContentPane(panel);
        dialog.pack();
        dialog.setLocationRelativeTo(context.getOwner());
        dialog.setInitialized();
        ok = false;
        context.show(new DialogTask() {
            public void show() {
                dialog.setVisible(true);
            }
        }, true, dialog);
        return ok;
    }
}
