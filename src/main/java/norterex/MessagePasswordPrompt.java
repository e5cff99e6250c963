package norterex;

/**
 * Asks for a server's password under the given message.
 */
final class MessagePasswordPrompt extends PasswordPrompt {
    MessagePasswordPrompt(PromptingAuthenticator owner, ServerLocation server, String message) {
        super(owner, message + " (" + server.getName() + ")", true);
    }
}
