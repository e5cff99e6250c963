package norterex;

/**
 * The program's general logger.
 */
final class Log {
    static final Logger log = LogFactory.getLogger("norterex");

    private Log() {
    }
}
