/*
 * Toggleable that forwards enabling to the owner page's branch picker, while isEnabled refreshes
 * the picker and then reports true.
 */
package norterex;

class ToggleDelegate implements Toggleable {

	final MergeChangesPage owner;

	ToggleDelegate(MergeChangesPage owner) {
		this.owner = owner;
	}

	@Override
	public void setEnabled(boolean e) {
		owner.branchPicker.setEnabled(e);
	}

	@Override
	public boolean isEnabled() {
		owner.branchPicker.refresh();
		return true;
	}
}
