package norterex;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * The footnote of a page whose options carry a mark (e.g. "*") that the footnote explains. It
 * shows a text only; there is no value to load or save.
 */
final class HintField {
    private final String mark;

    HintField(String mark) {
        this.mark = mark;
    }

    void addTo(MnemonicAssigner assigner) {
    }

    /**
     * The footnote, or an empty label for none.
     */
    JComponent createComponent(String footnote) {
        JLabel label = new JLabel(footnote != null ? footnote : "");
        label.setFont(SystemFonts.getSmallFont());
        label.setName(mark);
        return label;
    }

    void load(GeneralSettings settings) {
    }

    void save(GeneralSettings settings) {
    }
}
