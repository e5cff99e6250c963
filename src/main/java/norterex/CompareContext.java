package norterex;

/**
 * A compare that tables show, and its state: the result it came to.
 */
final class CompareContext {
    private final State state;

    CompareContext(CompareResult result) {
        this.state = new State(result);
    }

    State getState() {
        return state;
    }

    static final class State {
        private final CompareResult result;

        State(CompareResult result) {
            this.result = result;
        }

        CompareResult getResult() {
            return result;
        }
    }
}
