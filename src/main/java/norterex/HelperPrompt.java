package norterex;

/**
 * Asks the user for what git's helper requests: for HelperServer.ASKPASS the text is git's prompt
 * and the answer the secret, for HelperServer.EDITOR the text is the file's text and the answer
 * the edited text. Null when the user cancels.
 */
public interface HelperPrompt {
    String answer(String mode, String text);
}
