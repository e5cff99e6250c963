package norterex;

import java.util.List;

/**
 * Offers all entries and the selected subset as lists.
 */
public interface EntrySource extends NamedValue {
    List getEntries();

    List getSelectedEntries();
}
