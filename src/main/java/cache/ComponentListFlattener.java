/*
 * Lazy initializer for ComponentRegistry that flattens a list of suppliers into one list. Mode 0
 * reads firstFlush and any other mode reads secondFlush; each element is invoked as a Function0
 * returning a List, and those lists are gathered into a new ArrayList that is returned.
 */
package cache;

import collections.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

public final class ComponentListFlattener implements Function0 {
    public final int mode;
    public final ComponentRegistry arg;

    public ComponentListFlattener(ComponentRegistry componentRegistry, int mode) {
        this.mode = mode;
        arg = componentRegistry;
    }

    @Override
    public final Object invoke() {
        List registries;
        switch (mode) {
            case 0:
                registries = arg.firstFlush;
                List result = new ArrayList();
                int size = registries.size();
                for (int i = 0; i < size; ++i) {
                    CollectionUtils.addAll((List) ((Function0) registries.get(i)).invoke(), result);
                }
                // Replacing the consumed list with EmptyList drops the registry's hold on the
                // suppliers, so a later call would yield an empty result.
                arg.firstFlush = EmptyList.INSTANCE;
                return result;
            default:
                registries = arg.secondFlush;
                result = new ArrayList();
                int size2 = registries.size();
                for (int i = 0; i < size2; ++i) {
                    CollectionUtils.addAll((List) ((Function0) registries.get(i)).invoke(), result);
                }
                arg.secondFlush = EmptyList.INSTANCE;
                return result;
        }
    }
}
