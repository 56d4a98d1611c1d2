/*
 * Collects Disposable objects in an open-addressing hash table guarded by this object's monitor
 * and disposes them together. The volatile disposed flag is checked before locking and again
 * inside, so calls on a disposed container skip the lock. After disposal, add disposes its
 * argument and returns false, while remove and size behave as if empty.
 */
package disposables;

import app.events.DividerConstraint;

import app.bindingadapters.ComposableSingletons;

import containers.DisposableRegistry;

import errors.ErrorWrapper;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.functions.ObjectHelper;

import java.util.ArrayList;
import java.util.List;

public final class CompositeDisposable implements Disposable, DisposableRegistry {
    public DividerConstraint table;
    public volatile boolean disposed;

    @Override
    public final void dispose() {
        if (disposed) {
            return;
        }
        DividerConstraint table;
        // Flag and table change together under the lock, so only one caller receives the table;
        // later calls return early.
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            table = this.table;
            this.table = null;
        }

        // The stored disposables are disposed after the lock is released, not while holding it.
        disposeAll(table);
    }

    public static void disposeAll(DividerConstraint table) {
        if (table == null) {
            return;
        }
        Object[] array = (Object[]) table.keys;
        List errors = null;
        // Empty slots hold null and fail the instanceof test. A disposable that throws does not
        // stop the loop; its error is collected.
        for (Object o : array) {
            if (o instanceof Disposable) {
                try {
                    ((Disposable) o).dispose();
                } catch (Throwable ex) {
                    ComposableSingletons.DefaultTopBarActions(ex);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    errors.add(ex);
                }
            }
        }
        // One failure is rethrown through ErrorWrapper.wrapOrThrow; two or more are thrown
        // together in a CompositeException.
        if (errors != null) {
            if (errors.size() == 1) {
                throw ErrorWrapper.wrapOrThrow((Throwable) errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }

    @Override
    public final boolean add(Disposable disposable) {
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    DividerConstraint t = table;
                    if (t == null) {
                        t = new DividerConstraint(4);
                        // numberOfLeadingZeros(15) is 28, so capacity is 1 << 4 = 16, mask 15 and
                        // maxSize 0.75 * 16 = 12.
                        int capacity = 1 << 32 - Integer.numberOfLeadingZeros(15);
                        t.mask = capacity - 1;
                        t.maxSize = (int) (0.75F * capacity);
                        t.keys = new Object[capacity];
                        table = t;
                    }

                    t.add(disposable);
                    return true;
                }
            }
        }

        // Reached only when already disposed: the argument is disposed at once instead of being
        // stored.
        disposable.dispose();
        return false;
    }

    @Override
    public final boolean remove(Disposable disposable) {
        ObjectHelper.requireNonNull(disposable, "disposables is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    DividerConstraint t = table;
                    if (t != null) {
                        Object[] keys = (Object[]) t.keys;
                        int mask = t.mask;
                        // Open-addressing probe for the slot holding the disposable
                        int hash = disposable.hashCode() * -1640531527;
                        // Folding the upper 16 bits into the lower ones lets them affect the slot
                        // the mask picks.
                        int index = (hash ^ hash >>> 16) & mask;
                        Object current = keys[index];
                        if (current != null) {
                            while (!current.equals(disposable)) {
                                // Linear probing wraps, e.g. with mask 15 index 15 moves to 0; a
                                // null slot ends the search unsuccessfully.
                                index = index + 1 & mask;
                                current = keys[index];
                                if (current == null) {
                                    return false;
                                }
                            }
                            t.removeEntry(index, mask, keys);

                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final boolean removeAndDispose(Disposable disposable) {
        // The argument is disposed only if it was found and removed.
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    public final int size() {
        if (disposed) {
            return 0;
        }
        synchronized (this) {
            if (disposed) {
                return 0;
            }
            DividerConstraint t = table;
            return t != null ? t.size : 0;
        }
    }
}
