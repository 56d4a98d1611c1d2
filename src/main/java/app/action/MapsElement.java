/*
 * Stateless Feature2 subtype offering one shared INSTANCE and no fields.
 */
package app.action;

public final class MapsElement extends Feature2 {
    public static final MapsElement INSTANCE = new MapsElement();
}
