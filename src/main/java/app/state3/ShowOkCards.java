/*
 * Singleton ScreenEvent whose equals treats every ShowOkCards as equal, with a constant hash code
 * and the string ShowOkCards.
 */
package app.state3;

public final class ShowOkCards extends ScreenEvent {
    public static final ShowOkCards instance = new ShowOkCards();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowOkCards)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -2133560426;
    }

    @Override
    public final String toString() {
        return "ShowOkCards";
    }
}
