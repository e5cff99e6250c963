/*
 * Fixed English texts for the new-version check action, its menu entry and the auto-check option.
 */
package norterex;

import java.text.DateFormat;
import java.util.Date;

public class VersionCheckTexts
{
	public static String getCheckTitle()
	{
		return "Check for New Version";
	}

	public static String getCheckLabel()
	{
		// The label reuses the title text.
		return getCheckTitle();
	}

	public static String getCheckDescription()
	{
		return "Check www.vendor.example for new program version.";
	}

	public static String getAutoCheckLabel()
	{
		return "Automatically check for new program version";
	}

	public static String getCheckMenuTitle()
	{
		return "Check for New Version";
	}

	public static String getLastCheckText( final Date date, final DateFormat format )
	{
		// The date is rendered with the caller's DateFormat and wrapped in a sentence.
		return "The last check was performed on " + format.format(date) + ".";
	}

}
