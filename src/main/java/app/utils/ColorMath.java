package app.utils;

/**
 * Small colour helpers for paint code.
 */
public final class ColorMath {
    private ColorMath() {
    }

    /**
     * Clamps an alpha value into the 0..255 range one colour byte holds.
     */
    public static int toAlphaByte(int alpha) {
        return Math.max(0, Math.min(255, alpha));
    }
}
