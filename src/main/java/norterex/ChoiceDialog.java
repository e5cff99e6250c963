package norterex;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

/**
 * Shows the files a command acts on and asks which of two ways it shall take.
 */
final class ChoiceDialog extends DialogBase {
    private final JRadioButton first;
    private final JRadioButton second;
    private final DefaultListModel files = new DefaultListModel();

    ChoiceDialog(String title, String prompt, String firstText, String secondText) {
        super(title, prompt);
        first = new JRadioButton(firstText);
        second = new JRadioButton(secondText);
    }

    /**
     * The second option's state lives in the model, which the owner keeps: the next question
     * starts with this choice.
     */
    void setSecondModel(ButtonModel model) {
        second.setModel(model);
    }

    void apply(ResultBatch result) {
        for (Object file : result.getResults()) {
            files.addElement(((FileResult) file).getFile().getPath().getPath().substring(1));
        }
    }

    /**
     * MessageDialogs.FIRST or MessageDialogs.SECOND.
     */
    int getChoice() {
        return second.isSelected() ? MessageDialogs.SECOND : MessageDialogs.FIRST;
    }

    protected JComponent createContent() {
        first.setSelected(!second.isSelected());
        ButtonGroup group = new ButtonGroup();
        group.add(first);
        group.add(second);
        JPanel options = new JPanel(new GridLayout(0, 1));
        options.add(first);
        options.add(second);
        JPanel panel = new JPanel(new BorderLayout(0, 8));
        panel.add(new JScrollPane(new JList(files)), BorderLayout.CENTER);
        panel.add(options, BorderLayout.SOUTH);
        return panel;
    }
}
