/*
 * Mail action for feedback. The subject carries the application version, and the body lists the
 * OS, the Java runtime and the application home, one name: value line each.
 */
package norterex;

public final class SupportFeedback extends MailtoAction
{
  @Override
  protected String getAddress()
  {
    return "feedback@mail.example";
  }

  @Override
  protected String getSubject() {
    return "Feedback to NorteRex " + AppInfo.getInstance().getVersion();
  }

  @Override
  protected String getBody() {
    StringBuilder sb = new StringBuilder();
    sb.append("System Details\n");
    appendProperty("os.name", sb);
    appendProperty("os.version", sb);
    appendProperty("java.runtime.name", sb);
    appendProperty("java.runtime.version", sb);
    appendProperty("norterex.home", sb);
    return sb.toString();
  }

  private void appendProperty(String name, StringBuilder sb) {
    sb.append(name);
    sb.append(": ");
    // System.getProperty returns null for an unset property, and StringBuilder appends that as the
    // text null.
    sb.append(System.getProperty(name));
    sb.append("\n");
  }

  public static String getContactSupportLabel()
  {
    return Texts.ellipsize("Contact Support");
  }

  public static String getContactSupportText() {
    return "Send an e-mail to feedback@mail.example.";
  }
}
