/*
 * Base for iterators whose next element is computed lazily. Subclasses implement computeNext and
 * call setNext when they find an element. Leaving the element unset marks the end.
 */
package norterex;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class LookaheadIterator implements Iterator {
    /**
     * Null until the first hasNext, then TRUE while an element is buffered, and FALSE once
     * computeNext produced none.
     */
    private Boolean ready;
    private Object nextValue;

    protected abstract void computeNext();

    protected LookaheadIterator() {
    }

    public boolean hasNext() {
        if (ready == null) advance();
        return isReady();
    }

    public Object next() {
        if (!hasNext()) throw new NoSuchElementException();
        Object item = nextValue;
        advance();
        return item;
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }

    protected final void setNext(Object next) {
        nextValue = next;
        ready = Boolean.TRUE;
    }

    protected final boolean isReady() {
        return ready == Boolean.TRUE;
    }

    private void advance() {
        ready = Boolean.FALSE;
        computeNext();
    }
}
