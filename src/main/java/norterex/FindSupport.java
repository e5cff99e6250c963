/*
 * Find asks for a text in an input dialog and searches forward for it at once; Find Next and Find
 * Previous repeat the search from the current selection. The next and previous actions stay
 * disabled until a text has been given and are updated after each new one. Matching is exact and
 * case sensitive over the component's whole text, and it does not wrap around.
 */
package norterex;

import java.awt.Toolkit;

import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

/**
 * Finds a text in a text component: asks for it, then finds it again further down or up.
 */
final class FindSupport extends AppAction {
    private final JTextComponent component;
    private final TaskContext context;
    private String text;
    private final AppAction findNext = new AppAction() {
        protected boolean isEnabled() {
            return super.isEnabled() && text != null;
        }

        public void perform() {
            find(true);
        }
    };
    private final AppAction findPrevious = new AppAction() {
        protected boolean isEnabled() {
            return super.isEnabled() && text != null;
        }

        public void perform() {
            find(false);
        }
    };

    FindSupport(JTextComponent component, TaskContext context) {
        this.component = component;
        this.context = context;
        findNext.update();
        findPrevious.update();
    }

    public void perform() {
        Object answer = JOptionPane.showInputDialog(context.getOwner(), "Find:", "Find", JOptionPane.QUESTION_MESSAGE, null, null, text);
        // Cancel gives null and an empty answer is ignored too, so the previous text stays.
        if (answer != null && answer.toString().length() > 0) {
            text = answer.toString();
            findNext.update();
            findPrevious.update();
            find(true);
        }
    }

    AppAction getFindNextAction() {
        return findNext;
    }

    AppAction getFindPreviousAction() {
        return findPrevious;
    }

    /**
     * Selects the next occurrence after the selection, or the one before it; beeps when there is
     * none.
     */
    private void find(boolean forward) {
        String content = component.getText();
        // Searching forward from the selection end skips the match now selected; backward from one
        // before its start does too. With a match selected at 4 to 6, the backward search starts
        // at 3; with a selection starting at 0 it starts at -1, finds nothing and beeps.
        int index = forward ? content.indexOf(text, component.getSelectionEnd())
                : content.lastIndexOf(text, component.getSelectionStart() - 1);
        if (index < 0) {
            Toolkit.getDefaultToolkit().beep();
            return;
        }
        component.select(index, index + text.length());
    }
}
