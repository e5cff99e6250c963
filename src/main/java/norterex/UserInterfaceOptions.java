/*
 * Settings page for how projects open, nesting in the system tray, the maximum number of files to
 * open, and a hint field. load copies values from the settings objects into the fields, and save
 * writes them back. Both skip the tray option when it was not created. getComponent assigns
 * mnemonics across all fields and lays them out in a form whose row count depends on whether the
 * tray option exists.
 */
package norterex;

import javax.swing.JComponent;

final class UserInterfaceOptions implements SettingsPage {
    
    public UserInterfaceOptions() {
        this.windowOption = RadioGroupField.createVertical("Open Project", new WidthGroup());
        this.windowOption.addButton("In new window", Boolean.TRUE);
        this.windowOption.addButton("In current window", Boolean.FALSE);
        // "Ask" stores null, so save passes a null Boolean on to the setting.
        this.windowOption.addButton("Ask", (Object) null);
        // The tray checkbox is created only when tray support is reported and HeadlessCheck.isMac
        // is false. Its asterisk refers to the restart note placed under it.
        this.trayOption = (TraySupport.isSupported() && !HeadlessCheck.isMac()) ? new CheckBoxSetting("Nest in System Tray*") : null;
        // The file limit is restricted to values from 1 through 100.
        this.sliderField = IntegerField.createRanged(new FieldLabel("Maximum files to open"), 1, 100);
        this.textField = new HintField("*");
    }

    @Override
    public String getTitle() {
        return "User Interface";
    }

    @Override
    public JComponent getComponent() {
        MnemonicAssigner mnemonicAssigner = MnemonicAssigner.createRoot();
        this.windowOption.addTo(mnemonicAssigner);
        if (this.trayOption != null) {
            this.trayOption.addTo(mnemonicAssigner);
        }
        this.textField.addTo(mnemonicAssigner);
        this.sliderField.getField().addTo(mnemonicAssigner);
        mnemonicAssigner.assignMnemonics();
        if (this.trayOption == null) {
            FormBuilder builder = new FormBuilder();
            builder.addColumn();
            builder.addGapColumn();
            builder.addFillColumn();
            builder.addRow();
            builder.addGapRow();
            builder.addRow();
            builder.addGapRow();
            builder.addRow();
            // Content sits in rows 0, 2 and 4, with gap rows between them. The radio group and the
            // hint field span all three columns.
            builder.add(this.windowOption.buildPanel(), 0, 0, 1, 3);
            builder.add(this.sliderField.getField(), 2, 0);
            // No note text is given here, because no starred option appears in this layout.
            builder.add(this.textField.createComponent((String) null), 4, 0, 1, 3);
            return builder.build();
        }

        FormBuilder builder2 = new FormBuilder();
        builder2.addColumn();
        builder2.addGapColumn();
        builder2.addFillColumn();
        builder2.addRow();
        builder2.addGapRow();
        builder2.addRow();
        builder2.addGapRow();
        builder2.addRow();
        builder2.addGapRow();
        builder2.addRow();
        builder2.add(this.windowOption.buildPanel(), 0, 0, 1, 3);
        builder2.add(this.sliderField.getField(), 2, 0);
        // With the tray option, the checkbox takes row 4, and a fourth content row at 6 holds the
        // restart note.
        builder2.add(this.trayOption.getComponent(), 4, 0, 1, 3, true, true, true, false);
        builder2.add(this.textField.createComponent("*) these options require an application restart to be applied"), 6, 0, 1, 3);
        return builder2.build();
    }

    public void load(OpenInNewWindowSetting openInNewWindowSetting, GeneralSettings generalSettings, EditorSettings editorSettings, WindowState windowState) {
        this.windowOption.setValue(openInNewWindowSetting.getOpenInNewWindow());
        if (this.trayOption != null) {
            this.trayOption.setChecked(windowState.isNestInTrayForRegularStartup());
        }
        this.sliderField.setIntValue(editorSettings.getMaxFilesToOpen());
        this.textField.load(generalSettings);
    }

    public void save(OpenInNewWindowSetting openInNewWindowSetting, GeneralSettings generalSettings, EditorSettings editorSettings, WindowState windowState) throws UserException {
        openInNewWindowSetting.setOpenInNewWindow((Boolean) this.windowOption.getValue());
        if (this.trayOption != null) {
            windowState.setNestInTrayForRegularStartup(this.trayOption.isChecked());
        }
        editorSettings.setMaxFilesToOpen(this.sliderField.getIntValue());
        this.textField.save(generalSettings);
    }
    
    private final RadioGroupField windowOption;
    private final CheckBoxSetting trayOption;
    private final IntegerField sliderField;
    private final HintField textField;
}
