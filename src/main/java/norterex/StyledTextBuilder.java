package norterex;

import com.jidesoft.swing.StyleRange;
import com.jidesoft.swing.StyledLabel;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the styled text of a label between begin() and end(); end() shows it.
 */
public final class StyledTextBuilder {
    private final StyledLabel label;
    private final StringBuilder text = new StringBuilder();
    private final List styleRanges = new ArrayList();

    StyledTextBuilder(StyledLabel label) {
        this.label = label;
    }

    void begin() {
        text.setLength(0);
        styleRanges.clear();
    }

    void end() {
        label.setText(text.toString());
        label.setStyleRanges((StyleRange[]) styleRanges.toArray(new StyleRange[styleRanges.size()]));
    }
}
