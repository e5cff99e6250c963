package norterex;

/**
 * Reads a git command's output lines; its errors go on to the monitor, if there is one.
 */
abstract class LineParser implements Monitor {
    private final Monitor monitor;

    protected LineParser(Monitor monitor) {
        this.monitor = monitor;
    }

    public abstract void parseLine(String line);

    public void handleOutput(String line) {
        parseLine(line);
    }

    public void handleError(String line) {
        if (monitor != null) {
            monitor.handleError(line);
        }
    }
}
