package norterex;

/**
 * Outer class of FocusLossHandler: it is told when its editor loses the focus.
 */
abstract class EditPanel {
	abstract void onFocusLost(EditPanel panel);
}
