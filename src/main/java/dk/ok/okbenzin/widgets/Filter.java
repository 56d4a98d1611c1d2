/*
 * Slide-down filter panel whose station-type and facility buttons toggle settings held in
 * FilterHelper, and whose icons switch between active and inactive to match. AndroidAnnotations
 * inflates R.layout.filter, injects the views and then calls afterViews, which paints the icons.
 * Each click parses the button's tag as a number, updates the helper and repaints every icon.
 * toggle slides the inner filterLayout in or out, and only when a slide-out finishes does it post
 * a FilterChangedEvent reporting whether the filter changed.
 */
package dk.ok.okbenzin.widgets;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import dk.ok.okbenzin.R;
import dk.ok.okbenzin.entities.otto.FilterChangedEvent;
import dk.ok.okbenzin.utils.FilterHelper;
import dk.brarono.library.network.BusProvider;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.filter)
public class Filter extends LinearLayout {

    @ViewById(R.id.filterLayout)
    protected LinearLayout filterLayout;

    @ViewById(R.id.type_1)
    protected TextView type_1;
    @ViewById(R.id.type_2)
    protected TextView type_2;
    @ViewById(R.id.type_3)
    protected TextView type_3;

    @ViewById(R.id.facility1)
    protected TextView facility1;
    @ViewById(R.id.facility2)
    protected TextView facility2;
    @ViewById(R.id.facility3)
    protected TextView facility3;
    @ViewById(R.id.facility4)
    protected TextView facility4;
    @ViewById(R.id.facility5)
    protected TextView facility5;

    /**
     * Set in init by every constructor, so it exists before the views are injected and afterViews
     * runs.
     */
    private FilterHelper _filterHelper;

    public Filter(Context context) {
        super(context);
        init();
    }

    public Filter(Context context, AttributeSet attrs){
        super(context, attrs);
        init();
    }

    public Filter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init()
    {
        _filterHelper = FilterHelper.getInstance();

    }

    @Override
    public boolean isShown() {
        // Reports the visibility of the inner panel rather than of this view, so a Filter on
        // screen with its panel hidden returns false.
        return filterLayout.getVisibility() == VISIBLE;
    }

    @AfterViews
    protected void afterViews() {
        // Runs after injection; the view fields are still null while the constructors run.
        setContent();
    }

    public void reset() {
        // Repaints the icons from FilterHelper's current state without changing that state.
        setContent();
    }

    private void setContent()
    {
        // Each icon goes in the top drawable slot (the second argument), and 0 leaves the other
        // three sides empty.
        type_1.setCompoundDrawablesWithIntrinsicBounds(0, _filterHelper.isEnabled(1) ? R.drawable.tankstation_ok_aktiv : R.drawable.tankstation_ok_inaktiv, 0, 0);
        type_2.setCompoundDrawablesWithIntrinsicBounds(0, _filterHelper.isEnabled(2) ? R.drawable.valtalor_aktiv : R.drawable.valtalor_inaktiv, 0, 0);
        type_3.setCompoundDrawablesWithIntrinsicBounds(0, _filterHelper.isEnabled(3) ? R.drawable.tankstation_aktiv : R.drawable.tankstation_inaktiv, 0, 0);

        facility1.setCompoundDrawablesWithIntrinsicBounds(0, _filterHelper.isFacilityEnabled(1) ? R.drawable.vaskehal : R.drawable.vaskehal_inaktiv, 0, 0);
        facility2.setCompoundDrawablesWithIntrinsicBounds(0, _filterHelper.isFacilityEnabled(2) ? R.drawable.butik : R.drawable.butik_inaktiv, 0, 0);
        facility3.setCompoundDrawablesWithIntrinsicBounds(0, _filterHelper.isFacilityEnabled(3) ? R.drawable.adblue : R.drawable.adblue_inaktiv, 0, 0);
        facility4.setCompoundDrawablesWithIntrinsicBounds(0, _filterHelper.isFacilityEnabled(4) ? R.drawable.cafeteria : R.drawable.cafeteria_inaktiv, 0, 0);
        facility5.setCompoundDrawablesWithIntrinsicBounds(0, _filterHelper.isFacilityEnabled(5) ? R.drawable.stoevsuger : R.drawable.stoevsuger_inaktiv, 0, 0);
    }

    @Click({R.id.type_1, R.id.type_2, R.id.type_3})
    protected void onStationTypeClicked(View view) {
        // The tag must be a String holding an integer, or the cast or parseInt throws. After the
        // helper is updated, the full repaint shows whatever state it now holds.
        int type = Integer.parseInt((String) view.getTag());
        _filterHelper.setStationType(type);
        setContent();
    }

    @Click({R.id.facility1, R.id.facility2, R.id.facility3, R.id.facility4, R.id.facility5})
    protected void onFacilityTypeClicked(View view) {
        // Facility buttons follow the same tag rule as the station-type buttons.
        int facilityId = Integer.parseInt((String) view.getTag());
        _filterHelper.setFacility(facilityId);
        setContent();
    }

    public void toggle() {
        // Any state other than INVISIBLE, including GONE, takes the slide-out branch.
        if (filterLayout.getVisibility() == INVISIBLE) {
            // Animates the panel's y from minus its height to 0 over 250 ms. For example, a 300 px
            // panel starts at y = -300, fully above its parent's top edge.
            ObjectAnimator showAnimation = ObjectAnimator.ofFloat(filterLayout, "y", -filterLayout.getHeight(), 0f);
            showAnimation.setDuration(250L);
            showAnimation.setInterpolator(new LinearInterpolator());
            showAnimation.start();
            // The panel becomes visible immediately so the slide-in can be seen, whereas the
            // slide-out waits for the animation to end before hiding it.
            filterLayout.setVisibility(VISIBLE);
        } else {
            ObjectAnimator showAnimation = ObjectAnimator.ofFloat(filterLayout, "y", 0f, -filterLayout.getHeight());
            showAnimation.setDuration(250L);
            showAnimation.setInterpolator(new LinearInterpolator());
            showAnimation.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Hiding the panel and posting the FilterChangedEvent both wait until the
                    // slide-out finishes; opening the panel posts no event.
                    filterLayout.setVisibility(INVISIBLE);
                    BusProvider.getInstance().post(new FilterChangedEvent(FilterHelper.getInstance().hasChanged()));
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            showAnimation.start();
        }
    }
}
