/*
 * Keeps a map sorted by Comparable key in two tiers: up to a entries sit in the sorted list b,
 * found by the binary search a(), and any further entries go to the overflow map c. Lookups check
 * the list first, then c. The shown mutators keep every list key below every overflow key, and
 * keep the list full whenever c has entries. put, remove, clear and g call b() first, so they
 * throw once d is set.
 */
package com.google.protobuf;

import com.google.android.gms.internal.measurement.h6_2;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/** A sorted map that keeps its first entries in a list and the rest in a TreeMap. */
public final class z1_2 extends AbstractMap {

    public static final int g = 0;
    // Entries kept in the list, sorted by key.
    public List b;
    // Set when the map may no longer be changed.
    public boolean d;
    /**
     * Entry-set view, created on the first entrySet call and then reused.
     */
    public volatile h6_2 e;
    // Entries that did not fit into the list.
    public Map c;
    
    // The most entries kept in the list, also its initial capacity.
    public final int a;

    // Descending view of the overflow entries.
    public Map f;

    public z1_2(int arraySize) {
        this.a = arraySize;
        this.b = Collections.emptyList();
        this.c = Collections.emptyMap();
        this.f = this.c;
    }

    /**
     * Returns the key's list index, or -(insertionPoint + 1) when it is absent. For example, with
     * keys 10, 20, 30 and key 25, mid 1 moves left to 2, then mid 2 moves right to 1, giving -3,
     * which is insertion point 2.
     */
    public final int a(Comparable key) {
        int left = 0;
        int right = b.size() - 1;

        // Check the last entry first.
        if (right >= 0) {
            // A key above the last entry returns -(size + 1) at once, so ascending inserts skip
            // the search; for example, key 40 gives -4.
            int cmp = key.compareTo(((d2) b.get(right)).a);
            if (cmp > 0) {
                // Optimization: key is larger than largest.
                return -(right + 2);
            } else if (cmp == 0) {
                return right;
            }
        }

        // Perform a binary search on the list.
        while (left <= right) {
            int mid = (left + right) / 2;
            d2 entryAtMid = (d2) b.get(mid);
            int cmp = key.compareTo(entryAtMid.a);

            if (cmp < 0) {
                right = mid - 1;
            } else if (cmp > 0) {
                left = mid + 1;
            } else {
                return mid;
            }
        }
        return -(left + 1);
    }

    public final void b() {
        if (d) {
            throw new UnsupportedOperationException();
        }
    }

    public final Object f(Comparable key, Object value) {
        b();
        int index = a(key);
        if (index >= 0) {
            return ((d2) b.get(index)).setValue(value);
        }
        b();
        // Swaps the immutable empty list for a mutable one sized to capacity.
        if (b.isEmpty() && !(b instanceof ArrayList)) {
            b = new ArrayList(a);
        }
        int insertionPoint = -(index + 1);
        // A point at or past capacity means the key sorts after a full list, so it is put into c,
        // which also covers updating an existing overflow key.
        if (insertionPoint >= a) {
            return e().put(key, value);
        }

        // A full list evicts its largest entry into c, keeping list keys below overflow keys.
        if (b.size() == a) {
            int lastIndex = a - 1;
            d2 lastEntryInArray = (d2) b.remove(lastIndex);
            e().put(lastEntryInArray.a, lastEntryInArray.b);
        }

        b.add(insertionPoint, new d2(this, key, value));
        
        return null;
    }

    public final Object g(int index) {
        b();
        Object removed = ((d2) b.remove(index)).b;
        // Refills the freed slot with the smallest overflow entry; appending it keeps the list
        // sorted.
        if (!c.isEmpty()) {
            Iterator it = e().entrySet().iterator();
            Map.Entry entry = (Map.Entry) it.next();
            b.add(new d2(this, (Comparable) entry.getKey(), entry.getValue()));
            it.remove();
        }
        return removed;
    }

    /**
     * get and containsKey read c directly, so they still work after d is set, when this method
     * throws.
     */
    public final SortedMap e() {
        b();
        if (c.isEmpty() && !(c instanceof TreeMap)) {
            TreeMap treeMap = new TreeMap();
            c = treeMap;
            f = treeMap.descendingMap();
        }
        return (SortedMap) c;
    }

    @Override
    public final Set entrySet() {
        if (e == null) {
            e = new h6_2(this, 2);
        }
        return e;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof z1_2)) {
            return super.equals(o);
        }

        z1_2 other = (z1_2) o;
        int size = size();
        if (size != other.size()) {
            return false;
        }

        int arrayEntryCount = b.size();
        // Lists of different lengths split the same entries differently, so the full entry sets
        // are compared instead.
        if (arrayEntryCount != other.b.size()) {
            return entrySet().equals(other.entrySet());
        }

        for (int i = 0; i < arrayEntryCount; i++) {
            if (!c(i).equals(other.c(i))) {
                return false;
            }
        }
        if (arrayEntryCount != size) {
            return c.equals(other.c);
        }
        return true;
    }

    @Override
    public final Object get(Object key) {
        Comparable comparableKey = (Comparable) key;
        int index = a(comparableKey);
        if (index >= 0) {
            return ((d2) b.get(index)).b;
        }
        return c.get(comparableKey);
    }

    @Override
    public final int hashCode() {
        int h = 0;
        int listSize = b.size();
        for (int i = 0; i < listSize; i++) {
            h += ((d2) b.get(i)).hashCode();
        }
        if (c.size() > 0) {
            h += c.hashCode();
        }
        return h;
    }

    @Override
    public final Object put(Object key, Object value) {
        return f((Comparable) key, value);
    }

    @Override
    public final void clear() {
        b();
        if (!b.isEmpty()) {
            b.clear();
        }
        if (!c.isEmpty()) {
            c.clear();
        }
    }

    @Override
    public final boolean containsKey(Object key) {
        Comparable comparableKey = (Comparable) key;
        return a(comparableKey) >= 0 || c.containsKey(comparableKey);
    }

    @Override
    public final Object remove(Object key) {
        b();
        Comparable comparableKey = (Comparable) key;
        int index = a(comparableKey);
        if (index >= 0) {
            return g(index);
        }
        if (c.isEmpty()) {
            return null;
        }
        return c.remove(comparableKey);
    }

    @Override
    public final int size() {
        return b.size() + c.size();
    }

    public final Map.Entry c(int index) {
        return (Map.Entry) b.get(index);
    }

    public final Iterable d() {
        if (c.isEmpty()) {
            return c2_2.b;
        }
        
        return c.entrySet();
    }
    
}
