package norterex;

/**
 * The action a ContextFactory hands out: it runs its owner's action.
 */
class ContextAction extends AppAction {
	final ContextFactory factory;

	ContextAction(ContextFactory factory) {
		this.factory = factory;
	}

	@Override
	public void perform() {
		factory.owner.performAction();
	}
}
