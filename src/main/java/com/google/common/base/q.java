package com.google.common.base;

import java.util.Iterator;

/** Joins parts into one string with a separator between them. */
public final class q {
    /** The separator put between parts. */
    public final String a;

    public q(String separator) {
        this.a = separator;
    }

    /**
     * The part as it is joined: a character sequence as it is, anything else by its toString; a
     * null part throws NullPointerException.
     */
    public CharSequence d(@androidx.annotation.Nullable Object part) {
        return part instanceof CharSequence ? (CharSequence) part : part.toString();
    }

    /** The parts' strings, separator between each two. */
    public String c(Iterable<?> parts) {
        StringBuilder builder = new StringBuilder();
        Iterator<?> iterator = parts.iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next());
            if (iterator.hasNext()) {
                builder.append(a);
            }
        }
        return builder.toString();
    }
}
