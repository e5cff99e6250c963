package norterex;

/**
 * Git's helper prompt for a window's commands: a password or passphrase git asks for is asked
 * through the window's authenticator (a cancelled prompt stops git, and so the command); a user
 * name and the editor through the prompt it stands in front of.
 */
final class AuthenticationPrompt implements HelperPrompt {
    private final Authenticator authenticator;
    private final HelperPrompt other;

    private AuthenticationPrompt(Authenticator authenticator, HelperPrompt other) {
        this.authenticator = authenticator;
        this.other = other;
    }

    /**
     * From now on the authenticator answers git's password requests, in place of the one before.
     */
    static void install(Authenticator authenticator) {
        HelperPrompt current = HelperServer.getPrompt();
        HelperServer.setPrompt(new AuthenticationPrompt(authenticator,
                current instanceof AuthenticationPrompt ? ((AuthenticationPrompt) current).other : current));
    }

    /**
     * Git's password requests go back to the prompt the authenticators stood in front of.
     */
    static void uninstall() {
        HelperPrompt current = HelperServer.getPrompt();
        if (current instanceof AuthenticationPrompt) {
            HelperServer.setPrompt(((AuthenticationPrompt) current).other);
        }
    }

    public String answer(String mode, String text) {
        if (!mode.equals(HelperServer.ASKPASS) || text.startsWith("Username")) {
            return other.answer(mode, text);
        }
        // git names the server in quotes: "Password for 'https://user@host': "
        int start = text.indexOf('\'');
        int end = text.lastIndexOf('\'');
        try {
            return authenticator.getPasswordWithPrompt(new ServerLocation(end > start ? text.substring(start + 1, end) : text), text);
        } catch (GitOperationException e) {
            return null;
        }
    }
}
