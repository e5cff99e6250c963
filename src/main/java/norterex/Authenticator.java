package norterex;

/**
 * Only the comment overload declares no checked exception.
 */
public interface Authenticator {

	String getPassword(ServerLocation pt) throws GitOperationException;

	String getPasswordWithPrompt(ServerLocation pt, String text) throws GitOperationException;

	String getClientCertificate(ServerLocation pt) throws GitOperationException;

	String requestClientCertificate(ServerLocation pt) throws GitOperationException;

	String promptPassword(ServerLocation pt, String comment, boolean method);

	void forgetCertificate(ServerLocation pt);
}
