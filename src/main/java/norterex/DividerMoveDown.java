/*
 * Action that moves a split pane's divider 10 pixels down or right, never past its maximum
 * location.
 */
package norterex;

import javax.swing.JSplitPane;

public class DividerMoveDown extends AppAction {

    private final JSplitPane divider;

    public DividerMoveDown( JSplitPane divider ) {
        Preconditions.checkNotNull( divider );
        this.divider = divider;
    }

    @Override
    public void perform() {
        // Clamps the step. For example, with location 295 and maximum 300, the divider moves to
        // 300 rather than 305.
        divider.setDividerLocation( Math.min( divider.getMaximumDividerLocation(),
          divider.getDividerLocation() + 10 ) );
    }
}
