/*
 * Drives a pincode prompt with optional fingerprint login and turns the outcome into a typed
 * result. A Builder collects providers, handlers, the attempt limit and optional transformers.
 * present() asks the PincodeProvider for a pin while FingerprintValidate listens for a finger at
 * the same time. A pin is checked by the PincodeValidator on a worker thread; then either the
 * post-validation transformer runs on another worker thread or the wrong-pin counter in shared
 * preferences grows. Results, failures and closing of the prompt go back through
 * MainThreadExecutor, and the counter persists between presentations until a success or the final
 * failure resets it.
 */
package dk.brarono.goodfellow.validate;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import dk.brarono.goodfellow.R;
import dk.brarono.goodfellow.providers.FingerprintProvider;
import dk.brarono.goodfellow.providers.FullScreenPincodeProvider;
import dk.brarono.goodfellow.providers.PincodeProvider;
import shape.dk.okbil.library.MainThreadExecutor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * T is the result type handed to onSuccess; it is Boolean unless a map method installs a
 * transformer for another type.
 */
public class PincodeValidate<T> {
    public interface OnSuccess<T> {
        void onSuccess(T obj);
    }

    public interface OnFailure {
        void onFailure(ValidationException ex);
    }

    public interface OnCancel {
        void onCancel();
    }

    /**
     * Runs on a worker thread after a correct pin; anything it throws becomes a
     * ValidationException for OnFailure.
     */
    public interface PostTransformer<T> {
        T onPostValidate(String pincode) throws Exception;
    }

    public interface PostFingerprintTransformer<T> {
        T onPostValidate(FingerprintManagerCompat.CryptoObject cryptoObject) throws Exception;
    }

    public static class ValidationException extends Exception {
        public ValidationException(String msg) {
            super(msg);
        }

        /**
         * Wraps whatever a transformer threw, so the original stays reachable through getCause().
         */
        public ValidationException(Exception e) {
            super(e);
        }
    }

    /**
     * Create a basic builder.
     * @param activity The current activity.*
     * @return The builder.
     */
    public static Builder<Boolean> builder(Activity activity, PincodeValidator validator) {
        return new Builder<>(activity, validator);
    }

    /**
     * Create a basic builder.
     * @param activity The current activity.*
     * @return The builder.
     */
    public static Builder<Boolean> builder(Activity activity, PrefetchPincodeValidator.Prefetcher prefetcher) {
        // The prefetch behind this validator starts as soon as this call constructs it, before
        // present() is called.
        return builder(activity, new PrefetchPincodeValidator(prefetcher));
    }

    public static class Builder<T> {
        private PincodeProvider pincodeProvider;
        private FingerprintProvider fingerprintProvider;

        /**
         * Default of 3 wrong pins before failure, counted across presentations through shared
         * preferences.
         */
        private int allowedAttempts = 3;
        private boolean allowFingerprint = true;

        private OnSuccess<T> onSuccess;
        private OnCancel onCancel;
        private OnFailure onFailure;

        private PincodeValidator pincodeValidator;
        private PostTransformer<T> postPincodeTransformer;
        private PostFingerprintTransformer<T> postFingerprintTransformer;
        private Activity activity;

        private Builder(Activity activity, PincodeValidator validator) {
            this.pincodeValidator = validator;
            this.activity = activity;
        }

        public Builder<T> allowFingerprint(boolean allowFingerprint) {
            this.allowFingerprint = allowFingerprint;
            return this;
        }

        public Builder<T> allowedAttempts(int allowedAttempts) {
            this.allowedAttempts = allowedAttempts;
            return this;
        }

        /**
         * Without an explicit PincodeProvider, a FullScreenPincodeProvider is created and the same
         * instance is cast to FingerprintProvider, replacing any fingerprint provider set earlier.
         * FingerprintValidate is created here, so hardware and enrollment are checked at build
         * time.
         */
        public PincodeValidate<T> build() {
            if (pincodeProvider == null) {
                fingerprintProvider = (FingerprintProvider) (pincodeProvider = new FullScreenPincodeProvider(activity));
            }

            return new PincodeValidate<>(pincodeProvider, pincodeValidator, postPincodeTransformer, postFingerprintTransformer,
                    onSuccess, onCancel, onFailure, allowedAttempts,
                    new FingerprintValidate(activity, fingerprintProvider, allowFingerprint),
                    activity);
        }

        public Builder<T> fingerprintProvider(FingerprintProvider fingerprintProvider) {
            this.fingerprintProvider = fingerprintProvider;
            return this;
        }

        /**
         * Returns a new builder of result type Y. The onSuccess handler is typed by T and is not
         * copied, so set onSuccess after mapping. The pincode transformer is kept through an
         * unchecked cast, so both transformers should produce the same type.
         */
        public <Y> Builder<Y> mapFingerprintResult(PostFingerprintTransformer<Y> transformer) {
            Builder<Y> builder = new Builder<>(activity, pincodeValidator);
            builder.onFailure = onFailure;
            builder.onCancel = onCancel;
            builder.allowedAttempts = allowedAttempts;
            builder.pincodeProvider = pincodeProvider;
            try {
                builder.postPincodeTransformer = (PostTransformer<Y>) postPincodeTransformer;
            } catch (ClassCastException ignored) { }
            builder.postFingerprintTransformer = transformer;
            builder.allowFingerprint = allowFingerprint;
            return builder;
        }

        /**
         * Mirror of mapFingerprintResult: swaps in the pin transformer, keeps the fingerprint one
         * by unchecked cast and leaves onSuccess unset.
         */
        public <Y> Builder<Y> mapPincodeResult(PostTransformer<Y> transformer) {
            Builder<Y> builder = new Builder<>(activity, pincodeValidator);
            builder.onFailure = onFailure;
            builder.onCancel = onCancel;
            builder.allowedAttempts = allowedAttempts;
            builder.pincodeProvider = pincodeProvider;
            try {
                builder.postFingerprintTransformer = (PostFingerprintTransformer<Y>) postFingerprintTransformer;
            } catch (ClassCastException ignored) { }
            builder.postPincodeTransformer = transformer;
            builder.allowFingerprint = allowFingerprint;
            return builder;
        }

        public Builder<T> onCancel(OnCancel onCancel) {
            this.onCancel = onCancel;
            return this;
        }

        public Builder<T> onFailure(OnFailure failure) {
            this.onFailure = failure;
            return this;
        }

        public Builder<T> onSuccess(OnSuccess<T> onSuccess) {
            this.onSuccess = onSuccess;
            return this;
        }

        public Builder<T> pincodeProvider(PincodeProvider provider) {
            this.pincodeProvider = provider;
            return this;
        }
    }

    /**
     * Preference key for the persisted count of consecutive wrong pins.
     */
    private static final String KEY_LOGIN_FAILED_ATTEMPTS = "LOGIN_FAILED_ATTEMPTS";

    private final Context context;

    private final FingerprintValidate fingerprintValidate;
    private final PincodeValidator pincodeValidator;
    private final PostTransformer<T> postPincodeTransformer;
    private final PostFingerprintTransformer<T> postFingerprintTransformer;
    private final int allowedAttempts;
    private final PincodeProvider pincodeProvider;
    private final SharedPreferences prefs;

    private final OnSuccess<T> onSuccess;
    private final OnFailure onFailure;
    private final OnCancel onCancel;

    private PincodeValidate(PincodeProvider pincodeProvider,
                            PincodeValidator pincodeValidator,
                            PostTransformer<T> transformer,
                            PostFingerprintTransformer<T> transformer2,
                            OnSuccess<T> onSuccess,
                            OnCancel onCancel,
                            OnFailure onFailure,
                            int allowedAttempts,
                            FingerprintValidate fingerprintValidate,
                            Context context) {
        this.pincodeProvider = pincodeProvider;
        this.context = context;
        this.pincodeValidator = pincodeValidator;
        this.postPincodeTransformer = transformer;
        this.postFingerprintTransformer = transformer2;
        this.allowedAttempts = allowedAttempts;
        this.fingerprintValidate = fingerprintValidate;

        this.onSuccess = onSuccess;
        this.onCancel = onCancel;
        this.onFailure = onFailure;

        // Every instance uses this same private preferences file, so the wrong-pin counter carries
        // over to new instances and survives app restarts.
        prefs = context.getSharedPreferences("Pincode", Context.MODE_PRIVATE);
    }

    /**
     * Method to be called when pincode attempt failed. This will call the
     * pincode provider's pincodeFailed method on the main thread.
     * @param msg The failure message.
     */
    private void failed(final String msg) {
        new MainThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                pincodeProvider.pincodeFailed(msg);
            }
        });
    }

    private int getFailedLoginAttempts() {
        // Returns 0 when nothing has been stored yet.
        return prefs.getInt(KEY_LOGIN_FAILED_ATTEMPTS, 0);
    }

    /**
     * This method will be called once a fingerprint has been recognized.
     * The crypto object is passed to the fingerprint transformer on a
     * background thread and its result is delivered to the success handler.
     * @param cryptoObject The crypto object from the fingerprint validator.
     * @param onSuccess On success handler.
     * @param onFailure On failure handler.
     */
    private void postValidateFingerprint(final FingerprintManagerCompat.CryptoObject cryptoObject, final OnSuccess<T> onSuccess, final OnFailure onFailure) {
        // Puts the provider in its post-validating state before the transformer work starts.
        pincodeProvider.validating(PincodeProvider.ValidatingState.POST_VALIDATING);
        // A fresh single-thread executor is used per call; shutting it down at the end of the task
        // frees the thread once the task is done.
        final ExecutorService postValidateExecutor = Executors.newSingleThreadExecutor();
        postValidateExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Without a transformer the result is Boolean.TRUE, which matches T only for
                    // builders left at Boolean.
                    final T validated = postFingerprintTransformer != null
                            ? postFingerprintTransformer.onPostValidate(cryptoObject) : (T) Boolean.TRUE;

                    new MainThreadExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            // In both branches the fingerprint listener is stopped and the prompt
                            // closed before the handler runs.
                            fingerprintValidate.stopValidating();
                            pincodeProvider.close();
                            onSuccess.onSuccess(validated);
                        }
                    });
                } catch (final Exception e) {
                    // Any exception from the transformer ends the flow with no retry: the prompt
                    // closes and OnFailure receives it wrapped.
                    new MainThreadExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            fingerprintValidate.stopValidating();
                            pincodeProvider.close();
                            onFailure.onFailure(new ValidationException(e));
                        }
                    });
                }

                postValidateExecutor.shutdown();
            }
        });
    }

    /**
     * This method will be called once the pincode has been validated.
     * The pincode is passed to the pincode transformer on a background
     * thread and its result is delivered to the success handler.
     * @param pincode The entered pincode.
     * @param onSuccess On success handler.
     * @param onFailure On failure handler.
     */
    private void postValidatePincode(final String pincode, final OnSuccess<T> onSuccess, final OnFailure onFailure) {
        // Same sequence as postValidateFingerprint, fed the entered pin instead of a crypto
        // object.
        pincodeProvider.validating(PincodeProvider.ValidatingState.POST_VALIDATING);
        final ExecutorService postValidateExecutor = Executors.newSingleThreadExecutor();
        postValidateExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final T validated = postPincodeTransformer != null
                            ? postPincodeTransformer.onPostValidate(pincode) : (T) Boolean.TRUE;

                    new MainThreadExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            fingerprintValidate.stopValidating();
                            pincodeProvider.close();
                            onSuccess.onSuccess(validated);
                        }
                    });
                } catch (final Exception e) {
                    new MainThreadExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            fingerprintValidate.stopValidating();
                            pincodeProvider.close();
                            onFailure.onFailure(new ValidationException(e));
                        }
                    });
                }

                postValidateExecutor.shutdown();
            }
        });
    }

    private void setFailedLoginAttempts(int count) {
        // apply() writes to disk in the background, but the new value is visible to the next
        // getInt at once.
        prefs.edit().putInt(KEY_LOGIN_FAILED_ATTEMPTS, count).apply();
    }

    private void validate(final OnSuccess<T> onSuccess, final OnFailure onFailure, final OnCancel onCancel) {
        // The prompt mentions fingerprint only when FingerprintValidate decided at build time that
        // it can be used.
        int prompt = (fingerprintValidate.useFingerprint) ? R.string.input_pin_or_fingerprint : R.string.input_pin;

        // Pin entry and fingerprint listening stay open together; each completed path stops the
        // listener and closes the prompt itself.
        pincodeProvider.getPincode(context.getString(prompt), new PincodeProvider.OnPincodeListener() {
            @Override
            public void onPincode(String pincode) {
                validatePincode(pincode, onSuccess, onFailure, onCancel);
            }
        }, new PincodeProvider.OnCancelledListener() {
            @Override
            public void onCancelled() {
                // Cancelling reports to onCancel and stops the fingerprint listener; the wrong-pin
                // counter is left as it is.
                onCancel.onCancel();
                fingerprintValidate.stopValidating();
            }
        });

        // Does nothing when fingerprint use is off. It runs again on every re-prompt, each time
        // with a new cancellation signal.
        fingerprintValidate.startValidating(new FingerprintValidate.OnSuccess() {
            @Override
            public void onSuccess(FingerprintManagerCompat.CryptoObject cryptoObject) {
                // Reset the number of failed attempts to login.
                setFailedLoginAttempts(0);
                // A recognized fingerprint clears the wrong-pin counter, just as a correct pin
                // does.
                postValidateFingerprint(cryptoObject, onSuccess, onFailure);
            }
        });
    }

    private void validatePincode(final String pincode, final OnSuccess<T> onSuccess, final OnFailure onFailure, final OnCancel onCancel) {
        // Checking happens on a worker thread because the validator may block, as
        // PrefetchPincodeValidator does while its prefetch is pending.
        pincodeProvider.validating(PincodeProvider.ValidatingState.VALIDATING_PIN);

        final ExecutorService validateExecutor = Executors.newSingleThreadExecutor();
        validateExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final boolean validated = pincodeValidator.validate(pincode);

                new MainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        // This runs on the main thread, so the counter updates and provider calls
                        // below happen there.
                        if (validated) {
                            // Reset the number of failed attempts to login.
                            setFailedLoginAttempts(0);
                            postValidatePincode(pincode, onSuccess, onFailure);
                        } else {
                            // Save the current number of failed attempts
                            // done by the user.
                            int failedAttempts = getFailedLoginAttempts() + 1;
                            // Example with the default of 3 and a stored count of 0: the first
                            // wrong pin gives 1, which is stored, the message says 2 are left and
                            // the prompt is shown again. The third wrong pin gives 3, which is not
                            // below 3, so the flow ends. With allowedAttempts at 1 or less, the
                            // first wrong pin ends it.
                            if (failedAttempts < allowedAttempts) {
                                setFailedLoginAttempts(failedAttempts);
                                // The format argument is the number of tries still left.
                                failed(context.getString(R.string.error_pin_attempts_left, allowedAttempts - failedAttempts));

                                // Execute validate again
                                validate(onSuccess, onFailure, onCancel);
                            } else {
                                // Final failure: stop the fingerprint listener, close the prompt
                                // and reset the counter to 0 so the next presentation starts with
                                // the full allowance.
                                fingerprintValidate.stopValidating();
                                pincodeProvider.close();
                                setFailedLoginAttempts(0);
                                onFailure.onFailure(new ValidationException("Maximum allowed attempts used"));
                            }
                        }
                    }
                });

                // shutdown only refuses new tasks; this task has already handed its result to the
                // main thread.
                validateExecutor.shutdown();
            }
        });
    }

    /**
     * Starts a prompt with the handlers from the builder; wrong pins from earlier presentations
     * still count unless the counter was reset.
     */
    public void present() {
        validate(onSuccess, onFailure, onCancel);
    }
}
