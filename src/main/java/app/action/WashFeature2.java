/*
 * Singleton WashFeature2 variant of Feature2, shared through its INSTANCE field.
 */
package app.action;

public final class WashFeature2 extends Feature2 {
    public static final WashFeature2 INSTANCE = new WashFeature2();
}
