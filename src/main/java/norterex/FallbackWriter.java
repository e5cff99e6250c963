package norterex;

/**
 * A FileStore that uses a primary FileStore and queries a secondary
 * FileStore when the former does not support the query.
 */
public class FallbackWriter implements FileStore {

	private final FileStore primary;
	private final FileStore fallback;

	public FallbackWriter(FileStore itsPrimary, FileStore itsFallback) {
		primary = itsPrimary;
		fallback = itsFallback;
	}

	@Override
	public void writeFile(String id, Monitor monitor) throws GitException {
		try {
			primary.writeFile(id, monitor);
		} catch (NotSupportedException e) {
			fallback.writeFile(id, monitor);
		}
	}

	@Override
	public void writeFileFlagged(String id, boolean isTransient, Monitor monitor) throws GitException {
		try {
			primary.writeFileFlagged(id, isTransient, monitor);
		} catch (NotSupportedException e) {
			fallback.writeFileFlagged(id, isTransient, monitor);
		}
	}

	@Override
	public void writeAll(Monitor monitor) throws GitException {
		try {
			primary.writeAll(monitor);
		} catch (NotSupportedException e) {
			fallback.writeAll(monitor);
		}
	}
}
