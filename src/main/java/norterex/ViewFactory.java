/*
 * Creates a StyledSettings view for a FileCacheLookup and supplies a ViewModel.
 */
package norterex;

public interface ViewFactory {

	StyledSettings createView(FileCacheLookup fileCacheLookup);

	ViewModel getModel();
}
