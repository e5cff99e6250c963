package norterex;

import javax.swing.JComponent;
import javax.swing.JTextArea;

/**
 * A page of a wizard (WizardFrame): its title and component. Going on applies what the page holds;
 * a UserException keeps the wizard on the page.
 */
abstract class WorkerPage {
    private final String title;
    private final JComponent component;

    protected WorkerPage(String title, JComponent component) {
        this.title = title;
        this.component = component;
    }

    String getTitle() {
        return title;
    }

    JComponent getComponent() {
        return component;
    }

    void apply(WizardFrame wizard) throws UserException {
    }

    /**
     * Text of several lines, wrapped to the width.
     */
    static JTextArea text(String text, int width) {
        JTextArea area = (JTextArea) TextBlocks.wrap(text, SystemFonts.getSystemFont());
        area.setColumns(width / area.getFontMetrics(area.getFont()).charWidth('m'));
        return area;
    }
}
