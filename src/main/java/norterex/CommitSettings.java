package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The commit messages used recently, newest first.
 */
public final class CommitSettings implements Persistable {
    private static final int MAX_MESSAGES = 20;

    private List messageHistory = new ArrayList();

    public List getMessageHistory() {
        return messageHistory;
    }

    public void addMessage(String message) {
        messageHistory.remove(message);
        messageHistory.add(0, message);
        while (messageHistory.size() > MAX_MESSAGES) {
            messageHistory.remove(messageHistory.size() - 1);
        }
    }

    public void writeTo(Serializer2 out) throws ActionException {
        out.writeStringCollection("messageHistory", messageHistory);
    }

    public void readFrom(Deserializer in) throws ActionException {
        Collection stored = in.readCollection("messageHistory", CollectionTypes.STRING);
        if (stored != null) {
            messageHistory = new ArrayList(stored);
        }
    }
}
