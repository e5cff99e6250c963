/*
 * Defines a fixed set of three comparison modes, each made of a key handed to LabeledItem and a
 * display name. The private constructor means these three constants are the only instances. ALL
 * lists them in declaration order in an unmodifiable list.
 */
package norterex;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class CompareMode extends LabeledItem {
    public static final CompareMode WORKING_TREE_VS_INDEX = new CompareMode("working-tree-vs-index", "Index vs. Working Tree");
    public static final CompareMode WORKING_TREE_VS_HEAD = new CompareMode("working-tree-vs-head", "HEAD vs. Working Tree");
    public static final CompareMode INDEX_VS_HEAD = new CompareMode("index-vs-head", "HEAD vs. Index");
    public static final List ALL;
    private final String displayName;

    private CompareMode(String key, String displayName) {
        super(key);
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    static {
        // Static initialisers run in textual order, so the three constants already exist here and
        // the list holds no null.
        ALL = Collections.unmodifiableList(Arrays.asList(WORKING_TREE_VS_INDEX, WORKING_TREE_VS_HEAD, INDEX_VS_HEAD));
    }
}
