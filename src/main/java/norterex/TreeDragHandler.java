/*
 * Allows a project tree row to be dragged only when its item carries a project node.
 */
package norterex;

import javax.swing.tree.TreePath;

class TreeDragHandler implements TreeDragSource {

  final ProjectTreeView model;

  TreeDragHandler( ProjectTreeView model ) {
    this.model = model;
  }

  public boolean canDrag( TreePath path ) {
    TreeItem item = ( TreeItem )path.getLastPathComponent();
    ProjectNode node = item.getNode();
    return node != null;
  }

}
