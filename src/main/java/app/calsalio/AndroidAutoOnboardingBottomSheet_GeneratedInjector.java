package app.calsalio;

/**
 * The fragment component as the Android Auto onboarding sheet's Hilt base sees it: the base casts
 * its component to this type before it reads the sheet's dependencies from it.
 */
public interface AndroidAutoOnboardingBottomSheet_GeneratedInjector {
}
