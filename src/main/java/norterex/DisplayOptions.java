package norterex;

/**
 * Display options of a renderer.
 */
interface DisplayOptions {
	boolean isShowTooltips();
}
