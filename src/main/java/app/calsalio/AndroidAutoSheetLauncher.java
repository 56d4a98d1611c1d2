package app.calsalio;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Helper for launching the Android Auto onboarding bottom sheet. It does not show a second sheet
 * if there is one shown already.
 */
public final class AndroidAutoSheetLauncher {

  /**
   * Shows the onboarding bottom sheet, optionally for a specific payment method.
   * If the bottom sheet is already shown we avoid opening it twice.
   */
  public static void showOnboardingSheet(AppCompatActivity activity, String paymentMethodId) {
    // The tag looked up here must match the tag passed to show, or a second sheet could open.
    FragmentManager fm = activity.getSupportFragmentManager();
    if (fm.findFragmentByTag("AndroidAutoOnboardingBottomSheet") == null) {
      AndroidAutoOnboardingBottomSheet sheet = new AndroidAutoOnboardingBottomSheet();
      AndroidAutoOnboardingBottomSheet.Companion.getClass();
      Bundle bundle = new Bundle();
      // With a null id the sheet still gets an empty bundle, without the "paymentMethodId" key.
      if (paymentMethodId != null) {
        bundle.putString("paymentMethodId", paymentMethodId);
      }
      sheet.setArguments(bundle);
      sheet.show(activity.getSupportFragmentManager(), "AndroidAutoOnboardingBottomSheet");
    }
  }
}
