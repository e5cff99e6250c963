/*
 * List command that moves each selected item one place up in the editable list. It registers
 * itself with the panel and accepts a selection only when the first selected item is not the list
 * model's first element.
 */
package norterex;

import java.util.List;

public final class MoveUpCommand extends ListCommand {

    private final EditableList items;
    private final ListModelView model;

    public MoveUpCommand(EditableList list,
            ListPanel panel) {
        super(panel);

        this.items = Preconditions.checkNotNull(list);
        this.model = panel.getListModel();

        setName(UiTexts.getMoveUpLabel());

        panel.addCommand(this);
    }

    // the first selected item must not already be at the top
    @Override
    protected boolean acceptItems(List list) {
        return model.getElementAt(0) != list.get(0);
    }

    @Override
    protected void processItems(List list) {
        // Items move in the given order, each found by indexOf and reinserted one place higher.
        // For example, selecting b and c in [a,b,c] gives [b,a,c] and then [b,c,a]; an item at
        // index 0 stays in place.
        for (Object obj : list) {
            final int index = items.indexOf(obj);

            if (index == 0) continue;

            items.remove(index);
            items.add(index - 1, obj);
        }
    }

}
