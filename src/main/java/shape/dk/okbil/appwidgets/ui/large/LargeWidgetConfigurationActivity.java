package shape.dk.okbil.appwidgets.ui.large;

import android.os.Bundle;
import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;
import unnamed.LambdaDispatcher;

/**
 * The large widget's configuration screen: it shows the widget-type chooser (LambdaDispatcher kind
 * 27); a choice updates the widget and closes the screen (WidgetTypeSelection).
 */
public final class LargeWidgetConfigurationActivity extends ComponentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentActivityKt.setContent(this, null,
                (Function2) ComposableLambdaKt.composableLambdaInstance(-2041415552, true, new LambdaDispatcher(this, 27)));
    }
}
