/*
 * Does nothing until the owner's next repaint time has passed; after that it updates the owner and
 * repaints its component, which must not be null.
 */
package norterex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ThrottledRepaintListener
  implements ActionListener
{
  final RepaintScheduler owner;

  ThrottledRepaintListener(RepaintScheduler owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent actionEvent) {
    if (System.currentTimeMillis() < owner.nextRepaintTime)
    {
      return;
    }

    Preconditions.checkNotNull(owner.component);

    owner.update();
    owner.component.repaint();
  }
}
