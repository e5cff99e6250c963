/*
 * Builds the GitHub settings page: a checkbox that switches the account on, user name and API
 * token fields, and buttons that open the sign-up and login pages in a browser. The panel
 * registers itself as the checkbox's handler, so each toggle re-runs updateFields. updateFields
 * enables the fields and the login button only while the box is checked, and the sign-up button
 * only while it is unchecked. loadSettings copies stored values into the widgets, and saveSettings
 * validates them and writes them back.
 */
package norterex;

import javax.swing.JButton;
import javax.swing.JComponent;

public final class GithubSettingsPanel implements SettingsPage, UiComponentHandler {

  private final CheckBoxSetting githubCheckbox;
  private final InputField userNameField;
  private final InputField apiTokenField;
  private final JButton createAccountButton;
  private final JButton loginButton;

  public GithubSettingsPanel( TaskContext context ) {
    // Rejects a null context at once, because both URL actions need it to report a browser that
    // fails to open.
    Preconditions.checkNotNull( context );
    githubCheckbox = new CheckBoxSetting( "I have a github account" );
    userNameField = new InputField( "User Name" );
    apiTokenField = new InputField( "API Token" );
    String url = "https://github.com/signup/free";
    createAccountButton = ButtonFactory.create( new OpenUrlAction( Messages.translate( "Create Account" ),
                                                                  url,
                                                                  "Opening github.com",
                                                                  context ) );
    String loginUrl = "https://github.com/login";
    loginButton = ButtonFactory.create( new OpenUrlAction( Messages.translate( "Login at Github" ),
                                                           loginUrl,
                                                           "Login at github.com",
                                                           context ) );
    githubCheckbox.addHandler( this );
    // Sets the initial enabled states directly, since no toggle has happened yet.
    updateFields();
  }

  public String getTitle() {
    return "GitHub";
  }

  public JComponent getComponent() {
    // Each call builds a new component tree around the same widget instances.
    return buildPanel();
  }

  public String getHostName() {
    return "github.com";
  }

  public JComponent buildPanel() {
    MnemonicAssigner mnemonicAssigner = MnemonicAssigner.createRoot();
    // All five controls are registered before assignMnemonics runs, so the assigner handles them
    // as one set.
    githubCheckbox.addTo( mnemonicAssigner );
    mnemonicAssigner.addButton( createAccountButton );
    mnemonicAssigner.addButton( loginButton );
    userNameField.addTo( mnemonicAssigner );
    apiTokenField.addTo( mnemonicAssigner );
    mnemonicAssigner.assignMnemonics();

    FormBuilder formBuilder = new FormBuilder();
    formBuilder.begin();
    formBuilder.addGap();
    formBuilder.addHeader();
    formBuilder.addGap();
    formBuilder.addIndent();
    formBuilder.addSeparator();
    formBuilder.nextRow();
    formBuilder.addRowGap();
    formBuilder.nextRow();
    formBuilder.addRowGap();
    formBuilder.nextRow();
    formBuilder.addRowGap();
    formBuilder.nextRow();
    formBuilder.addSection();
    formBuilder.nextRow();
    formBuilder.add( githubCheckbox.getComponent(), 0, 0, 1, 6, true, true, true, false );
    formBuilder.add( userNameField, 2, 1, 1, 3 );
    formBuilder.add( apiTokenField, 4, 1, 1, 3 );
    String helpText = "Take this value from your github 'Account Settings' page.";
    formBuilder.add( TextBlocks.wrap( helpText, SystemFonts.getSmallFont() ), 6, 3, 1, 3 );
    formBuilder.add( createAccountButton, 8, 3 );
    formBuilder.add( loginButton, 8, 5, 1, 1, true, true, true, false );
    return formBuilder.build();
  }

  public void handle( UiComponent component ) {
    if( component == githubCheckbox ) {
      updateFields();
      // When the box is checked and GithubUtils.isAvailable returns true, the user name becomes
      // read-only. updateFields changes only the enabled state and never editability.
      if( githubCheckbox.isChecked() && GithubUtils.isAvailable( githubCheckbox.getComponent() ) ) {
        userNameField.setEditable( false );
      }
    }
  }

  public void loadSettings( GithubSettings settings ) {
    userNameField.setText( settings.getUserName() );
    apiTokenField.setText( settings.getApiToken() );
    githubCheckbox.setChecked( settings.isGithubEnabled() );
  }

  /**
   * Unchecked clears both values to null. Checked requires a user name and token, otherwise a
   * UserException points at the offending field. Only an empty value is rejected here.
   */
  public void saveSettings( GithubSettings settings ) throws UserException {
    if( !githubCheckbox.isChecked() ) {
      settings.setUserName( null );
      settings.setApiToken( null );
    } else {
      String newUserName = userNameField.getText();
      // The name is checked before the token, so when both are empty the user is sent to the name
      // field first.
      if( newUserName.length() == 0 ) {
        throw new UserException( userNameField,
                                 "Please enter your user name from your github account.",
                                 "If you don't have a github account yet, but want to "
                                 + "use the github features, please register at github.com." );
      }
      String newApiToken = apiTokenField.getText();
      if( newApiToken.length() == 0 ) {
        throw new UserException( apiTokenField,
                                 "Please enter your API Token from your github account.",
                                 "To find out this information, log in to github.com and "
                                 + "take a look at the 'Account Settings' page." );
      }
      // Nothing is written until both values pass, so a rejected save leaves the settings object
      // as it was.
      settings.setUserName( newUserName );
      settings.setApiToken( newApiToken );
    }
  }

  private void updateFields() {
    boolean enabled = githubCheckbox.isChecked();
    userNameField.setEnabled( enabled );
    apiTokenField.setEnabled( enabled );
    // Sign-up is offered only while no account is claimed, and login only while one is.
    createAccountButton.setEnabled( !enabled );
    loginButton.setEnabled( enabled );
  }

}
