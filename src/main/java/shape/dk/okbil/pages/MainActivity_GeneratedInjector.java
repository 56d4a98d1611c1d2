package shape.dk.okbil.pages;

/**
 * Type the application component is looked up as in MainActivity.onCreate. It fills the activity's
 * injected members.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
