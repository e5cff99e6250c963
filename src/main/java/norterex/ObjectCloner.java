package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Clones an object graph while keeping its structure.
 */
public class ObjectCloner extends StoreBase {

    /**
     * Top-level cloner: it uses a fresh registry and lets the other constructor create a fresh
     * cache.
     */
    protected ObjectCloner(Persistable source, Serializer serializer, SerializationContext context) {
        this(source, null, new CloneRegistry(), serializer, context);
    }

    protected ObjectCloner(Persistable source, CloneCache cache, CloneRegistry registry, Serializer serializer, SerializationContext context) {
        super(context);
        this.source = Preconditions.checkNotNull(source);
        this.cloneRegistry = registry;
        this.factory = Preconditions.checkNotNull(serializer);
        // The source is added to the registry before anything is written.
        registry.add(source);
        if (cache == null) {
            cache = new CloneCache(new HashMap());
        }
        this.cache = cache;
    }

    /**
     * Reads the object stored under the given key.
     * 
     * @param name
     *            The key to read.
     * @return The read object.
     * @throws SettingsException
     *             If the value cannot be read.
     */
    @Override
    protected Persistable readObject(String name) throws SettingsException {
        return cloneElement(read(name, Object.class));
    }

    /**
     * Reads the object stored under the given key.
     * 
     * @param name
     *            The key to read.
     * @return The object as read.
     * @throws SettingsException
     *             If an error occurs.
     */
    @Override
    protected Persistable readReference(String name) throws SettingsException {
        return cloneElement(read(name, Object.class));
    }

    /**
     * Reads the collection stored under the given key.
     * 
     * @param key
     *            The key to read.
     * @return The read collection.
     * @throws SettingsException
     *             In case of an error.
     */
    @Override
    protected Collection readCollection(String key, CollectionType type) throws SettingsException {
        Collection collection = (Collection) read(key, Collection.class);
        if (collection == null) {
            return null;
        }

        List list = new ArrayList(collection.size());
        // A CloneMode type clones every element. Any other type checks each element and copies the
        // collection unchanged, throwing on the first incompatible element.
        if (type instanceof CloneMode) {
            for (Object obj : collection) {
                list.add(cloneElement(obj));
            }
        } else {
            Iterator it = collection.iterator();
            while (it.hasNext()) {
                Object element = it.next();
                if (!type.accepts(element)) {
                    throw new SettingsException("Object '" + element + "' is not compatible to " + type.toString());
                }
            }
            list.addAll(collection);
        }
        return list;
    }

    public void writeStringCollection(String str, Collection collection) throws SettingsException {
        this.cloneRegistry.check(collection, CloneModes.PLAIN);
        // The collection is stored as an ArrayList copy taken now; null is stored as null.
        write(str, collection != null ? new ArrayList(collection) : null);
    }

    public void writeObjectCollection(String str, Collection collection) throws SettingsException {
        this.cloneRegistry.check(collection, CloneModes.DEEP);
        if (collection == null) {
            write(str, null);
            return;
        }
        ArrayList arrayList = new ArrayList(collection.size());
        for (Persistable child : (Collection<Persistable>) collection) {
            arrayList.add(cloneValue(child, CloneModes.DEEP));
        }
        write(str, arrayList);
    }

    public void writeObject(String str, Persistable child) throws SettingsException {
        this.cloneRegistry.check(child, CloneModes.DEEP);
        write(str, cloneValue(child, CloneModes.DEEP));
    }

    public void writeTextObject(String str, Persistable child) throws SettingsException {
        this.cloneRegistry.check(child, CloneModes.REFERENCE);
        write(str, cloneValue(child, CloneModes.REFERENCE));
    }

    protected final Serializer getFactory() {
        return this.factory;
    }

    protected final Persistable getSource() {
        return this.source;
    }

    /**
     * Creates a clone of this cloner's source object.
     * 
     * @return The clone.
     * @throws SettingsException
     *             In case of an error.
     */
    public final Persistable cloneObject() throws SettingsException {
        // The cache is cleared, so each call yields a fresh set of clones. All blank clones are
        // created before any is filled, so references between objects of the graph resolve to the
        // clones.
        this.cache.clear();
        cloneReferences();
        return cloneSource();
    }

    protected final CloneCache getCache() {
        return this.cache;
    }

    protected final CloneRegistry getCloneRegistry() {
        return this.cloneRegistry;
    }

    protected final void initialize() throws SettingsException {
        // Initializing twice fails the check. Initializing writes the source into this cloner,
        // which records its entries and nested cloners.
        if (this.initialized) {
            Preconditions.fail("Cloner must be initialized only once.");
            return;
        }
        this.initialized = true;
        this.source.writeTo(this);
    }

    protected Persistable cloneSource() throws SettingsException {
        Persistable clone = (Persistable) lookupCached(this.source);
        // lookupCached returns the source itself when no clone is cached, which means
        // cloneReferences never reached it.
        if (clone == this.source) {
            throw new SettingsException("Internal error.");
        }
        // Runtime failures while filling the clone surface as SettingsException.
        try {
            clone.readFrom(this);
            return clone;
        } catch (RuntimeException e) {
            throw new SettingsException(e);
        }
    }

    /**
     * The blank clone comes from a serialize/deserialize round trip through the factory.
     */
    protected Persistable createClone() throws SettingsException {
        String serialized = this.factory.serialize(this.source);
        return this.factory.create(serialized);
    }

    protected Object cloneChild(Persistable child) throws SettingsException {
        // A child shares the cache, registry, factory and context, so all clones of one graph land
        // in one cache.
        ObjectCloner cloner = new ObjectCloner(child, this.cache, this.cloneRegistry, this.factory, this.context);
        cloner.initialize();
        return cloner;
    }

    private Object cloneValue(Persistable child, CloneMode type) throws SettingsException {
        if (child == null) {
            return null;
        }
        // DEEP wraps the child in its own cloner. Other modes store the original reference.
        return type == CloneModes.DEEP ? cloneChild(child) : child;
    }

    private Persistable cloneNested(ObjectCloner cloner) throws SettingsException {
        return cloner.cloneSource();
    }

    /**
     * Falls back to the object itself, so Persistables outside the cloned graph stay shared.
     */
    private Object lookupCached(Object object) {
        Object cachedValue = this.cache.get(object);
        return cachedValue != null ? cachedValue : object;
    }

    /**
     * Puts this source's blank clone into the cache. It then walks the entries breadth-first,
     * flattening collections, so nested cloners inside lists are reached too.
     */
    private void cloneReferences() throws SettingsException {
        this.cache.put(this.source, createClone());

        LinkedList linkedList = new LinkedList();
        linkedList.addAll(getEntries());

        while (linkedList.size() > 0) {
            Object element = linkedList.remove(0);
            if (element instanceof ObjectCloner) {
                ((ObjectCloner) element).cloneReferences();
            } else if (element instanceof Collection) {
                linkedList.addAll((Collection) element);
            }
        }
    }

    /**
     * A nested cloner yields its filled clone. A plain Persistable yields its cached clone, or itself
     * if none exists. Any other type throws.
     */
    private Persistable cloneElement(Object object) throws SettingsException {
        if (object == null) {
            return null;
        }
        if (object instanceof ObjectCloner) {
            return cloneNested((ObjectCloner) object);
        }
        if (object instanceof Persistable) {
            return (Persistable) lookupCached(object);
        }
        throw new SettingsException("Invalid element type '" + object.getClass() + "' encountered.");
    }

    private final CloneCache cache;
    private final Persistable source;
    private final CloneRegistry cloneRegistry;
    private final Serializer factory;
    private boolean initialized;
    
}
