package norterex;

import javax.swing.text.Document;

/**
 *
 * The creator for the panel component. Either an editor or a viewer is created.
 * 
 */
public interface NavigationFinder {

    /**
     * Creates an editor panel.
     * 
     * @param model
     *            the model which represents the content
     * @param settings
     *            the settings to configure this editor
     * @param options
     *            the options which affect this editor
     * @return the newly created editor
     */
    public NavigationTarget createEditor(Document model, int settings, NavigationState options);

    /**
     * Creates a viewer panel.
     * 
     * @param model
     *            the model which represents the content
     * @param settings
     *            the settings to configure this viewer
     * @param options
     *            the options to configure this viewer
     * @return the newly created viewer
     */
    public NavigationTarget createViewer(Document model, int settings, NavigationState options);
}
