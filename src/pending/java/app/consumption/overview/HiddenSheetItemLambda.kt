/*
 * Renders one of several composable bodies from a fixed title, click callback and int, chosen by
 * kind and run when a caller invokes it with a Composer and changed flags. The fields never change
 * after construction, so an instance takes the same branch on every invoke. Kind 0 builds its
 * layout here, and every other kind forwards to another composable.
 */
package app.consumption.overview

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.items.ItemTitleAction
import app.prompts.PromptContent
import app.prompts.PromptHeader
import app.sheets.SheetTitleAction
import app.theme.AppColors
import app.theme.AppFonts
import dk.ok.android.obrono.R
import dk.brarono.okbilistdebug.ui.recomposeConfigVarsHeader
import shape.dk.okbil.pages.find.parking.popover.productselection.recomposeParkingInfoContent

/**
 * Composable lambda bodies that share a title, a click callback and an int argument,
 * selected by [kind].
 *
 * Kind 0 renders one row of the hidden sheet: a clickable add icon with the title text,
 * and a trailing circle that shows [iconOrChanged] as a drawable, or a surface-colored
 * dot when it is 0. The other kinds forward to their composables, with [iconOrChanged]
 * as the changed flags where they take them.
 */
class HiddenSheetItemLambda(
    @JvmField val title: String,
    @JvmField val onClick: () -> Unit,
    @JvmField val iconOrChanged: Int,
    @JvmField val kind: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Fixes kind at 4, so these instances always forward to ItemTitleAction; the int comes first
     * here but third in the primary constructor.
     */
    constructor(iconOrChanged: Int, title: String, onClick: () -> Unit) : this(title, onClick, iconOrChanged, 4)

    /**
     * Both arguments are typed Any? to fit Function2, so a null or mistyped argument makes the
     * casts below throw before anything is composed.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val changed = changedArg as Int
        // Kinds 1 and 3 return what their callee returns, and the rest return Unit; any kind
        // outside 0 to 5, negatives included, falls to PromptHeader.
        return when (kind) {
            0 -> {
                // The two Rows are emitted straight into the caller's layout with no wrapping
                // container, so the caller's parent decides how they sit together.
                val content: @Composable () -> Unit = {
                    Row(
                        modifier = Modifier.padding(start = 10.dp, top = 13.dp, bottom = 13.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Clip comes before clickable so the touch feedback is circular, and the
                        // 8dp padding lies inside the clickable area: 8 + 24 + 8 gives a 40dp
                        // touch target around a 24dp icon.
                        Image(
                            painterResource(R.drawable.icon_profile_other_add),
                            null,
                            Modifier.clip(CircleShape)
                                .composed { clickable(onClick = onClick) }
                                .padding(8.dp)
                                .size(24.dp)
                        )
                        Text(
                            text = title,
                            style = TextStyle(color = Color.Black, fontSize = 14.sp, fontFamily = AppFonts.main)
                        )
                    }
                    Row(
                        modifier = Modifier.padding(top = 13.dp, end = 10.dp, bottom = 13.dp),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Order matters: the 10dp end padding sits outside the clip, so the
                        // clipped circle is exactly the 24dp area, and a background added
                        // afterwards fills only that circle.
                        var trailing: Modifier = Modifier
                        trailing = trailing.padding(end = 10.dp)
                        trailing = trailing.clip(CircleShape)
                        trailing = trailing.size(24.dp)
                        if (iconOrChanged == 0) {
                            trailing = trailing.then(Modifier.background(AppColors.iconBackground))
                        }
                        Column(
                            modifier = trailing,
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Any nonzero value is used as a drawable resource id and fills the
                            // clipped 24dp circle.
                            if (iconOrChanged != 0) {
                                Image(
                                    painterResource(iconOrChanged),
                                    null,
                                    Modifier.fillMaxSize()
                                )
                            } else {
                                // Centered in the 24dp circle, this 18dp dot leaves a ring of the
                                // icon background (24 - 18) / 2 = 3dp wide.
                                Box(
                                    Modifier.size(18.dp)
                                        .clip(CircleShape)
                                        .background(MaterialTheme.colors.surface)
                                )
                            }
                        }
                        // Adds 40dp of fixed space after the circle, inside the end-aligned Row.
                        Spacer(Modifier.size(40.dp))
                    }
                }
                // A composable lambda compiles to (Composer, Int) -> Unit; run it with the caller's composer.
                @Suppress("UNCHECKED_CAST")
                (content as (Composer, Int) -> Unit).invoke(composer, changed)
                Unit
            }
            // The stored int goes in as a plain argument and the caller's changed flags pass
            // through unchanged, as in kind 3.
            1 -> recomposeConfigVarsHeader(title, onClick, iconOrChanged, composer, changed)
            2 -> {
                // The caller's changed flags are ignored here; the stored int is used with its
                // lowest bit set, so 0 becomes 1, 6 becomes 7 and 7 stays 7, before
                // updateChangedFlags adjusts it.
                SheetTitleAction(title, onClick, composer, updateChangedFlags(1 or iconOrChanged))
                Unit
            }
            3 -> recomposeParkingInfoContent(title, onClick, iconOrChanged, composer, changed)
            4 -> {
                ItemTitleAction(title, onClick, composer, updateChangedFlags(1 or iconOrChanged))
                Unit
            }
            5 -> {
                PromptContent(title, onClick, composer, updateChangedFlags(1 or iconOrChanged))
                Unit
            }
            else -> {
                PromptHeader(title, onClick, composer, updateChangedFlags(1 or iconOrChanged))
                Unit
            }
        }
    }
}
