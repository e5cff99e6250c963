package norterex;

/**
 * Where the task nodes of commands are shown.
 */
public interface Job {

	/**
	 * Adds a node for a command with the given title; event thread only.
	 */
	TaskNode addTask(String title);
}
