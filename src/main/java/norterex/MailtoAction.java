package norterex;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * A 'MailtoAction' is a generic action, for opening an email client
 *
 * MailtoAction tries using, if available, java.awt.Desktop with a 'mail' method.
 * Otherwise, it runs the native 'open' command.
 */
public abstract class MailtoAction extends AppAction {
    private static final Logger log = LogFactory.getLogger("q.openEmailClientAction");

    private final Object desktop;
    private final Method mailMethod;

    /**
     * The constructor looks up java.awt.Desktop by reflection, so the class still loads where
     * Desktop is missing. Any lookup failure leaves both fields null, and the action then depends
     * on the macOS fallback.
     */
    public MailtoAction() {
        Object desktop = null;
        Method mailMethod = null;
        if (HeadlessCheck.canUseDesktop()) {
            try {
                final Class cls = Class.forName("java.awt.Desktop");
                final Method getDesktopMethod = cls.getMethod("getDesktop");
                desktop = getDesktopMethod.invoke(null);
                // The mail method is looked up only when a desktop instance exists. open() uses it
                // only when both fields are non-null.
                if (desktop != null) {
                    mailMethod = cls.getMethod("mail", URI.class);
                }
            }
            catch (ClassNotFoundException e) {
                log.trace(e);
            }
            catch (NoSuchMethodException e) {
                log.trace(e);
            }
            catch (IllegalAccessException e) {
                log.trace(e);
            }
            catch (InvocationTargetException e) {
                log.trace(e);
            }
        }
        this.desktop = desktop;
        this.mailMethod = mailMethod;
    }

    @Override
    public void perform() {
        StringBuilder uri = new StringBuilder();
        uri.append("mailto:");
        uri.append(getAddress());
        final String subject = getSubject();
        // The body can only follow a subject, because it is appended with "&" after "?SUBJECT=".
        // With a null subject the URI is just "mailto:" plus the address.
        if (subject != null) {
            uri.append("?SUBJECT=");
            uri.append(StringUtil.urlEncode(subject));
            final String body = getBody();
            // A null or empty body adds no BODY parameter.
            if (!StringUtil.isEmpty(body)) {
                uri.append("&BODY=");
                uri.append(StringUtil.urlEncode(body));
            }
        }
        final String command = System.getProperty("norterex.mail");
        if (desktop != null && mailMethod != null && command == null) {
            try {
                mailMethod.invoke(desktop, new URI(uri.toString()));
            }
            catch (IllegalAccessException e) {
                log.trace(e);
            }
            catch (InvocationTargetException e) {
                log.trace(e);
            }
            catch (URISyntaxException e) {
                log.trace(e);
            }
        }
        else {
            // fall back to the mail command named by the system property norterex.mail, else to the
            // native 'open' command
            Preconditions.checkState(command != null || HeadlessCheck.isMac());
            // The array form of exec passes the whole URI as one argument to "open", so no shell
            // splitting or quoting is involved.
            try {
                Runtime.getRuntime().exec(new String[]{command != null ? command : "open", uri.toString()});
            }
            catch (IOException e) {
                log.trace(e);
            }
        }
    }

    @Override
    protected boolean isEnabled() {
        // This mirrors open(): the action is available when the reflective mail call can be made,
        // and otherwise only with a mail command or on macOS, where the "open" fallback runs.
        return (desktop != null && mailMethod != null) || System.getProperty("norterex.mail") != null || HeadlessCheck.isMac();
    }

    protected abstract String getAddress();

    protected abstract String getSubject();

    /**
     * By default there is no body. Subclasses override this to add one.
     */
    protected String getBody() {
        return null;
    }


}
