/*
 * Shows the app's version name and code, then the device ID, as two centered lines of body text.
 * Version values are read from the package manager at runtime, and the caller's modifier is
 * widened to full width.
 */
package app.settings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.common.VSpacer

import dk.ok.android.obrono.R

import dk.brarono.common.designsystem.theme.OKTheme

@Composable
fun showAppDetails(deviceID : String?, modifier: Modifier) {
	// Previews show fixed version values
	val (version, versionCode) = if (LocalInspectionMode.current) {
		"1.0.0" to "1"
	} else {
		val context = LocalContext.current
		// Flags of 0 ask for basic package info only; a null versionName becomes an empty string,
		// and versionCode is turned into text for the format string.
		with(context.packageManager.getPackageInfo(context.packageName, 0)) {
			(versionName ?: "") to versionCode.toString()
		}
	}
	Column(
		verticalArrangement = Arrangement.Center,
		horizontalAlignment = Alignment.CenterHorizontally,
		modifier = modifier.fillMaxWidth(),
	) {
		Text(
			text = stringResource(id = R.string.version_code_and_name, version, versionCode),
			style= OKTheme.typography.bodyText,
			color =  OKTheme.appCviColors.textColor
		)
		VSpacer(6.dp)
		// A null deviceID is formatted as an empty string, so the label still renders.
		Text(
			text = stringResource(id = R.string.device_id,  deviceID ?: ""),
			style= OKTheme.typography.bodyText,
			color =  OKTheme.appCviColors.textColor
		)

	}
}
