/*
 * Bundles many one-argument callbacks into one Function1 class: five stored values and a case
 * number decide what invoke does. Every case but case 5 also uses invoke's argument, such as an
 * effect scope, a list scope, a list of bar rectangles or a text input request. Most cases cast
 * the stored values and pass them to a named function. Cases 4, 5 and 6 run their bodies here and
 * return Unit. The casts happen only when invoke runs, so a value of the wrong type fails with
 * ClassCastException then, not when the object is built.
 */
package androidx.activity.compose

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.internal.NavControllerImpl
import androidx.navigation3.runtime.DecoratedNavEntriesKt
import chart.bar.BarChartData
import chart.bar.BarRects
import chart.bar.Tip
import chart.bar.topCenter
import chart.tip.drawTip
import dk.brarono.evcharging.home.entities.RennoFenCharger
import dk.brarono.evcharging.home.entities.RennoFenConnector
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import app.bindingadapters.AccessGroupState
import app.compose.lambdas2.ConnectorActionLambda
import app.compose.lambdas2.StationViewModel
import app.logging2.Logger2
import app.consumption.overview.SheetListContent
import app.guides.ListIndexGetter
import accessgroup.Content
import accessgroup.EVAccessGroupScreenUIState
import access_groups.ComposableContent
import app.evcharging.model.EVIdentifier
import hz.i0_2
import kotlin.jvm.internal.Ref
import shape.dk.okbil.pages.find.parking.area.ParkingAreaPolygon
import shape.dk.okbil.pages.find.state_machines.MapActions
import shape.dk.okbil.pages.find.state_machines.MapEvents
import shape.dk.okbil.pages.find.utilities.proximityEdgeSelected
import shape.dk.okbil.pages.frontpage.buildFrontPageItems
import shape.dk.okbil.pages.frontpage.FrontPageUiState

/**
 * Shared [Function1] implementation; [caseIndex] selects which lambda body runs.
 */
public class SwitchingFunction1(
    @JvmField public val arg1: Any?,
    @JvmField public val arg2: Any?,
    @JvmField public val arg3: Any?,
    @JvmField public val arg4: Any?,
    @JvmField public val arg5: Any?,
    @JvmField public val caseIndex: Int,
) : Function1<Any?, Any?> {
    /**
     * Negative indexes and indexes above 7 all reach the last branch, buildFrontPageItems.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> ActivityResultRegistryKt.b(
            arg1 as ActivityResultLauncherHolder,
            arg2 as ActivityResultRegistry,
            arg3 as String,
            arg4 as ActivityResultContract<*,*>,
            arg5 as State<*>,
            p1 as DisposableEffectScope
        )
        1 -> AndroidLegacyPlatformTextInputServiceAdapter.a(
            arg1 as TextFieldValue,
            arg2 as AndroidLegacyPlatformTextInputServiceAdapter,
            arg3 as ImeOptions,
            arg4 as Function1<*,*>,
            arg5 as Function1<*,*>,
            p1 as LegacyTextInputMethodRequest
        )
        // Ref.BooleanRef and Ref.IntRef are mutable holders, so any change the callee makes to
        // them is seen by every holder of the same refs.
        2 -> NavControllerImpl.i(
            arg1 as Ref.BooleanRef,
            arg2 as List<*>,
            arg3 as Ref.IntRef,
            arg4 as NavControllerImpl,
            arg5 as Bundle,
            p1 as NavBackStackEntry
        )
        // arg1 is passed without a cast. Because the secondary constructor also swaps the two
        // states, the State given fourth to that constructor still arrives fourth here.
        3 -> DecoratedNavEntriesKt.a(
            arg1,
            arg2 as Set<*>,
            arg3 as Set<*>,
            arg5 as State<*>,
            arg4 as State<*>,
            p1 as DisposableEffectScope
        )
        4 -> {
            // Positions found in barRects are used to index data, so bars must line up with
            // barRects entry for entry. It must also be non-empty whenever barRects is, because
            // data.first() is called.
            val data = (arg1 as BarChartData).bars
            val tipState = arg2 as MutableState<Offset?>
            val currentTip = arg3 as MutableState<Tip?>
            val barRects = p1 as List<BarRects>
            val drawScope = arg4 as DrawScope
            val typeFace = arg5 as Typeface

            // With no touch recorded, the tip sits on the first bar, when there is one.
            if (tipState.value == null && barRects.isNotEmpty()) {
                currentTip.value = Tip(
                    topCenter(barRects.first().barRect),
                    data.first().tipValue
                )
            } else {
                // Move the tip to the bar whose touchable area contains the touch location
                tipState.value?.let { location ->
                    val index = barRects.indexOfFirst { barRect ->
                        barRect.barTouchableRect.contains(location)
                    }
                    barRects.getOrNull(index)?.let { barRects ->
                        val currentStartPadding = topCenter(barRects.barRect)
                        val currentTipValue = data[index].tipValue
                        currentTip.value = Tip(
                            currentStartPadding,
                            currentTipValue
                        )
                    }
                }
            }
            currentTip.value?.let {
                val currentTipOffset = it.currentOffset
                // The tip is matched to a bar by exact Offset equality with each bar's top center.
                val snapPoints = barRects.map { barRect ->
                    topCenter(barRect.barRect)
                }
                // Draw only if the tip still sits on a bar; otherwise reset it to the first bar
                if (snapPoints.indexOf(currentTipOffset) != -1) {
                    drawScope.drawTip(
                        currentTipOffset,
                        it.currentValue,
                        typeFace
                    )
                } else if (barRects.isNotEmpty()) {
                    currentTip.value = Tip(
                        topCenter(barRects.first().barRect),
                        data.first().tipValue
                    )
                }
            }
            Unit
        }
        5 -> {
            val viewModel = arg1 as StationViewModel
            val chargingStationId = arg2 as EVIdentifier
            val charger = arg3 as RennoFenCharger
            val connector = arg4 as RennoFenConnector
            val context = arg5 as Context
            // The charger's csIdentifier is passed to the action separately from the station
            // identifier.
            val chargerId = charger.csIdentifier

            // Logs the connector and its transaction before the action starts.
            Logger2.AutoStartLogger.d("[RennoFenSchedule] $connector, ${connector.transaction}")

            // Passes the view model's scope, two nulls, a ConnectorActionLambda holding the
            // connector, station id, charger id, view model and context, and the value 3 to
            // i0_2.s.
            i0_2.s(
                viewModel.viewModelScope,
                null,
                null,
                ConnectorActionLambda(connector, chargingStationId, chargerId, viewModel, context, null),
                3
            )
            Unit
        }
        6 -> {
            val accessGroupState = arg1 as AccessGroupState
            val result = arg2 as EVAccessGroupScreenUIState
            val callback = arg3 as Function1<*,*>
            val displayedComponents = arg4 as Function1<*,*>
            val lambda = arg5 as Function0<*>
            // The bare cast smart-casts p1, so the calls below use it as a LazyListScope.
            p1 as LazyListScope
            // The header item is added before accessGroupState is checked by the cast below.
            p1.item(content = ComposableContent.headerContent)
            // This case needs accessGroupState to be Content; any other AccessGroupState throws
            // here.
            val content = accessGroupState as Content
            val accessGroups = content.evAccessGroupsUI
            // Adds one row per access group. The null key gives rows position-based keys, the
            // content type comes from ListIndexGetter over the same list, and each row is drawn by
            // SheetListContent with the screen state and the three callbacks.
            p1.items(
                count = accessGroups.size,
                key = null,
                contentType = ListIndexGetter(accessGroups, 6),
                itemContent = composableLambdaInstance(802480018, true, SheetListContent(
                    accessGroups,
                    result,
                    callback,
                    displayedComponents,
                    lambda,
                )) as Function4<*, *, *, *, *>
            )
            Unit
        }
        // Case 7 passes the polygon, the list, the callback, and the map events and actions on for
        // the parking area given as the argument.
        7 -> proximityEdgeSelected(
            arg1 as ParkingAreaPolygon,
            arg2 as List<*>,
            arg3 as Function1<*,*>,
            arg4 as MapEvents,
            arg5 as MapActions,
            p1 as ParkingAreaProtocol
        )
        else -> buildFrontPageItems(
            arg1 as FrontPageUiState,
            arg2 as Function1<*,*>,
            arg3 as Function0<*>,
            arg4 as Function1<*,*>,
            arg5 as Function0<*>,
            p1 as LazyListScope
        )
    }

    /** Creates the case 3 function; the two states are passed in swapped order. */
    public constructor(
        arg1: Any?,
        arg2: Set<*>?,
        arg3: Set<*>?,
        arg5: State<*>?,
        arg4: State<*>?,
    ) : this(arg1, arg2, arg3, arg4, arg5, 3)
}
