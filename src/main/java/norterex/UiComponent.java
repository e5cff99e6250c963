package norterex;

/**
 * A component of the program's dialogs and pages that a handler or an error can point at.
 */
public interface UiComponent {
}
