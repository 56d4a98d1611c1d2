/*
 * Full-screen dialog that asks for an odometer reading and/or a car name before an order carries
 * on. newInstance puts the card and the submit listener in fields rather than arguments.
 * onActivityCreated hides the inputs the card does not need, prefills the last car name, and
 * watches both inputs so the button is enabled only while the required ones are valid. Submitting
 * writes the values to the OrderManager singleton, remembers the car name, dismisses the dialog
 * and calls the listener. Other exits post ErrorDialogDismissEvent or CreateCardEvent instead.
 */
package dk.ok.okbenzin.fragments.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import dk.ok.okbenzin.R;
import dk.ok.okbenzin.entities.Card;
import dk.ok.okbenzin.entities.OrderManager;
import dk.ok.okbenzin.entities.otto.CreateCardEvent;
import dk.ok.okbenzin.entities.otto.ErrorDialogDismissEvent;
import dk.ok.okbenzin.utils.PreferenceHelper;
import dk.brarono.library.network.BusProvider;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_dialog_kilometer_registration)
public class KilometerRegistrationDialog
    extends DialogFragment
{

    public static interface OnSubmitListener {
        public void submit();
    }

    @ViewById(R.id.kilometerRegistrationButton)
    protected TextView kilometerRegistrationButton;
    @ViewById(R.id.kilometer)
    protected EditText kilometerEditText;
    @ViewById(R.id.carName)
    protected EditText carNameEditText;
    @Bean
    protected PreferenceHelper _preferenceHelper;

    /**
     * These fields are not saved in the arguments bundle, so a recreated instance has both of them
     * null.
     */
    protected Card card;
    protected OnSubmitListener onSubmitListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppTheme);
        setCancelable(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Window window = getDialog().getWindow();
        window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Recreated by the system without newInstance, so there is no card to ask for
        if (card == null) {
            dismiss();
            return;
        }

        // Prefill carName field
        carNameEditText.setText(_preferenceHelper.getLastUsedCarName());

        // If kilometers is not set as required on the card
        if (!card.getNeedsKilometers()) {
            // A hidden input keeps any text it has; validity and submit just treat it as not
            // needed.
            kilometerEditText.setVisibility(View.GONE);
        }

        // If carName is not set as required on the card
        if (!card.getNeedsCarName()) {
            carNameEditText.setVisibility(View.GONE);
        }

        // Disable the submit button until the required fields are filled in
        updateSubmitButtonEnabledState();

        // Detect updates to input fields
        kilometerEditText.addTextChangedListener(new TextWatcher() {
            // The empty callbacks are required by TextWatcher; only onTextChanged does work.
            public void afterTextChanged(Editable s) {}

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Update the submit button to match the input
                updateSubmitButtonEnabledState();
            }
        });

        carNameEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {}

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Update the submit button to match the input
                updateSubmitButtonEnabledState();
            }
        });
    }

    /**
     * Text that is empty, non-numeric or beyond the int range fails to parse and leaves kilometers
     * at 0, which counts as invalid. For example, with kilometers needed and car name not needed:
     * "120" enables the button, while "" or "-5" disables it.
     */
    private void updateSubmitButtonEnabledState() {
        int kilometers = 0;
        try {
            kilometers = Integer.parseInt(kilometerEditText.getText().toString());
        } catch (NumberFormatException e) {}
        String carName = carNameEditText.getText().toString();

        // Each check passes outright when the card does not need that input.
        boolean kilometersValid = (kilometers > 0 && card.getNeedsKilometers()) || (!card.getNeedsKilometers());
        boolean carNameValid = (carName.length() > 0 && card.getNeedsCarName()) || (!card.getNeedsCarName());

        boolean valid = kilometersValid && carNameValid;

        kilometerRegistrationButton.setEnabled(valid);
    }

    public static KilometerRegistrationDialog newInstance(Card card, OnSubmitListener onSubmitListener) {
        KilometerRegistrationDialog self = KilometerRegistrationDialog_.builder().build();

        // The fields are set after build, so card is only present when the dialog is made through
        // this method.
        self.card = card;
        self.onSubmitListener = onSubmitListener;

        return self;
    }

    @Click(R.id.main)
    void onClickBackground() {
        dismiss();
        // Unlike ErrorDialog, this posts the event without a type.
        BusProvider.getInstance().post(new ErrorDialogDismissEvent());
    }

    @Click(R.id.btnCancel)
    void onClickDismiss() {
        onClickBackground();
    }

    @Click(R.id.createCard)
    protected void onCreateCardClicked() {
        // This path never calls onSubmitListener, so the order only continues through the
        // registration button.
        dismiss();
        BusProvider.getInstance().post(new CreateCardEvent());
    }

    @Click(R.id.kilometerRegistrationButton)
    void onClickButton() {
        String kilometers = kilometerEditText.getText().toString();
        String carName = carNameEditText.getText().toString();

        // An empty input leaves the OrderManager value as it was. Non-empty kilometers are parsed
        // again here, after the same check the enabled state relied on.
        if (kilometers.length() > 0) {
            OrderManager.getInstance().setKilometers(Integer.parseInt(kilometers));
        }

        if (carName.length() > 0) {
            OrderManager.getInstance().setCarName(carName);
        }

        // Saved even when empty, so the next prefill is then blank.
        _preferenceHelper.setLastUsedCarName(carName);

        // Dismiss happens before submit, so the listener runs with the dialog already closing.
        dismiss();
        onSubmitListener.submit();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        onClickBackground();
    }

}
