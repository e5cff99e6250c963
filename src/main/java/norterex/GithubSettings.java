/*
 * Holds the github user name and API token and persists them under the keys userName and apiToken.
 * readFrom passes the current values as defaults, so a key missing from the input leaves its field
 * unchanged.
 */
package norterex;

/**
 * The user's github account: user name and API token, both null when the user has none.
 */
public final class GithubSettings implements Persistable {
    private String userName;
    private String apiToken;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getApiToken() {
        return apiToken;
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    public boolean isGithubEnabled() {
        // Only the user name counts: a token without a user name does not enable github.
        return userName != null;
    }

    public void writeTo(SettingsWriter out) {
        out.writeString("userName", userName);
        out.writeString("apiToken", apiToken);
    }

    public void readFrom(Deserializer in) throws SettingsException {
        userName = in.get("userName", userName);
        apiToken = in.get("apiToken", apiToken);
    }
}
