/*
 * Abstract WizardFrame built from a WorkerContext; each subclass must implement update().
 */
package norterex;

public abstract class AbstractWorker extends WizardFrame {

	protected AbstractWorker(WorkerContext itsContext) {
		super(itsContext);
	}

	public abstract void update();
}
