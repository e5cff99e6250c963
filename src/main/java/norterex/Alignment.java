package norterex;

/**
 * How a text segment lies in its width: LEFT starts at the left edge, RIGHT ends at the right one.
 */
enum Alignment {
	LEFT, RIGHT
}
