/*
 * Three painting callbacks: painting a run, drawing a slice of a char array at a position relative
 * to a baseline, and painting a row's background over a column range.
 */
package norterex;

import java.awt.FontMetrics;
import java.awt.Graphics;

public interface TextPainter
{
   void paintRun( int i, Graphics g, int l_count, int defaultSz, int sz, int maxVisColumn );

   void drawChars( char[] chars, int foffset, int l_count, int x, Graphics gfx, int baseline, int left, int paintStartColumn, FontMetrics fm );

   void paintBackground( Graphics gfx, int row, int minFirstColumn, int maxLastColumn, int x, int y, int format, int cellHeight, FontMetrics fm2 );
}
