package norterex;

/**
 * Completes file names.
 */
public interface FileNameCompleter {
    String appendExtension(String suffix, CallContext context);
}
