/*
 * Immutable holder for two int values and a boolean flag, each set once by the constructor.
 */
package app.dispatch4;

public final class Settings2 {
    public final int firstValue;
    public final boolean flag;
    public final int secondValue;

    public Settings2(int firstValue, boolean flag, int secondValue) {
        this.firstValue = firstValue;
        this.flag = flag;
        this.secondValue = secondValue;
    }
}
