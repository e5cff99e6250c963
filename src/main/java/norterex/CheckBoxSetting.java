/*
 * Wraps a JCheckBox as a checkable setting whose checked state is the box's selection, with no
 * extra component.
 */
package norterex;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

public class CheckBoxSetting extends AbstractCheckable
{
	public CheckBoxSetting( String label )
	{
		this.checkBox = new JCheckBox(label);

		// Clicks and setChecked both change the model's selection, so both raise item events for
		// this setting's listener.
		checkBox.getModel().addItemListener(new CheckBoxItemListener(this));
	}

	public JComponent getExtraComponent()
	{
		// There is no extra component, so callers get null.
		return null;
	}

	public JComponent getComponent()
	{
		return checkBox;
	}

	@Override
	protected void updateEnabled()
	{
		checkBox.setEnabled(isEnabled());
	}

	public void addTo( MnemonicAssigner assigner )
	{
		assigner.addButton(checkBox);
	}

	public boolean isChecked()
	{
		return checkBox.isSelected();
	}

	public void setChecked( boolean checked )
	{
		checkBox.setSelected(checked);
	}

	private final JCheckBox checkBox;
}
