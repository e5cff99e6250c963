package norterex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * git svn names the authentication realm of the remote before it asks for a user name or
 * password; the responder has the clone service key and title its prompts by the realm.
 */
final class SvnCloneResponder {
    static final Pattern PROMPT_PATTERN = Pattern.compile("Authentication realm: (.*)");

    private final RemoteLocation remote;
    private final CloneService cloneService;

    SvnCloneResponder(RemoteLocation remote, CloneService cloneService) {
        this.remote = remote;
        this.cloneService = cloneService;
    }

    void respond(Matcher prompt) {
        cloneService.setRealm(remote.getUrl() + " " + prompt.group(1));
    }
}
