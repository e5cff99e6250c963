package norterex;

/**
 * Makes the readers of a log window's commit contents.
 */
final class ContentProviderFactory {
    FileContentProvider create(LogFrame frame, LocalRepository repository) {
        return new FileContentProvider(repository, frame.getDialogOwner());
    }
}
