/*
 * Holds one shared contact option, INSTANCE, built from the phone icon and the contact title and
 * subtitle resources; equality, hash and text depend only on the class.
 */
package app.assistance;

import dk.ok.android.obrono.R;

/**
 * Represents the contact assistance option
 */
public final class ContactAssistanceItem extends AssistanceItem {
   public static final ContactAssistanceItem INSTANCE = new ContactAssistanceItem(R.drawable.icon_assistance_contact_phone,
         R.string.assistance_contact_title, R.string.assistance_contact_subtitle);

   public ContactAssistanceItem(int iconRes, int titleRes, int subtitleRes) {
      super(iconRes, titleRes, subtitleRes);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         // Resource ids are not compared, so any two instances of this class are equal.
         return !(other instanceof ContactAssistanceItem) ? false : true;
      }
   }

   @Override
   public int hashCode() {
      return 1475355737;
   }

   @Override
   public String toString() {
      return "Contact";
   }
}
