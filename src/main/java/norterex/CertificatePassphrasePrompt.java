package norterex;

/**
 * Asks for the passphrase of the client certificate.
 */
final class CertificatePassphrasePrompt extends PasswordPrompt {
    CertificatePassphrasePrompt(PromptingAuthenticator owner, String clientCertConId) {
        super(owner, "Passphrase of the client certificate:", true);
    }
}
