/*
 * Base operation whose subclasses work on a state object wrapped in an OperationContext, which
 * setState builds, so setState must run before runOperation. A UserException from execute goes to
 * the error listener and skips both the commit and the base run.
 */
package norterex;

import java.util.HashMap;
import java.util.Map;

public abstract class CachedOperation extends BaseOperation {

	private final Map entries;
	private final ErrorListener errorHandler;
	private final Serializer listener;
	private OperationContext operationContext;

	protected abstract void initialize(StateObject state);

	protected abstract void execute(StateObject state) throws UserException;

	protected CachedOperation(String name, ErrorListener errorHandler, Serializer listener) {
		entries = new HashMap();
		Preconditions.checkNotNull(name);
		Preconditions.checkNotNull(errorHandler);
		Preconditions.checkNotNull(listener);
		setName(name);
		this.errorHandler = errorHandler;
		this.listener = listener;
	}

	@Override
	protected final void runOperation() {
		try {
			execute(operationContext.getState());
		}
		catch (UserException t) {
			errorHandler.handle(t);
			return;
		}

		// Reached only when execute returned normally, and the commit comes before the base class
		// run.
		operationContext.commit();
		super.runOperation();
	}

	public final void setState(StateObject state) {
		operationContext = new OperationContext(state, listener);
		initialize(operationContext.getState());
	}

	public final ComponentNode cacheResult(CacheKey key, ComponentNode value) {
		ComponentNode result = compute(key.getFirst(), key.getSecond(), value);
		// A repeated key replaces the earlier entry.
		entries.put(key, result);
		return result;
	}
}
