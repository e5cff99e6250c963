/*
 * Visitor over an OptionSet that visits the first option, then an empty slot, then the second,
 * third and fourth options, in that order.
 */
package norterex;

class OptionsVisitor extends BaseVisitor {

	final OptionSet options;

	OptionsVisitor(OptionSet options) {
		super(options);
		this.options = options;
	}

	@Override
	public void visit(Visitor v) {
		visitOption(options.first, v);
		visitEmpty();
		visitOption(options.second, v);
		visitOption(options.third, v);
		visitOption(options.fourth, v);
	}
}
