package norterex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Hands the lines of a command that match the prompt pattern to the responder; all other lines go
 * on to the next handler.
 */
final class OutputProcessor implements Monitor {
    private final SvnCloneResponder responder;
    private final Pattern pattern;
    private final Monitor next;

    OutputProcessor(SvnCloneResponder responder, Pattern pattern, Monitor next) {
        this.responder = responder;
        this.pattern = pattern;
        this.next = next;
    }

    public void handleOutput(String line) {
        if (!matches(line)) {
            next.handleOutput(line);
        }
    }

    public void handleError(String line) {
        if (!matches(line)) {
            next.handleError(line);
        }
    }

    private boolean matches(String line) {
        Matcher matcher = pattern.matcher(line);
        if (matcher.matches()) {
            responder.respond(matcher);
        }
        return matcher.matches();
    }
}
