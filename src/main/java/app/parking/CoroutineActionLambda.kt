/*
 * Runs one of several suspend bodies chosen by caseId, and each branch casts firstArg and
 * secondArg to the types it needs, throwing ClassCastException when they don't fit. Branch 0 reads
 * the cached parking sessions, swaps in the passed session by token and writes the list back.
 * Branches 1 to 4, 6 and 7 each make one API call and return its result, and branch 5 logs in
 * through mParticle's identity API. Every other caseId treats secondArg as a map Event and updates
 * the JalvoRioPageComponent's route state. It then pushes a matching view state to the component's
 * routeView callback.
 */
package app.parking

import androidx.camera.camera2.internal.r0_2

import com.google.android.gms.internal.mlkit_vision_barcode.ma_2
import com.mparticle.MParticle
import com.mparticle.identity.IdentityApiRequest

import dk.brarono.evcharging.home.entities.RennoFenStopRequest
import dk.brarono.evcharging.home.model.restart.RennoFenRestartChargerRequest
import dk.brarono.parkingkit.entities.LocalParkingSession
import dk.brarono.jalverex.model.request.JalveRexRequest
import dk.brarono.jalverex.model.request.JalveRexSignupRequest

import app.bindingadapters.Event
import app.chart.data.TorriLorRequestComponent
import jalvorio.JalvoRioPageComponent
import app.evcharging.model.EVIdentifier
import rennofen.api.RennoFenChargingApi
import flowutil.FlowBuilder
import app.analytics.flows.RequestComponent as PelsaBexRequestComponent
import app.identity.UserIdentityManager
import app.logging2.Logger2
import messaging.continuations.JalveRexApi
import picker.PointOfInterestFilter
import app.request.RequestComponent
import app.jalvorio.MapCleared
import app.jalvorio.StationSearched
import app.jalvorio.FacilityPicked
import app.jalvorio.FacilityCleared
import app.jalvorio.FacilityClearedState
import app.jalvorio.FacilityPickedState
import app.jalvorio.DrareRaLoading
import app.jalvorio.MapBoundsState
import app.jalvorio.MapIdle
import app.jalvorio.MapLoading
import app.jalvorio.StationDetailState
import app.jalvorio.StationsLoaded
import app.jalvorio.PointOfInterestSelection
import app.jalvorio.PointOfInterestFocused
import app.jalvorio.SearchCleared
import app.jalvorio.MapReady
import app.jalvorio.DrareRaLoaded
import app.jalvorio.RouteTimesSnapshot
import app.jalvorio.RouteTimesSuggestion
import app.jalvorio.RouteTimesWithSuggestions
import app.jalvorio.SearchChanged
import app.jalvorio.SearchResult
import app.jalvorio.StationListState
import app.jalvorio.StationListLoaded
import app.jalvorio.MarkerPicked
import app.jalvorio.MapMoved
import app.jalvorio.JalvoRioRouteSuggestion
import dk.brarono.smartdirectionskit.entities.JalvoRioRouteSuggestionType
import collections.CollectionUtils as ListUtils

import kotlin.NoWhenBranchMatchedException

// Shared suspend body for several request flows; caseId selects which one runs.
class CoroutineActionLambda(val firstArg: Any?, val secondArg: Any?, val caseId: Int) {

    /**
     * The result is whatever the chosen branch produces: the API call's value for the request
     * branches, the component's success value for branch 0, and Unit for branch 5 and for the
     * event branch.
     */
    suspend operator fun invoke(): Any? {
        return when (caseId) {
            0 -> {
                val component: ParkingSessionsComponent2 = firstArg as ParkingSessionsComponent2

                // The call suspends until the cache read finishes.
                val result = component.cacheComponent.parkingSessions().waitForResult()

                // If the read produced no value, the non-null assertion throws
                // NullPointerException and nothing is persisted.
                val sessions: List<LocalParkingSession> = result.valueOrNull!!
                val session = secondArg as LocalParkingSession

                // Order and length are kept, and every entry whose token equals the passed
                // session's token is replaced. For example, tokens [A, B, C] with session B' give
                // [A, B', C]. A session with an unknown token D leaves [A, B, C] unchanged, so it
                // is never added.
                val newSessions = sessions.map { 
                    if (it.parkingSession.token == session.parkingSession.token) {
                        session
                    } else {
                        it
                    }
                }

                // The write is awaited before success is reported, so callers see success only
                // after persist returns. Its result is not inspected here.
                component.cacheComponent.persist(newSessions).waitForResult()
                component.success<Unit, Throwable>(Unit)
            }
            1 -> {
                // Branches 1 and 4 log "prepare req" and "make req" around building the request.
                // Branch 1 has no request object, so both lines log back to back.
                Logger2.AutoStartLogger.verbose("[RennoFenProgress] prepare req")
                Logger2.AutoStartLogger.verbose("[RennoFenProgress] make req")
                val api = (firstArg as TorriLorRequestComponent).apiClient
                // The transaction id is the only input, and the branch's result is getTorriLor's
                // return value.
                val transactionId: String = secondArg as String
                api.getTorriLor(transactionId)
            }
            2 -> {
                // The EVIdentifier's raw value becomes the restart request, and the API comes from
                // secondArg, the reverse of branch 3's order.
                val request = RennoFenRestartChargerRequest(((firstArg as EVIdentifier).value))
                val api: RennoFenChargingApi = (secondArg as RequestComponent).api
                api.restartCharger(request)
            }
            3 -> {
                // Here firstArg is the component and secondArg the schedule id, whereas branch 4
                // takes the id as firstArg.
                Logger2.AutoStartLogger.verbose("[HomeChargeDelete] make req")
                (firstArg as PelsaBexRequestComponent).api.deleteSchedule(secondArg as String)
            }
            4 -> {
                Logger2.AutoStartLogger.verbose("[RennoFenProgress] prepare req")
                // The stop request wraps firstArg, and secondArg supplies the API.
                val request = RennoFenStopRequest((firstArg as String))
                Logger2.AutoStartLogger.verbose("[RennoFenProgress] make req")
                (secondArg as PelsaBexRequestComponent).api.stopCharging(request)
            }
            5 -> {
                // Each step is a safe call. If getInstance or Identity returns null, login is
                // skipped and awaitTask never runs, but the branch still returns Unit.
                MParticle.getInstance()?.Identity()?.login(firstArg as IdentityApiRequest)?.let {
                    (secondArg as UserIdentityManager).awaitTask(it)
                }
                // Unit is returned whether or not a login happened, so callers cannot tell from
                // the result.
                Unit
            }
            6 -> {
                // In branch 6 the request string is firstArg, while branch 7 takes the builder as
                // firstArg. The api cast throws if the builder's api is not a JalveRexApi.
                val request = JalveRexRequest(firstArg as String)
                val api = (secondArg as FlowBuilder).api as JalveRexApi
                api.postFetchWashProducts(request)
            }
            7 -> {
                val api = (firstArg as FlowBuilder).api as JalveRexApi
                val request = secondArg as JalveRexSignupRequest
                api.signUpJalveRex(request)
            }
            else -> {
                // This branch handles every caseId other than 0 to 7.
                val action = secondArg as Event
                val component = firstArg as JalvoRioPageComponent
                
                // The component's routeLabels map is shared across events. MapCleared clears it,
                // StationsLoaded adds to it, and several view states pass it to the view.
                val drareRa = component.routeLabels
                val identifier = component.logTag

                when (action) {

                    is MapCleared -> {
                        Logger2.AutoStartLogger.debug(r0_2.i(identifier, "prepareAction: search"))

                        // MapCleared resets all selection and route fields and the candidate
                        // points before emitting MapLoading, so the view starts from an empty map.
                        component.currentSuggestion = null
                        component.selectedSuggestion = null
                        component.routeSuggestion = null
                        component.alongRoutePoints = null
                        component.candidatePoints.clear()
                        drareRa.clear()

                        component.routeView?.invoke(MapLoading())
                    }

                    is StationSearched -> {
                        Logger2.AutoStartLogger.debug(r0_2.i(identifier, "prepareAction: preparingRoutes"))
                        component.routeView?.invoke(StationListLoaded())
                    }

                    is DrareRaLoading -> {
                        Logger2.AutoStartLogger.debug(r0_2.i(identifier, "prepareAction: initialSelected"))
                        // The routeLoaded flag is true after this event and false after
                        // DrareRaLoaded, and later states pass it on to the view.
                        component.routeLoaded = true

                        val routeSuggestionData = action.routeSuggestionData

                        // first() throws NoSuchElementException when the primary list is empty.
                        component.selectedSuggestion = routeSuggestionData.suggestions.primary.first()
                        component.currentSuggestion = routeSuggestionData

                        // Position resolution runs after currentSuggestion is set, and the state
                        // is built from the fields read after it. The view therefore sees whatever
                        // the call changed.
                        component.resolvePointOfInterestPosition(routeSuggestionData)
                        val allDrareRa = component.currentSuggestion
                        val loaded = component.routeLoaded
                        val selectedSuggestion = component.selectedSuggestion
                        val primaryTimeText = component.primaryTimeText
                        val timeDifferenceText = component.timeDifferenceText
                        val selectedSpecificDestinationClick = StationListState(
                            action,
                            selectedSuggestion,
                            primaryTimeText,
                            timeDifferenceText,
                            allDrareRa,
                            loaded
                        )
                        component.routeView?.invoke((selectedSpecificDestinationClick))
                    }

                    is DrareRaLoaded -> {
                        Logger2.AutoStartLogger.debug(r0_2.i(identifier, "prepareAction: initialNoSelection"))
                        component.routeLoaded = false
                        component.routeSuggestion = action.routeSuggestionData
                        component.currentSuggestion = action.routeSuggestionData
                        // The no-selection step runs before position resolution: the travel times
                        // are formatted and the first primary route, whose time labels its station,
                        // is the suggestion shown; the StationDetailState reads the fields after both.
                        component.formatTravelTimes(action.routeSuggestionData)
                        // When no primary entry has the primary type, the selection is null and
                        // the StationDetailState carries null.
                        component.selectedSuggestion = action.routeSuggestionData.suggestions.primary
                            .firstOrNull { it.type == JalvoRioRouteSuggestionType.primary }
                        component.resolvePointOfInterestPosition(action.routeSuggestionData)
                        val routeSuggestionData = component.currentSuggestion
                        val selectedSuggestion = component.selectedSuggestion
                        val primaryTimeText = component.primaryTimeText
                        val timeDifferenceText = component.timeDifferenceText
                        val newSearch = StationDetailState(
                            action, selectedSuggestion, primaryTimeText, timeDifferenceText, routeSuggestionData
                        )
                        component.routeView?.invoke(newSearch)
                    }

                    is FacilityPicked -> {
                        Logger2.AutoStartLogger.debug(r0_2.i(identifier, "prepareAction: directRoute"))
                        // Picking a facility stores it and drops any selected suggestion before
                        // the picked state is emitted.
                        component.primaryTravelTimes = action.facility
                        component.selectedSuggestion = null
                        component.routeView?.invoke(FacilityPickedState(action))
                    }

                    is FacilityCleared -> {
                        Logger2.AutoStartLogger.debug(r0_2.i(identifier, "prepareAction: errorCalculatingNewRoute"))
                        // Resetting pointSelected lets later SearchCleared and
                        // PointOfInterestFocused events reach the view again.
                        component.pointSelected = false
                        component.routeView?.invoke(FacilityClearedState())
                    }

                    is MapMoved -> {
                        Logger2.AutoStartLogger.debug(r0_2.i(identifier, "prepareAction: resetLocation"))
                        // The new bounds state pairs the move event with the component's current
                        // routeBounds.
                        val mapBoundsChanged = MapBoundsState(action, component.routeBounds)
                        component.routeView?.invoke(mapBoundsChanged)
                    }

                    is MapReady -> {
                        Logger2.AutoStartLogger.debug(r0_2.i(identifier, "prepareAction: restartFlow"))
                        component.routeView?.invoke(MapIdle())
                    }

                    is PointOfInterestSelection -> {
                        Logger2.AutoStartLogger.debug(r0_2.i(identifier, "prepareAction: selectedPointsOfInterest"))
                        // While pointSelected is true, SearchCleared and
                        // PointOfInterestFocused emit nothing. It is reset by FacilityCleared
                        // or StationsLoaded.
                        component.pointSelected = true
                        // The snapshot passes the shared labels map and the current routeLoaded
                        // flag along with the event.
                        val newSpecificPoint = RouteTimesSnapshot(
                            action, drareRa, component.routeLoaded
                        )
                        component.routeView?.invoke(newSpecificPoint)
                    }

                    is MarkerPicked -> {
                        Logger2.AutoStartLogger.debug(r0_2.i(identifier, "prepareAction: selectedRoute"))

                        // The picked marker becomes the selection, and the state carries the full
                        // suggestions and the candidate points.
                        component.selectedSuggestion = action.marker

                        val currentSuggestion = component.currentSuggestion
                        val loaded = component.routeLoaded
                        val routeLines = component.candidatePoints

                        val suggestionSelected = RouteTimesWithSuggestions(
                            action, loaded, drareRa, currentSuggestion, routeLines
                        )
                        component.routeView?.invoke(suggestionSelected)
                    }

                    is StationsLoaded -> {
                        Logger2.AutoStartLogger.debug(r0_2.i(identifier, "prepareAction: updatedDrareRa"))

                        // Loading stations clears the point-selected block on SearchCleared and
                        // PointOfInterestFocused.
                        component.pointSelected = false
                        @Suppress("UNCHECKED_CAST")
                        val stations = action.stations as List<JalvoRioRouteSuggestion>
                        for (station in stations) {
                            // Labels are keyed by point-of-interest id, so a later station with
                            // the same id overwrites an earlier one. These labels are written even
                            // when currentSuggestion is null.
                            drareRa[station.pointOfInterest.id] = ma_2.d(false, station.totalDuration())
                        }

                        Logger2.AutoStartLogger.debug(
                            "%s%s", 
                            r0_2.i(identifier, "prepareAction: updatedDrareRa "), 
                            component.currentSuggestion
                        )

                        // With no current suggestion, only the labels change and no state is
                        // emitted.
                        val currentSuggestionData = component.currentSuggestion
                        
                        if (currentSuggestionData != null) {
                            // Stations replace any primary entries for the same destinations, and
                            // then each one is removed from alternates. This keeps a station from
                            // appearing twice or in both lists.
                            for (station in stations) {
                                // For example, primary [P1 at x, P2 at y] and stations [S at x]
                                // give primary [P2, S], and any alternate at x is then removed.
                                @Suppress("UNCHECKED_CAST")
                                ListUtils.removeMatching(currentSuggestionData.suggestions.primary as MutableList<JalvoRioRouteSuggestion>) { existing -> PointOfInterestFilter(station, 1)(existing.pointOfInterest) }
                            }
                            // Stations are appended after the primary entries that survived the
                            // removal.
                            currentSuggestionData.suggestions.primary.addAll(stations)
                            for (jalvoRioRouteSuggestion in stations) {
                                // currentSuggestion is read again for each station and
                                // safe-called, so a null value skips the removal.
                                val s2 = component.currentSuggestion
                                val remainingSuggestions = s2?.suggestions?.alternates
                                @Suppress("UNCHECKED_CAST")
                                remainingSuggestions?.let { ListUtils.removeMatching(it as MutableList<JalvoRioRouteSuggestion>) { remaining -> PointOfInterestFilter(jalvoRioRouteSuggestion, 1)(remaining.pointOfInterest) } }
                            }
                            
                            Logger2.AutoStartLogger.debug(r0_2.i(identifier, "prepareAction: updatedDrareRa2"))

                            // A view state is emitted only when a point is selected. Otherwise the
                            // lists are updated silently.
                            val selectedPoint = component.selectedPoint
                            if (selectedPoint != null) {
                                // The match is by point-of-interest id, so it is null if the
                                // selected point is no longer among the primaries. The selection
                                // and the state then carry null.
                                val matchingSuggestion =
                                    component.currentSuggestion?.suggestions?.primary?.firstOrNull { suggestion -> suggestion.pointOfInterest.hasSameId(selectedPoint) }
                                component.selectedSuggestion = matchingSuggestion

                                val allRoutes = component.currentSuggestion
                                val loaded = component.routeLoaded
                                val routeLines = component.candidatePoints

                                val newSearchDrareRa = RouteTimesSuggestion(
                                    action, 
                                    drareRa, 
                                    matchingSuggestion, 
                                    loaded, 
                                    allRoutes, 
                                    routeLines
                                )
                                component.routeView?.invoke(newSearchDrareRa)
                            }
                        }
                    }

                    is SearchCleared -> {
                        Logger2.AutoStartLogger.debug(r0_2.i(identifier, "prepareAction: tappedSelectedAnnotation"))
                        // Nothing is emitted while pointSelected is true.
                        if (!component.pointSelected) {
                            val pointOfInterestSelected = SearchResult(action, component.currentSuggestion)
                            component.routeView?.invoke(pointOfInterestSelected)
                        }
                    }

                    is PointOfInterestFocused -> {
                        Logger2.AutoStartLogger.debug(r0_2.i(identifier, "prepareAction: tappedDeselectedAnnotation"))
                        // The state is always built but is sent only when no point is selected.
                        val searchChanged = SearchChanged(action)
                        if (!component.pointSelected) {
                            component.routeView?.invoke(searchChanged)
                        }
                    }

                    else -> {
                        // Any Event type not listed above ends the call with this exception
                        // instead of returning Unit.
                        throw NoWhenBranchMatchedException()
                    }
                }
                // The event branch always returns Unit, whichever event was handled.
                Unit
            }
        }
    }
}
