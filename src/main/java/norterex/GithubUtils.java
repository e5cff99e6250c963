package norterex;

import javax.swing.JComponent;

/**
 * What the program knows of the user's github account.
 */
final class GithubUtils {
    private GithubUtils() {
    }

    /**
     * Whether a github session of the program holds the account, so that its user name can't be
     * changed on the given page. The program keeps no such session: the name stays editable.
     */
    static boolean isAvailable(JComponent component) {
        return false;
    }
}
