/*
 * Supplies passwords and client certificates for a server location; AuthenticationPrompt hands
 * git's password prompts to getPasswordWithPrompt, naming the server by the text quoted in the
 * prompt.
 */
package norterex;

/**
 * Only promptPassword declares no checked exception.
 */
public interface Authenticator {

	String getPassword(ServerLocation server) throws GitOperationException;

	String getPasswordWithPrompt(ServerLocation server, String text) throws GitOperationException;

	String getClientCertificate(ServerLocation server) throws GitOperationException;

	String requestClientCertificate(ServerLocation server) throws GitOperationException;

	String promptPassword(ServerLocation server, String message, boolean cache);

	void forgetCertificate(ServerLocation server);
}
