package norterex;

/**
 * A part of a dialog page that a choice switches on and off.
 */
interface Toggleable {
    void setEnabled(boolean enabled);

    /**
     * Asked when the page is shown.
     */
    boolean isEnabled();
}
