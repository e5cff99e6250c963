package norterex;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A column of the project window: a title bar, a header (tool bar, filter) and the view below.
 */
public final class ColumnPanel extends JPanel {
    private final JPanel body = new JPanel(new BorderLayout());

    ColumnPanel(String title, JComponent header, WidthGroup filter) {
        super(new BorderLayout());
        body.add(header, BorderLayout.NORTH);
        add(new TitledPanel(null, title, body, filter).getContentPanel(), BorderLayout.CENTER);
    }

    void setContent(JComponent content) {
        body.add(content, BorderLayout.CENTER);
    }
}
