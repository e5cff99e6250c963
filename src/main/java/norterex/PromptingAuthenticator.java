package norterex;

import com.syntevo.norterex.ssh.CredentialStore;

/**
 * Answers git authentication requests by prompting through SwingInvoker. Stored certificates are
 * offered once before prompting.
 */
public final class PromptingAuthenticator implements Authenticator {
	final CredentialStore sshClient;
	final TaskContext session;
	final PasswordDecryptor certificateCache;
	private boolean cachedLookupDone;
	private boolean promptDone;

	public PromptingAuthenticator( CredentialStore sshClient, TaskContext session ) {
		this.sshClient = sshClient;
		this.session = session;
		this.certificateCache = new PasswordDecryptor( null, session );
	}

	// Interface Authenticator
	@Override
	public String getPassword( ServerLocation server ) throws GitOperationException {
		// A null prompt result aborts the operation with GitOperationException.
		String password = (String)UiThread.callAndWait( new PasswordPrompt( this, server ) );
		if ( password == null )
			throw new GitOperationException();
		return password;
	}

	@Override
	public String getPasswordWithPrompt( ServerLocation server, String info ) throws GitOperationException {
		String password = (String)UiThread.callAndWait( new InfoPasswordPrompt( this, server, info ) );
		if ( password == null )
			throw new GitOperationException();
		return password;
	}

	/**
	 * The stored certificate is returned only on the first request. Afterwards cachedLookupDone
	 * forces a prompt, so a rejected stored value is not returned again.
	 */
	@Override
	public String getClientCertificate( ServerLocation server ) throws GitOperationException {
		// This key format must match the one used in requestClientCertificate and
		// forgetCertificate.
		String clientCertConId = "client-certificate:" + server.getName();
		if ( sshClient.hasValue( clientCertConId ) && !cachedLookupDone ) {
			// If there is cached certificate, try that one before prompting
			cachedLookupDone = true;
			return sshClient.getValue( clientCertConId );
		}
		cachedLookupDone = true;
		String cert = (String)UiThread.callAndWait( new ClientCertificatePrompt( this, server, clientCertConId ) );
		if ( cert == null )
			throw new GitOperationException();
		return cert;
	}

	@Override
	public String requestClientCertificate( ServerLocation server ) throws GitOperationException {
		String clientCertConId = "client-certificate:" + server.getName();
		// promptDone is set before decrypting, so a failed decryption still prompts, and later
		// calls prompt directly.
		if ( sshClient.hasEncryptedValue( clientCertConId ) && !promptDone ) {
			// If there is cached certificate, try that one before prompting
			promptDone = true;
			try {
				return sshClient.decryptValue( clientCertConId, certificateCache );
			} catch ( DecryptionException e ) {
				// Ignore and fall back to prompting
			}
		}
		promptDone = true;
		String cert = (String)UiThread.callAndWait( new CertificatePassphrasePrompt( this, clientCertConId ) );
		if ( cert == null )
			throw new GitOperationException();
		return cert;
	}

	@Override
	public String promptPassword( ServerLocation server, String message, boolean cache ) {
		String password = (String)UiThread.callAndWait( new MessagePasswordPrompt( this, server, message ) );
		// Use dummy password for aborted prompts
		if ( password == null )
			return "R";
		return password;
	}

	/**
	 * Removes the stored entry and resets both flags, so the next request checks the store again
	 * before prompting.
	 */
	@Override
	public void forgetCertificate( ServerLocation server ) {
		String clientCertConId = "client-certificate:" + server.getName();
		sshClient.remove( clientCertConId );
		this.cachedLookupDone = false;
		this.promptDone = false;
	}
}
