package norterex;

import java.util.Collections;

import com.syntevo.norterex.ssh.SshSessionProvider;

/**
 * Pushes as git is configured: git push with neither remote nor refspecs, so the current branch's
 * remote and push.default decide. Git connects with its own ssh and asks for passwords through
 * HelperServer, so neither an SSH session nor the dialog owner is needed here.
 */
final class DefaultPushCommand {
    private final RepositoryContext context;

    DefaultPushCommand(SshSessionProvider sshSession, TaskContext sessionContext) {
        this.context = null;
    }

    private DefaultPushCommand(RepositoryContext context) {
        this.context = context;
    }

    DefaultPushCommand in(RepositoryContext context) {
        return new DefaultPushCommand(context);
    }

    void execute(Monitor monitor) throws GitException {
        new GitRunner(context).run("push", Collections.EMPTY_LIST, monitor);
    }
}
