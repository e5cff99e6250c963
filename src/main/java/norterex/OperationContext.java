package norterex;

/**
 * The state an operation works on. The operation changes the state in place, so commit has
 * nothing left to write back and the serializer is not needed here.
 */
final class OperationContext {
	private final StateObject state;

	OperationContext(StateObject state, Serializer serializer) {
		this.state = state;
	}

	StateObject getState() {
		return state;
	}

	void commit() {
	}
}
