/*
 * Command that runs the dispatcher on one commit, in a context opened for the dispatcher's current
 * repository.
 */
package norterex;

import java.util.Collections;

class SingleItemTask extends CommandRunner {

    final CommitId item;
    final RunContext ctx;

    SingleItemTask( RunContext ctx, TaskContext context, CommitId item ) {
        super( context );
        this.ctx = ctx;
        this.item = item;
    }

    @Override
    protected void execute( ProgressTarget progress, Cancellable monitor ) throws GitException {
        // Opens a new context from the repository file of the dispatcher's current repository. The
        // finally block refreshes its tracker even when execution throws.
        RepositoryContext context = ctx.factory.open( ctx.dispatcher.getContext().getRepository().getRepositoryFile() );
        try {
            ctx.dispatcher.execute( context, Collections.singletonList( item ), false );
        } finally {
            context.refreshTracker();
        }
    }
}
