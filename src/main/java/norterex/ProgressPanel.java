/*
 * Status-bar panel made of a message label and a progress bar, both created by one builder before
 * it builds the component. Plain messages are shown at the info level and errors at the error
 * level, and attachTo installs the built component as a frame's status bar.
 */
package norterex;

import javax.swing.JComponent;
import javax.swing.JFrame;

public final class ProgressPanel implements ProgressTarget, ErrorTarget {
	/**
	 * Ordered levels passed to the label with each text.
	 */
	private static final Comparable INFO_LEVEL = new MessageLevel(0);
	private static final Comparable WARNING_LEVEL = new MessageLevel(1);
	private static final Comparable ERROR_LEVEL = new MessageLevel(2);

	private final StatusLabel messageLabel;
	private final ProgressModel progressBar;
	private final JComponent panel;

	public ProgressPanel(ProgressModel progressModel) {
		StatusPanelBuilder builder = new StatusPanelBuilder();
		messageLabel = builder.addLabel(LabelStyles.getDefault());
		progressBar = builder.addProgressBar(progressModel);
		panel = builder.build();
	}

	public void setMessage(String message) {
		messageLabel.setText(INFO_LEVEL, message);
	}

	public void setProgress(double progress) {
		progressBar.setValue(progress);
	}

	public void setError(String message) {
		// Only errors are checked to be set on the UI thread; plain messages and progress values
		// are passed on unchecked.
		UiThread.check();
		messageLabel.showText(ERROR_LEVEL, message);
	}

	public JComponent getComponent() {
		return panel;
	}

	public void attachTo(JFrame f) {
		StatusBars.install(f, getComponent());
	}
}
