package norterex;

/**
 * Holds the model that ModelSupplier made.
 */
class ModelHolder {
	private final SourceModel model;

	ModelHolder(SourceModel model) {
		this.model = model;
	}
}
