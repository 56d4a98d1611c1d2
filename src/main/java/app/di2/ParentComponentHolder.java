package app.di2;

/**
 * A holder of the application component that a flow's view-model creators are reached through: the
 * EV charging popover reads the station view-model creators (vmCreatorComponent) of the component
 * it holds.
 */
public abstract class ParentComponentHolder {
  public final AppComponent component;

  protected ParentComponentHolder(AppComponent component) {
    this.component = component;
  }
}
