package com.google.android.gms.internal.mlkit_vision_barcode;

import android.graphics.Point;

/**
 * The app's own barcode record (shrunk name), as the scanner fills it: the format ({@link #a}),
 * the corner points ({@link #e}), the value type ({@link #f}) and, for a URL barcode, its bookmark
 * ({@link #k}).
 */
public final class rh_2 {
    public final int a;
    public final Point[] e;
    public final int f;
    public final Url k;

    public rh_2(int format, Point[] cornerPoints, int valueType, Url url) {
        this.a = format;
        this.e = cornerPoints;
        this.f = valueType;
        this.k = url;
    }

    /** A URL bookmark: its title ({@link #a}) and URL ({@link #b}). */
    public static final class Url {
        public final String a;
        public final String b;

        public Url(String title, String url) {
            this.a = title;
            this.b = url;
        }
    }
}
