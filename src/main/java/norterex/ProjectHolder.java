/*
 * Wraps one project as a project item and stores it under the key 'project'. toString and
 * getProjectName dereference the project, so a holder from createEmpty needs readFrom first. Sync
 * status, sync target, group and sorted list are null, and self and getHolder return this holder.
 */
package norterex;

public final class ProjectHolder implements ProjectItem {

	private Project project;

	/**
	 * The project stays null until readFrom sets it, and toString and getProjectName read it.
	 */
	public static ProjectHolder createEmpty() {
		return new ProjectHolder();
	}

	public static ProjectHolder create(Project project) {
		return new ProjectHolder(project);
	}

	private ProjectHolder() {
	}

	private ProjectHolder(Project project) {
		this.project = project;
	}

	@Override
	public SyncStatus getSyncStatus() {
		return null;
	}

	@Override
	public ProjectHolder self() {
		return this;
	}

	@Override
	public SortedProjectList getSyncTarget() {
		return null;
	}

	public ProjectGroup getGroup() {
		return null;
	}

	public ProjectHolder getHolder() {
		return this;
	}

	public SortedProjectList getSortedList() {
		return null;
	}

	@Override
	public String toString() {
		return project.getName();
	}

	@Override
	public Project getProject() {
		return project;
	}

	@Override
	public String getProjectName() {
		return project.getName();
	}

	@Override
	public void writeTo(SettingsWriter ser) throws SettingsException {
		ser.writeObject("project", project);
	}

	@Override
	public void readFrom(Deserializer deser) throws SettingsException {
		// The current project is the default, so a missing key leaves it unchanged.
		project = (Project)deser.get("project", project);
	}
}
