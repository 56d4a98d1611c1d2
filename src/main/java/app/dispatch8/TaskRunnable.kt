/*
 * Runs one of 26 unrelated pieces of work, chosen by an integer opcode, on two untyped values
 * captured when the task is built, which lets one Runnable type carry many different callbacks
 * onto an executor or handler. Each branch casts target and argument to the types that branch
 * expects, so the caller must pair every opcode with matching objects or run fails with
 * ClassCastException. Most branches forward to one existing method, but a few do real work inline.
 * The largest branch parses an incoming RTSP message, updates the RtspClient's session state, and
 * either acts on a response or answers a server request with a generated 405 reply.
 */
package app.dispatch8

import android.app.Activity
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.strictmode.FragmentStrictMode
import android.util.Log
import androidx.fragment.app.strictmode.Violation
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource
import com.google.android.gms.internal.mlkit_common.f_2
import com.google.common.base.q
import com.google.common.collect.g3
import com.google.common.collect.l3_2
import com.google.common.collect.s0_2
import com.google.common.collect.w0_2
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.ApplicationProcessState
import dk.brarono.componentkit3.Promise
import dk.brarono.evcharging.remote_sessions.EVChargingSession
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.location.LocationPermission
import dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardError
import dk.brarono.okbilistkit.entities.find.MapFilter
import dk.brarono.okbilistkit.entities.find.MapStationData
import dk.brarono.okdevicekit.entities.AppDeprecation
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.SponsorClub
import io.reactivex.internal.functions.e_2
import java.util.Locale
import java.util.concurrent.CountDownLatch
import kotlin.Unit
import kotlin.NoWhenBranchMatchedException
import app.sponsor.SponsorSupportViewModel
import app.sponsor.BranchLinkAction
import app.sponsor.DismissHandler
import app.sponsor.ParkingDismissListener
import app.dialogs.MessageDialogPresenter
import app.map.ChargingLocationItem
import app.map.StationPointOfInterest
import app.valrinix.PointOfInterestCardViewModel
import app.wash.WashStartedProviderImpl
import app.receipts2.ReceiptListViewModel
import app.receipts2.ReceiptListState
import app.addvehicle.SwitchAction
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.Util
import app.workflow.WorkflowStep
import app.workflow.Timestamp
import app.ui.common.BaseActivity2
import app.bindings.AppContext
import app.dispatch3.PromiseResultCoroutine
import app.location2.GeoLocation
import app.location2.SimpleLocation
import app.services.AppServices
import app.chargers.newStringResource
import navigation.NavigationHelper
import dialogs.ClubDialog
import headers.HeaderBuilder
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.firebase.perf.v1.TraceMetric
import perf.PerfPreferences
import publishing.EventPublisher
import publishing.EventPayload
import reports.PushMessageSender
import rtspclient.KeepAliveMonitor
import rtspclient.RtspClient
import rtspclient.RtspHeaders
import rtspclient.RtspMessageUtil
import rtspclient.RtspRequest
import rtspclient.RtspSessionTiming
import rtspclient.RtspTrackTiming
import rtspclient.SessionDescriptionParser
import com.google.android.datatransport.runtime.ForcedSender
import torsaria.UIComponents.WashStartedProviderNavigationStepInterface
import torsaria.flowcomponents.station.wash.WashProgress
import shape.dk.okbil.pages.find.MapViewModel
import shape.dk.okbil.pages.find.ev_charging.markers.EVMarkerIconGenerator
import shape.dk.okbil.pages.find.ev_charging.markers.EVMarkerUpdate
import shape.dk.okbil.pages.find.ev_charging.markers.restricted.RestrictedEVMarkerPresenter
import shape.dk.okbil.pages.find.ev_charging.popover.station_details.EVChargingStationsComposeStateImpl
import shape.dk.okbil.pages.find.process_indicator.ParkingProcessIndicatorViewModel
import shape.dk.okbil.pages.find.process_indicator.ProcessIndicatorContainerViewModel
import shape.dk.okbil.pages.find.process_indicator.ProcessIndicatorPageComponent
import shape.dk.okbil.pages.find.station.MapStationsViewModel
import shape.dk.okbil.pages.other.app_deprecation.AppDeprecationPresenter
import shape.dk.okbil.pages.shared.UniversalLinkHandler

/**
 * Immutable task record: opcode selects the branch in run, and target and argument are cast inside
 * that branch, so their types depend on the opcode (for opcode 3, target is an
 * RtspClient.MessageListener and argument the received message lines). Both are nullable Any, so a
 * null reaching a non-null cast in a branch fails with NullPointerException or TypeCastException
 * when run executes.
 */
class TaskRunnable(
    @JvmField val opcode: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    /**
     * Runs each time the task is executed; nothing is cached between runs, so running one instance
     * twice repeats its side effects, such as sending an RTSP reply twice or pushing a second
     * navigation step.
     */
    override fun run() {
        when (opcode) {
            0  -> {
                (target as ChargingState).apply {
                    isPending = false
                    handleUri(argument as Uri)
                }
            }
            1  -> {
                val club = target as SponsorClub
                val sponsorSupportViewModel = argument as SponsorSupportViewModel
                // Each !! on currentActivity throws NullPointerException when no activity is
                // current, so this branch must run while an activity is in the foreground, and
                // that activity must also be a BaseActivity2.
                val messageDialogPresenter = MessageDialogPresenter(
                    activity = AppContext.currentActivity.get()!! as BaseActivity2,
                    dialogRegister = AppServices.getSessionService()
                )
                // The same presenter instance is passed into the dismiss and confirm callbacks, so
                // both callbacks work on the presenter that showed this dialog; the confirm
                // callback also gets the view model and the club whose name fills the body text.
                messageDialogPresenter.showMessageDialog(
                    ClubDialog(
                        activity = AppContext.currentActivity.get()!! as Activity,
                        title = newStringResource(R.string.SPONSOR_SHARING_SHARE_CLUB_POPUP_TITLE, "getString(...)"),
                        body = AppContext.context()
                            .getString(
                                R.string.SPONSOR_SHARING_SHARE_CLUB_POPUP_BODY,
                                club.name
                            ),
                        buttonCaption = AppContext.context()
                            .getString(R.string.SPONSOR_SHARING_SPONSOR_SECTION_SHARE_CLUB_CARD_ACTION),
                        logo = R.drawable.illustration_sponsorstoette_tak,
                        onDismiss = BranchLinkAction(messageDialogPresenter, 0) as () -> Unit,
                        onConfirm = androidx.compose.foundation.lazy.g(
                            messageDialogPresenter,
                            sponsorSupportViewModel,
                            20,
                            club
                        ) as () -> Unit
                    ), DismissHandler(0)
                )
            }
            2  -> {
                val messageDialogPresenter = target as MessageDialogPresenter
                // Shows a dialog that was built elsewhere; the dismiss listener gets the same
                // presenter so it acts on the presenter that showed the dialog.
                messageDialogPresenter.showMessageDialog(argument as ClubDialog, ParkingDismissListener(messageDialogPresenter, 0))
            }
            3  -> {
                // Incoming RTSP message: either a response to a pending request,
                // or a request from the server, which is answered with 405.
                val connection = target as RtspClient.MessageListener
                val trackLines = argument as w0_2<*>
                val rtspTransportName = l3_2.g
                val makeChannelRtspRequest = connection.c as RtspClient
                val rtspResultHolder = makeChannelRtspRequest.messageSender
                val requestCodes = makeChannelRtspRequest.pendingRequests
                val pseudoUuidPattern = RtspMessageUtil.statusLinePattern
                // A match on the status-line pattern means a reply to a request sent earlier; the
                // matcher is built again below to read the status code group.
                if (pseudoUuidPattern.matcher(trackLines[0] as CharSequence).matches()) {
                    val matcher = pseudoUuidPattern.matcher(trackLines[0] as CharSequence)
                    Assertions.checkArgument(matcher.matches())
                    val statusCode = Integer.parseInt(matcher.group(1)!!)
                    // indexOf returns the first empty line, so a body that contains blank lines
                    // stays whole; a missing separator (-1) or one at index 0 fails checkArgument
                    // with IllegalArgumentException, which the catches below do not cover.
                    val emptyLineInd = trackLines.indexOf("")
                    Assertions.checkArgument(emptyLineInd > 0)
                    val headerStrings = trackLines.subList(1, emptyLineInd)
                    val headerBuilder = HeaderBuilder(20)
                    headerBuilder.addLines(headerStrings)
                    val responseHeadersDirty = RtspHeaders(headerBuilder)
                    // The lines after the separator are joined by q(RtspMessageUtil.CRLF).c, and
                    // the result is the text given to the session description parser in the reply
                    // branch for request type 2.
                    val body = q(RtspMessageUtil.CRLF).c(trackLines.subList(emptyLineInd + 1, trackLines.size))
                    // CSeq links the reply to its request: a missing header throws
                    // NullPointerException at !!, and a non-numeric value throws
                    // NumberFormatException, both before the try block.
                    val requestIndex = Integer.parseInt(responseHeadersDirty.get("CSeq")!!)
                    val rtspMediaPeriodCallback = makeChannelRtspRequest.sessionInfoListener
                    // When no pending request has this CSeq, the whole reply is skipped without an
                    // error, so stray or repeated replies do nothing.
                    val requestedRtspState = requestCodes.get(requestIndex) as RtspRequest?

                    if (requestedRtspState != null) {
                        // The entry is removed before the status is handled, so a second reply
                        // with the same CSeq finds nothing and is ignored.
                        requestCodes.remove(requestIndex)
                        val requestType = requestedRtspState.method
                        try {
                            // Any ParserException or IllegalArgumentException thrown while
                            // handling a status is caught below and reported through
                            // RtspClient.reportError as an RtspPlaybackException.
                            when (statusCode) {
                                200  -> when (requestType) {
                                    // A successful reply to these request types needs no follow-up
                                    // here.
                                    1, 3, 7, 8, 9, 11, 12 -> {
                                    }
                                    2 -> {
                                        // The reply's headers and its parsed session description
                                        // are wrapped together with the code 13 and passed to the
                                        // listener.
                                        connection.h(
                                            e_2(
                                                13,
                                                responseHeadersDirty,
                                                SessionDescriptionParser.parse(body)
                                            )
                                        )
                                    }
                                    4 -> {
                                        // The Public header lists the methods the server accepts;
                                        // it is parsed into a list of method codes, and the code
                                        // compared below is 2.
                                        val sponsorPublicMethods = w0_2.q(
                                            RtspMessageUtil.parsePublicHeader(responseHeadersDirty.get("Public"))
                                        )
                                        if (makeChannelRtspRequest.keepAliveMonitor == null) {
                                            // An empty method list counts as support. Only a
                                            // non-empty list that lacks code 2 ends the session,
                                            // for example a list holding a single other code.
                                            if (!sponsorPublicMethods.isEmpty() && !sponsorPublicMethods.contains(
                                                    2
                                                )
                                            ) {
                                                // The session is not torn down here; the error goes
                                                // to the session-info listener and no further
                                                // request is sent from this branch.
                                                rtspMediaPeriodCallback.onSessionError("DESCRIBE not supported.", null)
                                            } else {
                                                val rtspContext = makeChannelRtspRequest.uri
                                                // Calls messageSender.h with request code 2, the
                                                // current session id, l3_2.g and the current URI,
                                                // then passes its result to messageSender.y. Code 2
                                                // is the same method whose absence from Public is
                                                // reported as "DESCRIBE not supported."
                                                rtspResultHolder.y(
                                                    rtspResultHolder.h(
                                                        2,
                                                        makeChannelRtspRequest.sessionId,
                                                        rtspTransportName,
                                                        rtspContext
                                                    )
                                                )
                                            }
                                        }
                                    }
                                    5 -> {
                                        connection.i()
                                    }
                                    6 -> {
                                        val rangeString = responseHeadersDirty.get("Range")
                                        // A reply without a Range header falls back to
                                        // RtspSessionTiming.DEFAULT, so the start time comes from
                                        // that constant.
                                        val start = if (rangeString == null)
                                            RtspSessionTiming.DEFAULT
                                        else
                                            RtspSessionTiming.parseTiming(rangeString)
                                        // A missing or unparseable RTP-Info header gives the same
                                        // fallback, g3.e. The ParserException is caught here so
                                        // one bad header does not become a playback error through
                                        // the outer catch.
                                        val rtspPlaybackInfos = try {
                                            val rangeString2 = responseHeadersDirty.get("RTP-Info")
                                            if (rangeString2 == null)
                                                g3.e
                                            else
                                                RtspTrackTiming.parseTrackTiming(makeChannelRtspRequest.uri, rangeString2)
                                        } catch (e: ParserException) {
                                            g3.e
                                        }
                                        val makeChannelRtspRequest1 = w0_2.q(rtspPlaybackInfos)
                                        val rtspState = makeChannelRtspRequest.rtspState
                                        // The state must be 1 or 2 when this reply arrives. Any
                                        // other value makes checkState throw
                                        // IllegalStateException, which neither catch below
                                        // handles, so it leaves run.
                                        Assertions.checkState(rtspState == 1 || rtspState == 2)
                                        makeChannelRtspRequest.rtspState = 2
                                        if (makeChannelRtspRequest.keepAliveMonitor == null) {
                                            val keepAliveMonitor = KeepAliveMonitor(makeChannelRtspRequest)
                                            makeChannelRtspRequest.keepAliveMonitor = keepAliveMonitor
                                            // isStarted makes sure the monitor runnable is posted
                                            // only once; the first run is scheduled 30000 ms (30
                                            // s) later on its handler.
                                            if (!keepAliveMonitor.isStarted) {
                                                keepAliveMonitor.isStarted = true
                                                keepAliveMonitor.keepAliveHandler.postDelayed(keepAliveMonitor, 30000L)
                                            }
                                        }
                                        // Once this reply succeeds, pendingSeekPositionUs is set
                                        // to Long.MIN_VALUE + 1.
                                        makeChannelRtspRequest.pendingSeekPositionUs = -9223372036854775807L
                                        // The start time is converted from milliseconds to
                                        // microseconds, so a Range start of 1500 ms is reported as
                                        // 1,500,000 µs, together with the per-track timings.
                                        makeChannelRtspRequest.playbackEventListener.onPlaybackStarted(
                                            Util.msToUs(start.startTimeMs),
                                            makeChannelRtspRequest1
                                        )
                                    }
                                    10 -> {
                                        val sessionHeader = responseHeadersDirty.get("Session")
                                        val transportHeader = responseHeadersDirty.get("Transport")
                                        // Both Session and Transport are required. Without either
                                        // one, the ParserException below is caught and reported as
                                        // a playback error, and the state is left unchanged.
                                        if (sessionHeader == null || transportHeader == null) {
                                            throw ParserException.createForMalformedManifest(
                                                "Missing mandatory session or transport header",
                                                null
                                            )
                                        }
                                        val sessionOutput = RtspMessageUtil.parseSessionHeader(sessionHeader)
                                        // checkState throws IllegalStateException when the state
                                        // is -1. That means a client in state -1 never moves back
                                        // to 1 here, and the redirect branch also leaves -1
                                        // untouched.
                                        Assertions.checkState(makeChannelRtspRequest.rtspState != -1)
                                        makeChannelRtspRequest.rtspState = 1
                                        makeChannelRtspRequest.sessionId = sessionOutput.sessionId
                                        // The state and the session id are stored first, so
                                        // continueSetup runs with the id the server returned.
                                        makeChannelRtspRequest.continueSetup()
                                    }
                                    else -> {
                                        // A 200 reply to a request type not listed above throws
                                        // IllegalStateException, which is not caught here.
                                        throw IllegalStateException()
                                    }
                                }
                                301, 302 -> {
                                    // A redirect moves the state back to 0 but keeps -1 as it is,
                                    // the same rule the setup branch checks.
                                    if (makeChannelRtspRequest.rtspState != -1) {
                                        makeChannelRtspRequest.rtspState = 0
                                    }
                                    val locationItem = responseHeadersDirty.get("Location")
                                    if (locationItem == null) {
                                        rtspMediaPeriodCallback.onSessionError("Redirection without new location.", null)
                                    } else {
                                        val locationUri = Uri.parse(locationItem)
                                        // The new URI is stored without its user info, and that
                                        // user info becomes authUserInfo. Credentials given in the
                                        // Location header are then used for any later 401
                                        // handling.
                                        makeChannelRtspRequest.uri = RtspMessageUtil.removeUserInfo(locationUri)
                                        makeChannelRtspRequest.authUserInfo = RtspMessageUtil.parseUserInfo(locationUri)
                                        val rtspContext = makeChannelRtspRequest.uri
                                        // Sends the same code-2 request as after a successful
                                        // Public check, now aimed at the redirected URI.
                                        rtspResultHolder.y(
                                            rtspResultHolder.h(
                                                2,
                                                makeChannelRtspRequest.sessionId,
                                                rtspTransportName,
                                                rtspContext
                                            )
                                        )
                                    }
                                }
                                401  -> {
                                    // A 401 is retried only once and only with credentials. If
                                    // there is no user info, or authenticationRetried is already
                                    // set from an earlier 401, it is reported as a playback error
                                    // named by the method string and the status.
                                    if (makeChannelRtspRequest.authUserInfo == null || makeChannelRtspRequest.authenticationRetried) {
                                        RtspClient.reportError(
                                            makeChannelRtspRequest,
                                            RtspMediaSource.RtspPlaybackException(
                                                RtspMessageUtil.toMethodString(requestType) + " " + statusCode
                                            )
                                        )
                                    } else {
                                        // The list is looked up under the normalized header name,
                                        // so differences in letter case in the server's header
                                        // name do not matter.
                                        val wwwAuthenticateHeaders =
                                            responseHeadersDirty.headers.d(RtspHeaders.normalizeName("WWW-Authenticate"))
                                        if (wwwAuthenticateHeaders.isEmpty()) {
                                            throw ParserException.createForMalformedManifest(
                                                "Missing WWW-Authenticate header in a 401 response.",
                                                null
                                            )
                                        }
                                        var i = 0
                                        // Each header overwrites authenticationInfo, and the loop
                                        // stops at the first whose mechanism is 2. For mechanisms
                                        // 1, 2, 1 the second is kept; for 1, 1 the last is kept.
                                        while (i < wwwAuthenticateHeaders.size) {
                                            val authenticationInfo =
                                                RtspMessageUtil.parseWwwAuthenticateHeader(wwwAuthenticateHeaders[i] as String)
                                            makeChannelRtspRequest.authenticationInfo = authenticationInfo
                                            if (authenticationInfo.authenticationMechanism == 2) {
                                                break
                                            }
                                            i++
                                        }
                                        // The flag is set after messageSender.x() is called; the
                                        // check above reads it, so any further 401 ends in an
                                        // error.
                                        rtspResultHolder.x()
                                        makeChannelRtspRequest.authenticationRetried = true
                                    }
                                }
                                461 -> {
                                    val message = RtspMessageUtil.toMethodString(requestType) + " " + statusCode
                                    // This reads the Transport header of the original request, not
                                    // of the reply; !! throws NullPointerException if that request
                                    // had none.
                                    val transport = requestedRtspState.headers.get("Transport")!!
                                    // For request type 10 with a transport that does not name TCP,
                                    // the UDP-specific exception is raised. For example,
                                    // "RTP/AVP;unicast" gives
                                    // RtspUdpUnsupportedTransportException, while a transport
                                    // containing "TCP" gives the generic one.
                                    RtspClient.reportError(
                                        makeChannelRtspRequest,
                                        if (requestType == 10 && !transport.contains("TCP"))
                                            RtspMediaSource.RtspUdpUnsupportedTransportException(message)
                                        else
                                            RtspMediaSource.RtspPlaybackException(message)
                                    )
                                }
                                else -> {
                                    // Every other status becomes a playback error whose message is
                                    // the method string, a space and the code, for example
                                    // "<method> 404".
                                    RtspClient.reportError(
                                        makeChannelRtspRequest,
                                        RtspMediaSource.RtspPlaybackException(
                                            RtspMessageUtil.toMethodString(requestType) + " " + statusCode
                                        )
                                    )
                                }
                            }
                        } catch (e2: ParserException) {
                            // Parse failures from any branch above, such as malformed session
                            // descriptions or missing mandatory headers, end as a reported
                            // playback error and do not escape run.
                            RtspClient.reportError(makeChannelRtspRequest, RtspMediaSource.RtspPlaybackException(e2))
                        } catch (e: IllegalArgumentException) {
                            // Argument failures thrown inside the try are reported the same way;
                            // those thrown before the try (start line, separator, CSeq) are not.
                            RtspClient.reportError(makeChannelRtspRequest, RtspMediaSource.RtspPlaybackException(e))
                        }
                    }
                } else {
                    // A start line that matches neither the status-line nor the request-line
                    // pattern fails checkArgument and throws IllegalArgumentException out of run.
                    val matcher2 = RtspMessageUtil.requestLinePattern.matcher(trackLines[0] as CharSequence)
                    Assertions.checkArgument(matcher2.matches())
                    RtspMessageUtil.parseMethodString(matcher2.group(1)!!)
                    Uri.parse(matcher2.group(2)!!)
                    val emptyLineInd2 = trackLines.indexOf("")
                    // The same framing rule as for replies: there must be an empty line, and it
                    // must come after the start line.
                    Assertions.checkArgument(emptyLineInd2 > 0)
                    val headerBuilder2 = HeaderBuilder(20)
                    headerBuilder2.addLines(trackLines.subList(1, emptyLineInd2))
                    val responseHeadersDirty2 = RtspHeaders(headerBuilder2)
                    q(RtspMessageUtil.CRLF).c(trackLines.subList(emptyLineInd2 + 1, trackLines.size))
                    // The server's CSeq is parsed so the generated reply can echo it; a missing
                    // header throws NullPointerException at !!.
                    val requestIndex2 = Integer.parseInt(responseHeadersDirty2.get("CSeq")!!)
                    // The object in messageSender.d_2 is cast to RtspClient and supplies the user
                    // agent and session id for the reply headers, next to the echoed CSeq.
                    val requestClient = rtspResultHolder.d_2 as RtspClient
                    val responseHeaderBuilder =
                        HeaderBuilder(requestClient.userAgent, requestClient.sessionId, requestIndex2)
                    // The reply has status 405, the headers built above, and an empty body; fields
                    // b, c and d_2 are read back below as the status, headers and body.
                    val response = f_2(405, RtspHeaders(responseHeaderBuilder), "")
                    val responseHeaders = response.c as RtspHeaders
                    val responseStatus = response.b
                    // A reply without CSeq would fail here with IllegalArgumentException before
                    // anything is sent.
                    Assertions.checkArgument(responseHeaders.get("CSeq") != null)
                    val messageLines = s0_2<String>(4)
                    // Only the listed statuses have a reason phrase; any other value throws
                    // IllegalArgumentException and no reply is sent.
                    val reasonPhrase = when (responseStatus) {
                        200 -> "OK"
                        461 -> "Unsupported Transport"
                        500 -> "Internal Server Error"
                        505 -> "RTSP Version Not Supported"
                        301 -> "Move Permanently"
                        302 -> "Move Temporarily"
                        400 -> "Bad Request"
                        401 -> "Unauthorized"
                        404 -> "Not Found"
                        405 -> "Method Not Allowed"
                        454 -> "Session Not Found"
                        455 -> "Method Not Valid In This State"
                        456 -> "Header Field Not Valid"
                        457 -> "Invalid Range"
                        else -> throw IllegalArgumentException()
                    }
                    // For status 405 the first line reads "RTSP/1.0 405 Method Not Allowed".
                    messageLines.a("RTSP/1.0 " + responseStatus + " " + reasonPhrase)
                    val headerMap = responseHeaders.headers
                    // Each header name is written once for each of its values, so a name with two
                    // values produces two "Name: value" lines.
                    val iterator = headerMap.d.keys.iterator()
                    while (iterator.hasNext()) {
                        val headerName = iterator.next() as String
                        val headerValues = headerMap.d(headerName)
                        for (i in 0 until headerValues.size) {
                            messageLines.a(String.format(Locale.US, "%s: %s", headerName, headerValues[i]))
                        }
                    }
                    // The empty line ends the header block and the body line follows it, which
                    // here is empty, so the reply ends with two empty lines.
                    messageLines.a("")
                    messageLines.a(response.d_2 as String)
                    val message = messageLines.g()
                    // The reply is sent in full through the client's message channel; nothing is
                    // added to pendingRequests, since no answer is expected.
                    requestClient.messageChannel.send(message)
                    // Keeps messageSender.b above every CSeq the server has used, and never lowers
                    // it. For example, b=3 with server CSeq 7 becomes 8, while b=9 stays 9.
                    rtspResultHolder.b = Math.max(rtspResultHolder.b, requestIndex2 + 1)
                }
            }
            4  -> {
                val pushMessageSender = target as PushMessageSender
                val barrier = argument as CountDownLatch
                // Any exception from the blocking send is swallowed, so a failed send is not
                // reported from here.
                try {
                    val transport = pushMessageSender.transport
                    val priority = Priority.HIGHEST
                    ForcedSender.sendBlocking(transport, priority)
                } catch (ignored: Exception) {
                }
                // countDown runs on both paths, so a thread waiting on the latch is released
                // whether the send worked or failed.
                barrier.countDown()
            }
            5  -> {
                val pointOfInterestVM = target as PointOfInterestCardViewModel
                val v = argument as View
                val valriNixPage = pointOfInterestVM.poiState
                // With no current point-of-interest state the tap does nothing.
                if (valriNixPage != null) {
                    val mapItem = valriNixPage.pointOfInterest
                    val geoLocation: GeoLocation
                    // Stations already carry a GeoLocation, while charging locations are converted
                    // from their latitude and longitude; any other point-of-interest type throws
                    // NoWhenBranchMatchedException.
                    when (mapItem) {
                        is StationPointOfInterest -> {
                            geoLocation = mapItem.station.location
                        }
                        is ChargingLocationItem -> {
                            val location: EVChargingLocation = mapItem.chargingLocation
                            geoLocation = SimpleLocation(location.latitude, location.longitude)
                        }
                        else -> {
                            throw NoWhenBranchMatchedException()
                        }
                    }
                    val context = v.context
                    val latitude = geoLocation.latitude
                    val longitude = geoLocation.longitude
                    // An ACTION_VIEW intent for a maps directions URL whose destination is built
                    // from the latitude and longitude is started from the tapped view's context.
                    // No activity-resolution check is done here before startActivity.
                    context.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse(
                                okio.a_2
                                    .g(
                                        "http://maps.google.com/maps?daddr=",
                                        ",", latitude
                                    ).append(longitude).toString()
                            )
                        )
                    )
                }
            }
            6 -> {
                val perfPreferences = target as PerfPreferences
                val context = argument as Context?
                if (perfPreferences.sharedPreferences == null && context != null) {
                    perfPreferences.sharedPreferences =
                            context.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE)
                }
            }
            // The switch action runs before the receipt list state is set.
            7  -> {
                (target as SwitchAction)()
                (argument as ReceiptListViewModel).listState.set(ReceiptListState.listState)
            }
            8 -> {
                val washProvider = target as WashStartedProviderImpl
                val other = argument as Promise<Any?, Throwable, Any?>
                when {
                    // The takt flag picks the takt status screen; otherwise the normal wash status
                    // screen is used. Both are pushed for the current hall number.
                    washProvider.taktRequested -> {
                        // The pushed step is cast to WashStartedProviderNavigationStepInterface,
                        // so push must return that type or this throws ClassCastException.
                        washProvider.washStartedProviderViewControllerCreator.taktWashStatusViewController(
                            washProvider.currentHallNumber
                        ).let { route ->
                            NavigationHelper.push(
                                washProvider.navigationPresenterCreator.createPresenter(), route
                            ) as WashStartedProviderNavigationStepInterface
                        }.transactionUnavailable()
                            .onValue(PromiseResultCoroutine(other, 7), washProvider.dispatcher)
                            .onError(PromiseResultCoroutine(other, 8), washProvider.dispatcher)
                    }
                    else -> {
                        washProvider.washStartedProviderViewControllerCreator.washStatusViewController(
                            washProvider.currentHallNumber
                        ).let { route ->
                            NavigationHelper.push(
                                washProvider.navigationPresenterCreator.createPresenter(), route
                            ) as WashStartedProviderNavigationStepInterface
                        }.transactionUnavailable()
                            .onValue(PromiseResultCoroutine(other, 9), washProvider.dispatcher)
                            .onError(PromiseResultCoroutine(other, 10), washProvider.dispatcher)
                    }
                }
            }
            9 -> {
                val washProvider = target as WashStartedProviderImpl
                val state = argument as WashProgress.State
                when {
                    // Chooses the screen the same way as the branch above, but hands the new step
                    // the current wash state instead of waiting for a result.
                    washProvider.taktRequested -> {
                        washProvider.washStartedProviderViewControllerCreator.taktWashStatusViewController(
                            washProvider.currentHallNumber
                        ).let { route ->
                            NavigationHelper.push(
                                washProvider.navigationPresenterCreator.createPresenter(), route
                            ) as WashStartedProviderNavigationStepInterface
                        }.washStatus(
                            state
                        )
                    }
                    else -> {
                        washProvider.washStartedProviderViewControllerCreator.washStatusViewController(
                            washProvider.currentHallNumber
                        ).let { route ->
                            NavigationHelper.push(
                                washProvider.navigationPresenterCreator.createPresenter(), route
                            ) as WashStartedProviderNavigationStepInterface
                        }.washStatus(
                            state
                        )
                    }
                }
            }
            10 -> {
                (target as WorkflowStep).shouldTransition(argument as Timestamp, Unit)
            }
            11 -> {
                val appStartTrace = target as AppStartTrace
                val pageHeartbeatService = argument as TraceMetric.Builder
                // The process state passed is always FOREGROUND_BACKGROUND, whatever the app's
                // state is at this moment.
                appStartTrace.b.c(pageHeartbeatService.h(), ApplicationProcessState.FOREGROUND_BACKGROUND)
            }
            12 -> {
                // Runs the map view model's readiness step once location permission is known.
                MapViewModel.runReadyWithLocationPermission(target as MapViewModel, argument as LocationPermission)
            }
            13 -> {
                // Unlike the branch above, this one passes the filter first and the view model
                // second.
                MapViewModel.runReadyWithFilter(target as MapFilter, argument as MapViewModel)
            }
            14 -> {
                val annotation = target as Marker
                val newIcon = argument as BitmapDescriptor
                // Gives the marker its new icon; the marker and icon must already exist when this
                // runs.
                EVMarkerIconGenerator.applyMarkerIcon(annotation, newIcon)
            }
            15 -> {
                // Applies a whole list of marker updates in one call through the presenter.
                RestrictedEVMarkerPresenter.runMarkerUpdateBatch(target as List<EVMarkerUpdate>, argument as RestrictedEVMarkerPresenter)
            }
            16 -> {
                // Opens directions to the given location from the given context.
                EVChargingStationsComposeStateImpl.launchMapsDirections(
                    target as Context,
                    argument as GeoLocation
                )
            }
            17 -> {
                // Removes the given parking item from the container view model.
                ProcessIndicatorContainerViewModel.removeParkingItem(
                    target as ProcessIndicatorContainerViewModel,
                    argument as ParkingProcessIndicatorViewModel)
            }
            18 -> {
                // The charging session is handed to the page component's delayed update.
                ProcessIndicatorPageComponent.delayEvSessionUpdate(
                    target as EVChargingSession,
                    argument as ProcessIndicatorPageComponent
                )
            }
            19 -> {
                // Delivers the loaded station data to the stations view model.
                MapStationsViewModel.postStationData(target as MapStationsViewModel, argument as MapStationData)
            }
            20 -> {
                // Presents the deprecation notice; the method name indicates the task is meant to
                // run on the main thread.
                AppDeprecationPresenter.presentOnMainThread(target as AppDeprecationPresenter, argument as AppDeprecation)
            }
            21 -> {
                // Opcodes 21 and 22 are the success and failure halves of one card activation,
                // both sent back to the same link handler.
                UniversalLinkHandler.completeActivatingCardAction(target as UniversalLinkHandler, argument as OkCard)
            }
            22 -> {
                UniversalLinkHandler.failActivatingCardAction(target as UniversalLinkHandler, argument as OKCardError)
            }
            23 -> {
                val worker = target as EventPublisher
                val context = argument as EventPayload
                // The payload's event name and data are published as two separate values.
                worker.publish(context.eventName, context.eventData)
            }
            24 -> {
                (target as JobInfoSchedulerService).jobFinished(argument as JobParameters, false)
            }
            25 -> {
                // Fragment strict mode's own violation callback: the policy's listener hears it.
                (target as FragmentStrictMode.Policy).listener!!.onViolation(argument as Violation)
            }
            else -> {
                // Any opcode outside 0..25 ends here, so target must then be a String.
                // Fragment strict mode's own penalty-death callback for a violation of that fragment.
                val violation = argument as Violation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + (target as String), violation)
                // The violation is thrown after it is logged, so the thread that runs this task
                // fails with it unless the executor catches it.
                throw violation
            }
        }
    }
}
