package norterex;

import java.io.IOException;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

/**
 * The type of usage, the stored one or else the first chosen. The choice registers no licence:
 * without one the page tells that this copy runs as the evaluation copy.
 */
final class UsageTypePage extends WorkerPage {
    private final RepoConfig settings;
    private final AppServices services;
    private final String[] keys;
    private final JRadioButton[] buttons;

    UsageTypePage(String title, RepoConfig settings, TaskContext window, int width, AppServices services, UsageTypes types, String usageInfo,
            Licensing licensing) {
        super(title, Box.createVerticalBox());
        this.settings = settings;
        this.services = services;
        this.keys = types.getKeys();
        this.buttons = new JRadioButton[keys.length];
        getComponent().add(text(usageInfo, width));
        ButtonGroup group = new ButtonGroup();
        String stored = settings.getGeneral().getUsageType();
        for (int i = 0; i < keys.length; i++) {
            buttons[i] = new JRadioButton(types.getLabel(keys[i]), stored != null ? keys[i].equals(stored) : i == 0);
            group.add(buttons[i]);
            getComponent().add(buttons[i]);
        }
        if (licensing.getLicense().isEvaluation()) {
            getComponent().add(text("No licence is registered: NorteRex runs as the evaluation copy, whatever the type of usage.", width));
        }
    }

    /**
     * Stores the chosen type in the settings and writes them.
     */
    void saveSelection() throws IOException {
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i].isSelected()) {
                settings.getGeneral().setUsageType(keys[i]);
            }
        }
        services.flush();
    }
}
