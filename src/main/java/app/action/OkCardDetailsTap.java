/*
 * Stateless OkCardAction subtype exposing one shared INSTANCE and no data.
 */
package app.action;

public final class OkCardDetailsTap extends OkCardAction {
    public static final OkCardDetailsTap INSTANCE = new OkCardDetailsTap();
}
