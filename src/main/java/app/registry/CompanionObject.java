/*
 * Stateless singleton with no fields or behaviour, reached through INSTANCE.
 */
package app.registry;

public final class CompanionObject {
    public static final CompanionObject INSTANCE = new CompanionObject();
}
