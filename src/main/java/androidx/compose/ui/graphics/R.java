package androidx.compose.ui.graphics;

public final class R {

    private R() {
    }

    public static final class Ids {
        public static final int hide_graphics_layer_in_inspector_tag;

        static {
            hide_graphics_layer_in_inspector_tag = 2131428002;
        }

        private Ids() {
        }
    }
}
