package androidx.compose.foundation;

public final class R {
    private R() {}

    public static final class id {
        public static final int compose_prefetch_scheduler = 2131427680;
        private id() {}
    }

    /**
     * The strings as the resource package holds them: the app's R (the ids kept from another build,
     * 0x7f14…, name no string here; Material 3's tooltips and bottom sheets' drag handles read them).
     */
    public static final class string {
        public static final int autofill = dk.ok.android.obrono.R.string.autofill;
        public static final int tooltip_description = dk.ok.android.obrono.R.string.tooltip_description;
        public static final int tooltip_label = dk.ok.android.obrono.R.string.tooltip_label;
        private string() {}
    }
}
