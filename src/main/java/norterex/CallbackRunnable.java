package norterex;

class CallbackRunnable implements Executable {

	final Action2 handler;
	final ValueSource source;

	CallbackRunnable(ValueSource source, Action2 handler) {
		this.source = source;
		this.handler = handler;
	}

	public void execute() {
		// The value is read at execution time, not at construction.
		handler.perform(source.getValue());
	}
}
