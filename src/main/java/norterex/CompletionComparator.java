package norterex;

import java.util.Comparator;

/**
 * Orders the completions of a completer: the shorter, the closer to what was typed.
 */
final class CompletionComparator implements Comparator {
    final PathCompleter owner;

    CompletionComparator(PathCompleter owner) {
        this.owner = owner;
    }

    public int compare(Object o1, Object o2) {
        return ((String) o1).length() - ((String) o2).length();
    }
}
