package norterex;

public interface AppContext {
	RepoConfig getRepoConfig();

	void flush();

	RepoBackend getRepoBackend();

	RepoSettings getRepoSettings();

	com.syntevo.norterex.ssh.SshSettings getSshConfig();

	ValueMaps getSettingsModule();
}
