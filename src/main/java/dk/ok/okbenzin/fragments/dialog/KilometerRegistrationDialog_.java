/*
 * Backs the kilometer registration dialog. During onCreate it injects a PreferenceHelper. It
 * inflates R.layout.fragment_dialog_kilometer_registration unless KilometerRegistrationDialog
 * returns its own view. After the view is created it binds the kilometer and car name text fields
 * and the registration button. It routes four clicks: the background to onClickBackground, cancel
 * to onClickDismiss, create card to onCreateCardClicked and the registration button to
 * onClickButton. Binding runs from onViewCreated through a notifier that this instance owns, so
 * the view fields are null before then, while _preferenceHelper is already set when the
 * superclass's onCreate runs.
 */
package dk.ok.okbenzin.fragments.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import dk.brarono.library.network.BusProvider;
import dk.ok.okbenzin.R;
import dk.ok.okbenzin.entities.Card;
import dk.ok.okbenzin.entities.OrderManager;
import dk.ok.okbenzin.entities.otto.CreateCardEvent;
import dk.ok.okbenzin.entities.otto.ErrorDialogDismissEvent;
import dk.ok.okbenzin.utils.PreferenceHelper;
import dk.ok.okbenzin.utils.PreferenceHelper_;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that injects beans and binds views for KilometerRegistrationDialog. Create it through builder(), never
 * directly.
 */
public final class KilometerRegistrationDialog_
    extends KilometerRegistrationDialog
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is current only while init_ and super.onCreate run; the
        // previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null until onCreateView has stored the content view.
     */
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A superclass view wins; otherwise the registration layout is inflated without attaching
        // it to container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_dialog_kilometer_registration, container, false);
        }
        return contentView_;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getActivity() is available because onCreate comes after attachment; the helper comes
        // from PreferenceHelper_.getInstance_ with that activity.
        _preferenceHelper = PreferenceHelper_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once the superclass has handled the new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The button is both stored here and given a click listener below, and each lookup yields
        // null for an id missing from the layout.
        kilometerRegistrationButton = ((TextView) hasViews.internalFindViewById(R.id.kilometerRegistrationButton));
        // R.id.kilometer feeds kilometerEditText, and R.id.carName feeds carNameEditText.
        kilometerEditText = ((EditText) hasViews.internalFindViewById(R.id.kilometer));
        carNameEditText = ((EditText) hasViews.internalFindViewById(R.id.carName));
        {
            View view = hasViews.internalFindViewById(R.id.main);
            // Every listener block skips a view that the layout lacks, so one missing id disables
            // only that click.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        KilometerRegistrationDialog_.this.onClickBackground();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.btnCancel);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        KilometerRegistrationDialog_.this.onClickDismiss();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.createCard);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap on R.id.createCard goes to onCreateCardClicked.
                        KilometerRegistrationDialog_.this.onCreateCardClicked();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.kilometerRegistrationButton);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap on the registration button goes to onClickButton.
                        KilometerRegistrationDialog_.this.onClickButton();
                    }
                });
            }
        }
    }

    public static class FragmentBuilder_ {

        private Bundle args_;

        private FragmentBuilder_() {
            args_ = new Bundle();
        }

        /**
         * Returns a new KilometerRegistrationDialog_, typed as its superclass, with an empty
         * argument Bundle.
         */
        public KilometerRegistrationDialog build() {
            KilometerRegistrationDialog_ fragment_ = new KilometerRegistrationDialog_();
            fragment_.setArguments(args_);
            return fragment_;
        }
    }
}
