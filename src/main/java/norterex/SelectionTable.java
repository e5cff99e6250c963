package norterex;

import javax.swing.JTable;

/**
 * Table whose rows can be checked to select them.
 */
public class SelectionTable extends JTable {
}
