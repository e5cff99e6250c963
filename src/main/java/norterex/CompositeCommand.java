/*
 * Runs child CommandRunners one after another in the given order, with one ProgressIterator
 * spanning all the children. The first GitException or CommandException from a child stops the
 * remaining children.
 */
package norterex;

import java.util.Arrays;
import java.util.List;

public final class CompositeCommand extends CommandRunner {
    private final List children;

    public CompositeCommand(TaskContext context, CommandRunner... children) {
        super(context);
        this.children = Arrays.asList(children);
    }

    @Override
    protected void execute(ProgressTarget progress, Cancellable cancellable) throws GitException, CommandException {
        ProgressIterator iterator = new ProgressIterator(this.children, progress);

        while(iterator.hasNext()) {
            CommandRunner child = (CommandRunner)iterator.next();
            // The iterator itself is passed as each child's progress target, so progress is
            // reported across the whole sequence.
            child.execute(iterator, cancellable);
        }

    }
}
