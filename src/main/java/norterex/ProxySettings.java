/*
 * Bean for a proxy's host, port, user and password, stored under the proxy* keys and turned into a
 * URL by toUrl. The port starts at 3128; host, user and password start null.
 */
package norterex;

/**
 * Holds persistable settings for a HTTP proxy.
 */
public final class ProxySettings implements Persistable {

    private String host;

    /**
     * Registers this class under the name HttpProxySettings with a DefaultFactory and returns the
     * registry.
     */
    public static ValueMaps createDescriptor() {
        final SettingsRegistry builder = new SettingsRegistry();
        builder.register("HttpProxySettings", ProxySettings.class, new DefaultFactory());
        return builder;
    }

    private int port = 3128;
    private String user;
    private String password;

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * The proxy as git's http_proxy variable takes it, with the login if there is one; null
     * without a host.
     */
    public String toUrl() {
        if (host == null) {
            return null;
        }
        String login = user == null ? "" : encode(user) + (password == null ? "" : ":" + encode(password)) + "@";
        return "http://" + login + host + ":" + port;
    }

    private static String encode(String text) {
        return java.net.URLEncoder.encode(text, java.nio.charset.StandardCharsets.UTF_8);
    }

    @Override
    public void writeTo(SettingsWriter sc) {
        sc.writeString("proxyHost", host);
        sc.writeInt("proxyPort", port);
        sc.writeString("proxyUser", user);
        sc.writeString("proxyPassword", password);
    }

    @Override
    public void readFrom(Deserializer sc) throws SettingsException {
        // The current values are passed as fallbacks.
        host = sc.get("proxyHost", host);
        port = sc.get("proxyPort", port);
        user = sc.get("proxyUser", user);
        password = sc.get("proxyPassword", password);
    }
}
