/*
 * Wizard page for choosing the source of a clone: a repository URL with a browse button, or a
 * local directory, picked with two radio buttons in one group. Each radio enables only its own
 * controls. apply, execute and getFocusComponent all branch on which field is active. apply
 * validates the active input and stores it in CloneSettings before calling the base apply. execute
 * either starts a URL check in the progress section or records the local directory in the wizard
 * state, and it throws UnknownKindException when neither field is active.
 */
package norterex;

import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;

final class RepositoryPanel
	extends WizardPage
{
	public RepositoryPanel(GitEnvironment context, TaskRunner runner, CloneSettings settings, BrowseContext browseContext, CloneWizardState state, CredentialStore credentials)
	{
		super("Repository");

		this.credentials = credentials;
		// Only context and settings are checked for null; credentials, runner, browse context and
		// state are passed on unchecked.
		this.context = Preconditions.checkNotNull(context);
		this.settings = Preconditions.checkNotNull(settings);

		this.progressSection = new CloneProgressSection(this, runner, state);

		ButtonGroup group = new ButtonGroup();
		this.urlRadio = new RadioOption(CloneTexts.getUrlOptionLabel(), group);
		this.localRadio = new RadioOption(CloneTexts.getLocalOptionLabel(), group);

		this.urlField = new UrlField(CloneTexts.getUrlLabel());
		this.urlField.setUrl(settings.getUrl());
		// The browse action is given the same URL field and progress section that the page itself
		// uses.
		this.browseButton = ButtonFactory.create(new BrowseRepositoryAction(browseContext, this.urlField, this.progressSection, credentials));

		this.pathField = new DirectoryField(CloneTexts.getDirectoryLabel(), credentials);

		// buildPanel places every field and button created above, so it must run after them; it
		// also assigns the mnemonics.
		this.panel = this.buildPanel();

		// The URL radio drives the URL field and browse button, and the local radio drives the
		// directory field.
		EnablementBinder.bind(this.urlRadio, EnablementBinder.of(this.urlField), EnablementBinder.of(this.browseButton));
		EnablementBinder.bind(this.localRadio, new Toggleable[] { EnablementBinder.of(this.pathField) });

		// Selecting the URL radio after binding makes it the initial choice, so the URL controls
		// start enabled.
		this.urlRadio.select();

		// The URL is set a second time after binding and selection, and the directory field gets
		// its saved value here.
		this.urlField.setUrl(settings.getUrl());
		this.pathField.setFile(settings.getDirectory());
	}


	public JComponent getComponent()
	{
		return this.panel;
	}


	/**
	 * Only the URL case starts background work. The local case just stores the directory, read
	 * with getFile(true), in the state.
	 */
	public void performClone(CloneWizardState state)
	{
		if (this.urlField.isActive())
		{
			RepositoryUrl url = RepositoryUrl.parse(this.urlField.getUrl());
			this.progressSection.start(new RepositoryUrlCheck(state, url, this.credentials, this.context));
		}
		else if (this.pathField.isActive())
		{
			state.setLocalDirectory(this.pathField.getFile(true));
		}
		else
		{
			throw new UnknownKindException();
		}
	}


	/**
	 * A failure throws UserException tied to the offending field before anything is written to
	 * settings or super.apply runs.
	 */
	public void applyRepository(CloneWizardState state)
		throws UserException
	{
		if (this.urlField.isActive())
		{
			String url = this.urlField.getValidatedUrl();
			if (url == null)
			{
				throw new UserException(this.urlField, CloneTexts.getInvalidUrlTitle(), CloneTexts.getInvalidUrlMessage());
			}

			this.settings.setUrl(url);
		}
		else if (this.pathField.isActive())
		{
			File directory = this.pathField.getFile(true);
			// A local source must be an existing directory that RepositoryDetector accepts as a
			// repository; a null from getFile fails the same way.
			if (directory == null || !directory.isDirectory() || !RepositoryDetector.isRepository(directory))
			{
				throw new UserException(this.pathField, CloneTexts.getInvalidDirectoryTitle(), CloneTexts.getInvalidDirectoryMessage());
			}

			this.settings.setDirectory(directory);
		}
		else
		{
			throw new UnknownKindException();
		}

		super.apply(state);
	}


	@Override
	public JComponent getFocusComponent()
	{
		if (this.urlField.isActive())
		{
			return this.urlField.getFocusComponent();
		}
		else if (this.pathField.isActive())
		{
			return this.pathField.getFocusComponent();
		}
		else
		{
			return super.getFocusComponent();
		}
	}


	private JComponent buildPanel()
	{
		// Every labelled control is registered before assignMnemonics runs once over the whole
		// set.
		MnemonicAssigner assigner = MnemonicAssigner.createRoot();
		this.urlRadio.addTo(assigner);
		this.urlField.addTo(assigner);
		this.localRadio.addTo(assigner);
		this.pathField.addTo(assigner);
		assigner.addButton(this.browseButton);
		assigner.assignMnemonics();

		// Six columns (indices 0 to 5) and thirteen rows (0 to 12). Content sits on the even rows
		// 0 to 12, with gap rows between them.
		GridBuilder builder = new GridBuilder();

		builder.addGapColumn();
		builder.addPreferredColumn();
		builder.addSmallGapColumn();
		builder.addFillColumn();

		builder.addGapColumn();
		builder.addPreferredColumn();

		builder.addPreferredRow();
		builder.addSmallGapRow();
		builder.addPreferredRow();
		builder.addGapRow();

		builder.addPreferredRow();
		builder.addGapRow();
		builder.addPreferredRow();
		builder.addSmallGapRow();

		builder.addPreferredRow();
		builder.addGapRow();
		builder.addPreferredRow();
		builder.addSmallGapRow();

		builder.addPreferredRow();

		// Arguments read as row, column, row span, column span. The intro spans all six columns of
		// row 0. The URL radio takes columns 0 to 3 of row 2, beside the browse button in column
		// 5. Both fields start at column 1, so they sit indented under their radios.
		builder.add(MultilineLabel.create("Specify the Git repository to clone.", SystemFonts.getSystemFont(), 400), 0, 0, 1, 6);
		builder.add(this.urlRadio.getButton(), 2, 0, 1, 4, true, true, true, false);
		builder.add(this.browseButton, 2, 5);
		builder.add(this.urlField, 4, 1, 1, 3);
		builder.add(MultilineLabel.create("Example: ssh://user@server:port/path-to-repository", SystemFonts.getSmallFont(), this.urlField.getIndent()), 6, 3, 1, 3);
		builder.add(this.localRadio.getButton(), 8, 0, 1, 6, true, true, true, false);
		builder.add(this.pathField, 10, 1, 1, 3);
		builder.add(this.progressSection.getComponent(), 12, 0, 1, 6, false, true, true, true);

		return builder.build();
	}


	/**
	 * Both overrides cast to CloneWizardState, so any other WizardState fails the cast.
	 */
	@Override
	public void execute(WizardState state)
	{
		this.performClone((CloneWizardState)state);
	}


	@Override
	public void apply(WizardState state)
		throws UserException
	{
		this.applyRepository((CloneWizardState)state);
	}


	final RadioOption urlRadio;
	private final UrlField urlField;

	final JButton browseButton;

	final RadioOption localRadio;
	private final DirectoryField pathField;

	private final ProgressSection progressSection;
	private final JComponent panel;

	private final GitEnvironment context;

	private final CloneSettings settings;


	private final CredentialStore credentials;
}
