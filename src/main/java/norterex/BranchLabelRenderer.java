/*
 * Renders a row's branch name and, when the row carries ahead/behind counts, appends a marker and
 * a summary in parentheses. Counts of 2 ahead and 1 behind give "main <marker>(2 commits ahead, 1
 * commit behind)". Rows without a ref name render nothing.
 */
package norterex;

final class BranchLabelRenderer extends RowLabelRenderer {

  public BranchLabelRenderer() {
    super( Styles.getLabelFont() );
  }

  @Override
  protected String getDisplayName( RowEntry entry ) {
    return getBranchName( entry );
  }

  @Override
  public void renderLabel( RowEntry entry, LabelWriter writer ) {
    String name = getBranchName( entry );
    if( name == null ) {
      // no branch, nothing to render
    } else {
      writer.write( name );
      // A first index means a second index is present too, since the second is unboxed with no
      // null check.
      if( entry.getFirstIndex() != null ) {
        writer.write( " " );
        writer.write( getMarker() );
        writer.write( "(" );
        int ahead = entry.getFirstIndex().intValue();
        int behind = entry.getSecondIndex().intValue();
        if( ahead > 0 ) {
          writer.write( String.valueOf( ahead ) );
          writer.write( " commit" );
          if( ahead > 1 ) {
            writer.write( "s" );
          }
          writer.write( " ahead" );
        }
        if( behind > 0 ) {
          if( ahead > 0 ) {
            writer.write( ", " );
          }
          writer.write( String.valueOf( behind ) );
          writer.write( " commit" );
          if( behind > 1 ) {
            writer.write( "s" );
          }
          writer.write( " behind" );
        }
        // Both counts zero gives "(identical)"; a count of exactly one keeps "commit" singular.
        if( ahead == 0 && behind == 0 ) {
          writer.write( "identical" );
        }
        writer.write( ")" );
      }
    }
  }

  private String getBranchName( RowEntry entry ) {
    String result = null;
    RefName ref = entry.getRefName();
    if( ref != null ) {
      result = ref.getName();
    }
    return result;
  }

}
