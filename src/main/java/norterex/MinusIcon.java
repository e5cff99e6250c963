/*
 * Icon that paints a single horizontal line from x 2 to x 6 at y 4.
 */
package norterex;

import java.awt.Graphics2D;

public class MinusIcon extends IconBase {

    public MinusIcon() {
        super(0, 0xFF);
    }
    /* 
     * @see norterex.IconBase#paint(java.awt.Graphics2D)
     */
    @Override
    protected void paint(Graphics2D g) {
        g.drawLine(2, 4, 6, 4);
    }
}
