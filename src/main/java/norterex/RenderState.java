package norterex;

/**
 * State shared by the cell renderers while they paint; reset runs before each cell. The cell
 * renderers keep no such state yet, so there is nothing to clear.
 */
final class RenderState {
	private RenderState() {
	}

	static void reset() {
	}
}
