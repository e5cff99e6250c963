package norterex;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * Icon and title text in the title bar of a {@link TitledPanel}.
 */
final class TitleLabel extends JLabel {
    TitleLabel(TitledPanel owner, String title, Icon icon, int horizontalAlignment) {
        super(title, icon, horizontalAlignment);
    }
}
