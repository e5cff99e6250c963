package norterex;

import java.util.Collections;

/**
 * Counts a repository's objects with git count-objects -v.
 */
final class ObjectCounter extends GitCommandRunner {
    ObjectCounter(RepositoryContext context) {
        super(context);
    }

    RepackStats execute(RepackStatsParser parser) throws GitException {
        execute("count-objects", Collections.singletonList("-v"), parser, false);
        return parser.toStats();
    }
}
