/*
 * Gives callers a monitor and a way to set named boolean flags.
 */
package norterex;

public interface StatusReporter {

	Monitor getPrompt();

	void setFlag(String name, boolean value);
}
