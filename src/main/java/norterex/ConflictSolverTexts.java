/*
 * Supplies fixed English strings for the conflict solver's menus, its close confirmation and its
 * conflict navigation actions. Each getter returns a constant literal.
 */
package norterex;

public final class ConflictSolverTexts
{
	public static String getEditMenu()
	{
		return "Edit";
	}

	public static String getFileMenu()
	{
		return "File";
	}

	public static String getGoToMenu()
	{
		return "Go To";
	}

	public static String getViewMenu()
	{
		return "View";
	}

	public static String getWindowMenu()
	{
		// The file editor menu bar also uses this text for its Window menu.
		return "Window";
	}

	public static String getUnresolvedConflictsTitle()
	{
		return "Unresolved Conflicts";
	}

	public static String getCloseConfirmMessage()
	{
		return "Do you want to close the Conflict Solver?";
	}

	public static String getUnresolvedMessage()
	{
		return "Not all conflicts have been resolved.";
	}

	/**
	 * Next and previous conflict each have a name and a description.
	 */
	public static String getNextConflictName()
	{
		return "Next Conflict";
	}

	public static String getNextConflictDescription()
	{
		return "Go to next conflict.";
	}

	public static String getPreviousConflictName()
	{
		return "Previous Conflict";
	}

	public static String getPreviousConflictDescription()
	{
		return "Go to previous conflict.";
	}

}
