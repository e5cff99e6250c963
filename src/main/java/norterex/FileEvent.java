package norterex;

import java.io.File;

/**
 * Immutable pair of a file and its change type.
 */
public final class FileEvent {

	private final File file;
	private final ChangeType event;

	public FileEvent(File file, ChangeType event) {
		this.file = file;
		this.event = event;
	}

	@Override
	public String toString() {
		return "FileEvent: " + file + " (" + event + ")";
	}

	public File getFile() {
		return file;
	}

	public ChangeType getEvent() {
		return event;
	}
}
