/*
 * Each create call returns a ViewHolder built from the owner's context and the data source's
 * current value.
 */
package norterex;

class ViewSupplier implements ComponentSupplier {
    final DataSource source;
    final ModelOwner owner;

    ViewSupplier(ModelOwner owner, DataSource source) {
        this.owner = owner;
        this.source = source;
    }

    public ViewHolder create() {
        return new ViewHolder(owner.context, source.getValue());
    }
}
