/*
 * Holds a frame's stored layout: two divider positions, the names of the hidden panels, and
 * whether the project window's output and changes panels sit side by side. Values come in through
 * set, setSideBySide and readFrom, and go out through writeTo. writeTo and readFrom use the same
 * four keys, so a key renamed in one must be renamed in the other.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The stored layout of a frame: where its dividers are and which panels are hidden.
 */
public final class LayoutState implements Persistable {
    /**
     * Both dividers start at -1, and that value stays in place until set or readFrom replaces it.
     */
    private int mainDivider = -1;
    private int panelDivider = -1;
    private List hiddenPanels = new ArrayList();
    // the project window's output and changes panels: side by side, or the one above the other
    private boolean sideBySide = true;

    public int getMainDivider() {
        return mainDivider;
    }

    public int getPanelDivider() {
        return panelDivider;
    }

    /**
     * Returns the live field, so a caller that changes this list changes the stored layout.
     */
    public List getHiddenPanels() {
        return hiddenPanels;
    }

    public boolean isSideBySide() {
        return sideBySide;
    }

    public void setSideBySide(boolean sideBySide) {
        this.sideBySide = sideBySide;
    }

    public void set(int mainDivider, int panelDivider, List hiddenPanels) {
        this.mainDivider = mainDivider;
        this.panelDivider = panelDivider;
        // Copies the argument, so later changes to the caller's list do not reach this state.
        this.hiddenPanels = new ArrayList(hiddenPanels);
    }

    public void writeTo(SettingsWriter serializer) throws SettingsException {
        serializer.writeInt("mainDivider", mainDivider);
        serializer.writeInt("panelDivider", panelDivider);
        serializer.writeStringCollection("hiddenPanels", hiddenPanels);
        serializer.writeBoolean("sideBySide", sideBySide);
    }

    public void readFrom(Deserializer deserializer) throws SettingsException {
        // The current value is passed to get as its fallback.
        mainDivider = deserializer.get("mainDivider", mainDivider);
        panelDivider = deserializer.get("panelDivider", panelDivider);
        Collection hidden = deserializer.readCollection("hiddenPanels", CollectionTypes.STRING);
        // A null collection becomes an empty list, so getHiddenPanels never returns null after a
        // read.
        hiddenPanels = hidden != null ? new ArrayList(hidden) : new ArrayList();
        sideBySide = deserializer.get("sideBySide", sideBySide);
    }
}
