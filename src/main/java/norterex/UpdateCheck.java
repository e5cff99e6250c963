package norterex;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Asks the version server whether a newer version is out: by hand from the Help menu, or
 * automatically at the start. The system property norterex.versionCheck.url names the server.
 */
final class UpdateCheck {
    private static final Logger log = LogFactory.getLogger("norterex.versionCheck");
    private static final String SERVER_URL = "http://www.vendor.example/app/version";

    private final ApplicationCore owner;
    private final StatusFormatter formatter;
    private CheckState state = CheckState.IDLE;

    UpdateCheck(ApplicationCore owner) {
        this.owner = owner;
        this.formatter = new CheckStatusFormatter(owner);
    }

    CheckState getState() {
        return state;
    }

    /**
     * The check at the start, unless the user turned it off.
     */
    void checkAutomatically(WindowContext window, TaskContext context) {
        if (owner.getServices().getConfig().getCheckStatus().isAutomatic()) {
            check(false, window, context);
        }
    }

    /**
     * Asks the server on a thread of its own and shows the answer over the context's window: a new
     * version always, being up to date and a failure only to a check by hand.
     */
    void check(final boolean manual, final WindowContext window, final TaskContext context) {
        UiThread.check();
        final CheckStatus status = owner.getServices().getConfig().getCheckStatus();
        state = CheckState.CHECKING;
        final String url = System.getProperty("norterex.versionCheck.url", SERVER_URL) + "?version="
                + StringUtil.urlEncode(AppInfo.getInstance().getVersion()) + "&" + formatter.formatStatus(manual, status);
        new Thread("VersionCheck") {
            public void run() {
                UpgradeInfo answer = null;
                IOException failure = null;
                try {
                    InputStream in = new URL(url).openStream();
                    try {
                        answer = new UpgradeInfo(in);
                    }
                    finally {
                        in.close();
                    }
                }
                catch (IOException e) {
                    log.info("Version check failed", e);
                    failure = e;
                }
                final UpgradeInfo info = answer;
                final IOException error = failure;
                UiThread.invokeLater(new Runnable() {
                    public void run() {
                        state = CheckState.IDLE;
                        show(manual, info, error, status, window, context);
                    }
                });
            }
        }.start();
    }

    private void show(boolean manual, UpgradeInfo info, IOException failure, CheckStatus status, WindowContext window, TaskContext context) {
        String title = VersionCheckTexts.getCheckTitle();
        String name = AppInfo.getInstance().getName();
        if (failure != null) {
            status.setResult(CheckResult.FAILED);
            if (manual) {
                MessageDialogs.showError(title, "Could not connect to the version server.", failure.getMessage(), context);
            }
        }
        else if (!isNewer(info.getVersion(), AppInfo.getInstance().getVersion())) {
            status.setResult(CheckResult.UP_TO_DATE);
            if (manual) {
                MessageDialogs.showInfo(title, "You are using the latest version of " + name + ".", null, context);
            }
        }
        else {
            status.setResult(CheckResult.NEW_VERSION);
            // the free upgrade period ends with the licence's membership
            UpgradePanel panel = new UpgradePanel(new VersionInfo(window.getLicensing().getLicense()), !manual, info,
                    window.getPreferences().getLicenseSettings().getExpirationDate(), name, context);
            panel.show(context);
            if (!manual) {
                status.setAutomatic(panel.isIgnoreChecked());
            }
        }
        owner.getServices().flush();
    }

    /**
     * Compares the dotted numbers one by one, so "1.10" is newer than "1.9"; a part that is no
     * number counts as 0.
     */
    static boolean isNewer(String version, String current) {
        String[] parts = version.split("\\.");
        String[] currentParts = current.split("\\.");
        for (int i = 0; i < Math.max(parts.length, currentParts.length); i++) {
            int difference = number(parts, i) - number(currentParts, i);
            if (difference != 0) {
                return difference > 0;
            }
        }
        return false;
    }

    private static int number(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i]) : 0;
        }
        catch (NumberFormatException e) {
            return 0;
        }
    }
}
