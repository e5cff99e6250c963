package norterex;

public interface RemoteOperations {
    void execute(ReferenceHolder context) throws ActionException;

	Persistable fetchRemote(String remote, String ref, RemoteOptions options) throws GitException;

	Persistable pushRemote(String remote, String ref, RemoteOptions options) throws GitException;
}
