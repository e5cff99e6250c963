/*
 * Executable that reads the ValueSource's current value on each execute and passes it to the
 * AppAction.
 */
package norterex;

class CallbackRunnable implements Executable {

	final AppAction handler;
	final ValueSource source;

	CallbackRunnable(ValueSource source, AppAction handler) {
		this.source = source;
		this.handler = handler;
	}

	public void execute() {
		handler.perform(source.getValue());
	}
}
