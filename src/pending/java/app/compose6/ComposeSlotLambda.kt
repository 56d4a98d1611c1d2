/*
 * Renders one of four UI variants, chosen by kind, whenever the object is invoked as a function of
 * a Composer and an Int. The text and callback are passed into whichever variant runs.
 */
package app.compose6

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.common.CenterAlignRow as centerAlignRow
import cz.StringUtils2
import dk.brarono.okbilistdebug.ui.ComposeContentLambda
import app.ui.SwitchSettingCardContent
import app.compose.lambdas5.OkCardPromotion
import composables2.FrontPageSheet

/**
 * All three values are fixed at construction, so a given instance always takes the same branch.
 */
class ComposeSlotLambda(
  val kind: Int,
  val text: String,
  val callback: () -> Unit
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    // kind selects which slot content this instance renders
    when(kind) {
      // The content is shown only while text is not blank.
      0 -> AnimatedVisibility(
        visible = StringUtils2.isBlank(text).not(),
        content = ComposeContentLambda(3, callback)
      )

      1 -> Modifier.fillMaxWidth()
        .centerAlignRow(Arrangement.SpaceBetween, content = SwitchSettingCardContent(text, callback))

      2 -> OkCardPromotion.showPromotionContent(null, text, callback)

      else -> if (StringUtils2.isBlank(text).not()) {
        // Reached for any other kind, such as -1 or 7, and only for non-blank text; otherwise
        // nothing is rendered.
        IconButton(
          content = FrontPageSheet.sheetLambda,
          onClick = callback,
        )
      }
    }
  }
}
