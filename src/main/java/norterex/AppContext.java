/*
 * Supplies repository configuration, backend, settings, SSH service and settings maps, and a
 * flush.
 */
package norterex;

public interface AppContext {
	RepoConfig getRepoConfig();

	void flush();

	BackendSettings getRepoBackend();

	SettingsStore getRepoSettings();

	com.syntevo.norterex.ssh.SshService getSshConfig();

	ValueMaps getSettingsModule();
}
