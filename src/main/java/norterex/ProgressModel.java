package norterex;

import javax.swing.DefaultBoundedRangeModel;

/**
 * Model of a status bar's progress bar.
 */
public class ProgressModel extends DefaultBoundedRangeModel {
    /**
     * Takes a fraction from 0 to 1; may be called from any thread.
     */
    public void setValue(final double progress) {
        UiThread.invokeLater(new Runnable() {
            public void run() {
                setValue((int) Math.round(progress * getMaximum()));
            }
        });
    }
}
