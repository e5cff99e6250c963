/*
 * Looks up the local host name once and caches it in a static field, so later calls skip the
 * lookup; any exception from the lookup goes to Preconditions.handle.
 */
package norterex;

import java.net.InetAddress;

public class HostName {

    private static String hostName;


    public static String getHostName() {
        if (hostName != null) {
            return hostName;
        }
        try {
            return hostName = InetAddress.getLocalHost().getHostName();
        } catch (Exception e) {
            Preconditions.handle(e);
        }
        return hostName;
    }
}
