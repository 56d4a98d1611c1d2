package androidx.compose.foundation;

public final class R {
    private R() {}

    public static final class id {
        public static final int compose_prefetch_scheduler = 2131427680;
        private id() {}
    }

    public static final class string {
        public static final int autofill = 2132018180;
        public static final int tooltip_description = 2132020096;
        public static final int tooltip_label = 2132020097;
        private string() {}
    }
}
