package app.compose.widgets

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme

/**
 * The micro-onboarding container's shared content, each lambda created once when the class loads.
 */
object ComposableSingletons {
    /**
     * The container's title: shown only when the flag (first) is true and the title (second) is
     * not null.
     */
    @JvmField
    val lambda1766072543: @Composable (Pair<Boolean, String?>) -> Unit = { pair ->
        val showTitle = pair.first
        val title = pair.second
        if (showTitle && title != null) {
            Text(title, style = OKTheme.cviTypography.bodyMedium)
        }
    }

    /** Preview content: 80 words of placeholder text below the container's header. */
    @JvmField
    val lambda687877306: @Composable (ContainerSize?) -> Unit = { containerSize ->
        PreviewText(containerSize)
    }

    @JvmField
    val lambda728940434: @Composable (ContainerSize?) -> Unit = { containerSize ->
        PreviewText(containerSize)
    }

    @JvmField
    val lambda486835618: @Composable (ContainerSize?) -> Unit = { containerSize ->
        PreviewText(containerSize)
    }

    /**
     * 80 words of placeholder text with the newlines removed, so it wraps as one paragraph. The
     * top takes the header's height, then 20 dp go on every side: a 24 dp header gives a top gap of
     * 44 dp.
     */
    @Composable
    private fun PreviewText(containerSize: ContainerSize?) {
        Text(
            LoremIpsum(80).values.first().toString().replace("\n", ""),
            Modifier
                .padding(top = containerSize?.headerHeight?.invoke() ?: 0.dp)
                .padding(20.dp),
            style = OKTheme.cviTypography.bodySmall
        )
    }
}
