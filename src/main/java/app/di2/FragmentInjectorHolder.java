package app.di2;

/**
 * A holder of the application component that a flow's progress view-model creators are reached
 * through: the EV charging popover reads the OK and roaming progress creators (daggerInjectComponent)
 * of the component it holds.
 */
public abstract class FragmentInjectorHolder {
  public final AppComponent component;

  protected FragmentInjectorHolder(AppComponent component) {
    this.component = component;
  }
}
