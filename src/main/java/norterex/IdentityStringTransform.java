/*
 * String transform that returns its input unchanged, null included.
 */
package norterex;

final class IdentityStringTransform implements StringTransform<String> {

	@Override
	public String transform(String in) {
		return in;
	}
}
