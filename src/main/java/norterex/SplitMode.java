/*
 * Defines four shared layout choices, each a subclass that builds its own view for a host. The
 * split helper makes a JSplitPane of two components. Its weight is the share of extra space the
 * first component gets, so 0.5 splits growth evenly and 1.0 gives it all to the first.
 */
package norterex;

import javax.swing.JComponent;
import javax.swing.JSplitPane;

/**
 * Specifies which views are shown side by side.
 *
 */
public abstract class SplitMode extends LabeledItem {

  public static final SplitMode ALL = new AllSplitMode( "All" );

  public static final SplitMode LEFT_AND_RIGHT_ABOVE_MERGE =
    new LeftRightAboveMergeMode( "Left and Right above Merge" );

  public static final SplitMode LEFT_AND_MERGE = new LeftMergeMode( "Left and Merge" );

  public static final SplitMode MERGE_AND_RIGHT = new MergeRightMode( "Merge and Right" );

  public abstract JComponent createView( ViewHost host );

  SplitMode( String name ) {
    super( name );
  }

  static JSplitPane split( int orientation, JComponent first, JComponent second, double weight ) {
    JSplitPane pane = new JSplitPane( orientation, first, second );
    pane.setResizeWeight( weight );
    return pane;
  }

}
