package norterex;

import javax.swing.JComponent;

/**
 * The part of a page that runs the page's background task and shows its progress.
 */
interface ProgressSection {
    JComponent getComponent();

    void start(BackgroundTask task);
}
