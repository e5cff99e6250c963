/*
 * Adapts node events to list handling. canProcess rejects a node that has no stored items and
 * otherwise asks acceptItems. processNode passes the node's list to processItems and then stores
 * that same list back, so subclasses must change it in place.
 */
package norterex;

import java.util.List;

abstract class ListCommand extends NodeCommand {

  protected abstract boolean acceptItems( List items );

  protected abstract void processItems( List items );

  protected ListCommand( NodeEvent nodeEvent ) {
    super( nodeEvent );
  }

  protected final boolean canProcess( NodeEvent event ) {
    ItemNode itemNode = event.getNode();
    List items = ItemStore.getItems( itemNode );
    if( items.isEmpty() ) {
      return false;
    }
    return acceptItems( items );
  }

  protected final void processNode( NodeEvent event ) {
    ItemNode itemNode = event.getNode();
    List items = ItemStore.getItems( itemNode );
    processItems( items );
    ItemStore.setItems( itemNode, items );
  }

  @Override
  protected void processEvent( Event event ) {
    // Every event is cast to NodeEvent, so any other Event type fails with ClassCastException.
    processNode( ( NodeEvent )event );
  }

  @Override
  protected boolean canProcess( Event event ) {
    return canProcess( ( NodeEvent )event );
  }

}
