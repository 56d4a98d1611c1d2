/*
 * Completes FacilityDetails for use by AndroidAnnotations. Construction fetches the layout
 * inflater and registers this view for view-change notice. The first onFinishInflate inflates the
 * station_details_facility layout into this view and binds the two container fields. The build
 * factories start that step for views made in code. setFacilities must only be called after
 * binding, because setContent uses both containers and addFacilities uses the inflater.
 */
package dk.ok.okbenzin.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import dk.ok.okbenzin.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FacilityDetails_ extends FacilityDetails
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes a repeated onFinishInflate skip inflation and go straight to the superclass.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FacilityDetails_(Context context) {
        super(context);
        init_();
    }

    public FacilityDetails_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public FacilityDetails_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static FacilityDetails build(Context context) {
        FacilityDetails_ instance = new FacilityDetails_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.station_details_facility, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The notifier swap sends this view's registration to its own notifier, then puts the
        // previous global notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Taken from this view's context; addFacilities uses it to inflate every row.
        _inflater = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static FacilityDetails build(Context context, AttributeSet attrs) {
        FacilityDetails_ instance = new FacilityDetails_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static FacilityDetails build(Context context, AttributeSet attrs, int defStyle) {
        FacilityDetails_ instance = new FacilityDetails_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both containers are found among this view's own children, which exist only after the
        // inflate call in onFinishInflate.
        facilityContent = ((LinearLayout) hasViews.internalFindViewById(R.id.facilityContent));
        content = ((LinearLayout) hasViews.internalFindViewById(R.id.content));
    }

}
