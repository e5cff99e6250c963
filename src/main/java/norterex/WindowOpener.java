/*
 * Runnable that captures everything a compare window needs. When run, it builds a CompareModel
 * from those values, has the factory create the window, applies the given layout and shows it. If
 * the parent frame's close event has already been processed, run returns before creating anything.
 */
package norterex;

/**
 * Opens a compare window or dialog for the specified partners. Does nothing if the
 * owner has already been closed.
 *
 */
final class WindowOpener implements Runnable{
	final AbstractFrame parent;
	final String title;
	final CompareSide leftSide;
	final CompareSide rightSide;
	final TaskContext session;
	final boolean editable;
	final CompareOptions options;
	final ViewStyle style;
	final AcceleratorMap accelerators;
	final CompareCallbacks callbacks;
	final CompareWindowFactory factory;
	final WindowRef layout;

	WindowOpener( AbstractFrame parent, String title, CompareSide leftSide, CompareSide rightSide,
			TaskContext session, boolean editable, CompareOptions options, ViewStyle style, AcceleratorMap accelerators,
			CompareCallbacks callbacks, CompareWindowFactory factory, WindowRef layout ) {
		this.parent = parent;
		this.title = title;
		this.leftSide = leftSide;
		this.rightSide = rightSide;
		this.session = session;
		this.editable = editable;
		this.options = options;
		this.style = style;
		this.accelerators = accelerators;
		this.callbacks = callbacks;
		this.factory = factory;
		this.layout = layout;
	}

	@Override
	public void run() {
		if ( this.parent.isClosedEventProcessed() ) {
			// Parent has already been closed
			return;
		}
		CompareModel model = new CompareModel( this.title, this.leftSide, this.rightSide,
				this.session, this.editable, this.options, this.style,
				this.accelerators, this.callbacks );
		// The factory decides the concrete window type; this class only supplies the model.
		CompareWindow compareWindow = this.factory.createWindow( model );
		// The layout is applied before setVisible, so the window appears with that layout already
		// in place.
		compareWindow.applyLayout( this.layout );
		compareWindow.setVisible( true );
	}
}
