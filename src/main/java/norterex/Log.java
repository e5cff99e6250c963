package norterex;

/**
 * The program's general logger.
 */
final class Log {
    static final Logger2 log = LogFactory.getLogger("norterex");

    private Log() {
    }
}
