package norterex;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * The names of the refs of one kind (e.g. "refs/tags/") that exist, and git's rules for a new one.
 */
final class NameRegistry {
    /**
     * What git (check-ref-format) refuses: control characters, space, ~ ^ : ? * [ \, "..", "@{",
     * "//", a part that starts with "." or ends with ".lock", a leading "-" or "/", a trailing "/"
     * or ".", and "@" alone.
     */
    private static final Pattern INVALID = Pattern.compile(
            "[\\x00-\\x20\\x7f~^:?*\\[\\\\]|\\.\\.|@\\{|//|(^|/)\\.|\\.lock(/|$)|^[-/]|[/.]$|^@$");

    private final Set names = new HashSet();

    NameRegistry(List refs, String namespace) {
        for (Iterator it = refs.iterator(); it.hasNext(); ) {
            RefNode ref = (RefNode) it.next();
            if (namespace.equals(ref.getNamespace())) {
                names.add(ref.getLabel());
            }
        }
    }

    public boolean contains(String name) {
        return names.contains(name);
    }

    /**
     * Throws for a name git does not take for a new ref.
     */
    public void check(String name, InputField field) throws ValidationException {
        if (INVALID.matcher(name).find()) {
            throw new ValidationException();
        }
    }
}
