/*
 * Holds an int that starts at the given value and rises by one per increment.
 */
package norterex;

/**
 * Mutable count.
 */
final class Counter {
	private int count;

	Counter(int count) {
		this.count = count;
	}

	void increment() {
		count++;
	}

	int get() {
		return count;
	}
}
