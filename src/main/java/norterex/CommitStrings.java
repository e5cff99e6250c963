/*
 * Fixed UI strings for committing and for choosing a commit message. Every getter returns a
 * literal except getCommitLocalized.
 */
package norterex;

public final class CommitStrings {

	public static String getCommit() {
		return "Commit";
	}

	public static String getSelectCommitMessage() {
		return "Select Commit Message";
	}

	public static String getSelect() {
		return "Select";
	}

	public static String getAmendOption() {
		return "Amend foregoing commit instead of creating new one";
	}

	/**
	 * This is the only getter that goes through Localizer; getCommit and getCommitText return the
	 * same word unlocalized.
	 */
	public static String getCommitLocalized() {
		return Localizer.localize("Commit");
	}

	public static String getCommitText() {
		return "Commit";
	}

	public static String getCommitDescription() {
		return "Commit changes in the working tree.";
	}

	public static String getSelectCommitTooltip() {
		return "Select a commit";
	}

	public static String getChooseCommitDescription() {
		return "Choose the commit whose message should be used.";
	}
}
