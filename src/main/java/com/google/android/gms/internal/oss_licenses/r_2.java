package com.google.android.gms.internal.oss_licenses;

/** The app's own future helpers (shrunk name). */
public final class r_2 {
    /** Stands for a null result in a future's value. */
    public static final Object d = new Object();

    private r_2() {
    }

    /** Sets a future's value. */
    public static final class g_2 {
        private g_2() {
        }

        /** Sets the future's value to update if it is still expect; true when it was set. */
        public static boolean h(b_2 future, Object expect, Object update) {
            synchronized (future) {
                if (future.value != expect) {
                    return false;
                }
                future.value = update;
                return true;
            }
        }
    }
}
