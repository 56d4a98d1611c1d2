package app.screens;

/**
 * Sent to a car details screen's navigation when the connector's button shows it as unavailable;
 * a stateless singleton.
 */
public final class UnavailableEvent {
   public static final UnavailableEvent instance = new UnavailableEvent();

   public String toString() {
      return "Unavailable";
   }
}
