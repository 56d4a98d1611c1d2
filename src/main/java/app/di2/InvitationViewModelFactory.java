package app.di2;

/**
 * The view-model graph's factory of the invitation view models: it keeps the graph's switching provider,
 * whose component and scope hold what they are built from.
 */
public final class InvitationViewModelFactory {
  public final SwitchingProvider3 parent;

  public InvitationViewModelFactory(SwitchingProvider3 parent) {
    this.parent = parent;
  }
}
