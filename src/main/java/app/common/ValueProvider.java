package app.common;

public abstract class ValueProvider {
    /**
     * Returns a value only for ChargerLoaded instances. Every other subclass yields null.
     */
    public final Object getValue() {
        ChargerLoaded chargerLoaded;
        if (this instanceof ChargerLoaded) {
            chargerLoaded = (ChargerLoaded) this;
        } else {
            chargerLoaded = null;
        }
        if (chargerLoaded != null) {
            return chargerLoaded.value;
        }
        return null;
    }
}
