/*
 * Builds a radio group field with exactly two buttons that carry opposite Boolean values, and
 * reads and writes its selection as a primitive boolean. The three factories differ only in layout
 * and width group: create uses UP_RIGHT and no group, and the other two use HORIZONTAL.
 * createWithDefaults supplies a fresh WidthGroup.
 */
package norterex;

public final class BooleanOption extends RadioGroupField {
    public static BooleanOption create(final String name, final String option1, final String option2, final boolean preselect1) {
        return new BooleanOption(name, option1, option2, UP_RIGHT, null, preselect1);
    }

    public static BooleanOption createWithDefaults(final String name, final String option1, final String option2, final boolean preselect1) {
        return createWithOptions(name, option1, option2, new WidthGroup(), preselect1);
    }

    public static BooleanOption createWithOptions(final String name, final String option1, final String option2, final WidthGroup globalOptions, final boolean preselect1) {
        return new BooleanOption(name, option1, option2, HORIZONTAL, globalOptions, preselect1);
    }

    private BooleanOption(final String name, final String option1, final String option2, final RadioLayout layout, final WidthGroup globalOptions, final boolean preselect1) {
        super(name, layout, ValueEquality.standard, globalOptions);
        // The first button's value is preselect1 and the second's is its negation, so with
        // preselect1 false the first option stands for FALSE.
        addButton(option1, Boolean.valueOf(preselect1));
        addButton(option2, Boolean.valueOf(!preselect1));
    }

    public void setFlag(final boolean flag) {
        setButtonEnabled(Boolean.TRUE, flag);
    }

    public void setValue(boolean value) {
        setValue(Boolean.valueOf(value));
    }

    public boolean getBooleanValue() {
        return ((Boolean) getValue()).booleanValue();
    }

}
