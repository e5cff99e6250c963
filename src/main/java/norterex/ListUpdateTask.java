package norterex;

import java.util.List;

class ListUpdateTask implements Runnable {
	final List items;
	final ListLoader owner;

	ListUpdateTask(ListLoader loader, List items) {
		this.owner = loader;
		this.items = items;
	}

	public void run() {
		owner.owner.resultList.setItems(items);
		if (items.size() > 0) {
			owner.owner.resultList.getTable()
			.getSelectionModel().setSelectionInterval(0, 0);
		}
	}
}
