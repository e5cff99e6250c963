package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * An entry of the Project Manager's list that holds projects in the order of their names.
 */
public final class SortedProjectList implements ProjectNode, Persistable {
    private static final Comparator BY_NAME = new Comparator() {
        public int compare(Object o1, Object o2) {
            return ((ProjectHolder) o1).getProjectName().compareToIgnoreCase(((ProjectHolder) o2).getProjectName());
        }
    };

    private List items = new ArrayList(); // of ProjectHolder

    public static SortedProjectList createSorted() {
        return new SortedProjectList();
    }

    private SortedProjectList() {
    }

    public List getItems() {
        return Collections.unmodifiableList(items);
    }

    /**
     * The list is sorted again afterwards, so the holder ends up at the place of its name.
     */
    public void addItem(ProjectHolder holder, int index) {
        items.add(index, holder);
        Collections.sort(items, BY_NAME);
    }

    public void removeItem(ProjectHolder holder) {
        items.remove(holder);
    }

    public ProjectGroup getGroup() {
        return null;
    }

    public ProjectHolder getHolder() {
        return null;
    }

    public SortedProjectList getSortedList() {
        return this;
    }

    @Override
    public String toString() {
        return "Projects by Name";
    }

    public void writeTo(SettingsWriter out) throws SettingsException {
        out.writeObjectCollection("items", items);
    }

    public void readFrom(Deserializer in) throws SettingsException {
        Collection stored = in.readCollection("items", CollectionTypes.OBJECT);
        items = stored != null ? new ArrayList(stored) : new ArrayList();
    }
}
