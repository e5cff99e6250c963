/*
 * Keeps an ordered list of child entries (projects, sorted lists and nested groups) and walks it
 * recursively to find which container holds an entry and to gather every project entry in display
 * order. The list is handed out read-only, so changes go through add and remove. Name and children
 * are written and read back through the settings writer and deserializer.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A named group of the Project Manager's list: projects, sorted lists and other groups in the
 * user's order.
 */
public final class ProjectGroup implements ProjectNode, Persistable {
    private String name;
    /**
     * The user's order: index 0 is shown first.
     */
    private List children = new ArrayList(); // of ProjectNode

    public static ProjectGroup create(String name) {
        ProjectGroup group = new ProjectGroup();
        group.name = name;
        return group;
    }

    private ProjectGroup() {
    }

    public String getName() {
        return name;
    }

    public List getChildren() {
        // A read-only view that shows later changes; callers must edit through add and remove.
        return Collections.unmodifiableList(children);
    }

    public void add(ProjectNode node, int index) {
        // The index may equal the size to append; a larger one makes List.add throw
        // IndexOutOfBoundsException.
        children.add(index, node);
    }

    public void remove(ProjectNode node) {
        children.remove(node);
    }

    /**
     * The group or sorted list below this group (this one included) that holds the node, or null.
     */
    public ProjectNode findEntry(ProjectNode node) {
        // Direct children are checked first, then each child group is searched depth-first in list
        // order, and the first match wins.
        if (children.contains(node)) {
            return this;
        }
        for (Object child : children) {
            ProjectNode entry = (ProjectNode) child;
            if (entry.getGroup() != null) {
                ProjectNode found = entry.getGroup().findEntry(node);
                if (found != null) {
                    return found;
                }
            } else if (entry.getSortedList() != null && entry.getSortedList().getItems().contains(node)) {
                // A sorted list holds project entries directly, so the list itself is returned as
                // the holder; sorted lists are searched only one level deep.
                return entry;
            }
        }
        return null;
    }

    /**
     * Adds the project entries below this group in list order.
     */
    public void collectHolders(List holders) {
        for (Object child : children) {
            ProjectNode entry = (ProjectNode) child;
            if (entry.getHolder() != null) {
                holders.add(entry.getHolder());
            } else if (entry.getGroup() != null) {
                entry.getGroup().collectHolders(holders);
            } else {
                // Any child that is neither a project nor a group is treated as a sorted list, and
                // its items are added in the list's own order.
                holders.addAll(entry.getSortedList().getItems());
            }
        }
    }

    public ProjectGroup getGroup() {
        return this;
    }

    public ProjectHolder getHolder() {
        return null;
    }

    public SortedProjectList getSortedList() {
        return null;
    }

    @Override
    public String toString() {
        return name;
    }

    public void writeTo(SettingsWriter out) throws SettingsException {
        out.writeString("name", name);
        out.writeObjectCollection("children", children);
    }

    public void readFrom(Deserializer in) throws SettingsException {
        name = in.get("name", name);
        Collection stored = in.readCollection("children", CollectionTypes.OBJECT);
        // When no children are stored, the group starts empty rather than null.
        children = stored != null ? new ArrayList(stored) : new ArrayList();
    }
}
