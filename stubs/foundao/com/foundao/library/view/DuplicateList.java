// Stand-in for the app maker's library (not served by any registry): an ArrayList that does not
// take an element equal to one it already holds.
package com.foundao.library.view;

import java.util.ArrayList;
import java.util.Collection;

public class DuplicateList<E> extends ArrayList<E> {

    public DuplicateList() {
        super();
    }

    @Override
    public boolean add(E e) {
        if (contains(e)) {
            return false;
        }
        return super.add(e);
    }

    @Override
    public void add(int index, E element) {
        if (!contains(element)) {
            super.add(index, element);
        }
    }

    /**
     * Adds, in order, each element not held yet (nor earlier in c).
     */
    @Override
    public boolean addAll(Collection<? extends E> c) {
        boolean changed = false;
        for (E e : c) {
            changed |= add(e);
        }
        return changed;
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> c) {
        ArrayList<E> fresh = new ArrayList<>();
        for (E e : c) {
            if (!contains(e) && !fresh.contains(e)) {
                fresh.add(e);
            }
        }
        return super.addAll(index, fresh);
    }
}
