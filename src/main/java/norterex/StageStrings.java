/*
 * Holds the fixed English texts for the Stage command. The name and the label both come from
 * getStage, while the title repeats the same word as its own literal.
 */
package norterex;

/**
 * Contains the strings for the <code>Stage</code> command.
 */
public final class StageStrings
{
	/**
	 * Changing the literal in getStage changes both the name and the label, but not the title.
	 */
	public static String getStageName()
	{
		return getStage();
	}


	public static String getStageLabel()
	{
		return getStage();
	}


	public static String getStageDescription()
	{
		return "Mark the selected working tree file state as staged.";
	}


	public static String getStage()
	{
		return "Stage";
	}


	public static String getStageTooltip()
	{
		return "Save working tree changes in the Index for later commit";
	}


	public static String getStageSelectionHint()
	{
		return "Select which files shall be staged to the Index.";
	}


	public static String getStageTitle()
	{
		return "Stage";
	}


	public static String getNoFilesToStageMessage()
	{
		return "No files found which could be staged.";
	}
}
