package norterex;

/**
 * Asks for the client certificate (its file) to show to a server.
 */
final class ClientCertificatePrompt extends PasswordPrompt {
    ClientCertificatePrompt(PromptingAuthenticator owner, ServerLocation server, String clientCertConId) {
        super(owner, "Client certificate file for " + server.getName() + ":", false);
    }
}
