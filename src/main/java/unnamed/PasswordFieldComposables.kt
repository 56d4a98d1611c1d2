@file:JvmName("PasswordFieldComposables")

package unnamed

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.ui.components.outlinedTextField
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme

/**
 * A reusable password TextField component with show/hide toggle functionality.
 *
 * This component provides:
 * - Password visibility toggle via a trailing icon
 * - Auto-fill support via ContentType
 * - Password keyboard type for input
 *
 * @param value The current password text value
 * @param isError Whether the field shows its error state
 * @param onValueChange Callback triggered when password text changes
 * @param keyboardActions Actions to perform when keyboard actions are triggered
 * @param modifier Modifier for the text field
 * @param supportingText Optional helper text displayed below the field
 * @param enabled Whether the text field is enabled for user interaction
 * @param imeAction The IME action of the keyboard
 * @param placeholder Optional placeholder text passed to the text field
 * @param label Optional label text displayed above the field
 * @param contentType Content type for auto-fill functionality
 */
@Composable
@JvmName("PasswordTextField")
fun PasswordTextField(
    value: String,
    isError: Boolean,
    onValueChange: (String) -> Unit,
    keyboardActions: KeyboardActions,
    modifier: Modifier,
    supportingText: String = "",
    enabled: Boolean = true,
    imeAction: ImeAction,
    placeholder: String = "",
    label: String = "",
    contentType: ContentType = ContentType.Password
) {
    // State for password visibility toggle
    val isPasswordVisible = remember { mutableStateOf(false) }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Optional label displayed above the text field
        if (label.isNotEmpty()) {
            // An empty label skips both the text and its 4.dp gap, so no space is left above the
            // field.
            Text(
                text = label,
                style = OKTheme.cviTypography.caption,
                color = OKTheme.appCviColors.Blue100,
            )
            Spacer(Modifier.height(4.dp))
        }

        // The caller's modifier is applied first, then widened to full width, before being handed
        // to the text field.
        modifier
            .fillMaxWidth()
            .then(Modifier)
            .semantics {
                // The left side is the semantics property and the right side is the parameter;
                // autofill services read this value from the semantics tree.
                this.contentType = contentType
            }
            .let {
                outlinedTextField(
                    value = value,
                    onValueChange = onValueChange,
                    modifier = it,
                    enabled = enabled,
                    placeholder = placeholder,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        capitalization = KeyboardCapitalization.None,
                        imeAction = imeAction
                    ),
                    keyboardActions = keyboardActions,
                    visualTransformation = if (isPasswordVisible.value) {
                        // Visible text is shown as typed; the hidden branch masks every character.
                        VisualTransformation.None
                    } else {
                        PasswordVisualTransformation()
                    },
                    isError = isError,
                    trailingIcon = { PasswordTrailingIcon(isPasswordVisible.value) { isPasswordVisible.value = !isPasswordVisible.value } }
                )
            }

        // Optional supporting text displayed below the text field
        if (supportingText.isNotEmpty()) {
            // The gap sits inside the check so an empty supporting text leaves no space below the
            // field.
            Spacer(Modifier.height(4.dp))
            Text(
                text = supportingText,
                style = OKTheme.cviTypography.caption,
                color = OKTheme.appCviColors.Indigo100
            )
        }
    }
}

/**
 * Trailing icon for password visibility toggle with animated transitions.
 *
 * Features:
 * - Icon animated between show/hide states
 * - Clickable area clipped to a rounded shape
 * - Padding for comfortable touch targets
 * - Content description for accessibility
 *
 * @param isPasswordVisible Current visibility state of the password
 * @param onPasswordToggleClick Callback triggered when the toggle is clicked
 */
@Composable
fun PasswordTrailingIcon(
    isPasswordVisible: Boolean,
    onPasswordToggleClick: () -> Unit,
) {
    // Animate the rotation of the eye icon
    val animateRotation = animateFloatAsState(
        targetValue = if (isPasswordVisible) 1f else -1f,
        animationSpec = spring(stiffness = 400f),
        label = "password_trailing_icon"
    )

    // Clip comes before clickable so the click ripple stays inside the rounded shape; padding
    // comes last so the 8.dp margin is part of the touch area and rotates with the icon.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(25.dp))
            .clickable {
                onPasswordToggleClick()
            }
            .graphicsLayer {
                // The target moves between -1 and 1, so a toggle sweeps from -180 to 180 degrees,
                // one full turn, and both resting states end in the same orientation.
                rotationZ = animateRotation.value * 180f
            }
            .padding(8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = if (animateRotation.value >= 0f) {
                // Show "hide password" icon when password is visible
                painterResource(R.drawable.icon_profile_login_password_hide)
            } else {
                // Show "show password" icon when password is hidden
                painterResource(R.drawable.icon_profile_login_password_show)
            },
            contentDescription = "password icon",
            modifier = Modifier.size(18.dp)
        )
    }
}
