/*
 * Bundles five unrelated bodies behind one three-argument function object: kind picks the branch
 * in invoke, and payload, extra and index carry whatever that branch captured. Kind 0 forwards to
 * a private column-matching lambda of AmbiguousColumnResolver through reflection. Kinds 1 to 3 and
 * the default are composable content bodies: each casts its first argument to a layout scope and
 * hands the composer and change flags to renderContent. The secondary constructor fixes kind to 2
 * for the product grid. A caller must pair each kind with matching payload, extra and argument
 * types, or invoke throws ClassCastException.
 */
package androidx.room

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.coerceIn
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.action.Action
import androidx.glance.appwidget.AndroidRemoteViews
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.TextStyle
import widgets.pickers.ActionRunner
import app.chart.bar.BarData
import com.google.android.gms.internal.mlkit_vision_barcode.od
import com.google.android.gms.internal.mlkit_vision_barcode.q1_2
import app.ui.common.VSpacer
import app.evcharging.ui.ComposableLambdaAdapter
import dk.ok.android.obrono.R
import listui.EvItem
import listui.GenericItem
import listui.ProductsSectionUiData
import listui.StationEVSectionItem
import listui.StationSectionItem
import app.theme.OKThemeLocals
import app.widget.data.BraleTorData
import widgets.WidgetRemoteViews

// kind selects which of the bodies in invoke runs.
class a_2(
    @JvmField val payload: Any?,
    @JvmField val extra: Any?,
    @JvmField val index: Int,
    @JvmField val kind: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Builds the product-grid body. Here index is the divisor that turns the available width into
     * a raw tile width, not a list position.
     */
    constructor(index: Int, payload: ProductsSectionUiData, extra: Function1<*, *>) : this(payload, extra, index, 2)

    /**
     * The meaning of p1, p2 and p3 depends on kind. In kind 0 they are two Ints and a list. In the
     * composable kinds they are the scope, the Composer and the change flags. Composable kinds
     * return Unit, and kind 0 returns whatever the reflected method returns.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                // In kind 0, payload holds the expected names and extra holds the column list. The
                // element types are not checked by these casts, so a wrong element only fails when
                // the reflected method reads it.
                val expected = payload as Array<String>
                val columns = extra as ArrayList<*>
                // Passes the captured names, columns and index on, together with the two Int
                // arguments and the list.
                // The body is the resolver's private match-collecting lambda, reached by reflection.
                val body = AmbiguousColumnResolver::class.java.getDeclaredMethod(
                    "resolve\$lambda\$16\$lambda\$7", Array<String>::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, List::class.java,
                ).apply { isAccessible = true }
                // The null receiver makes this a static call. p1 and p2 are unboxed into the Int
                // parameters and p3 must be a List. A changed name or signature makes
                // getDeclaredMethod throw NoSuchMethodException, and an exception thrown inside
                // the method arrives wrapped in InvocationTargetException.
                return body.invoke(null, expected, columns, index, p1 as Int, p2 as Int, p3 as List<*>)
            }
            // Kind 1 draws a bar annotation inside an AnimatedVisibility scope. index picks the
            // bar from the captured list, so it must be within the list's bounds or composition
            // throws IndexOutOfBoundsException.
            1 -> {
                val shape = payload as RoundedCornerShape
                val points = extra as List<BarData>
                val bounceScope = p1 as AnimatedVisibilityScope
                renderContent(bounceScope, p2, p3) { _ ->
                    val colors = OKThemeLocals.colors.current
                    // Draws a fixed 40 by 25 dp label, clipped to the captured shape and filled
                    // with the theme's annotation background.
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier
                            .height(25.dp)
                            .width(40.dp)
                            .clip(shape)
                            .background(colors.palette.annotationBackground),
                    ) {
                        // The bar's total is widened to Double and passed to od.b, and the String
                        // it returns becomes the label text.
                        val number = od.b(points[index].data.totalValue.toDouble())
                        val string = number
                        val modifier = Modifier
                        // Takes the theme's label style with its color replaced by white, so the
                        // text colour comes from here and not from the theme style.
                        val textStyle = OKThemeLocals.cviTypography.current.label.copy(color = Color.White)
                        Text(
                            text = string,
                            modifier = modifier,
                            style = textStyle,
                        )
                    }
                }
                return Unit
            }
            // Kind 2 lays out product tiles in rows, sized from the width that the enclosing
            // BoxWithConstraints offers through the scope named colors.
            2 -> {
                val productSections = payload as ProductsSectionUiData
                val onProductSelected = extra as (Any?) -> Unit
                val colors = p1 as BoxWithConstraintsScope
                renderContent(colors, p2, p3) { _ ->
                    val horizontalArrangement = Arrangement.spacedBy(8.dp)
                    // Divides the max width by index and clamps the result to 76..78 dp, which
                    // keeps tiles nearly fixed in size. For example, 360 dp with index 4 gives a
                    // raw 90 dp, which becomes 78 dp.
                    val itemWidthRaw = (colors.maxWidth / index).coerceIn(76.dp, 78.dp)
                    // Counts how many tiles fit when each takes its width plus the 8 dp gap,
                    // truncated. For 360 dp, 360 / (78 + 8) ≈ 4.19, so 4 tiles fit per row. The
                    // gap is counted for the last tile too, although spacedBy adds none after it.
                    val columns = (colors.maxWidth / (horizontalArrangement.spacing + itemWidthRaw)).toInt()
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Splits the items into rows of that many. The last row may be shorter,
                        // and an empty item list gives no rows. chunked needs a positive count,
                        // which requires at least 86 dp of width.
                        val rows = productSections.items.chunked(columns)
                        // map is used only to emit each row, and its list of results is discarded.
                        // Every row, including the first, is preceded by a 21 dp spacer.
                        rows.map { row ->
                            VSpacer(21.dp)
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = horizontalArrangement,
                                verticalAlignment = Alignment.Top,
                            ) {
                                // Only EvItem and GenericItem are drawn. Any other item type
                                // throws NoWhenBranchMatchedException during composition.
                                row.forEach { item ->
                                    when (item) {
                                        is EvItem -> {
                                            StationEVSectionItem(
                                                item = item,
                                                modifier = Modifier.size(itemWidthRaw),
                                                onClick = remember(onProductSelected, item) {
                                                    // remember, keyed on the callback and the item,
                                                    // keeps one ActionRunner per tile across
                                                    // recompositions and rebuilds it only when either
                                                    // key changes. Its invoke reference becomes the
                                                    // click handler.
                                                    ActionRunner(9, onProductSelected, item)
                                                }::invoke,
                                            )
                                        }
                                        is GenericItem -> {
                                            StationSectionItem(
                                                item = item,
                                                modifier = Modifier.size(itemWidthRaw),
                                                onClick = remember(onProductSelected, item) {
                                                    // Same pattern as the EV tile, but with ActionRunner
                                                    // kind 10. Generic tiles also pass their loading
                                                    // flag through.
                                                    ActionRunner(10, onProductSelected, item)
                                                }::invoke,
                                                isLoading = item.isLoading,
                                            )
                                        }
                                        else -> throw NoWhenBranchMatchedException()
                                    }
                                }
                            }
                        }
                    }
                }
                return Unit
            }
            // Kind 3 is a Glance column slot that embeds a classic RemoteViews stop button, with
            // the stop action and index passed on to its inner content.
            3 -> {
                val context = payload as Context
                val stopLogic = extra as Action
                val columnScope = p1 as ColumnScope
                renderContent(columnScope, p2, p3) { _ ->
                    val packageName = context.packageName
                    // This adapter, with kind 18, receives the stop action, index and context, and
                    // becomes the content composed inside the container view.
                    val remoteViewsFactory = ComposableLambdaAdapter(stopLogic, index, context, 18)
                    // Inflates stop_button from this app's package and places the Glance content
                    // into the shadowed_stop_button view, so that id must exist in that layout.
                    AndroidRemoteViews(
                        remoteViews = WidgetRemoteViews(packageName, R.layout.stop_button),
                        containerViewId = R.id.shadowed_stop_button,
                        content = rememberComposableLambda(1958199598, true, remoteViewsFactory)
                            as @Composable () -> Unit,
                    )
                }
                return Unit
            }
            else -> {
                // The default branch covers every kind other than 0 to 3. It lays out a Glance row
                // with the parking area name, an 8 dp gap, and a centred box.
                val data = payload as BraleTorData
                val context = extra as Context
                val rowScope = p1 as RowScope
                renderContent(rowScope, p2, p3) { _ ->
                    val modifier = data.widgetParkingData.area.name
                    androidx.glance.text.Text(
                        text = modifier,
                        style = TextStyle(
                            color = q1_2.b(R.color.widget_text),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Normal,
                        ),
                    )
                    Spacer(modifier = GlanceModifier.width(8.dp))
                    // This adapter, with kind 21, gets the context, index and data, and supplies
                    // the centred box's content.
                    val boxContent = ComposableLambdaAdapter(context, index, data, 21)
                    androidx.glance.layout.Box(
                        contentAlignment = androidx.glance.layout.Alignment.Center,
                        content = rememberComposableLambda(235330796, true, boxContent) as @Composable () -> Unit,
                    )
                }
                return Unit
            }
        }
    }

    // Runs a composable body with the composer and change flags this lambda was invoked with (the
    // body is a ComposableLambda, whose arity a cast to a function type would misread).
    private fun <T> renderContent(scope: T, composer: Any?, changed: Any?, content: @Composable (T) -> Unit) {
        (content as androidx.compose.runtime.internal.ComposableLambda).invoke(scope, composer as Composer, changed as Int)
    }
}
