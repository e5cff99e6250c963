package norterex;

import java.awt.Component;

final class MainWindowLauncher implements Runnable {

	@Override
	public void run() {
		// The shared instance is set before it is centered and shown.
		MainWindow.instance = new MainWindow();
		WindowUtils.center((Component) MainWindow.instance);
		MainWindow.instance.setVisible(true);
	}

}
