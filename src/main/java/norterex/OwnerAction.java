/*
 * Action that forwards perform to owner.runAction. It is enabled only when the base class allows
 * it and owner.isReady() is true.
 */
package norterex;

class OwnerAction extends AppAction {
    final Owner owner;

    OwnerAction(Owner owner) {
        this.owner = owner;
    }

    @Override
    protected boolean isEnabled() {
        return super.isEnabled() && owner.isReady();
    }

    @Override
    public void perform() {
        owner.runAction();
    }
}
