/*
 * Menu action that clears the SSH service's authentication cache after the user confirms in a
 * dialog shown in the given window.
 */
package norterex;

class ClearAuthCacheAction extends AppAction {
    final TaskContext window;
    final com.syntevo.norterex.ssh.SshService sshService;
    final SshPreferencesPage owner;

    ClearAuthCacheAction(SshPreferencesPage owner, TaskContext window, com.syntevo.norterex.ssh.SshService sshService) {
        this.owner = owner;
        this.window = window;
        this.sshService = sshService;
    }

    @Override
    public void perform() {
        String text = "Are you sure to clear the authentication cache?";
        String subtext = "You will have to re-enter all authentication details.";
        String okText = "Clear";
        // If the user does not confirm, the method returns without touching the cache, so cached
        // authentication details stay in place.
        if (!MessageDialogs.confirm("Clear Authentication Cache", text, subtext, okText, false, this.window)) {
            return;
        }

        this.sshService.clearAuthenticationCache();
    }
}
