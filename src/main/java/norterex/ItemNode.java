package norterex;

import javax.swing.JList;
import javax.swing.ListModel;

/**
 * The list of a list panel, whose selected items the panel's commands process.
 */
final class ItemNode extends JList {
    ItemNode(ListModel model) {
        super(model);
    }
}
