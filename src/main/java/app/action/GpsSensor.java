/*
 * Singleton GpsSensor variant of Sensor2, shared through its INSTANCE field.
 */
package app.action;

public final class GpsSensor extends Sensor2 {
    public static final GpsSensor INSTANCE = new GpsSensor();
}
