/*
 * Declares the single no-argument refresh call that implementers provide.
 */
package norterex;

interface Refreshable {
	void refresh();
}
