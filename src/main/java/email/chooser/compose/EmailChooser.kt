/*
 * Draws a 300dp white panel with rounded corners. It holds a title and a scrollable list of the
 * apps in resolveInfoList, each row showing that app's icon and label. Tapping a row asks the
 * package manager for the app's launch intent and starts it when one exists. It then calls
 * onItemClick whether or not anything was launched. The context supplies the title string and the
 * package manager, and it starts the chosen activity.
 */
package email.chooser.compose

import android.content.Context
import android.content.pm.ResolveInfo
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dk.ok.android.obrono.R
import app.theme.AppFonts

@Composable
fun EmailChooser(
    resolveInfoList: List<ResolveInfo>,
    context: Context,
    onItemClick: () -> Unit
) {
    Box(
        modifier =
        Modifier
            .clip(RoundedCornerShape(12.dp))
            .fillMaxWidth()
            .height(300.dp)
            .background(Color.White), contentAlignment = Alignment.TopStart
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = context.getString(R.string.choose_email_client_title),
                style = TextStyle(
                    fontSize = 18.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = AppFonts.Primary,
                    lineHeight = 19.sp
                )
            )
            Spacer(modifier = Modifier.height(20.dp))
            val scrollState = rememberScrollState()
            // weight(1f) gives this column whatever height is left after the title and spacers
            // inside the fixed 300dp box, and verticalScroll makes rows beyond that height
            // reachable. An empty resolveInfoList leaves this area blank.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // One package manager serves every row for its icon, its label and, on tap, its
                // launch intent.
                val pm = context.packageManager
                resolveInfoList.forEach {
                    val icon = it.loadIcon(pm)
                    val name = it.loadLabel(pm).toString()
                    ChooserItem(icon, name, {
                        // Open the chosen e-mail app, then report the choice.
                        val intent = pm.getLaunchIntentForPackage(it.activityInfo.packageName)
                        // A package with no launcher entry returns null, so nothing starts, yet
                        // onItemClick below still runs and the caller can close the chooser either
                        // way.
                        if (intent != null) {
                            context.startActivity(intent)
                        }
                        onItemClick()
                    }, modifier = Modifier
                        .padding(start = 10.dp, end = 10.dp)
                        .fillMaxWidth())
                }
            }
            // Keeps the last row clear of the panel's bottom edge.
            Spacer(modifier = Modifier.height(37.dp))
        }

    }

}
