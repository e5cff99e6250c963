package norterex;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.text.Document;

/**
 * Content of the "Go To Line" dialog: asks for a 1-based line number of the document.
 */
final class GoToLinePanel extends JPanel {
	private final SpinnerNumberModel line;

	GoToLinePanel(Document document) {
		super(new FlowLayout(FlowLayout.LEADING));
		setName("Go To Line");
		int lineCount = document.getDefaultRootElement().getElementCount();
		line = new SpinnerNumberModel(1, 1, Math.max(1, lineCount), 1);
		add(new JLabel("Line:"));
		add(new JSpinner(line));
	}

	int getIndex() {
		return line.getNumber().intValue();
	}
}
