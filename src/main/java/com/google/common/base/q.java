package com.google.common.base;

import java.util.Iterator;

/** Joins parts into one string with a separator between them. */
public final class q {
    private final String separator;

    public q(String separator) {
        this.separator = separator;
    }

    /** The parts' strings, separator between each two. */
    public String c(Iterable<?> parts) {
        StringBuilder builder = new StringBuilder();
        Iterator<?> iterator = parts.iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next());
            if (iterator.hasNext()) {
                builder.append(separator);
            }
        }
        return builder.toString();
    }
}
