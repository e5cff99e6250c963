/*
 * Tool window hosting a FileSelectPanel, offered as two lazily created shared instances with
 * separate settings keys and last-directory stores. resolveFile sets a task context, shows the
 * window modally and returns the panel's file if the dialog was accepted, or null otherwise. A
 * holder passes that context to the panel and the directory store while the dialog is up.
 */
package norterex;

import java.io.File;

import javax.swing.JComponent;

public final class FileSelectDialog extends ToolWindow
{
	public static FileSelectDialog getDefault()
	{
		// The instance is created on the first call and reused after that; the secondary instance
		// follows the same pattern.
		if( defaultInstance == null )
		{
			defaultInstance = createDefaultInstance();
		}
		return defaultInstance;
	}

	public static FileSelectDialog getSecondary()
	{
		if( secondaryInstance == null )
		{
			secondaryInstance = createSecondaryInstance();
		}
		return secondaryInstance;
	}

	private FileSelectDialog()
	{
		super();
		// The holder is created first so that it can be handed to the panel.
		this.preferences = new TaskContextHolder();
		this.panel = new FileSelectPanel(getHost(), preferences);
	}

	@Override
	protected JComponent createComponent()
	{
		return panel.getComponent();
	}

	@Override
	protected void initialize()
	{
		super.initialize();
		// Browsing starts at the process working directory, read from the user.dir system
		// property.
		panel.setFile(new File(System.getProperty("user.dir")));
	}

	@Override
	protected void onClose()
	{
		super.onClose();
		panel.dispose();
	}

	@Override
	protected void tryClose()
	{
		// Closing is refused while the panel has no file, so the window stays open.
		if( getFile() == null )
		{
			return;
		}
		super.tryClose();
	}

	public void setListener( FileSelectListener listener )
	{
		panel.setListener(listener);
	}

	public void setConfig( FileSelectConfig config )
	{
		panel.setConfig(config);
	}

	public File getFile()
	{
		return panel.getFile();
	}

	public void setContext( TaskContext context )
	{
		preferences.set(context);
	}

	public void setEvents( BrowseListener events )
	{
		panel.setEvents(events);
	}

	public void refresh()
	{
		panel.refresh();
	}

	public void openFile( File file )
	{
		panel.setFile(file);
	}

	public void showFile( File file )
	{
		panel.setFile(file);
	}

	public File resolveFile( TaskContext context )
	{
		setContext(context);
		try
		{
			if( ToolDialogs.showModal(this, context) )
			{
				return getFile();
			}
			return null;
		}
		finally
		{
			// The context is cleared in finally, so it is dropped even if showing the dialog
			// throws.
			setContext(null);
		}
	}

	private static FileSelectDialog createDefaultInstance()
	{
		FileSelectDialog instance = new FileSelectDialog();
		// prepare runs before the settings key and state store are set.
		instance.prepare();
		final String fontId = SettingKeys.primaryEditorKey();
		instance.setSettingsKey(fontId);
		instance.setStateStore(new LastDirectoryStore(fontId, instance.preferences));
		return instance;
	}

	private static FileSelectDialog createSecondaryInstance()
	{
		FileSelectDialog instance = new FileSelectDialog();
		instance.prepare();
		final String fontId = SettingKeys.secondaryEditorKey();
		instance.setSettingsKey(fontId);
		// Unlike the default instance, the state store comes from LastDirectoryStores.create.
		instance.setStateStore(LastDirectoryStores.create(fontId, instance.preferences));
		return instance;
	}

	private static FileSelectDialog secondaryInstance;
	private static FileSelectDialog defaultInstance;

	private final TaskContextHolder preferences;
	private final FileSelectPanel                        panel;
}
