/*
 * Each get call returns a new ContextAction built around this factory.
 */
package norterex;

class ContextFactory implements ActionProvider {
    final ActionOwner owner;
    
    ContextFactory(ActionOwner owner) {
        this.owner = owner;
    }

    public AppAction get() {
        return new ContextAction(this);
    }
}
