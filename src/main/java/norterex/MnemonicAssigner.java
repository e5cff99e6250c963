package norterex;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

/**
 * Hands out unique mnemonics to buttons and labels. Fixed mnemonics are reserved first, and the
 * remaining entries are resolved when assignment runs.
 */
public final class MnemonicAssigner {

	// Keeps all assigned mnemonics.
	private final Set usedMnemonics;
	// Components whose mnemonic is not already fixed.
	private final List components; // of MnemonicEntry

	private final boolean autoAssign;
	private final boolean invokedByParent;

	// Will be used after all items have been added.
	private final List children = new ArrayList(2); // of MnemonicAssigner

	private MnemonicAssigner(boolean autoAssign, boolean invokedByParent) {
		this.components = new ArrayList();
		this.usedMnemonics = new HashSet();
		this.autoAssign = autoAssign;
		this.invokedByParent = invokedByParent;
	}

	/**
	 * Creates and returns a root mnemonic assigner.
	 * <p/>
	 * For a root mnemonic assigner, you must call {@link #assignMnemonics()}
	 * once all components have been added to this assigner and its children.
	 *
	 * @see #createChild()
	 */
	public static MnemonicAssigner createRoot() {
		return new MnemonicAssigner(false, false);
	}

	/**
	 * Creates and returns a root mnemonic assigner which automatically calls
	 * {@link #assignMnemonics()} whenever an item has been added to it.
	 * <p/>
	 * Will fail if {@link #createChild()} is used.
	 *
	 * @see #createRoot()
	 */
	public static MnemonicAssigner createRootWithMnemonics() {
		return new MnemonicAssigner(true, false);
	}

	/**
	 * Adds the given <code>button</code> to this mnemonic assigner and returns it.
	 *
	 * @param button The button to add.
	 * @return The added button.
	 */
	public AbstractButton addButton(AbstractButton button) {
		Preconditions.checkNotNull(button);
		addEntry(ButtonMnemonic.create(button));
		return button;
	}

	/**
	 * Adds the given <code>label</code> to this mnemonic assigner.
	 *
	 * @param label The label to add.
	 */
	public void addLabel(JLabel label) {
		Preconditions.checkNotNull(label);
		addEntry(LabelMnemonic.create(label));
	}

	/**
	 * Creates a child mnemonic assigner and returns it.
	 * <p/>
	 * May not be used if this is an
	 * {@link MnemonicAssigner#createRootWithMnemonics() autoassigner}.
	 *
	 * @return A new mnemonic assigner instance.
	 * @see #createRoot()
	 */
	public MnemonicAssigner createChild() {
		// Children cannot be combined with an auto-assigning root, because each add would already
		// assign.
		Preconditions.checkArgument(!autoAssign);
		MnemonicAssigner child = new MnemonicAssigner(false, true);
		children.add(child);
		return child;
	}

	/**
	 * Assigns mnemonics to all buttons which have been added to this assigner.
	 * <p/>
	 * May not be called <i>on</i> a mnemonic assigner which has a parent.
	 *
	 * @throws UnknownKindException if this is not a root mnemonic assigner.
	 */
	public void assignMnemonics() {
		if (invokedByParent) throw new UnknownKindException("will be invoked by the parent");
		// On the Mac nothing is assigned, and the pending entries stay queued.
		if (HeadlessCheck.isMac()) return;
		assignPending();
	}


	/**
	 * Assigns mnemonics to all buttons and portions of labels which have not yet
	 * been processed. Then assigns pending mnemonics and recurse into the
	 * {@link #children child assigners}.
	 */
	private void assignPending() {
		// Entries are prepared again on every run, because each add may change how often candidate
		// texts occur.
		prepareEntries();

		// Assign all the mnemonics we can assign. For some mnemonics, we can
		// instantly tell that it's taken already. For others though, we have
		// to add at least one of the other ones to be able to know.
		int lastCount = 0;
		int count = components.size();
		// Passes repeat until one removes no entry. An empty list skips the loop, and entries
		// still unresolved stay pending.
		while (lastCount != count) {
			for (Iterator iterator = components.iterator(); iterator.hasNext();) {
				MnemonicEntry entry = (MnemonicEntry) iterator.next();
				Character mnemonic = pickMnemonic(entry, usedMnemonics);
				if (mnemonic != null) {
					usedMnemonics.add(mnemonic);
					iterator.remove();
				}
			}

			lastCount = count;
			count = components.size();
		}

		// Each child starts with a copy of the parent's used set, so it avoids the parent's
		// mnemonics. Siblings do not see each other's choices.
		for (Iterator iterator = children.iterator(); iterator.hasNext();) {
			MnemonicAssigner child = (MnemonicAssigner) iterator.next();
			child.usedMnemonics.addAll(usedMnemonics);
			child.assignPending();
		}
	}


	private void addEntry(MnemonicEntry entry) {
		if (entry == null) return;
		int fixedMnemonic = entry.getFixedMnemonic();
		// A positive fixed mnemonic is only reserved and is never queued for assignment.
		if (fixedMnemonic > 0)
			usedMnemonics.add(new Character((char) fixedMnemonic));
		else
			components.add(entry);
		// An auto-assigner runs assignment after every single add.
		if (autoAssign) assignMnemonics();
	}

	private void prepareEntries() {
		Map countMap = countEntries();
		OrderComparator comparator = new OrderComparator(this, countMap);

		for (Iterator iterator = components.iterator(); iterator.hasNext();) {
			MnemonicEntry entry = (MnemonicEntry) iterator.next();
			entry.prepare(comparator);
		}
	}

	/**
	 * Maps each candidate text to how many times it occurs across all pending entries. Two entries
	 * offering "Commit" give it a count of 2.
	 */
	private Map countEntries() {
		Map countMap = Maps.newMap();
		for (Iterator iterator1 = components.iterator(); iterator1.hasNext();) {
			MnemonicEntry entry = (MnemonicEntry) iterator1.next();
			for (Iterator iterator = entry.getCandidates().iterator(); iterator.hasNext();) {
				String text = ((Candidate) iterator.next()).getText();
				Counter counter = (Counter) countMap.get(text);
				if (counter != null)
					counter.increment();
				else
					countMap.put(text, new Counter(1));
			}
		}
		return countMap;
	}

	/**
	 * Scans column by column: index 0 of every candidate, then index 1, and so on. With 'O' taken,
	 * "OK" yields 'K' at index 1. The stored position is charIndex plus the candidate's offset. It
	 * returns null once every candidate is too short.
	 */
	private Character pickMnemonic(MnemonicEntry entry, Set usedMnemonics) {
		List candidates = new ArrayList(entry.getCandidates());
		int charIndex = 0;

		while (candidates.size() > 0) {
			for (Iterator iter = candidates.iterator(); iter.hasNext();) {
				Candidate candidate = (Candidate) iter.next();

				String text = candidate.getText();
				if (charIndex >= text.length()) {
					iter.remove();
					continue;
				}

				char candidateChar = text.charAt(charIndex);
				// A character that cannot be a mnemonic is passed over; later candidates are still
				// tried at this index.
				if (!isMnemonicChar(candidateChar))
					continue;

				Character mnemonic = new Character(candidateChar);
				if (!usedMnemonics.contains(mnemonic)) {
					entry.setMnemonic(candidateChar, charIndex + candidate.getOffset());
					return mnemonic;
				}
			}
			charIndex++;
		}

		return null;
	}

	/**
	 * Only digits, A to Z and the umlauts Ä, Ö and Ü qualify. Lowercase letters never do.
	 */
	private static boolean isMnemonicChar(char c) {
		if (c >= '0' && c <= '9') return true;
		if (c >= 'A' && c <= 'Z') return true;
		if (c == 'Ä' || c == 'Ö' || c == 'Ü') return true;
		return false;
	}
}
