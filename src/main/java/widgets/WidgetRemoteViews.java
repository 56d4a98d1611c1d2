/*
 * RemoteViews subclass that adds nothing and passes the package name and layout id straight
 * through.
 */
package widgets;

import android.widget.RemoteViews;

public final class WidgetRemoteViews extends RemoteViews {
    public WidgetRemoteViews(String packageName, int layoutId) {
        super(packageName, layoutId);
    }
}
