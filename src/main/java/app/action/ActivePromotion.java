/*
 * Singleton ActivePromotion variant of Promotion; use INSTANCE instead of constructing new ones.
 */
package app.action;

public final class ActivePromotion extends Promotion {
    public static final ActivePromotion INSTANCE = new ActivePromotion();
}
