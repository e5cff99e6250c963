package norterex;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Font;
import java.awt.Window;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A wizard in a frame of its own: its image beside the current page, the buttons below. Next
 * applies the page and goes on to the next page whose condition holds; Finish applies the last
 * page and closes the wizard as finished, Cancel or closing the window closes it as not.
 */
public abstract class WizardFrame extends JFrame {
    private final WorkerContext context;
    private final List pages = new ArrayList();
    private final Map conditions = new HashMap();
    private final CardLayout cardLayout = new CardLayout();
    private final JPanel cards = new JPanel(cardLayout);
    private final JLabel image = new JLabel();
    private final WizardButtons buttons = new WizardButtons(this);
    private final TaskContext dialogs = new TaskContext() {
        public Window getOwner() {
            return WizardFrame.this;
        }
    };
    private int current;
    private boolean finished;

    protected WizardFrame(WorkerContext context) {
        this.context = context;
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        JPanel content = new JPanel(new BorderLayout(12, 12));
        content.setBorder(BorderFactory.createEmptyBorder(12, 12, 0, 12));
        content.add(image, BorderLayout.WEST);
        content.add(cards, BorderLayout.CENTER);
        content.add(buttons, BorderLayout.SOUTH);
        setContentPane(content);
    }

    /**
     * The frame is the wizard.
     */
    public WizardFrame getWizard() {
        return this;
    }

    public WizardButtons getButtons() {
        return buttons;
    }

    /**
     * The pages are numbered in the order they are added, from 0.
     */
    protected void addPage(WorkerPage page) {
        JLabel title = new JLabel(page.getTitle());
        title.setFont(title.getFont().deriveFont(Font.BOLD, title.getFont().getSize2D() + 2));
        JPanel card = new JPanel(new BorderLayout(0, 12));
        card.add(title, BorderLayout.NORTH);
        card.add(page.getComponent(), BorderLayout.CENTER);
        cards.add(card, String.valueOf(pages.size()));
        pages.add(page);
    }

    /**
     * The page shows only while the condition holds.
     */
    protected void addPageCondition(WorkerPage page, BooleanSupplier condition) {
        conditions.put(page, condition);
    }

    protected void setImage(Icon icon) {
        image.setIcon(icon);
    }

    /**
     * Shows the first page over the context's owner.
     */
    public void open() {
        showPage(0);
        pack();
        setLocationRelativeTo(context.getOwner());
        setVisible(true);
    }

    public boolean isFinished() {
        return finished;
    }

    protected void onPageChanged(int pageNumber) {
        buttons.update(find(pageNumber - 1, -1) >= 0, find(pageNumber + 1, 1) < 0);
    }

    void back() {
        showPage(find(current - 1, -1));
    }

    void next() {
        if (apply()) {
            showPage(find(current + 1, 1));
        }
    }

    void finish() {
        if (apply()) {
            finished = true;
            dispose();
        }
    }

    private boolean apply() {
        try {
            ((WorkerPage) pages.get(current)).apply(this);
            return true;
        } catch (UserException e) {
            new ErrorReporter(dialogs).report(e);
            return false;
        }
    }

    /**
     * The first page from index on, in the step's direction, whose condition holds; -1 if none.
     */
    private int find(int index, int step) {
        for (; index >= 0 && index < pages.size(); index += step) {
            BooleanSupplier condition = (BooleanSupplier) conditions.get(pages.get(index));
            if (condition == null || condition.getAsBoolean()) {
                return index;
            }
        }
        return -1;
    }

    private void showPage(int index) {
        current = index;
        cardLayout.show(cards, String.valueOf(index));
        onPageChanged(index);
    }
}
