/*
 * Holds one shared constant, DEFAULT_VALUE, fixed at zero.
 */
package detection;

public abstract class DetectorConstants {

    public static final int DEFAULT_VALUE = 0;
}
