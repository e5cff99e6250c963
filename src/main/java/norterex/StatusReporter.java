package norterex;

/**
 * Gives a progress prompt and sets named boolean flags.
 */
public interface StatusReporter {

	Progress getPrompt();

	void setFlag(String name, boolean value);
}
