package dk.brarono.smartdirectionskit.ui.views;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableDouble;
import androidx.databinding.ObservableField;

import app.animation.LoopingFrame;
import app.bindings.AppContext;
import dk.brarono.common.ui.designsystem.animation.AnimationFrameType;
import dk.brarono.okbilistkit.R;

public final class RouteFormState {

    /**
     * Title, subtitle and hints start as empty strings rather than null, so bindings can read them
     * before any route is set.
     */
    public final ObservableField<String> title = new ObservableField<>("");
    public final ObservableField<String> subtitle = new ObservableField<>("");
    public final ObservableBoolean selected = new ObservableBoolean(false);
    /**
     * Whether the camera is being moved for the route; a user gesture on the map clears it.
     */
    public final ObservableBoolean cameraMoving = new ObservableBoolean(false);
    public final ObservableDouble progress = new ObservableDouble(0.0);
    /**
     * The activity the form was built in (AppContext's current activity at that moment); the map's
     * binding finds the route map fragment in it.
     */
    public final ObservableField<Object> activity = new ObservableField<>(
            AppContext.currentActivity.get()
    );
    /**
     * The tint and both colour fields hold colour resource ids, not resolved colour values.
     */
    public final ObservableField<Integer> iconTint = new ObservableField<>(R.color.typical_header_color);

    public final ObservableField<Integer> startColor;
    public final ObservableField<Integer> endColor;
    public final ObservableField<String> startHint;
    public final ObservableField<String> endHint;
    /**
     * This list is raw-typed, so element types are not checked at compile time.
     */
    public final ObservableArrayList stops;
    public final ObservableField routeType;
    public final ObservableBoolean loading;

    public RouteFormState() {
        // Both colour fields start from the same boxed value.
        Integer color = R.color.ok_red;
        startColor = new ObservableField<>(color);
        endColor = new ObservableField<>(color);
        startHint = new ObservableField<>("");
        endHint = new ObservableField<>("");
        stops = new ObservableArrayList<>();
        routeType = new ObservableField<>();
        loading = new ObservableBoolean(false);
        // Created but not stored.
        new ObservableField<>(new LoopingFrame(
                AnimationFrameType.SMART_DIRECTIONS_ROUTE_LOADER));
    }
}
