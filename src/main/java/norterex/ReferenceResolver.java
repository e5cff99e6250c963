/*
 * Rebuilds persisted objects from a node tree and indexes them by numeric id so that ids can be
 * resolved afterwards. execute starts at the root ObjectNode. Each ObjectNode with a real type
 * gets a new object from the Serializer, stored under its '_ID_n' number, and its children are
 * then walked. findDeclared and findReferenced look up the same map by '_ID_n' or '_REF_n' ids, so
 * both kinds of id share one number space.
 */
package norterex;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ReferenceResolver implements ObjectResolver {

	/**
	 * Filled only by registerObject; a second object under the same number is rejected rather than
	 * overwriting the first.
	 */
	private final Map objectsById = new HashMap(); // of Long to Object
	private final Serializer serializer;

	public ReferenceResolver(Serializer serializer) {
		Preconditions.checkNotNull(serializer);
		this.serializer = serializer;
	}

	@Override
	public Persistable findDeclared(String type, String id, Node context) throws ReferenceException {
		Long parsedId = parseId(id, "_ID_", context);
		// Null when nothing was registered under that number.
		return (Persistable) objectsById.get(parsedId);
	}

	@Override
	public Persistable findReferenced(String type, String id, Node context) throws ReferenceException {
		Long parsedId = parseId(id, "_REF_", context);
		return (Persistable) objectsById.get(parsedId);
	}

	public void execute(ReferenceHolder holder) throws SettingsException {
		Node rootElement = holder.getValue();
		// A root that is not an ObjectNode throws before anything is registered.
		if (!(rootElement instanceof ObjectNode)) {
			throw new ReferenceException("rootElement isn't an object!");
		}

		loadElement((ObjectNode) rootElement);
	}

	private String extractReference(String type) {
		// '@Foo' yields 'Foo'; a type without the prefix yields null, which createObject rejects.
		if (type.startsWith("@")) return type.substring("@".length());

		return null;
	}

	private Persistable createObject(String type, Node context) throws SettingsException {
		String reference = extractReference(type);

		if (reference != null)
			return serializer.create(reference);
		else
			throw new ReferenceException("In element '" + context + "' type '" + type + "' not understood!");
	}

	private void loadElement(ObjectNode element) throws SettingsException {
		// A missing type or '_NULL_' skips the element together with its subtree.
		if (element.getType() == null || element.getType().equals("_NULL_")) return;

		try {
			registerObject(element, element.getType(), element.getId());
		} catch (IgnoredElementException e) {
			return;
		}

		loadChildren(element);
	}

	private void registerObject(Node origin, String type, String idAttributeValue) throws SettingsException {
		// Must be a new id
		if (!idAttributeValue.startsWith("_ID_"))
			throw new ReferenceException("Unknown id '" + idAttributeValue + "' in element '" + origin + "'!");

		// For example, '_ID_42' is parsed to 42L.
		Long id = parseId(idAttributeValue, "_ID_", origin);
		Object existing = objectsById.get(id);
		if (existing != null)
			throw new ReferenceException("In element '" + origin + "' object '" + existing + "' with same id '" + id + "' already exists!");
		else
			objectsById.put(id, createObject(type, origin));
	}

	private void loadReference(ReferenceNode reference) throws SettingsException {
		if (reference.getType().equals("_NULL_")) return;
		// A 'ref' node points to an object registered elsewhere, so nothing below it is walked.
		if (reference.getType().equals("ref")) return;
		loadChildren(reference);
	}

	private void loadChildren(Node element) throws SettingsException {
		for (Iterator iter = element.getChildren(); iter.hasNext(); ) {
			Node child = (Node) iter.next();
			if (child instanceof ObjectNode)
				loadElement((ObjectNode) child);
			else if (child instanceof ReferenceNode)
				loadReference((ReferenceNode) child);
		}
	}

	private Long parseId(String id, String prefix, Node context) throws ReferenceException {
		// A wrong prefix and a non-numeric suffix such as '_ID_x' both fall through to the
		// exception below.
		if (id.startsWith(prefix)) try {
			return Long.valueOf(id.substring(prefix.length()));
		} catch (NumberFormatException ignored) {
		}

		throw new ReferenceException("Invalid id '" + id + "' in element '" + context + "'!");
	}
}
