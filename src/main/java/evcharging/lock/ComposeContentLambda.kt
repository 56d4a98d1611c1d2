/*
 * Draws one of two composables, chosen by an integer branch fixed at construction. One is a
 * clickable option row with a title, a caption and a checkmark when selected. The other is an
 * outlined text field container whose look follows the enabled, error and focus state. Each
 * secondary constructor stores its typed arguments in the shared Any? fields and sets the branch,
 * so invoke can cast them back. The casts hold only because each branch is reached through its
 * matching constructor.
 */
package evcharging.lock

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material.Text
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dk.ok.android.obrono.R
import kotlin.jvm.functions.Function0
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess

/**
 * The fields are reused across branches: action holds the click callback or the interaction
 * source, label holds the title or the colors, and shapeOrSubtitle holds the subtitle or the
 * container shape.
 */
private class ComposeContentLambda(
    private val branch: Int,
    private val enabled: Boolean,
    private val selected: Boolean,
    private val action: Any?,
    private val label: Any?,
    private val shapeOrSubtitle: Any?,
) {

    @Composable
    operator fun invoke() {
        // Branch 0 comes from the String constructor; every other value, which in practice is 1,
        // takes the text field path.
        when (branch) {
            0 -> {
                val function = action as Function0<Unit>
                val s = label as String
                val s1 = shapeOrSubtitle as String

        Row(
            modifier = Modifier
                .fillMaxSize()
                .clickable(enabled = enabled, onClick = { function() })
                .padding(horizontal = 18.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = s,
                    style = OkThemeAccess.typography.title
                )

                Spacer(modifier = Modifier.height(3.dp))

                Text(
                    text = s1,
                    style = OkThemeAccess.typography.caption,
                    color = OkThemeAccess.colors.secondaryText
                )
            }

            // The weighted spacer takes all the free width and pushes the checkmark box to the end
            // of the row.
            Spacer(modifier = Modifier.weight(1f, true))

            // The box keeps its 20 dp size even when it is empty, so the text does not shift when
            // the selection changes.
            Box(
                modifier = Modifier.size(20.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                if (selected) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_checkmark),
                        contentDescription = "Card icon",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds
                    )
                }
            }
        }
                return
            }
            else -> {
                val source = action as MutableInteractionSource
                val colors = label as TextFieldColors
                val shape = shapeOrSubtitle as CornerBasedShape


        // Here selected is passed as isError, so a true value draws the error colors from the
        // given TextFieldColors. Both border thicknesses are 1 dp, so focus changes only the
        // border color and not its width.
        OutlinedTextFieldDefaults.Container(
            enabled = enabled,
            isError = selected,
            interactionSource = source,
            colors = colors,
            shape = shape,
            focusedBorderThickness = 1.dp,
            unfocusedBorderThickness = 1.dp
        )
                return
            }
        }
    }

    constructor(
        enabled: Boolean,
        action: Function0<Unit>,
        label: String,
        shapeOrSubtitle: String,
        selected: Boolean,
    ) : this(0, enabled, selected, action, label, shapeOrSubtitle)

    constructor(
        enabled: Boolean,
        selected: Boolean,
        action: MutableInteractionSource,
        label: TextFieldColors,
        shapeOrSubtitle: CornerBasedShape,
    ) : this(1, enabled, selected, action, label, shapeOrSubtitle)
}
