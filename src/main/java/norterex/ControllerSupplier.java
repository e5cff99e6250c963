/*
 * Each create call builds a Controller for the owner's view, passing true.
 */
package norterex;

class ControllerSupplier implements ComponentSupplier {
    final ActionOwner owner;

    ControllerSupplier(ActionOwner owner) {
        this.owner = owner;
    }

    public Controller create() {
        return new Controller(owner.view, true);
    }
}
