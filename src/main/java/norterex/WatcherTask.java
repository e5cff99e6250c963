/*
 * Action that refreshes the ReloadOwner, enabled only while the superclass allows it and the owner
 * reports changed files.
 */
package norterex;

class WatcherTask extends AppAction {

    final ReloadOwner owner;


    WatcherTask(ReloadOwner owner) {
        this.owner = owner;
    }


    /** {@inheritDoc} */
    @Override
    protected boolean isEnabled() {
        return super.isEnabled() && owner.getChangedFiles(true).size() > 0;
    }

    @Override
    public void perform() {
        owner.refresh(true);
    }

}
