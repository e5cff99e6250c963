/*
 * Decides where project tree rows may be dropped and performs the move on the view's root group.
 * moveNodes first detaches the dragged node from the sorted list or group that holds it. It then
 * inserts the node into a group at a computed index, or, for index 0 on a sorted-list row, at the
 * front of that list, and finally selects the node. expandAll and collapseAll pass through to the
 * view.
 */
package norterex;

import java.util.List;

import javax.swing.tree.TreePath;

class TreeDropHandler implements TreeDropTarget {

  final ProjectTreeView model;

  TreeDropHandler( ProjectTreeView model ) {
    this.model = model;
  }

  public boolean canDrop( TreePath path ) {
    TreeItem item = ( TreeItem )path.getLastPathComponent();
    ProjectNode node = item.getNode();
    // A plain drop is accepted only on a row that has no node.
    return node == null;
  }

  /**
   * A drop on a nodeless row may only be before it (index -1), and only into a group parent. A
   * drop into a sorted-list row (index 0) needs a dragged node with a holder. Everything else
   * requires a parent that is not a sorted list.
   */
  public boolean canDropAt( TreePath path, TreePath draggedPath, int index ) {
    TreeItem treeItem = ( TreeItem )path.getLastPathComponent();
    ProjectNode node = treeItem.getNode();
    TreePath parentPath = path.getParentPath();
    Preconditions.checkNotNull( parentPath );
    ProjectNode parentNode =
        ( ( TreeItem )parentPath.getLastPathComponent() ).getNode();
    Preconditions.checkNotNull( parentNode );
    boolean result;
    if( node == null ) {
      Preconditions.checkArgument( index == -1 );
      result = parentNode.getGroup() != null;
    } else if( node.getSortedList() != null && index == 0 ) {
      TreeItem draggedItem = ( TreeItem )draggedPath.getLastPathComponent();
      ProjectNode draggedNode = draggedItem.getNode();
      result = draggedNode.getHolder() != null;
    } else {
      result = parentNode.getSortedList() == null;
    }
    return result;
  }

  public void moveNodes( TreePath dragPath, List dragNodes, TreePath dropPath, int index ) {
    Preconditions.checkNotNull( dragPath );
    // The moved node comes from dragPath, and a separate node list must be null.
    Preconditions.checkArgument( dragNodes == null );
    TreeItem dragItem = ( TreeItem )dragPath.getLastPathComponent();
    TreeItem dropItem = ( TreeItem )dropPath.getLastPathComponent();
    ProjectGroup projectModel = model.getRoot();
    ProjectNode dragNode = dragItem.getNode();
    Preconditions.checkNotNull( dragNode );
    // Detaching comes first so that indexOf below measures the group without the dragged node.
    // With [A,B,C], dropping C before A detaches it to [A,B], finds A at 0, and yields [C,A,B].
    detach( dragNode, projectModel );
    ProjectNode dropNode = dropItem.getNode();
    // A group insertion is used unless the drop is at index 0 on a sorted-list row.
    if( dropNode == null || dropNode.getSortedList() == null || index != 0 ) {
      ProjectGroup targetGroup;
      int targetIndex;
      // A negative index inserts before dropNode, or appends to the parent group when the row has
      // no node.
      if( index < 0 ) {
        if( dropNode != null ) {
          ProjectNode dropEntry = projectModel.findEntry( dropNode );
          targetGroup = dropEntry.getGroup();
          targetIndex = targetGroup.getChildren().indexOf( dropNode );
        } else {
          TreeItem parentItem = ( TreeItem )dropItem.getParent();
          ProjectNode dropParent = parentItem.getNode();
          targetGroup = dropParent.getGroup();
          if( targetGroup == null ) {
            throw new UnknownKindException( "Parent node expected to be a group." );
          }
          targetIndex = targetGroup.getChildren().size();
        }
      } else if( index > 0 ) {
        Preconditions.checkNotNull( dropNode );
        ProjectNode dropEntry = projectModel.findEntry( dropNode );
        targetGroup = dropEntry.getGroup();
        targetIndex = targetGroup.getChildren().indexOf( dropNode ) + 1;
      } else {
        // Index 0 on a row that is not a sorted list appends the node to the end of that row's own
        // group.
        targetGroup = dropNode.getGroup();
        if( targetGroup == null ) {
          throw new UnknownKindException( "Group expected: "
                                          + dropNode );
        }
        targetIndex = targetGroup.getChildren().size();
      }
      targetGroup.add( dragNode, targetIndex );
    } else {
      // A sorted list stores the node's holder, not the node, and places it at position 0.
      ProjectHolder holder = dragNode.getHolder();
      Preconditions.checkNotNull( holder );
      SortedProjectList sortedList = dropNode.getSortedList();
      sortedList.addItem( holder, 0 );
    }
    model.selectNode( dragNode );
  }

  public void expandAll() {
    model.setAllExpanded( true );
  }

  public void collapseAll() {
    model.setAllExpanded( false );
  }

  /**
   * Uses the entry that findEntry returns for dragNode: a sorted-list entry removes the node by
   * its holder, and a group entry removes it directly.
   */
  private void detach( ProjectNode dragNode, ProjectGroup projectModel ) {
    ProjectNode entry = projectModel.findEntry( dragNode );
    SortedProjectList sortedList = entry.getSortedList();
    if( sortedList != null ) {
      ProjectHolder dragHolder = dragNode.getHolder();
      Preconditions.checkNotNull( dragHolder );
      sortedList.removeItem( dragHolder );
    } else {
      ProjectGroup group = entry.getGroup();
      Preconditions.checkNotNull( group );
      group.remove( dragNode );
    }
  }

}
