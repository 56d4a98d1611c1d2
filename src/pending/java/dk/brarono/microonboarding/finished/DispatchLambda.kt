/*
 * Bundles six callbacks into one Function1: each public constructor fixes a branch number and
 * stores its arguments in the six captured slots, and invoke casts the slots back by that layout.
 * Only those constructors reach the private one, so branch is always 0 to 5, and the else arm
 * serves 5. Branch 0 turns a tap into a particle config, 1 builds a WebView, 2 starts map setup
 * once, 3 steps a particle system per frame and publishes drawables, 4 fills a lazy list and 5
 * forwards a parking-area click. Slot order and casts must change together.
 */
package dk.brarono.microonboarding.finished

import android.content.Context
import android.net.Uri
import android.webkit.WebView
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntSize
import com.google.android.gms.maps.MapView
import app.layout.AbsoluteOffset
import app.layout.ConfigSnapshot
import app.layout.DrawableSegment
import confetti.ParticleConfig
import app.layout.RelativeOffset
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import app.confetti.ConfettiParticle
import app.confetti.MeterReading
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.compose.lambdas.SwitchingSuspendLambda
import mapview.MapViewSetup
import confetti.drawable.ConfettiShape
import shapes.ConfettiShapeSet
import shapes.Vector2
import shape.dk.okbil.pages.find.parking.area.ParkingAreaPolygon
import shape.dk.okbil.pages.find.parking.micro_onboarding.select_vehicle.CameraParkingSelectVehicleUiState
import shape.dk.okbil.pages.find.parking.micro_onboarding.select_vehicle.lazyColumnContent
import shape.dk.okbil.pages.find.state_machines.MapActions
import shape.dk.okbil.pages.find.state_machines.MapEvents
import shape.dk.okbil.pages.find.utilities.ParkingStartVerificationFlowHandler
import shared.AddNoteRequest
import app.map3.BooleanLambda
import shared.ItemClickListener
import app.channel.CardWebViewClient
import java.util.ArrayList
import java.util.Random
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * Function object shared by several call sites; [branch] selects the behaviour
 * and the captured values it works on.
 */
class DispatchLambda private constructor(
    val branch: Int,
    val captured0: Any?,
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val captured4: Any?,
    val captured5: Any?,
) : Function1<Any?, Any?> {

    /**
     * Branch 3, called with a frame time: the slots keep argument order, and the frame-time state
     * carries the previous frame's time between calls.
     */
    constructor(
        frameTimeState: MutableLongState,
        particlesState: MutableState<Any?>,
        system: ConfigSnapshot,
        finishedRef: Ref.BooleanRef,
        onFinished: Function1<Any?, Unit>?,
        drawAreaState: MutableState<Any?>,
    ) : this(3, frameTimeState, particlesState, system, finishedRef, onFinished, drawAreaState)

    /**
     * Branch 1, called with a Context: primaryAction lands in slot 0 and scope in slot 2, so the
     * slots don't follow argument order.
     */
    constructor(
        scope: CoroutineScope,
        loadingState: MutableState<Any?>,
        uri: Uri,
        primaryAction: Function0<Unit>,
        secondaryAction: Function0<Unit>,
        url: String,
    ) : this(1, primaryAction, loadingState, scope, uri, url, secondaryAction)

    /**
     * Branch 2, called with a MapView: jobState must start as null for setup to launch at all, and
     * afterwards it holds the launched job.
     */
    constructor(
        scope: CoroutineScope,
        clickListener: ItemClickListener,
        context: CompositionContext,
        noteRequest: AddNoteRequest,
        jobState: MutableState<Any?>,
        contentState: State<Any?>,
    ) : this(2, scope, jobState, clickListener, context, contentState, noteRequest)

    /**
     * Branch 0, called with a tap Offset: invoke reads sizeState as an IntSize and particlesState
     * as a list, so they must hold those types.
     */
    constructor(
        onTap: Function0<Unit>,
        sourceItems: List<Any?>,
        sourceColors: List<Any?>,
        sizeState: MutableState<Any?>,
        normalizedOffsetState: MutableState<Any?>,
        particlesState: MutableState<Any?>,
    ) : this(0, onTap, sizeState, sourceItems, sourceColors, particlesState, normalizedOffsetState)

    /**
     * Branch 4, called with a LazyListScope: onDismiss goes to slot 0 and uiState to slot 2.
     */
    constructor(
        uiState: CameraParkingSelectVehicleUiState,
        onItemClick: Function1<Any?, Unit>,
        onItemAction: Function2<Any?, Any?, Unit>,
        onDismiss: Function0<Unit>,
        label: String,
        description: String,
    ) : this(4, onDismiss, onItemAction, uiState, onItemClick, description, label)

    /**
     * Branch 5, called with a ParkingAreaProtocol: the handler goes to slot 0 and the callback to
     * slot 1.
     */
    constructor(
        handler: ParkingStartVerificationFlowHandler,
        polygon: ParkingAreaPolygon,
        areas: List<Any?>,
        callback: Function1<Any?, Unit>,
        mapEvents: MapEvents,
        mapActions: MapActions,
    ) : this(5, handler, callback, areas, polygon, mapActions, mapEvents)

    /**
     * Returns Unit for branches 0, 2 and 3, the new WebView for 1, and the delegate's result for 4
     * and 5; arg is cast to the type its branch expects, so a wrong type throws
     * ClassCastException.
     */
    override fun invoke(arg: Any?): Any? {
        when (branch) {
            0 -> {
                // Adds a new particle burst at the tapped position, relative to the layout size.
                val onTap = captured0 as Function0<Unit>
                val sourceItems = captured2 as List<Any?>
                val sourceColors = captured3 as List<Any?>
                val sizeState = captured1 as State<IntSize>
                val offsetState = captured5 as MutableState<RelativeOffset>
                val partiesState = captured4 as MutableState<List<Any?>>
                val offset = arg as Offset
                val width = sizeState.value.width
                val height = sizeState.value.height
                // A zero width or height would divide by zero, so no burst is added, though onTap
                // still runs below.
                if (width != 0 && height != 0) {
                    // For example, a tap at (150, 300) with a size of 300 by 600 stores
                    // RelativeOffset(0.5, 0.5).
                    val relativeX = offset.x / width
                    val relativeY = offset.y / height
                    offsetState.value = RelativeOffset(relativeX.toDouble(), relativeY.toDouble())
                    val parties = partiesState.value
                    val sizes = listOf(ConfettiShapeSet.DEFAULT)
                    val unit = TimeUnit.MILLISECONDS
                    val reading = MeterReading()
                    // Converting 100 ms to ms leaves 100.
                    reading.timestampMillis = unit.convert(100L, unit)
                    // Long division comes first: 100 / 100 is 1, and 1 / 1000.0 gives a scale of
                    // 0.001.
                    reading.scale = reading.timestampMillis / 100 / 1000.0F
                    val position = offsetState.value
                    // Appends by assigning a new list, so the previous list object is left as it
                    // was.
                    partiesState.value = parties + ParticleConfig(sizes, sourceItems, sourceColors, position, reading)
                }
                // Runs after the state writes, on every tap, whether or not a burst was added.
                onTap.invoke()
                return Unit
            }
            1 -> {
                val scope = captured2 as CoroutineScope
                val state = captured1 as MutableState<Any?>
                val uri = captured3 as Uri
                val primaryAction = captured0 as Function0<Unit>
                val secondaryAction = captured5 as Function0<Unit>
                val url = captured4 as String
                // A fresh WebView is created on each call.
                val context = arg as Context
                val view = WebView(context)
                // JavaScript, DOM storage and the client are all set before the coroutine is
                // launched, so they are in place when it starts with the view and url.
                view.settings.javaScriptEnabled = true
                view.settings.domStorageEnabled = true
                view.webViewClient = CardWebViewClient(state, uri, view, primaryAction, secondaryAction)
                // launch returns at once, so the view is returned while the coroutine is still
                // pending or running.
                scope.launch(block = SwitchingSuspendLambda(view, url, null, 8) as (suspend CoroutineScope.() -> Unit))
                return view
            }
            2 -> {
                val scope = captured0 as CoroutineScope
                val clickListener = captured2 as ItemClickListener
                val context = captured3 as CompositionContext
                val noteRequest = captured5 as AddNoteRequest
                val state = captured1 as MutableState<Any?>
                val contentState = captured4 as State<Function2<Any?, Any?, Unit>>
                val view = arg as MapView
                // Starts the map setup only once; the running job is kept in the state.
                if (state.value == null) {
                    // The content is read once here, so later changes to contentState don't reach
                    // a job that has already been launched.
                    val content = contentState.value
                    // UNDISPATCHED on Main runs the setup body right away in the calling thread
                    // until its first suspension, and the Job is stored only when launch returns.
                    state.value = scope.launch(
                        Dispatchers.Main, CoroutineStart.UNDISPATCHED,
                        MapViewSetup(view, noteRequest, context, clickListener, content, null)
                            as (suspend CoroutineScope.() -> Unit)
                    )
                }
                return Unit
            }
            3 -> {
                // Advances the particle simulation by one frame and publishes what is to be drawn.
                val frameTimeState = captured0 as MutableLongState
                val particlesState = captured1 as MutableState<Any?>
                val system = captured2 as ConfigSnapshot
                val finishedRef = captured3 as Ref.BooleanRef
                val onFinished = captured4 as Function1<Any?, Unit>?
                val drawAreaState = captured5 as MutableState<Rect>
                val frameTime = arg as Long
                // A call with no stored time uses a delta of 0; for example, a stored 5000 and an
                // arg of 5016 give deltaMs 16.
                val deltaMs = if (frameTimeState.longValue > 0L) frameTime - frameTimeState.longValue else 0L
                frameTimeState.longValue = frameTime
                val createdAt = system.createdAt
                val active = system.active
                val emitter = system.zoomState
                val particles = system.items
                val config = system.config
                val result: Any?
                if (System.currentTimeMillis() - createdAt < config.delay) {
                    result = emptyList<Any?>()
                } else {
                    val duration = emitter.reading.timestampMillis
                    // && binds tighter than ||, so the system is finished when a positive duration
                    // has elapsed with no particles left, or when it is inactive with no particles
                    // left; this is checked on each frame, and the frame still steps afterwards.
                    if (duration > 0L && emitter.elapsedMs >= duration && particles.size == 0 || !active && particles.size == 0) {
                        finishedRef.element = true
                        onFinished?.invoke(system)
                    }
                    val deltaSeconds = deltaMs / 1000.0F
                    val drawArea = drawAreaState.value
                    if (active) {
                        // Time only accumulates while active, so an inactive system spawns nothing
                        // but still moves the particles it holds.
                        emitter.accumulatedTime += deltaSeconds
                        val reading = emitter.reading
                        val interval = reading.scale
                        val spawned: Collection<ConfettiParticle>
                        // An interval of 0 spawns nothing and also leaves elapsedMs unchanged,
                        // because elapsedMs only advances in the other arm.
                        if (interval == 0.0F) {
                            spawned = emptyList()
                        } else {
                            val durationMs = reading.timestampMillis
                            val durationFloat = durationMs.toFloat()
                            val durationSeconds = durationFloat / 1000.0F
                            val elapsed = emitter.elapsedMs.toFloat()
                            // On the first emitting frame, a delta longer than the whole duration
                            // is capped at the duration: with 100 ms and an interval of 0.005 s, a
                            // 0.5 s first delta spawns about 20 particles rather than about 100.
                            if (elapsed == 0.0F && deltaSeconds > durationSeconds) {
                                emitter.accumulatedTime = durationSeconds
                            }
                            val accumulated = emitter.accumulatedTime
                            // Spawning needs at least one interval of accumulated time, and either
                            // a duration of 0, which never stops, or elapsed time still below the
                            // duration.
                            if (accumulated >= interval && (durationMs == 0L || !(elapsed >= durationFloat))) {
                                // One particle is spawned per whole interval: an accumulated 0.012
                                // s with an interval of 0.005 s spawns 2.
                                val progression = IntRange(1, (accumulated / interval).toInt())
                                val list = ArrayList<ConfettiParticle>(10)
                                spawned = list
                                for (index in progression) {
                                    val sizes = config.sizes
                                    val rotation = config.rotation
                                    val random: Random = emitter.random
                                    // Size, shape and colour are each picked uniformly from the
                                    // config lists with the emitter's Random, so an empty list
                                    // makes nextInt throw.
                                    val size = sizes[random.nextInt(sizes.size)] as ConfettiShapeSet
                                    val position = config.position
                                    // A relative position is scaled by the draw area's width and
                                    // height without adding its left or top, so 0.5 in a 400-wide
                                    // area gives x 200; an absolute one is copied as it is.
                                    val origin: Any = when (position) {
                                        is AbsoluteOffset -> AbsoluteOffset(position.offsetX, position.offsetY)
                                        is RelativeOffset -> {
                                            val areaWidth = drawArea.right - drawArea.left
                                            val x = position.offsetX.toFloat() * areaWidth
                                            val y = (drawArea.bottom - drawArea.top) * position.offsetY.toFloat()
                                            AbsoluteOffset(x, y)
                                        }
                                        else -> throw NoWhenBranchMatchedException()
                                    }
                                    val absolute = origin as AbsoluteOffset
                                    val location = Vector2(absolute.offsetX, absolute.offsetY)
                                    // Pixel size is the dp size times the density; for example, 8
                                    // dp at density 2.75 gives 22.
                                    val sizePx = size.sizeDp * emitter.density
                                    val mass = size.mass
                                    // Mass varies upward by under 20 percent: a mass of 1 gives a
                                    // value from 1 up to just under 1.2.
                                    val particleMass = random.nextFloat() * 0.2F * mass + mass
                                    val shapes = config.shapes
                                    val shape = shapes[random.nextInt(shapes.size)] as ConfettiShape
                                    val colors = config.colors
                                    val color = (colors[random.nextInt(colors.size)] as Color).value.toLong()
                                    val timeToLive = config.timeToLive
                                    val fadeOut = config.fadeOut
                                    val maxSpeed = config.maxSpeed
                                    var speed = config.speed
                                    // A maxSpeed of -1 keeps the speed fixed; otherwise the speed
                                    // is uniform from speed up to maxSpeed, for example from 2 up
                                    // to 6.
                                    if (maxSpeed != -1.0F) {
                                        speed += random.nextFloat() * (maxSpeed - speed)
                                    }
                                    val spread = config.spread
                                    val angle = config.angle
                                    val degrees: Double
                                    if (spread == 0) {
                                        degrees = angle.toDouble()
                                    } else {
                                        // Half the spread is taken by integer division, so a
                                        // spread of 45 at angle 90 gives angles from 68 up to 112
                                        // degrees.
                                        val halfSpread = spread / 2
                                        val minAngle = angle - halfSpread
                                        degrees = random.nextDouble() * (halfSpread + angle - minAngle) + minAngle
                                    }
                                    // Angle 0 moves the particle along +x and 90 along +y, the
                                    // direction that the below-the-area test treats as down.
                                    val toRadians = Math.toRadians(degrees)
                                    val velocityX = Math.cos(toRadians).toFloat() * speed
                                    val velocityY = speed * Math.sin(toRadians).toFloat()
                                    val velocity = Vector2(velocityX, velocityY)
                                    val damping = config.damping
                                    val fastSpin = emitter.randomFactor(rotation) * 8.0F
                                    val slowSpin = emitter.randomFactor(rotation) * 1.5F
                                    val density = emitter.density
                                    list.add(ConfettiParticle(location, color, sizePx, particleMass, shape, timeToLive, fadeOut, velocity, damping, slowSpin, fastSpin, density))
                                }
                                // The remainder, 0.002 s in that example, carries over to the next
                                // frame.
                                emitter.accumulatedTime %= interval
                            } else {
                                spawned = emptyList()
                            }
                            // elapsedMs grows by the frame's delta in ms, whether or not anything
                            // spawned.
                            emitter.elapsedMs = deltaSeconds * 1000 + emitter.elapsedMs
                        }
                        // New particles join the list before the update loop, so they already move
                        // on their first frame.
                        particles.addAll(spawned)
                    }
                    for (particle in particles) {
                        val velocity = particle.velocity
                        val gravity = particle.gravity
                        val sizeMultiplier = particle.sizeMultiplier
                        // The gravity added each frame is divided by sizeMultiplier, with 0
                        // treated as 1, so a multiplier of 2 adds half the gravity.
                        val inverse: Float = if (sizeMultiplier == 0.0F) 1.0F else 1.0F / sizeMultiplier
                        velocity.x = gravity.x * inverse + velocity.x
                        velocity.y = gravity.y * inverse + velocity.y
                        val radius = particle.radius
                        val acceleration = particle.acceleration
                        val position = particle.position
                        val lifetime = particle.lifetimeMs
                        // terminalVelocity holds frames per second, 1 / delta: 0.016 s gives 62.5,
                        // and a zero delta uses 60.
                        particle.terminalVelocity = if (deltaSeconds > 0.0F) 1.0F / deltaSeconds else 60.0F
                        val currentY = position.y
                        val areaHeight = drawArea.bottom - drawArea.top
                        var alpha = 0
                        // A particle below the area's height gets alpha 0 and skips motion,
                        // fading, rotation and its alive update for this frame.
                        if (currentY > areaHeight) {
                            particle.alpha = 0
                        } else {
                            val sumX = acceleration.x + velocity.x
                            val sumY = acceleration.y + velocity.y
                            val drag = particle.drag
                            // Velocity is added into acceleration and the sum is scaled by drag,
                            // so acceleration keeps a damped running total.
                            val accelerationX = sumX * drag
                            val accelerationY = sumY * drag
                            acceleration.x = accelerationX
                            acceleration.y = accelerationY
                            val frameRate = particle.terminalVelocity
                            // With a positive delta, delta times the frame rate is 1, so step
                            // equals speedScale and movement is per frame rather than per second;
                            // a zero delta gives a step of 0.
                            val step = deltaSeconds * frameRate * particle.speedScale
                            position.x = accelerationX * step + position.x
                            position.y = accelerationY * step + position.y
                            // The lifetime loses this frame's delta in ms, and fading starts once
                            // it reaches 0. It drops about 5 per frame, so 255 fades out in 51 frames,
                            // and the value never goes below 0. Without fadeOut, alpha drops
                            // straight to 0.
                            particle.lifetimeMs = lifetime - (1000 * deltaSeconds).toLong()
                            if (particle.lifetimeMs <= 0L) {
                                if (particle.fadeOut) {
                                    val faded = particle.alpha - (5 * deltaSeconds * frameRate).toInt()
                                    if (faded >= 0) {
                                        alpha = faded
                                    }
                                }
                                particle.alpha = alpha
                            }
                            val rotation = particle.rotation
                            particle.rotation = particle.tilt * deltaSeconds * frameRate + rotation
                            // Rotation restarts at 0 once it reaches 360 instead of wrapping, so
                            // 358 plus 5 becomes 0, not 3.
                            if (particle.rotation >= 360.0F) {
                                particle.rotation = 0.0F
                            }
                            // verticalSpeed drains by the absolute wobble on each frame and
                            // refills to radius once it drops below 0.
                            particle.verticalSpeed -= Math.abs(particle.wobble) * deltaSeconds * particle.terminalVelocity
                            if (particle.verticalSpeed < 0.0F) {
                                particle.verticalSpeed = radius
                            }
                            // With a non-zero radius this goes from 1 at full radius to 0 at half
                            // and back toward 1 near empty; a zero radius uses verticalSpeed
                            // unscaled.
                            particle.wobbleAngle = Math.abs((if (radius == 0.0F) particle.verticalSpeed else particle.verticalSpeed / radius) - 0.5F) * 2
                            // Alpha goes into the top byte, the base colour keeps the lower 24 bits.
                            particle.argbColor = particle.alpha shl 24 or (particle.baseColor and 0xffffff)
                            val newX = position.x
                            val newY = position.y
                            // Rect.contains includes the left and top edges but not the right and
                            // bottom ones.
                            particle.alive = drawArea.contains(Offset(newX, newY))
                        }
                    }
                    // Entries the predicate object matches are removed from the system's own list,
                    // which is the list the next frame updates.
                    particles.removeAll(BooleanLambda(19) as (ConfettiParticle) -> Boolean)
                    val visible = ArrayList<Any?>()
                    // Only particles flagged alive are turned into drawables.
                    for (item in particles) {
                        if ((item as ConfettiParticle).alive) {
                            visible.add(item)
                        }
                    }
                    val drawables = ArrayList<Any?>(visible.size)
                    for (item in visible) {
                        val particle = item as ConfettiParticle
                        // The radius is used as both the width and the height of each segment.
                        drawables.add(DrawableSegment(particle.position.x, particle.position.y, particle.radius, particle.radius,
                            particle.argbColor, particle.rotation, particle.wobbleAngle, particle.shape, particle.alpha))
                    }
                    result = drawables
                }
                // Published on every call: the drawables, or an empty list during the delay.
                particlesState.value = result
                return Unit
            }
            4 -> {
                // Passes the slots back in the constructor's parameter order, label before
                // description, with the scope last.
                return lazyColumnContent(
                    captured2 as CameraParkingSelectVehicleUiState,
                    captured3 as Function1<Any?, Unit>,
                    captured1 as Function2<Any?, Any?, Unit>,
                    captured0 as Function0<Unit>,
                    captured5 as String,
                    captured4 as String,
                    arg as LazyListScope,
                )
            }
            else -> {
                // Passes the slots back in the constructor's parameter order, mapEvents before
                // mapActions, with the clicked area last.
                return ParkingStartVerificationFlowHandler.forwardParkingAreaClick(
                    captured0 as ParkingStartVerificationFlowHandler,
                    captured3 as ParkingAreaPolygon,
                    captured2 as List<Any?>,
                    captured1 as Function1<Any?, Unit>,
                    captured5 as MapEvents,
                    captured4 as MapActions,
                    arg as ParkingAreaProtocol,
                )
            }
        }
    }
}
