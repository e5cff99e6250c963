/*
 * Completes a typed path against the candidate nodes that subclasses supply, comparing text in
 * lower case.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public abstract class PathCompleter implements Completer {

    /**
     * Returns the nodes to match the user entry against.
     */
    protected abstract Set getCandidates();

    protected PathCompleter() {

    }

    @Override
    public List complete(String str) {
        String lowerCase;
        String pathLowerCase;

        // A leading slash is dropped, so "/src" matches like "src".
        if (str.startsWith("/")) {
            str = str.substring(1);
        }

        lowerCase = str.toLowerCase();
        ArrayList arrayList = new ArrayList();
        for (FileNode fileNode : (Set<FileNode>) getCandidates()) {
            String path = PathUtil.getDisplayName(fileNode.getPath());
            pathLowerCase = path.toLowerCase();
            if (pathLowerCase.startsWith(lowerCase)) {
                arrayList.add(path);
            }
            String name = fileNode.getName();
            String nameLowerCase = name.toLowerCase();
            // A node can add two entries, its display path and its bare name, when both start with
            // the typed text. The name is left out when it equals the path, so a node whose path
            // is just its name appears once.
            if (nameLowerCase.startsWith(lowerCase) && !path.equals(name)) {
                arrayList.add(name);
            }
        }

        Collections.sort(arrayList, new ChainedComparator(new CompletionComparator(this), ObjectUtil.STRING_ORDER));
        return arrayList;
    }

}
