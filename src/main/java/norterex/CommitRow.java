package norterex;

/**
 * A ref of a repository with the commit it points to; HEAD's row has the branch it is on as its
 * alternate ref.
 */
public interface CommitRow {
    CommitId getCommitId();

    RefName getRef();

    RefName getAlternateRef();
}
