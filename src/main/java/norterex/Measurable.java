package norterex;

import java.awt.Component;

/**
 * A width of a component, measured in pixels.
 */
interface Measurable {
	int measureMinWidth(Component comp);
}
