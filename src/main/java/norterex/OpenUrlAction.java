/*
 * An action that opens a stored URL in the browser and reports itself disabled while the URL is
 * null. If the browser cannot be opened, it shows a warning that contains the URL so the user can
 * open it by hand. The constructor and setUrl each check that they run on the UI thread and then
 * call update after changing state.
 */
package norterex;

public class OpenUrlAction extends AppAction {

  private final TaskContext context;
  private final String title;
  private String url;

  private OpenUrlAction( String title, TaskContext context ) {
    UiThread.check();
    this.context = context;
    this.title = title;
    update();
  }

  public OpenUrlAction( String label, String title, TaskContext context ) {
    this( title, context );
    setName( label );
  }

  public OpenUrlAction( String label, String url, String title, TaskContext context ) {
    this( title, context );
    setName( label );
    setUrl( url );
  }

  @Override
  protected boolean isEnabled() {
    return super.isEnabled() && url != null;
  }

  @Override
  public void perform() {
    openBrowser();
  }

  public void setUrl( String url ) {
    UiThread.check();
    this.url = url;
    update();
  }

  protected boolean openBrowser() {
    boolean result;
    // Returns false after the warning, so a caller can tell that the browser did not open.
    if( Browser.open( url ) ) {
      result = true;
    } else {
      String message = "Please open the following URL yourself in the browser: " + url;
      MessageDialogs.showWarning( title,
                                   "Could not open your browser.",
                                   message,
                                   context );
      result = false;
    }
    return result;
  }

}
