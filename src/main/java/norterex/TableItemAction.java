package norterex;

import java.util.List;

/**
 * A command on the items of a table item list, enabled by their selection.
 */
abstract class TableItemAction extends AppAction {
    private TableItemList list;

    void setList(TableItemList list) {
        this.list = list;
        update();
    }

    TableItemList getList() {
        return list;
    }

    List getSelectedItems() {
        return list != null ? list.getSelectedItems() : java.util.Collections.EMPTY_LIST;
    }
}
