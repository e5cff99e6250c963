/*
 * Settings page entry that shows a GithubSettingsPanel. It fills the panel from a GithubSettings
 * object when created and writes the panel back when applied.
 */
package norterex;

import javax.swing.JComponent;

final class GithubSettingsEntry extends AbstractSettingsEntry
{
	public GithubSettingsEntry( GithubSettings settings, int resName, TaskContext context )
	{
		this(new GithubSettingsPanel(context), settings);
	}

	private GithubSettingsEntry( GithubSettingsPanel panel, GithubSettings settings )
	{
		super(panel.getHostName());
		this.panel = panel;
		this.settings = settings;
		// The component is built before loadSettings fills it with values.
		this.component = panel.buildPanel();
		panel.loadSettings(settings);
	}

	public JComponent getComponent()
	{
		return component;
	}

	@Override
	public void applyValue( WizardFrame value ) throws UserException
	{
		// The cast to SetupFrame means a WizardFrame of any other type fails with
		// ClassCastException.
		apply((SetupFrame)value);
	}

	public void apply( final SetupFrame frame ) throws UserException
	{
		panel.saveSettings(settings);
	}

	private final GithubSettingsPanel panel;
	private final GithubSettings settings;
	private final JComponent component;
}
