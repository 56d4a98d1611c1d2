/*
 * Fragment that, on each start, sets its action bar title and fills the amount and order-button
 * views with styled text; the call button only shows a toast.
 */
package dk.ok.okbenzin.fragments;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import dk.ok.okbenzin.R;
import dk.ok.okbenzin.utils.Toaster;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_local_sports)
public class LocalSports extends BaseFragment {
    @ViewById(R.id.amount)
    protected TextView amount;
    @ViewById(R.id.btnCall)
    protected TextView btnCall;
    @ViewById(R.id.btnOrderCard)
    protected TextView btnOrderCard;

    @Override
    public void onStart() {
        super.onStart();

        _fragmentCallbacks.setActionbarTitle(R.string.actionbar_local_sports);

        setContent();
    }

    private void setContent() {
        // The amount text is split at index 3: the first three characters are drawn at 0.7 and the
        // rest at 1.6 times the base text size.
        SpannableString span1 = new SpannableString("DKK 4.456.456");
        span1.setSpan(new RelativeSizeSpan(.7f), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span1.setSpan(new RelativeSizeSpan(1.6f), 3, span1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        amount.setText(span1);
        SpannableString span2 = new SpannableString(getString(R.string.local_sport_order_card_text));
        // Same red coloring from index 30 as in CreateCard, so the string resource must be at
        // least 30 characters long.
        span2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), 30, span2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        btnOrderCard.setText(span2);
    }

    @Click(R.id.btnCall)
    protected void onCallButtonClicked() {
        Toaster.makeText(getActivity(), "Not implemented");
    }

    /**
     * Returns the generated subclass so the annotated view fields and click handler get bound.
     */
    public static LocalSports newInstance() {
        return LocalSports_.builder().build();
    }
}
