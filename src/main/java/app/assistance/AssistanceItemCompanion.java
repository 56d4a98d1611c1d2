package app.assistance;

/**
 * The companion of {@link AssistanceItem}: the items are its subclasses' shared instances, so it
 * holds no members of its own.
 */
public final class AssistanceItemCompanion {
   AssistanceItemCompanion() {
   }
}
