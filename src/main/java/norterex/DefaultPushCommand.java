package norterex;

import java.util.Collections;

import com.syntevo.norterex.ssh.SshSessionProvider;

/**
 * Pushes as git is configured: git push with neither remote nor refspecs, so the current branch's
 * remote and push.default decide. Git connects with its own ssh and asks for passwords through
 * HelperServer, so neither an SSH session nor the dialog owner is needed here.
 */
final class DefaultPushCommand {
    private final RepositoryContext repository;

    DefaultPushCommand(SshSessionProvider sshSession, TaskContext sessionContext) {
        this.repository = null;
    }

    private DefaultPushCommand(RepositoryContext repository) {
        this.repository = repository;
    }

    DefaultPushCommand in(RepositoryContext repository) {
        return new DefaultPushCommand(repository);
    }

    void execute(Monitor monitor) throws GitException {
        new GitRunner(repository).run("push", Collections.EMPTY_LIST, monitor);
    }
}
