package norterex;

/**
 * Passes a command's lines on to an output handler.
 */
class OutputForwarder implements Monitor {
    private final Monitor output;

    OutputForwarder(Monitor output) {
        this.output = output;
    }

    public void handleOutput(String line) {
        output.handleOutput(line);
    }

    public void handleError(String line) {
        output.handleError(line);
    }
}
