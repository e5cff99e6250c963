// Stands in for com.sun.java.swing.plaf.windows.WindowsTabbedPaneUI, the tabbed pane UI of the
// JDK's Windows look and feel, which JDKs for other systems do not have: the basic tabbed pane UI.
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicTabbedPaneUI;

public class WindowsTabbedPaneUI extends BasicTabbedPaneUI {
}
