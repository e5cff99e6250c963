/*
 * Answers git authentication requests by running prompt objects on the UI thread through
 * UiThread.callAndWait, which blocks the calling thread until an answer arrives. A null answer
 * becomes GitOperationException, except in promptPassword, which returns a fixed string instead.
 * Two flags let the stored client certificate and the stored encrypted value each be offered at
 * most once; after that, later calls prompt. forgetCertificate removes the stored value for a
 * server and clears both flags.
 */
package norterex;

import com.syntevo.norterex.ssh.CredentialStore;

/**
 * Answers git authentication requests by prompting through UiThread. Stored certificates are
 * offered once before prompting.
 */
public final class PromptingAuthenticator implements Authenticator {
	final CredentialStore credentials;
	final TaskContext context;
	final PasswordDecryptor decryptor;
	/**
	 * cachedLookupDone guards getClientCertificate and promptDone guards requestClientCertificate;
	 * both are per instance, not per server, so a lookup for one server also stops stored values
	 * for other servers being offered.
	 */
	private boolean cachedLookupDone;
	private boolean promptDone;

	public PromptingAuthenticator( CredentialStore credentials, TaskContext context ) {
		this.credentials = credentials;
		this.context = context;
		this.decryptor = new PasswordDecryptor( null, context );
	}

	@Override
	public String getPassword( ServerLocation server ) throws GitOperationException {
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

	@Override
	public String getClientCertificate( ServerLocation server ) throws GitOperationException {
		String clientCertConId = "client-certificate:" + server.getName();
		// Gives the stored certificate only on the first call; a second call, for example after
		// the server rejected it, goes straight to the prompt.
		if ( credentials.hasValue( clientCertConId ) && !cachedLookupDone ) {
			// If there is cached certificate, try that one before prompting
			cachedLookupDone = true;
			return credentials.getValue( clientCertConId );
		}
		// Set even when nothing was stored, so a value stored later is not offered by this
		// instance until forgetCertificate resets the flag.
		cachedLookupDone = true;
		String cert = (String)UiThread.callAndWait( new ClientCertificatePrompt( this, server, clientCertConId ) );
		if ( cert == null )
			throw new GitOperationException();
		return cert;
	}

	@Override
	public String requestClientCertificate( ServerLocation server ) throws GitOperationException {
		String clientCertConId = "client-certificate:" + server.getName();
		// Uses the encrypted entry under the same id, decrypted with the decryptor built in the
		// constructor.
		if ( credentials.hasEncryptedValue( clientCertConId ) && !promptDone ) {
			// If there is cached certificate, try that one before prompting
			promptDone = true;
			try {
				return credentials.decryptValue( clientCertConId, decryptor );
			} catch ( DecryptionException e ) {
				// Ignore and fall back to prompting
			}
		}
		// If decryption failed above, the flag is already set, so this call and all later ones go
		// to the passphrase prompt.
		promptDone = true;
		String cert = (String)UiThread.callAndWait( new CertificatePassphrasePrompt( this, clientCertConId ) );
		if ( cert == null )
			throw new GitOperationException();
		return cert;
	}

	@Override
	public String promptPassword( ServerLocation server, String message, boolean cache ) {
		// Unlike the other methods, an unanswered prompt here does not throw; the caller gets a
		// non-null string either way.
		String password = (String)UiThread.callAndWait( new MessagePasswordPrompt( this, server, message ) );
		// Use dummy password for aborted prompts
		if ( password == null )
			return "R";
		return password;
	}

	@Override
	public void forgetCertificate( ServerLocation server ) {
		String clientCertConId = "client-certificate:" + server.getName();
		// Drops the stored certificate under the same id that the two certificate methods use,
		// then resets both flags so the next lookups check stored values again.
		credentials.remove( clientCertConId );
		this.cachedLookupDone = false;
		this.promptDone = false;
	}
}
