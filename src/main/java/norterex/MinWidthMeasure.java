/*
 * Measures a component by the width of its minimum size; toString labels it minWidth.
 */
package norterex;

import java.awt.Component;

final class MinWidthMeasure implements Measurable {
    public int measureMinWidth(Component comp) {
        return comp.getMinimumSize().width;
    }

    @Override
    public String toString() {
        return "minWidth";
    }

}
