package norterex;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A modal message dialog: the content of the subclass above its own buttons, which close it with
 * a result.
 */
abstract class MessageDialogPanel {
    private String title;
    private AppDialog dialog;
    private int result;

    protected abstract JComponent createContent();

    /**
     * Adds the buttons to the bar and returns the default one.
     */
    protected abstract JButton createButtons(ButtonBar buttonBar);

    protected final void setTitle(String title) {
        this.title = title;
    }

    final void close(int result) {
        this.result = result;
        dialog.dispose();
    }

    /**
     * Shows the dialog on the context's window until it is closed; -1 when it was closed without a
     * button.
     */
    final int show(TaskContext context) {
        UiThread.check();
        dialog = new AppDialog(context.getOwner(), title);
        ButtonBar buttonBar = new ButtonBar();
        JButton defaultButton = createButtons(buttonBar);
        JPanel panel = new JPanel(new BorderLayout(0, 8));
        panel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        panel.add(createContent(), BorderLayout.CENTER);
        panel.add(buttonBar.getComponent(), BorderLayout.SOUTH);
        dialog.setContentPane(panel);
        dialog.getRootPane().setDefaultButton(defaultButton);
        dialog.pack();
        dialog.setLocationRelativeTo(context.getOwner());
        dialog.setInitialized();
        result = -1;
        context.show(new DialogTask() {
            public void show() {
                dialog.setVisible(true);
            }
        }, true, dialog);
        return result;
    }
}
