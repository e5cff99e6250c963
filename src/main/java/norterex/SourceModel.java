package norterex;

/**
 * Model over a data source.
 */
class SourceModel {
	private final DataSource source;

	SourceModel(DataSource source) {
		this.source = source;
	}
}
