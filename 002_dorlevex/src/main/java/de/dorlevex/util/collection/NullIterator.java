/*
 * Yields exactly one null element: hasNext stays true until next has been called once, and remove
 * does nothing.
 */
package de.dorlevex.util.collection;

import java.util.Iterator;

public class NullIterator<T> implements Iterator<T> {
    
    private boolean emitted = false;

    @Override
    public boolean hasNext() {
	return !emitted; 
    }

    @Override
    public T next() {
	emitted = true;
	return null;
    }

    @Override
    public void remove() {
    }
}
