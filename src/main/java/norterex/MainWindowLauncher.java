package norterex;


final class MainWindowLauncher implements Runnable {

	@Override
	public void run() {
		// a first start runs the setup wizard, which runs this again once it is finished
		if (SetupFrame.showOnFirstStart(this)) {
			return;
		}
		// The shared instance is set before it is centered and shown.
		MainWindow.instance = new MainWindow();
		WindowUtils.center(MainWindow.instance);
		MainWindow.instance.setVisible(true);
		ApplicationCore.getInstance().updateCheck.checkAutomatically(MainWindow.instance.windowContext, MainWindow.instance.getTaskContext());
	}

}
