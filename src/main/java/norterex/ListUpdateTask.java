/*
 * Pushes a loaded item list into the owner dialog's result list and selects the first row when the
 * list is not empty.
 */
package norterex;

import java.util.List;

class ListUpdateTask implements Runnable {
	final List items;
	final ProjectListLoader owner;

	ListUpdateTask(ProjectListLoader loader, List items) {
		this.owner = loader;
		this.items = items;
	}

	public void run() {
		owner.dialog.resultList.setItems(items);
		if (items.size() > 0) {
			owner.dialog.resultList.getTable()
			.getSelectionModel().setSelectionInterval(0, 0);
		}
	}
}
