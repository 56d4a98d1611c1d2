/*
 * Builds the Glance app-widget pieces for a small widget: a full-size tappable box that opens an
 * activity for a deeplink and passes its parameters to SmallWidgetContent, a centered icon box and
 * a fixed-height button column. Each composable reads LocalContext and hands the actual drawing to
 * a matching content class. SmallWidget also forwards the current layout width, so the content can
 * adapt to the widget size.
 */
package app.widget.small

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import com.google.android.gms.internal.mlkit_vision_barcode.q1_2
import dk.ok.android.obrono.R

@Composable
fun SmallWidget(
    deeplink: String,
    action: (@Composable () -> Unit)? = null,
    iconResId: Int?,
    iconSize: Float?,
    textColor: Int?,
    text: @Composable () -> Unit,
    buttonText: Int,
    buttonIcon: Int?
) {
    // The context is needed both to build the click intent from the deeplink and, further down, by
    // the content.
    val ctx = LocalContext.current
    // Only the width of the current Glance layout size is passed on to the content.
    val width = LocalSize.current.width
    // Padding comes last in the chain, so the background and the click target cover the whole box
    // and only the content is inset by 12dp.
    Box(
        GlanceModifier
            .fillMaxSize()
            .background(ImageProvider(R.drawable.shape_widget_with_ripple))
            .clickable(actionStartActivity(q1_2.e(ctx, deeplink)))
            .padding(12.dp)
    ) {
        SmallWidgetContent(
            width,
            action,
            iconResId,
            iconSize,
            textColor,
            text,
            buttonText,
            buttonIcon
        ).Content()
    }
}

@Composable
fun SmallWidgetIcon(@DrawableRes iconResId: Int, size: Float, @ColorRes colorResId: Int) {
    val ctx = LocalContext.current
    // The display density is read here and passed with the requested size, so the icon content
    // gets both values in one call.
    val px = ctx.resources.displayMetrics.density
    Box(contentAlignment = Alignment.Center) {
        SmallWidgetIconContent(ctx, colorResId, size, px, iconResId)
    }
}

@Composable
fun SmallWidgetButton(buttonDrawable: Int, buttonColorRes: Int?) {
    val context = LocalContext.current
    // The column is a fixed 70dp tall and full width, with its content centered on both axes.
    Column(
        modifier = GlanceModifier
            .height(70.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        with(SmallWidgetButtonContent(context, buttonColorRes, buttonDrawable)) { ColumnContent() }
    }
}
