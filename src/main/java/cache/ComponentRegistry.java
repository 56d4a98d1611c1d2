/*
 * Holds three fixed lists and two supplier lists; firstLazy and secondLazy flatten those on first
 * access and then empty them.
 */
package cache;

import java.util.List;

import kotlin.LazyKt;

import kotlin.Lazy;

public final class ComponentRegistry {
    public final List first;
    public final List second;
    public final List third;
    public List firstFlush;
    public List secondFlush;
    /**
     * Created before the constructor sets the flush lists, which the lazy reads only later on
     * first access.
     */
    public final Lazy firstLazy = LazyKt.lazy(new ComponentListFlattener(this, 0));
    public final Lazy secondLazy = LazyKt.lazy(new ComponentListFlattener(this, 1));

    public ComponentRegistry(List first, List second, List third, List firstFlush, List secondFlush) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.firstFlush = firstFlush;
        this.secondFlush = secondFlush;
    }
}
