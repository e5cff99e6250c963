/*
 * Each create call returns a ModelHolder wrapping a new SourceModel built on the stored data
 * source.
 */
package norterex;

class ModelSupplier implements ComponentSupplier {
    final DataSource source;
    final ModelOwner owner;

    ModelSupplier(ModelOwner owner, DataSource source) {
        this.owner = owner;
        this.source = source;
    }

    public ModelHolder create() {
        return new ModelHolder(new SourceModel(source));
    }
}
