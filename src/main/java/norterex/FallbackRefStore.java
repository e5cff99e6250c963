package norterex;

import java.util.List;

/**
 * A {@link RefStore} that uses a primary {@link RefStore} and queries a secondary
 * {@link RefStore} when the former does not support the query.
 */
public class FallbackRefStore implements RefStore {

	private final RefStore primary;
	private final RefStore fallback;

	public FallbackRefStore(RefStore itsPrimary, RefStore itsFallback) {
		primary = itsPrimary;
		fallback = itsFallback;
	}

	@Override
	public List list() throws GitException {
		try {
			return getPrimary().list();
		} catch (NotSupportedException e) {
			return getFallback().list();
		}
	}

	@Override
	public void updateRef(boolean isTransient, String id, Monitor monitor) throws GitException {
		try {
			getPrimary().updateRef(isTransient, id, monitor);
		} catch (NotSupportedException e) {
			getFallback().updateRef(isTransient, id, monitor);
		}
	}

	@Override
	public void putObject(CommitId id, boolean isTransient, boolean shouldUpdate, Monitor monitor) throws GitException {
		try {
			getPrimary().putObject(id, isTransient, shouldUpdate, monitor);
		} catch (NotSupportedException e) {
			getFallback().putObject(id, isTransient, shouldUpdate, monitor);
		}
	}

	@Override
	public void deleteObject(CommitId id, Monitor monitor) throws GitException {
		try {
			getPrimary().deleteObject(id, monitor);
		} catch (NotSupportedException e) {
			getFallback().deleteObject(id, monitor);
		}
	}

	/** Returns the store that is queried first. */
	public RefStore getPrimary() {
		return primary;
	}

	/** Returns the store that is queried when the primary store throws {@link NotSupportedException}. */
	public RefStore getFallback() {
		return fallback;
	}
}
