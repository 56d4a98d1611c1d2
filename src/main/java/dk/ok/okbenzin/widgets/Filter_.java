/*
 * Makes the filter view usable: it puts R.layout.filter inside itself and stores the layout, the
 * three station-type views and the five facility views in the superclass's fields. Taps on type
 * views go to onStationTypeClicked and taps on facility views to onFacilityTypeClicked.
 * Construction registers the view with its own notifier through init_. The first onFinishInflate
 * inflates the layout and fires that notifier, which runs onViewChanged and then afterViews, all
 * before the superclass's onFinishInflate.
 */
package dk.ok.okbenzin.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import dk.ok.okbenzin.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that inflates filter, binds its views and click listeners, then runs afterViews.
 */
public final class Filter_ extends Filter
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes the inflating and wiring happen once; inflating again would add a second set of filter
     * views as children.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Each constructor registers through init_, so the notifier has this view before
     * onFinishInflate fires it.
     */
    public Filter_(Context context) {
        super(context);
        init_();
    }

    public Filter_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public Filter_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * A filter made in code is not inflated from XML, so the framework never calls
     * onFinishInflate; build calls it to add the views and run afterViews before returning.
     */
    public static Filter build(Context context) {
        Filter_ instance = new Filter_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static Filter build(Context context, AttributeSet attrs) {
        Filter_ instance = new Filter_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static Filter build(Context context, AttributeSet attrs, int defStyleAttr) {
        Filter_ instance = new Filter_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * The notify must follow inflate, because onViewChanged looks the views up among the children
     * that inflate adds.
     */
    @Override
    public void onFinishInflate() {
        // The layout is inflated only once, even if onFinishInflate runs again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.filter, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps onViewChangedNotifier_ in only for the registration, then puts the earlier current
        // notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        // The cast to T is unchecked, so a type mismatch surfaces as ClassCastException at the
        // assignment.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These fields get no null check: an ID missing from the layout leaves its field null.
        filterLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.filterLayout));
        type_1 = ((TextView) hasViews.internalFindViewById(R.id.type_1));
        type_2 = ((TextView) hasViews.internalFindViewById(R.id.type_2));
        type_3 = ((TextView) hasViews.internalFindViewById(R.id.type_3));
        facility1 = ((TextView) hasViews.internalFindViewById(R.id.facility1));
        facility2 = ((TextView) hasViews.internalFindViewById(R.id.facility2));
        facility3 = ((TextView) hasViews.internalFindViewById(R.id.facility3));
        facility4 = ((TextView) hasViews.internalFindViewById(R.id.facility4));
        facility5 = ((TextView) hasViews.internalFindViewById(R.id.facility5));
        {
            // Each view is found again for its listener, and the null check skips a missing one.
            // All three type views share onStationTypeClicked and pass it the tapped view.
            View view = hasViews.internalFindViewById(R.id.type_1);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onStationTypeClicked(view);
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.type_2);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onStationTypeClicked(view);
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.type_3);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onStationTypeClicked(view);
                    }
                });
            }
        }
        {
            // All five facility views share onFacilityTypeClicked, which gets the tapped view.
            View view = hasViews.internalFindViewById(R.id.facility1);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onFacilityTypeClicked(view);
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.facility2);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onFacilityTypeClicked(view);
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.facility3);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onFacilityTypeClicked(view);
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.facility4);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onFacilityTypeClicked(view);
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.facility5);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onFacilityTypeClicked(view);
                    }
                });
            }
        }
        // Runs last, after every field and listener is set, so afterViews can read filterLayout,
        // type_1 to type_3 and facility1 to facility5.
        afterViews();
    }
}
