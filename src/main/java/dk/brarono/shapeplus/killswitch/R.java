package dk.brarono.shapeplus.killswitch;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2132018074;

        private string() {
        }
    }
}
