/*
 * Runs a two-step pincode creation flow on top of a PincodeProvider. present asks for a pincode
 * and then asks for it again. A mismatch shows an error and starts over from the first entry. A
 * match runs the optional PostTransformer on a background thread and delivers its result, or the
 * pincode itself, to onSuccess on the main thread. A thrown exception goes to onFailure instead,
 * and a cancel at either step goes to onCancel.
 */
package dk.brarono.goodfellow.setup;

import android.app.Activity;
import android.content.Context;

import dk.brarono.goodfellow.R;
import dk.brarono.goodfellow.providers.FullScreenPincodeProvider;
import dk.brarono.goodfellow.providers.PincodeProvider;
import shape.dk.okbil.library.MainThreadExecutor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PincodeSetup<T> {

  public interface PostTransformer<T> {
    T onPostValidate(String pincode) throws Exception;
  }

  public interface OnSuccess<T> {
    void onSuccess(T data);
  }

  public interface OnFailure {
    void onFailure(SetupException e);
  }

  public interface OnCancel {
    void onCancel();
  }

  private final PincodeProvider pincodeProvider;
  private final OnSuccess onSuccess;
  private final OnCancel onCancel;
  private final OnFailure onFailure;
  private final Context context;
  private final PostTransformer<T> postTransformer;

  public static class Builder<T> {

    /**
     * You may override the handling of post validation
     * @param <Y> the result you want to map the pincode result to after post validation
     */
    public <Y> Builder<Y> mapResult(PostTransformer<Y> postTransformer) {
      // The new builder copies the failure and cancel listeners and the provider but not
      // onSuccess, whose type is bound to the old result type, so onSuccess must be set after
      // mapResult.
      Builder<Y> builder = new Builder<>(activity);
      builder.onFailure = this.onFailure;
      builder.onCancel = this.onCancel;
      builder.pincodeProvider = this.pincodeProvider;
      builder.postTransformer = postTransformer;
      return builder;
    }

    /**
     * You may override what happens when the user aborts the pincode setup
     * @param onCancel the listener
     */
    public Builder<T> onCancel(OnCancel onCancel) {
      this.onCancel = onCancel;
      return this;
    }

    /**
     * You may override what happens when the pincode setup theoretically fails
     * @param onFailure the listener
     */
    public Builder<T> onFailure(OnFailure onFailure) {
      this.onFailure = onFailure;
      return this;
    }

    /**
     * You may override what happens after the pincode setup succeeds
     * @param onSuccess called after post validation, default output of data is a String
     */
    public Builder<T> onSuccess(OnSuccess<T> onSuccess) {
      this.onSuccess = onSuccess;
      return this;
    }

    /**
     * Replaces the default full screen pincode provider.
     */
    public Builder<T> pincodeProvider(PincodeProvider pincodeProvider) {
      this.pincodeProvider = pincodeProvider;
      return this;
    }

    private PostTransformer<T> postTransformer;
    private Activity activity;
    private PincodeProvider pincodeProvider;
    private OnSuccess<T> onSuccess;
    private OnCancel onCancel;
    private OnFailure onFailure;

    public PincodeSetup<T> build() {
      // Creating the default provider adds its overlay to the activity window here in build,
      // before present is called.
      if (pincodeProvider == null) {
        pincodeProvider = new FullScreenPincodeProvider(activity);
      }
      // The activity doubles as the context used to load the prompt strings.
      return new PincodeSetup<>(pincodeProvider, onSuccess, onCancel, onFailure, postTransformer, activity);
    }

    private Builder(Activity activity) {
      this.activity = activity;
    }
  }

  public static class SetupException extends Exception {
    public SetupException(String detailMessage) {
      super(detailMessage);
    }

    public SetupException(Exception e) {
      super(e);
    }
  }

  /**
   * Starts with String as the result type, which is the pincode itself unless mapResult sets a
   * transformer.
   */
  public static Builder<String> builder(Activity activity) {
    return new Builder<String>(activity);
  }


  private void failed(final String message) {
    // Posted to the main thread; when verifyPincode calls this from the main thread, the message
    // and reset come after the new first-entry prompt set up by the setupPincode call that
    // follows.
    new MainThreadExecutor().execute(new Runnable() {
      @Override
      public void run() {
        pincodeProvider.pincodeFailed(message);
      }
    });
  }

  private void postVerifyPincode(final String pincode, final OnSuccess<T> onSuccess, final OnFailure onFailure) {
    // A fresh single-thread executor for each confirmed pincode keeps the transformer off the main
    // thread; the task shuts its own executor down when done so the thread does not linger.
    final ExecutorService postVerifyExecutor = Executors.newSingleThreadExecutor();
    postVerifyExecutor.execute(new Runnable() {
      @Override
      public void run() {
        try {
          // Without a mapped result the pincode itself is the result
          final T validated = postTransformer != null ? postTransformer.onPostValidate(pincode) : (T) pincode;
          new MainThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
              // Posted to the main thread because the provider's close works on views, which
              // Android requires be touched from the UI thread.
              pincodeProvider.close();
              onSuccess.onSuccess(validated);
            }
          });
        } catch (final Exception e) {
          new MainThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
              pincodeProvider.close();
              onFailure.onFailure(new SetupException(e));
            }
          });
        }
        postVerifyExecutor.shutdown();
      }
    });
  }

  private void setupPincode(final OnSuccess onSuccess, final OnFailure onFailure, final OnCancel onCancel) {
    pincodeProvider.getPincode(context.getString(R.string.input_pin), new PincodeProvider.OnPincodeListener() {
      @Override
      public void onPincode(final String firstPincode) {
        verifyPincode(firstPincode, onSuccess, onFailure, onCancel);
      }
    }, new PincodeProvider.OnCancelledListener() {
      @Override
      public void onCancelled() {
        onCancel.onCancel();
      }
    });
  }

  private void verifyPincode(final String firstPincode, final OnSuccess onSuccess, final OnFailure onFailure, final OnCancel onCancel) {
    pincodeProvider.getPincode(context.getString(R.string.confirm_pin), new PincodeProvider.OnPincodeListener() {
      @Override
      public void onPincode(String secondPincode) {
        // Example: entering 1234 then 1243 fails this check, so the error is shown and the flow
        // restarts from the first prompt; both entries must be given again.
        if (firstPincode.equals(secondPincode)) {
          postVerifyPincode(firstPincode, onSuccess, onFailure);
        } else {
          failed(context.getString(R.string.confirm_pin_mismatch));
          setupPincode(onSuccess, onFailure, onCancel);
        }
      }
    }, new PincodeProvider.OnCancelledListener() {
      @Override
      public void onCancelled() {
        onCancel.onCancel();
      }
    });
  }

  /**
   * Entry point; each call starts the flow from the first prompt using the listeners fixed at
   * build time.
   */
  public void present() {
    setupPincode(onSuccess, onFailure, onCancel);
  }

  private PincodeSetup(final PincodeProvider pincodeProvider, final OnSuccess onSuccess, final OnCancel onCancel, final OnFailure onFailure, final PostTransformer<T> postTransformer, final Context context) {
    this.pincodeProvider = pincodeProvider;
    this.onSuccess = onSuccess;
    this.onCancel = onCancel;
    this.context = context;
    this.postTransformer = postTransformer;
    this.onFailure = onFailure;
  }
}
