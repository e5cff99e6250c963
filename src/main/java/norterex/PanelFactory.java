package norterex;

/**
 *
 * The creator for the panel component. Either an editor or a viewer is created.
 * 
 */
public interface PanelFactory {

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
    public PanelComponent createEditor(PanelModel model, PanelSettings settings, PanelOptions options);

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
    public PanelComponent createViewer(PanelModel model, PanelSettings settings, PanelOptions options);
}
