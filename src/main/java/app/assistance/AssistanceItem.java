package app.assistance;

/**
 * Represents a type of assistance

 * The subclasses define the different options available to the user,
 * such as sharing the app, rating it, or contacting.
 *
 * @see ContactAssistanceItem
 * @see RateAppAssistanceItem
 * @see ShareAppAssistanceItem

 */
public abstract class AssistanceItem {
   /**
    * One shared companion instance, created when this class is initialised.
    */
   public static final AssistanceItemCompanion Companion = new AssistanceItemCompanion();
   public final int iconRes;
   public final int titleRes;
   public final int subtitleRes;

   /**
    * All three ids are fixed at construction: icon drawable, title string and subtitle string.
    */
   public AssistanceItem(int iconRes, int titleRes, int subtitleRes) {
      this.iconRes = iconRes;
      this.titleRes = titleRes;
      this.subtitleRes = subtitleRes;
   }
}
