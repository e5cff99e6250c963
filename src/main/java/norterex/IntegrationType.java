/*
 * Fixed set of three integration choices, merge, merge commit and rebase; the private constructor
 * prevents other instances.
 */
package norterex;

public class IntegrationType extends LabeledItem {
	public static final IntegrationType MERGE = new IntegrationType("merge");
	public static final IntegrationType MERGE_COMMIT = new IntegrationType("merge-commit");
	public static final IntegrationType REBASE = new IntegrationType("rebase");

	private IntegrationType(String id) {
		super(id);
	}
}
