package norterex;

import java.awt.Frame;

/**
 * The window's entry in the Mac's Window menu: named by the window's title, it brings the window to
 * the front.
 */
final class TitleAction extends AppAction {
    private final ProjectWindow window;

    TitleAction(ProjectWindow window) {
        this.window = window;
        window.projectModel.addAction(this);
    }

    @Override
    protected boolean isEnabled() {
        setName(window.getTitle());
        return super.isEnabled();
    }

    @Override
    public void perform() {
        window.setExtendedState(window.getExtendedState() & ~Frame.ICONIFIED);
        window.toFront();
    }
}
