/*
 * Action that moves a split pane's divider 10 pixels up or left, never below its minimum location.
 */
package norterex;

import javax.swing.JSplitPane;

public class DividerMoveUp extends AppAction {

    private final JSplitPane divider;

    public DividerMoveUp( JSplitPane divider ) {
        Preconditions.checkNotNull( divider );
        this.divider = divider;
    }

    @Override
    public void perform() {
        // Clamps the step. For example, with location 5 and minimum 0, the divider moves to 0
        // rather than -5.
        divider.setDividerLocation( Math.max( divider.getMinimumDividerLocation(),
          divider.getDividerLocation() - 10 ) );
    }
}
