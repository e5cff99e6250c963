package norterex;

final class ReadOnlyCommand extends BaseCommand {

	/**
	 * Behaves like WriteCommand, except that it uses the default FileEditorTool.
	 */
	ReadOnlyCommand(EditorEvents events, FileEditorListener itsListener, EditorConfig config, String itsTag) {
		super(events, itsListener, config, itsTag);
	}

	@Override
	protected FileEditorTool getProtocol() {
		return FileEditorTool.getDefault();
	}
}
