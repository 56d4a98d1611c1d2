package com.google.android.gms.internal.location;

/**
 * The app's own location listener registration (shrunk name): {@link #i} holds the listener until
 * the registration is removed.
 */
public final class m {
    public final Holder i;

    public m(Object listener) {
        this.i = new Holder(listener);
    }

    public static final class Holder {
        private volatile Object listener;

        public Holder(Object listener) {
            this.listener = listener;
        }

        /** The listener, or null once cleared. */
        public Object listener() {
            return listener;
        }

        /** Clears the listener, so no later location reaches it. */
        public void zzc() {
            listener = null;
        }
    }
}
