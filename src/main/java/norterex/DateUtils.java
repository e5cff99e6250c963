/*
 * Static helpers for date formats: build a midnight Date from a 1-based month, check the letters
 * of a pattern, create a SimpleDateFormat (logging at trace level and returning null on a bad
 * pattern), and reduce a pattern to a canonical form in which each field letter appears once as a
 * doubled run.
 */
package norterex;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public final class DateUtils
{
   public static final Logger LOG = LogFactory.getLogger( "sm.settings.date" );

   public static Date createDate( int year, int month, int day )
   {
      java.util.Calendar cal = java.util.Calendar.getInstance();
      // Calendar months are 0-based, so month 3 becomes index 2 (March); the time fields are
      // zeroed here and milliseconds on the next line.
      cal.set( year, month - 1, day, 0, 0, 0 );
      cal.set( java.util.Calendar.MILLISECOND, 0 );
      return cal.getTime();
   }

   /**
    * Fails on a NUL char, on any letter found in forbidden, on a run of one letter longer than 4,
    * or on a letter that starts a second separate run. For example, "dd.MM.yyyy" passes and
    * "d.M.d" fails at the second d. Text inside quotes is skipped, and a quote resets the run, so
    * "yy''yy" fails.
    */
   public static boolean isValidPattern( String str, String forbidden )
   {
      Set<Character> patterns = new HashSet<Character>();
      char lastCh = 0;
      int repeat = 0;
      boolean inQuote = false;
      for ( int i = 0; i < str.length(); i++ ) {
         char ch = str.charAt( i );
         if ( ch == 0 ) {
            return false;
         }
         if (ch == '\'') {
            inQuote = !inQuote;
            lastCh = 0;
            repeat = 0;
            continue;
         }
         if (inQuote) {
            continue;
         }
         if ( Character.isLetter( ch ) ) {
            if ( StringUtil.containsChar( forbidden, ch ) ) {
               return false;
            }
            if ( ch == lastCh ) {
               if ( ++repeat > 4 ) {
                  return false;
               }
            }
            else {
               lastCh = ch;
               repeat = 1;
               if ( !patterns.add( ch ) ) {
                  return false;
               }
            }
         }
      }
      return true;
   }

   public static DateFormat createDateFormat( String value )
   {
      if ( value != null ) {
         try {
            return new SimpleDateFormat( value );
         }
         catch( IllegalArgumentException ex ) {
            logInvalidPattern( value, ex );
         }
      }
      return null;
   }

   public static String normalizePattern( String pattern, boolean forceYearYYYY )
   {
      StringBuilder buf = new StringBuilder( 30 );
      // Each of the letters d, M, y, H, h, K, k, m, s is written once, doubled, at its first
      // occurrence, and later occurrences are dropped; every other char is copied. For example,
      // "d.M.yyyy" gives "dd.MM.yy", or "dd.MM.yyyy" when forceYearYYYY is set.
      for ( int i = 0, len = pattern.length(); i < len; i++ ) {
         char ch = pattern.charAt( i );
         if ( StringUtil.containsChar( "dMyHhKkms", ch ) ) {
            if ( !StringUtil.containsChar( buf, ch ) ) {
               if ( forceYearYYYY && ch == 'y' ) {
                  buf.append( ch );
                  buf.append( ch );
               }
               buf.append( ch );
               buf.append( ch );
            }
         }
         else {
            buf.append( ch );
         }
      }
      return buf.toString();
   }

   public static String normalizeFormat( DateFormat format, String placeholder )
   {
      if ( format instanceof SimpleDateFormat ) {
         // A four-digit year is forced only when the placeholder contains "yyy"; formats that are
         // not SimpleDateFormat return the placeholder unchanged.
         return normalizePattern( ( (SimpleDateFormat)format ).toPattern(), placeholder != null && placeholder.contains( "yyy" ) );
      }
      return placeholder;
   }

   public static void logInvalidPattern( String value, IllegalArgumentException ex )
   {
      LOG.trace( "Invalid date-pattern '" + value + "'", ex );
   }


   public static DateFormatWrapper wrapFormat( DateFormat format )
   {
      return new DateFormatWrapper( format );
   }
}
