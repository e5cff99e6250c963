package norterex;

public interface RemoteOperations {
    void execute(ReferenceHolder context) throws ActionException;

	Persistable fetchRemote(String remote, String ref, Node options) throws ActionException;

	Persistable pushRemote(String remote, String ref, Node options) throws ActionException;
}
