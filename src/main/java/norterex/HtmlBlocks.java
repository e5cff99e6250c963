/*
 * Builds read-only, transparent HTML panes of a fixed width that open activated links with
 * Browser.
 */
package norterex;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * HTML texts of a given width whose links open in the browser.
 */
final class HtmlBlocks {
    private HtmlBlocks() {
    }

    static JComponent create(String html, int width) {
        JEditorPane pane = new JEditorPane("text/html", html);
        pane.setEditable(false);
        pane.setOpaque(false);
        // Honoring display properties lets the system font set below apply to the HTML text.
        pane.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
        pane.setFont(SystemFonts.getSystemFont());
        pane.addHyperlinkListener(new HyperlinkListener() {
            public void hyperlinkUpdate(HyperlinkEvent e) {
                if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                    Browser.open(e.getDescription());
                }
            }
        });
        // Sizing to the width with a very tall height makes the text lay out at that width, so the
        // preferred height read next matches the wrapped text.
        pane.setSize(width, Short.MAX_VALUE);
        pane.setPreferredSize(new Dimension(width, pane.getPreferredSize().height));
        return pane;
    }
}
