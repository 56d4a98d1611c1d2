/*
 * Holds one flag for a carwash content state as a value: two instances are equal and hash alike
 * exactly when isTaktCarwash matches, and toString reports the flag.
 */
package app.carwash;

public final class CarwashContent extends ContentState {

    public final boolean isTaktCarwash;

    public CarwashContent(boolean isTaktCarwash) {

        this.isTaktCarwash = isTaktCarwash;
    }

    @Override
    public final boolean equals(Object o) {

        if (this == o) {
            return true;
        } else if (!(o instanceof CarwashContent)) {
            return false;
        } else {
            CarwashContent other = (CarwashContent)o;
            return this.isTaktCarwash == other.isTaktCarwash;
        }
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(this.isTaktCarwash);
    }

    @Override
    public final String toString() {
        return "Content(isTaktCarwash=" + this.isTaktCarwash + ")";
    }

}
