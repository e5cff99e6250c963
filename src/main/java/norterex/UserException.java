/*
 * Signals an error to show the user, carrying a message, an optional detail text and the GUI
 * element it refers to. That element may be a JComponent, a UiComponent, an InputField or null,
 * and it is kept as Object. The no-argument forms leave all three values null.
 */
package norterex;

import javax.swing.JComponent;

public final class UserException extends Exception {

    private final Object component;
    private final String detail;

    public static UserException create() {
        // The JComponent cast selects one three-argument constructor; a bare null would fit
        // several of them.
        return new UserException((JComponent) null, null, null);
    }

    public UserException() {
        this((JComponent) null, null, null);
    }

    public UserException(UiComponent component, String message) {
        this(component, message, null);
    }

    public UserException(UiComponent component, String message, String detail) {
        super(message);
        this.component = component;
        this.detail = detail;
    }

    public UserException(JComponent component, String message, String detail) {
        super(message);
        this.component = component;
        this.detail = detail;
    }


    public UserException(JComponent component, String message) {
        this(component, message, null);
    }

    public UserException(InputField field, String message, String detail) {
        super(message);
        this.component = field;
        this.detail = detail;
    }

    /**
     * Returns the GUI component that caused this exception; can be
     * <code>null</code>.
     */
    public Object getComponent() {
        return component;
    }

    /**
     * Returns additional description; can be <code>null</code>.
     */
    public String getDetail() {
        return detail;
    }

}
