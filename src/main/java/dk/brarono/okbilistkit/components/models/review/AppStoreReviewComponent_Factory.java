/*
 * Wires an AppStoreReviewComponent from four collaborators: wash-success monitoring, a
 * prompt-history cache, a review policy and a review presenter. create only stores the four e_2
 * sources. get reads each source once per call, in that order, and passes the values to
 * newInstance, which calls the constructor with the same ordering. newInstance also serves callers
 * that already hold the four dependencies. No instance is retained, so each get builds a separate
 * component.
 */
package dk.brarono.okbilistkit.components.models.review;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.station.wash.WashSuccessfulMonitoringProtocol;

public final class AppStoreReviewComponent_Factory
    implements e_2<AppStoreReviewComponent> {
  private final e_2<WashSuccessfulMonitoringProtocol> washSuccessfulComponentProvider;

  private final e_2<AppStoreReviewPromptHistoryCacheComponentProtocol> appStoreReviewPromptHistoryCacheComponentProvider;

  private final e_2<AppStoreReviewPolicyComponentProtocol> appStoreReviewPolicyComponentProvider;

  private final e_2<AppStoreReviewPresenterComponentProtocol> appStoreReviewPresenterComponentProvider;

  /**
   * Storing the sources here reads none of them, so no collaborator is created before the first
   * get.
   */
  private AppStoreReviewComponent_Factory(
      e_2<WashSuccessfulMonitoringProtocol> washSuccessfulComponentProvider,
      e_2<AppStoreReviewPromptHistoryCacheComponentProtocol> appStoreReviewPromptHistoryCacheComponentProvider,
      e_2<AppStoreReviewPolicyComponentProtocol> appStoreReviewPolicyComponentProvider,
      e_2<AppStoreReviewPresenterComponentProtocol> appStoreReviewPresenterComponentProvider) {
    this.washSuccessfulComponentProvider = washSuccessfulComponentProvider;
    this.appStoreReviewPromptHistoryCacheComponentProvider = appStoreReviewPromptHistoryCacheComponentProvider;
    this.appStoreReviewPolicyComponentProvider = appStoreReviewPolicyComponentProvider;
    this.appStoreReviewPresenterComponentProvider = appStoreReviewPresenterComponentProvider;
  }

  @Override
  public AppStoreReviewComponent get() {
    // Each of the four positions has its own distinct type. A reordering mistake in this call
    // therefore fails to compile rather than wiring the component wrongly. A throw from any
    // earlier read prevents the later reads.
    return newInstance(washSuccessfulComponentProvider.get(), appStoreReviewPromptHistoryCacheComponentProvider.get(), appStoreReviewPolicyComponentProvider.get(), appStoreReviewPresenterComponentProvider.get());
  }

  public static AppStoreReviewComponent_Factory create(
      e_2<WashSuccessfulMonitoringProtocol> washSuccessfulComponentProvider,
      e_2<AppStoreReviewPromptHistoryCacheComponentProtocol> appStoreReviewPromptHistoryCacheComponentProvider,
      e_2<AppStoreReviewPolicyComponentProtocol> appStoreReviewPolicyComponentProvider,
      e_2<AppStoreReviewPresenterComponentProtocol> appStoreReviewPresenterComponentProvider) {
    return new AppStoreReviewComponent_Factory(washSuccessfulComponentProvider, appStoreReviewPromptHistoryCacheComponentProvider, appStoreReviewPolicyComponentProvider, appStoreReviewPresenterComponentProvider);
  }

  /**
   * The parameter order here matches the constructor's, and every value is forwarded unchanged.
   * Any null passed in goes straight through to AppStoreReviewComponent.
   */
  public static AppStoreReviewComponent newInstance(
      WashSuccessfulMonitoringProtocol washSuccessfulComponent,
      AppStoreReviewPromptHistoryCacheComponentProtocol appStoreReviewPromptHistoryCacheComponent,
      AppStoreReviewPolicyComponentProtocol appStoreReviewPolicyComponent,
      AppStoreReviewPresenterComponentProtocol appStoreReviewPresenterComponent) {
    return new AppStoreReviewComponent(washSuccessfulComponent, appStoreReviewPromptHistoryCacheComponent, appStoreReviewPolicyComponent, appStoreReviewPresenterComponent);
  }
}
