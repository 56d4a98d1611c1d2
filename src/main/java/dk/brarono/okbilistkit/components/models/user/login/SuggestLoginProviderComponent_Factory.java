/*
 * Builds SuggestLoginProviderComponent objects around a single user-suggestion login view
 * controller creator. create stores one e_2 object, and each get() fetches a creator from it and
 * passes it to newInstance. The result is a new component per call that holds whatever creator
 * that fetch returned.
 */
package dk.brarono.okbilistkit.components.models.user.login;

import dagger.internal.e_2;

public final class SuggestLoginProviderComponent_Factory implements e_2 {
  private final e_2
      userSuggestionLoginViewControllerCreatorProvider;

  private SuggestLoginProviderComponent_Factory(
      e_2
          userSuggestionLoginViewControllerCreatorProvider) {
    this.userSuggestionLoginViewControllerCreatorProvider =
        userSuggestionLoginViewControllerCreatorProvider;
  }

  public static SuggestLoginProviderComponent_Factory create(
      e_2
          userSuggestionLoginViewControllerCreatorProvider) {
    return new SuggestLoginProviderComponent_Factory(
        userSuggestionLoginViewControllerCreatorProvider);
  }

  /**
   * Takes the creator directly. get() instead supplies it by casting the stored field's get()
   * result, which throws ClassCastException if that result is not a
   * UserSuggestionLoginViewControllerCreatorInterface.
   */
  public static SuggestLoginProviderComponent newInstance(
      UserSuggestionLoginViewControllerCreatorInterface
          userSuggestionLoginViewControllerCreator) {
    return new SuggestLoginProviderComponent(userSuggestionLoginViewControllerCreator);
  }

  @Override
  public SuggestLoginProviderComponent get() {
    return newInstance(
        (UserSuggestionLoginViewControllerCreatorInterface)
            userSuggestionLoginViewControllerCreatorProvider.get());
  }
}
