package norterex;

/**
 * Writes a command's lines to the log on their way to the output handler.
 */
final class LoggingOutputFilter extends OutputForwarder {
    private static final Logger LOG = LogFactory.getLogger("norterex.clone");

    private LoggingOutputFilter(Monitor output) {
        super(output);
    }

    static Monitor wrap(Monitor output) {
        return new LoggingOutputFilter(output);
    }

    public void handleOutput(String line) {
        LOG.debug(line);
        super.handleOutput(line);
    }

    public void handleError(String line) {
        LOG.debug(line);
        super.handleError(line);
    }
}
