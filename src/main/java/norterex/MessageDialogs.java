package norterex;

import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.JOptionPane;

/**
 * Shows the program's message and question dialogs on the owner window of a task context.
 */
public final class MessageDialogs {
    /** askChoice's answers. */
    public static final int CANCEL = 1;
    public static final int FIRST = 8;
    public static final int SECOND = 16;

    private static Image appIcon;

    private MessageDialogs() {
    }

    public static void showError(String title, String message, String details, TaskContext context) {
        show(title, message, details, JOptionPane.ERROR_MESSAGE, context);
    }

    public static void showWarning(String title, String message, String details, TaskContext context) {
        show(title, message, details, JOptionPane.WARNING_MESSAGE, context);
    }

    public static void showInfo(String title, String message, String details, TaskContext context) {
        show(title, message, details, JOptionPane.INFORMATION_MESSAGE, context);
    }

    /**
     * Asks to go on with okText; true when the user chose it.
     */
    public static boolean confirm(String title, String message, String details, String okText, boolean warning, TaskContext context) {
        return showDialog(null, title, text(message, details), okText, warning, context);
    }

    /**
     * Asks to go on with okText over the window of the component, e.g. a dialog that is shown;
     * true when the user chose it.
     */
    public static boolean showDialog(java.awt.Component parent, String title, String message, String okText, boolean warning, TaskContext context) {
        Object[] options = {okText, DialogTexts.getCancelLabel()};
        int answer = JOptionPane.showOptionDialog(parent != null ? parent : owner(context), message, title, JOptionPane.OK_CANCEL_OPTION,
                warning ? JOptionPane.WARNING_MESSAGE : JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        return answer == 0;
    }

    /**
     * Offers two choices: returns FIRST, SECOND or CANCEL.
     */
    public static int askChoice(String title, String message, String details, String first, String second, boolean warning, TaskContext context) {
        Object[] options = {first, second, DialogTexts.getCancelLabel()};
        int answer = JOptionPane.showOptionDialog(owner(context), text(message, details), title, JOptionPane.YES_NO_CANCEL_OPTION,
                warning ? JOptionPane.WARNING_MESSAGE : JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        return answer == 0 ? FIRST : answer == 1 ? SECOND : CANCEL;
    }

    /**
     * Shows the content in an OK/Cancel dialog titled with its name; true when the user chose OK.
     */
    public static boolean showOkCancel(javax.swing.JComponent content, TaskContext context) {
        return JOptionPane.showConfirmDialog(owner(context), content, content.getName(), JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION;
    }

    /**
     * Shows the dialog; true when the user closed it with OK.
     */
    public static boolean showDialog(DialogBase dialog, TaskContext context) {
        return dialog.show(context);
    }

    public static boolean showModal(DialogBase dialog, TaskContext context) {
        return dialog.show(context);
    }

    /**
     * Shows the page dialog; true when the user closed it with OK.
     */
    static boolean run(PageTreeDialog dialog, TaskContext context) {
        return dialog.run(context);
    }

    /**
     * Hands the text operation to the callback that carries it out.
     */
    public static void execute(TextOperation operation, ReadCallback callback) {
        callback.read(operation);
    }

    /**
     * The icon of the program's windows; a blank image stands for the missing art.
     */
    public static synchronized Image getAppIcon() {
        if (appIcon == null) {
            appIcon = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        }
        return appIcon;
    }

    private static void show(String title, String message, String details, int type, TaskContext context) {
        JOptionPane.showMessageDialog(owner(context), text(message, details), title, type);
    }

    private static String text(String message, String details) {
        return details == null ? message : message + "\n\n" + details;
    }

    private static java.awt.Window owner(TaskContext context) {
        return context == null ? null : context.getOwner();
    }
}
