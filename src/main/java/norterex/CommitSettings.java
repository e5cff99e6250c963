package norterex;

import java.util.List;

/**
 * The commit messages used recently, newest first.
 */
public final class CommitSettings extends RecentList {
    public CommitSettings() {
        super("messageHistory");
    }

    public List getMessageHistory() {
        return getItems();
    }

    public void addMessage(String message) {
        addItem(message);
    }
}
