package norterex;

/**
 * Asks for a server's password with the server's own prompt text.
 */
final class InfoPasswordPrompt extends PasswordPrompt {
    InfoPasswordPrompt(PromptingAuthenticator owner, ServerLocation server, String info) {
        super(owner, info, true);
    }
}
