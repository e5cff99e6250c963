/*
 * Builds a short status string: the prefix is "checking" while the owner's update check runs and
 * "check" otherwise, followed by "=" and either "manual" or the result's key.
 */
package norterex;

class CheckStatusFormatter implements StatusFormatter {
    final ApplicationCore owner;

    CheckStatusFormatter(ApplicationCore owner) {
        this.owner = owner;
    }

    public String formatStatus(boolean manual, CheckStatus status) {
        String statusString = !manual ? status.getResult().getKey() : "manual";
        return (this.owner.updateCheck.getState().isChecking() ? "checking" : "check") + "=" + statusString;
    }
}
