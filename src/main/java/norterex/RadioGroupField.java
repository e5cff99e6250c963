/*
 * Form field showing one radio button per value inside a ButtonGroup, arranged by a horizontal or
 * vertical layout. The field's value is the value of the selected option. It starts as the first
 * added value and changes through setValue, or when a button reports a click through
 * updateSelection. Each change fires a value-changed event, and options are matched to values by
 * the ValueEquality given at construction.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JRadioButton;

public class RadioGroupField extends AbstractField
{
	public static final RadioLayout horizontalLayout;

	public static RadioGroupField createHorizontal( String label )
	{
		return new RadioGroupField(label, horizontalLayout, ValueEquality.standard, null);
	}

	public static RadioGroupField createVertical( String label, WidthGroup listener )
	{
		// A vertical layout needs a width group, while a horizontal one gets null.
		Preconditions.checkNotNull(listener);
		return new RadioGroupField(label, verticalLayout, ValueEquality.standard, listener);
	}

	protected RadioGroupField( String label, RadioLayout layout, ValueEquality equality, WidthGroup listener )
	{
		super(label);

		Preconditions.checkNotNull(layout);
		Preconditions.checkNotNull(equality);

		this.layout = layout;
		this.equality = equality;
		this.listener = listener;
	}

	@Override
	protected JComponent createComponent()
	{
		// At least one button must be added first, and focus goes to the first button.
		setFocusComponent((JComponent)((RadioOption)buttons.get(0)).getButton());

		return layout.layoutButtons(buttons, listener);
	}

	@Override
	protected void updateEnabled()
	{
		boolean enabled = isEnabled();
		getExtraComponent().setEnabled(enabled);
		for( final RadioOption button : (List<RadioOption>)buttons )
		{
			button.updateEnabled(enabled);
		}
	}

	public Object getValue()
	{
		return value;
	}

	public void setValue( Object value )
	{
		// Throws IllegalArgumentException when no option matches the value.
		select(findButton(value).getButton(), value);
	}

	public WidthGroup getListener()
	{
		return listener;
	}

	public JComponent buildPanel()
	{
		return layout.layoutPanel(getExtraComponent(), getComponent(), listener);
	}

	public void setValueFrom( LabeledValue values )
	{
		// Adds a new option whose label comes from values and whose value is values itself.
		addButton(values.getLabel(), values);
	}

	public void addButton( String label, Object value )
	{
		final JRadioButton button = new JRadioButton(label);

		button.addActionListener(new RadioButtonListener(this, button));

		group.add(button);
		// The first added option becomes the initial selection and value.
		if( buttons.isEmpty() )
		{
			select(button, value);
		}
		buttons.add(new RadioOption(button, value));
	}

	@Override
	public void addTo( MnemonicAssigner assigner )
	{
		for( final RadioOption button : (List<RadioOption>)buttons )
		{
			assigner.addButton(button.getButton());
		}
	}

	public void setButtonEnabled( Object value, boolean enabled )
	{
		final RadioOption button = findButton(value);
		// The allowed flag is stored and then combined with the field's own enabled state.
		button.setAllowed(enabled);
		button.updateEnabled(isEnabled());
	}

	private RadioOption findButton( Object value )
	{
		for( final RadioOption button : (List<RadioOption>)buttons )
		{
			if( equality.matches(button.getValue(), value) )
			{
				return button;
			}
		}
		throw new IllegalArgumentException("Invalid value " + value);
	}

	private void select( JRadioButton button, Object value )
	{
		button.setSelected(true);
		// The check is by identity, so an equal but distinct value still replaces the stored one
		// and fires.
		if( this.value == value )
		{
			return;
		}

		this.value = value;
		fireValueChanged();
	}

	void updateSelection( JRadioButton button )
	{
		for( final RadioOption property : (List<RadioOption>)buttons )
		{
			// Buttons are compared by identity, and an unknown button leaves the value unchanged
			// and fires nothing.
			if( property.getButton() == button )
			{
				value = property.getValue();
				fireValueChanged();
				return;
			}
		}
	}

	static final RadioLayout verticalLayout;

	private final List        buttons = new ArrayList();
	private final ButtonGroup group   = new ButtonGroup();
	private final RadioLayout     layout;
	private final ValueEquality       equality;
	private final WidthGroup        listener;
	private       Object      value;

	static
	{
		// This block comes before HORIZONTAL and UP_RIGHT, and static initializers run in textual
		// order, so those aliases receive the built layouts rather than null.
		horizontalLayout = new HorizontalRadioLayout("horizontal");
		verticalLayout = new VerticalRadioLayout("vertical");
	}

	// The layouts under the names BooleanOption uses.
	static final RadioLayout HORIZONTAL = horizontalLayout;
	static final RadioLayout UP_RIGHT   = verticalLayout;
}
