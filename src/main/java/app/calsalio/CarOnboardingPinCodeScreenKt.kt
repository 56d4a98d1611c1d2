/*
 * Renders a PIN-entry step with a title, a description and a four-box digit field, all driven by
 * state the caller owns. CarOnboardingPinCodeScreen only lays out the text and passes pinCode,
 * onPinInputChange and requestFocus down to PinDigitField. PinDigitField sends keyboard input from
 * a hidden BasicTextField straight back to onPinInputChange, then redraws the four boxes from
 * pinCode alone. Filled boxes show a mask dot, or briefly the newest digit, and the first empty
 * box shows a blinking cursor. Any length limit or digit filtering is left to the caller's
 * onPinInputChange.
 */
package app.calsalio

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import app.theme.OKThemeLocals
import app.ui.common.VSpacer

import dk.ok.android.obrono.R

import kotlinx.coroutines.delay

@Composable
fun CarOnboardingPinCodeScreen(
    pinCode: String,
    onPinInputChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    requestFocus: Boolean
) {


    // imePadding lifts the column's content clear of the soft keyboard that the hidden field
    // opens.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 34.dp)
            .padding(bottom = 32.dp)
            .imePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        VSpacer(30.dp)

        Text(
            text = stringResource(id = R.string.android_auto_onboarding_pincode_title),
            style = OkThemeAccess.typography.title,
            color = OkThemeAccess.colors.navy100,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start
        )

        VSpacer(8.dp)

        Text(
            text = stringResource(id = R.string.android_auto_onboarding_pincode_description),
            style = OkThemeAccess.typography.description,
            color = OkThemeAccess.colors.brown100,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start
        )

        VSpacer(32.dp)
        // Only the three state arguments are passed on; the caller's modifier stays on the outer
        // Column.
        PinDigitField(
            pinCode = pinCode,
            onPinInputChange = onPinInputChange,
            requestFocus = requestFocus
        )

    }
}

/**
 * Keeps no copy of the PIN: every keystroke goes out through onPinInputChange and only shows up
 * once the caller recomposes with a new pinCode. The local state here serves only the reveal
 * animation.
 */
@Composable
fun PinDigitField(
    pinCode: String,
    onPinInputChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    requestFocus: Boolean
) {
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Briefly reveals the most recently entered digit instead of the mask dot
    var showLastDigit by remember { mutableStateOf(false) }
    // Seeded with the starting length so that a code already filled on first composition takes the
    // else branch and does not flash its last digit.
    var prevCodeLength by remember { mutableStateOf(pinCode.length) }


    // Keyed on requestFocus, so it runs again whenever the flag becomes true and waits 100 ms
    // before focusing the hidden field. Setting the flag back to false does nothing, and focus is
    // not cleared here.
    LaunchedEffect(requestFocus) {
        if (requestFocus) {
            delay(100)
            focusRequester.requestFocus()
        }
    }

    // This effect restarts on every pinCode change and cancels a pending hide, so a deletion
    // hides the digit itself. prevCodeLength follows the current length, including deletions.
    LaunchedEffect(pinCode) {
        // Example: "12" to "123" makes 3 > 2, so prevCodeLength becomes 3 and "3" shows for 400
        // ms. Pasting "12" into an empty field reveals only the "2", and going from "123" to "12"
        // takes the else branch.
        if (pinCode.length > prevCodeLength) {
            prevCodeLength = pinCode.length
            showLastDigit = true
            delay(400)
            showLastDigit = false
        } else {
            showLastDigit = false
            prevCodeLength = pinCode.length
        }
    }

    // Passed to clickable with a null indication, so tapping the boxes gives no ripple.
    val interactionSource = remember { MutableInteractionSource() }


    // The text field and the row overlap in this Box; the field is 1 dp and fully transparent, so
    // only the row is seen.
    Box(contentAlignment = Alignment.Center) {
        // Invisible text field that receives the keyboard input; the digit boxes below only display it
        BasicTextField(
            value = pinCode,
            onValueChange = onPinInputChange,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.NumberPassword,
            ),
            modifier = Modifier
                .focusRequester(focusRequester)
                .size(1.dp)
                .alpha(0f),
            cursorBrush = SolidColor(Color.Transparent)
        )
        // A tap anywhere on the row refocuses the hidden field and shows the keyboard again, for
        // example after the user dismissed it. If no keyboard controller is available, only focus
        // is requested.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(interactionSource = interactionSource, indication = null) {
                    focusRequester.requestFocus()
                    keyboardController?.show()
                },
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Always draws exactly four boxes. Characters past index 3 are never displayed, and
            // the cursor appears only while pinCode is shorter than four, because it needs index
            // == pinCode.length.
            repeat(4) { index ->
                val char = pinCode.getOrNull(index)
                val isCursorPosition = index == pinCode.length
                // Filled boxes drop their background to 20% opacity, while empty boxes keep it
                // fully opaque.
                val boxGradientAlpha = if (index < pinCode.length) 0.2f else 1f
                val boxGradient = Brush.verticalGradient(
                    colorStops = arrayOf(
                        0f to Color(0xFFF0F0F0).copy(alpha = boxGradientAlpha),
                        1f to Color(0xFFEBEBEB).copy(alpha = boxGradientAlpha)
                    )
                )

                // The filled and empty borders differ only in their top colour stop.
                val boxBorderGradient = if (index < pinCode.length) {
                    Brush.verticalGradient(
                        colorStops = arrayOf(
                            0f to Color(0xFFE3E3E3),
                            1f to Color(0xFFD9D9D9)
                        )
                    )
                } else {
                    Brush.verticalGradient(
                        colorStops = arrayOf(
                            0f to Color(0xFFEBEBEB),
                            1f to Color(0xFFD9D9D9)
                        )
                    )
                }

                // weight(1f) splits the row width evenly among the four boxes after the three 8 dp
                // gaps.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(66.dp)
                        .clip(shape = RoundedCornerShape(14.dp))
                        .background(
                            brush = boxGradient
                        )
                        .border(
                            width = 1.dp,
                            brush = boxBorderGradient,
                            shape = RoundedCornerShape(14.dp)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    if (char != null) {
                        // Only the last filled box can reveal its digit. With "123", index 2 shows
                        // "3" while showLastDigit is true, and indices 0 and 1 show dots.
                        val displayValue = if (showLastDigit && index == pinCode.length - 1) {
                            char.toString()
                        } else {
                            "•"
                        }

                        Text(
                                text = displayValue,
                                style = OKThemeLocals.LocalCviTypography.current.pinDigit.copy(
                                    fontSize = 28.63.sp,
                                    lineHeight = 22.9.sp
                                ),
                                color = Color(0xFF363131),
                            )
                    } else if (isCursorPosition) {
                        // Created only inside the cursor box, so the blink runs only while at
                        // least one box is empty.
                        val infiniteTransition = rememberInfiniteTransition(label = "cursor")
                        // Alpha animáció (fel-le halványul)
                        val alpha by infiniteTransition.animateFloat(
                            initialValue = 1f,
                            targetValue = 0f,
                            animationSpec = infiniteRepeatable(
                                animation = keyframes {
                                    // Alpha holds at 1 up to 500 ms, jumps to 0 at 501 ms and
                                    // holds until 1000 ms, then restarts. The result is a hard
                                    // on/off blink once per second rather than a gradual fade.
                                    durationMillis = 1000
                                    1f at 0
                                    1f at 500
                                    0f at 501
                                    0f at 1000
                                },
                                repeatMode = RepeatMode.Restart
                            ),
                            label = "cursorAlpha"
                        )

                        // A 1.5 dp black bar. The vertical padding is applied before
                        // fillMaxHeight, so in a 66 dp box the bar is 66 − 40 = 26 dp tall.
                        Box(
                            modifier = Modifier
                                .padding(vertical = 20.dp)
                                .fillMaxHeight()
                                .width(1.5.dp)
                                .alpha(alpha)
                                .background(Color.Black)
                        )
                    }
                }
            }
        }
    }
}
