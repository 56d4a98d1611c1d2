/*
 * Renders one price bar of the time picker, scaled against the largest step value, and can grow
 * its height from zero on first display. The outer composable owns an Animatable fraction from 0
 * to 1, clips the top corners and pads the top. It then passes the current fraction and the
 * maximum step to the inner overload. The inner overload makes a full-height, bottom-aligned box
 * of the given width and delegates drawing to BarColumnContent.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.chart.bar.BarData

@Composable
fun TimeSelectorPricingBarHorizontal(
    paddingTop:Float,
    steps :List<Float>,
    barData: BarData,
    modifier: Modifier,
    heightOfColumn : Float,
    width: Float,
    isInit :Boolean){

  // On first display the bar grows from zero height; otherwise it is shown at full height
  val heightAnimation = remember {
    Animatable(if (isInit) 0F else 1F)
  }
  if (isInit){
    // The effect relaunches when barData changes. Because the Animatable is remembered without
    // keys, a relaunch starts from its current value, not from zero.
    LaunchedEffect(key1 = barData) {
      heightAnimation.animateTo(1F, animationSpec = tween(4000))
    }
  }
  // steps must not be empty, because max() throws on an empty list.
  val maxYValue = steps.max()
  Column(
    modifier =Modifier.clip(
      shape = RoundedCornerShape(
        topStart = 4.dp,
        topEnd = 4.dp, bottomStart = 0.dp, bottomEnd = 0.dp
      )
    )
      .padding(top =paddingTop.dp)  ) {
    // Reading heightAnimation.value here recomposes the bar on every animation frame.
    TimeSelectorPricingBarHorizontal(maxYValue, bar = barData, heightAnimation.value,width = width,heightOfColumn)
  }
}
@Composable
fun TimeSelectorPricingBarHorizontal(maxYValue: Float, bar: BarData, heightAnimated: Float,width: Float,heightOfColumn : Float) {

  BoxWithConstraints(
    modifier =Modifier.fillMaxHeight().width(width = width.dp),
    contentAlignment = Alignment.BottomCenter
  ) {

    // The returned lambda is invoked with this BoxWithConstraints scope as its receiver.
    BarColumnContent(
     heightOfColumn ,
      bar = bar,
      maxYValue , heightAnimated
    ).invoke(this)
  }
}
