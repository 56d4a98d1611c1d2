/*
 * Fills a caller-supplied RowScope with part of a shortcuts widget header, chosen by an integer
 * case id. In the start case it shows a title on the left and a clickable receipts link on the
 * right. Every other case draws the link's text, a 7 dp gap and an arrow icon. The start case
 * builds its link by nesting a second instance with the end case inside its own Row, passing that
 * Row's scope. Nothing is kept between calls beyond the context and case id given at construction.
 */
package app.widget.states

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.text.Text
import com.google.android.gms.internal.mlkit_vision_barcode.q1_2
import dk.ok.android.obrono.R

class ShortcutsStateContent(
    val context: Context,
    val caseId: Int,
) {
    /**
     * The scope arrives as a parameter, not as a receiver, so the start case has to enter it with
     * with(scope) to reach defaultWeight.
     */
    @Composable
    operator fun invoke(scope: RowScope) {
        when (caseId) {
            START_CONTENT -> with(scope) {
                // The title and the link Row both use defaultWeight, so they share the row's width
                // equally. The title is aligned to the start and the link content to the end.
                Text(
                    context.getString(R.string.shortcuts_widget_title),
                    GlanceModifier.defaultWeight(), TextStyle(
                        color = q1_2.b(R.color.widget_text),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Start
                    )
                )
                // The whole link Row is the click target, so tapping either the text or the arrow
                // starts the activity that q1_2.e builds from the context and the route string.
                Row(
                    modifier = GlanceModifier.defaultWeight().clickable(
                        actionStartActivity(
                            q1_2.e(
                                context,
                                "goto?kvitteringer",
                            )
                        )
                    ),
                    horizontalAlignment = Alignment.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Passing this inner Row's scope places the end-case text, spacer and image
                    // inside the clickable Row.
                    ShortcutsStateContent(context = context, caseId = END_CONTENT).invoke(this)
                }
            }

            else -> {
                // Any id other than START_CONTENT lands here. This branch never uses the scope and
                // simply emits into whichever Row invoked it.
                Text(
                    text = context.getString(R.string.shortcuts_widget_see_receipts),
                    style = TextStyle(
                        color = q1_2.b(R.color.widget_text),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                )
                Spacer(modifier = GlanceModifier.width(7.dp))
                Image(
                    provider = ImageProvider(R.drawable.icon_generel_arrow_right),
                    contentDescription = "",
                )
            }
        }
    }

    private companion object {
        const val START_CONTENT = 0
        const val END_CONTENT = 1
    }
}
