package com.google.android.gms.internal.mlkit_common;

/**
 * A number with one or two values: an RTSP response (status, headers, body), a media source's
 * event dispatcher (window index, media period id), a stream's callback (its stream in d_2), or a
 * logged event with its kind.
 */
public final class f_2 {
    public final int b;
    public final Object c;
    public final Object d_2;

    public f_2(int b, Object c, Object d_2) {
        this.b = b;
        this.c = c;
        this.d_2 = d_2;
    }

    /** value is kept in c; d_2 stays empty. */
    public f_2(Object value, int kind) {
        this.b = kind;
        this.c = value;
        this.d_2 = null;
    }
}
