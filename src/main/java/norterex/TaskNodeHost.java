package norterex;

/**
 * Where the task nodes of commands are shown.
 */
public interface TaskNodeHost {

	/**
	 * Adds a node for a command with the given title; event thread only.
	 */
	TaskNode addTask(String title);
}
