package indication

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DelegatableNode

/**
 * An indication that draws nothing: pressed, focused and hovered content looks as it does at rest.
 */
class NoIndication : IndicationNodeFactory {
    override fun create(interactionSource: InteractionSource): DelegatableNode = object : Modifier.Node() {}

    override fun equals(other: Any?): Boolean = other is NoIndication

    override fun hashCode(): Int = NoIndication::class.hashCode()
}
