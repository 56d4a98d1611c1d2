package immutable;

import com.google.android.gms.internal.mlkit_vision_barcode.f0;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * An immutable sorted set of document keys: {@link #insert} and {@link #remove} answer a new set
 * and leave this one as it was. Its iterator walks the keys in order.
 */
public final class SortedKeySet implements Iterable<Object> {
    public final KeyMap map;

    private SortedKeySet(KeyMap map) {
        this.map = map;
    }

    /** The empty set, keys ordered by the comparator. */
    public static SortedKeySet empty(Comparator<Object> comparator) {
        return new SortedKeySet(new KeyMap(new TreeMap<>(comparator)));
    }

    /** A set holding this set's keys and the key. */
    public SortedKeySet insert(Object key) {
        if (map.entries.containsKey(key)) {
            return this;
        }
        TreeMap<Object, Boolean> copy = new TreeMap<>(map.entries);
        copy.put(key, Boolean.TRUE);
        return new SortedKeySet(new KeyMap(copy));
    }

    /** A set holding this set's keys without the key. */
    public SortedKeySet remove(Object key) {
        if (!map.entries.containsKey(key)) {
            return this;
        }
        TreeMap<Object, Boolean> copy = new TreeMap<>(map.entries);
        copy.remove(key);
        return new SortedKeySet(new KeyMap(copy));
    }

    public boolean contains(Object key) {
        return map.entries.containsKey(key);
    }

    @Override
    public Iterator<Object> iterator() {
        return new f0(map.iterator());
    }

    /** The set's keys as a read-only sorted map. */
    public static final class KeyMap {
        private final TreeMap<Object, Boolean> entries;

        KeyMap(TreeMap<Object, Boolean> entries) {
            this.entries = entries;
        }

        public int size() {
            return entries.size();
        }

        public Iterator<Map.Entry<Object, Boolean>> iterator() {
            return Collections.unmodifiableMap(entries).entrySet().iterator();
        }
    }
}
