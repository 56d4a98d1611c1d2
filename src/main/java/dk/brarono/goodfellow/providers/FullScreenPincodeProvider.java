/*
 * Puts a full-screen pincode overlay over an activity's content and fades it in and out. A
 * BasicPincodeProvider built on the overlay's inner PincodeView handles resets, messages and the
 * entered code. The overlay is added once in the constructor and afterwards only toggled between
 * INVISIBLE and VISIBLE, so one instance can serve several prompts in a row. getPincode shows the
 * overlay and wires its close button to the cancel listener; close fades it out.
 */
package dk.brarono.goodfellow.providers;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;

import dk.brarono.goodfellow.view.PincodeFullScreenView;

public class FullScreenPincodeProvider implements PincodeProvider, FingerprintProvider {

  private final PincodeFullScreenView pincodeView;
  private final BasicPincodeProvider basicPincodeProvider;

  /**
   * Adds the overlay to the window at once, at full size; it stays invisible and not clickable
   * until the first getPincode.
   */
  public FullScreenPincodeProvider(final Activity activity) {
    pincodeView = new PincodeFullScreenView(activity);
    activity.getWindow().addContentView(pincodeView, new WindowManager.LayoutParams(
        WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.MATCH_PARENT));
    pincodeView.setVisibility(View.INVISIBLE);
    pincodeView.setClickable(false);
    basicPincodeProvider = new BasicPincodeProvider(pincodeView.getPincodeView());
  }

  private void hideSoftKeyBoard(final Activity activity) {
    final InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
    // Hides the keyboard only when an input method is taking text and some view has focus, since
    // the window token comes from that focused view.
    if (inputMethodManager.isAcceptingText() && activity.getCurrentFocus() != null) {
      inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }
  }

  @Override
  public void close() {
    // Fades to transparent and hides the view only when the fade ends, so a fade cancelled by a
    // new animation leaves the overlay visible.
    pincodeView.animate().alpha(0).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animator) {
      }

      @Override
      public void onAnimationEnd(Animator animator) {
        pincodeView.setVisibility(View.INVISIBLE);
      }

      @Override
      public void onAnimationCancel(Animator animator) {
      }

      @Override
      public void onAnimationRepeat(Animator animator) {
      }
    });
    // The delegate's close is empty, so this call has no effect.
    basicPincodeProvider.close();
  }

  @Override
  public void fingerprintFailed(String message, boolean showNegativeButton) {
    basicPincodeProvider.fingerprintFailed(message, showNegativeButton);
  }

  @Override
  public void fingerprintAuthenticationError(int errorCode, CharSequence errString) {
  }

  @Override
  public void fingerprintAuthenticationHelp(int helpMsgId, CharSequence helpString) {
  }

  @Override
  public void fingerprintUnrecognized() {
  }


  @Override
  public void fingerprintSucceeded() {
    basicPincodeProvider.fingerprintSucceeded();
  }

  @Override
  public void getPincode(final String defaultText, final OnPincodeListener pincodeListener, final OnCancelledListener onCancelledListener) {
    pincodeView.showContent();
    // Fading in happens only from INVISIBLE. A repeated call, such as the confirm step, refreshes
    // the content and brings a still visible overlay back to full alpha.
    if (pincodeView.getVisibility() == View.INVISIBLE) {
      // A view that has not been laid out yet is shown at full alpha at once instead of fading.
      if (pincodeView.isLaidOut()) {
        pincodeView.setAlpha(0f);
        pincodeView.setVisibility(View.VISIBLE);
        pincodeView.setClickable(true);
        pincodeView.animate().alpha(1).setListener(null).setInterpolator(new AccelerateDecelerateInterpolator());
      } else {
        pincodeView.setAlpha(1f);
        pincodeView.setClickable(true);
        pincodeView.setVisibility(View.VISIBLE);
      }
      hideSoftKeyBoard((Activity)pincodeView.getContext());
    } else {
      // A fade-out from close may still be running; the listener is cleared first so replacing
      // that animation does not hide the view.
      pincodeView.animate().setListener(null).alpha(1).setInterpolator(new AccelerateDecelerateInterpolator());
    }
    basicPincodeProvider.getPincode(defaultText, pincodeListener, onCancelledListener);
    // Each call replaces the close listener, so the cancel listener of the latest prompt is the
    // one called; tapping close starts the fade-out first and then reports the cancel.
    pincodeView.setOnClickClose(new PincodeFullScreenView.OnClickCloseListener() {
      @Override
      public void onClickClose() {
        close();
        onCancelledListener.onCancelled();
      }
    });
  }

  @Override
  public void pincodeFailed(String message) {
    basicPincodeProvider.pincodeFailed(message);
  }

  @Override
  public void setFingerprintEnabled(boolean state) {
    basicPincodeProvider.setFingerprintEnabled(state);
  }

  @Override
  public void validating(ValidatingState state) {
    // Shows loading on the overlay's own view for both states, without going through the delegate.
    switch (state) {
      case VALIDATING_PIN: {
        pincodeView.showLoading();
        break;
      }
      case POST_VALIDATING: {
        pincodeView.showLoading();
        break;
      }
    }
  }
}
