package start

import android.app.Activity
import android.app.Application
import android.app.Service
import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Binder
import android.os.IInterface
import android.os.Looper
import android.os.Process
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * Does the host's part of starting the program under Robolectric: launches the activity that the
 * manifest names for the launcher, hands on each activity it starts, lets the main looper run, and
 * reads what the screen shows.
 */
object ProgramStart {
    /**
     * Starts the launcher activity and every activity it starts in turn; returns the one left in
     * front. With [newInstall] the app holds no run-time permission yet ([withoutRuntimePermissions]).
     */
    fun launch(newInstall: Boolean = false): Activity {
        // Frames wait for the clock, as on a device: the screen's endless animations would
        // otherwise run frame after frame without the clock moving.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        bindSessionLifecycleService()
        DeviceKeyStore.install()
        val app: Application = RuntimeEnvironment.getApplication()
        startProcessLifecycle(app)
        if (newInstall) withoutRuntimePermissions(app)
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var front: Activity? = null
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            front = Robolectric.buildActivity(type, intent).setup().get()
            // An activity that starts the next one as it starts (the launcher's splash) hands on
            // at once, as on a device; the looper runs once the last one is in front.
            intent = shadowOf(app).nextStartedActivity ?: shadowOf(front).nextStartedActivity
            if (intent == null) idle()
        }
        return front!!
    }

    /**
     * A new install, as on a device, holds none of the run-time permissions its manifest names
     * (location, notifications, camera) until the user allows them. Robolectric's package manager,
     * where the app reads them, grants each permission the manifest asks for.
     */
    private fun withoutRuntimePermissions(app: Application) {
        val runtime = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA)
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        info.requestedPermissions = info.requestedPermissions?.filter { it !in runtime }?.toTypedArray()
        info.requestedPermissionsFlags = info.requestedPermissions?.let { IntArray(it.size) { PackageInfo.REQUESTED_PERMISSION_GRANTED } }
    }

    /**
     * What lifecycle-process's initializer does on a device before the app's activities start (the
     * startup provider its manifest adds, which this build's manifest can't name: the startup
     * library is not served here): the process lifecycle follows the app's activities, so the
     * app's process observers (the kill switch's poll, the app lifecycle listener) see it start.
     */
    fun startProcessLifecycle(app: Application) {
        androidx.lifecycle.LifecycleDispatcher.init(app)
        androidx.lifecycle.ProcessLifecycleOwner.Companion::class.java
            .getMethod("init\$lifecycle_process", android.content.Context::class.java)
            .invoke(androidx.lifecycle.ProcessLifecycleOwner.Companion, app)
    }

    /**
     * Binds as the system does. Robolectric hands a bindService call a null binder unless it was
     * told the service's binder first; a device creates the declared service and hands on its
     * binder. Firebase sessions binds its lifecycle service while the Application starts, so the
     * classes that launch the program let Robolectric create the Application lazily
     * (`@LazyApplication`), and this registers the binder before that; the service is created
     * when the connection is made.
     */
    fun bindSessionLifecycleService() {
        val name = ComponentName(dk.ok.android.obrono.R::class.java.`package`!!.name, "com.google.firebase.sessions.SessionLifecycleService")
        val binder = object : Binder() {
            @Suppress("UNCHECKED_CAST")
            private val service by lazy {
                Robolectric.buildService(Class.forName(name.className) as Class<Service>).create().get().onBind(Intent().setComponent(name))!!
            }

            override fun queryLocalInterface(descriptor: String): IInterface? = service.queryLocalInterface(descriptor)
        }
        // Before the Application exists, a bare one's shadow reaches Robolectric's instrumentation.
        // Robolectric matches the bind intent as a whole: Firebase names the process as its action.
        val intent = Intent(Process.myPid().toString()).setComponent(name).setPackage(name.packageName)
        shadowOf(Application()).setComponentNameAndServiceForBindServiceForIntent(intent, name, binder)
    }

    /**
     * Lets the main looper run its due work and three seconds of delayed work, with a frame every
     * 16 ms as a device's display asks for them: Robolectric's paused Choreographer runs a frame
     * only when a callback is posted, so Compose's pending recompositions would wait. Each frame
     * also asks a layout pass of the Compose views that wait for one: a device draws each frame,
     * and Compose measures in its draw what changed inside a view of unchanged size, which
     * Robolectric's graphics mode never draws.
     */
    fun idle() {
        repeat(3000 / 16) {
            Choreographer.getInstance().postFrameCallback {}
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            windows().forEach(::measureAndLayout)
        }
    }

    private fun measureAndLayout(view: View) {
        if (view is ViewRootForTest && view.hasPendingMeasureOrLayout) view.requestLayout()
        if (view is ViewGroup) for (index in 0 until view.childCount) measureAndLayout(view.getChildAt(index))
    }

    /**
     * Lets the looper run, as [idle] does, until [done] holds: the server answers on other threads.
     * It gives up only after two minutes of wall-clock time, long enough for a busy machine, and
     * returns as soon as [done] holds. (Robolectric hands the code it loads its own clock for
     * System.currentTimeMillis, which [idle] moves three seconds a call; the machine's clock is
     * read through java.time.)
     */
    fun idleUntil(done: () -> Boolean): Boolean = idleUntil(120, done)

    /** [idleUntil] that gives up after [seconds]. */
    fun idleUntil(seconds: Long, done: () -> Boolean): Boolean {
        val deadline = java.time.Instant.now().plusSeconds(seconds)
        while (!done() && java.time.Instant.now().isBefore(deadline)) idle()
        return done()
    }

    /** The texts the activity shows, in view order: text views and Compose text nodes. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** The texts a window shows (see [windows]), as [texts] of an activity. */
    fun texts(root: View): List<String> = mutableListOf<String>().also { collect(root, it) }

    /** Every window's root view, the last one in front: the activity's and those of its dialogs and sheets. */
    fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return (views.get(global.getMethod("getInstance").invoke(null)) as List<View>).toList()
    }

    /** Types [text] into the last text field a window shows, as the keyboard would, and lets the looper run. */
    fun type(root: View, text: String) {
        val fields = mutableListOf<SemanticsNode>()
        fun find(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is ViewRootForTest) fields += editable(view.semanticsOwner.rootSemanticsNode)
            if (view is ViewGroup) for (index in 0 until view.childCount) find(view.getChildAt(index))
        }
        find(root)
        fields.lastOrNull()?.config?.getOrNull(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(text)) ?: error("no text field shows")
        idle()
    }

    private fun editable(node: SemanticsNode): List<SemanticsNode> =
        (if (node.config.getOrNull(SemanticsActions.SetText) != null) listOf(node) else emptyList()) + node.children.flatMap(::editable)

    private fun collect(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode, out)
        if (view is ViewGroup) for (index in 0 until view.childCount) collect(view.getChildAt(index), out)
    }

    /** Clicks the last clickable Compose node whose merged texts hold [text], as a tap would (none if it is disabled), and lets the looper run. */
    fun click(activity: Activity, text: String) = click(activity.window.decorView, text)

    /** Clicks in a window (see [windows]) as [click] does in an activity. */
    fun click(root: View, text: String) {
        val nodes = mutableListOf<SemanticsNode>()
        fun find(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is ViewRootForTest) nodes += clickable(view.semanticsOwner.rootSemanticsNode, text)
            if (view is ViewGroup) for (index in 0 until view.childCount) find(view.getChildAt(index))
        }
        find(root)
        val node = nodes.lastOrNull() ?: error("nothing to click shows \"$text\"")
        // A tap on a disabled control does nothing.
        if (SemanticsProperties.Disabled !in node.config) node.config[SemanticsActions.OnClick].action!!()
        idle()
    }

    private fun clickable(node: SemanticsNode, text: String): List<SemanticsNode> {
        val here = node.config.getOrNull(SemanticsActions.OnClick) != null &&
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        return (if (here) listOf(node) else emptyList()) + node.children.flatMap { clickable(it, text) }
    }

    private fun collect(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.text.isNotBlank()) out += it.text }
        node.children.forEach { collect(it, out) }
    }

    /**
     * Draws the activity's window into a PNG file. Robolectric's default graphics mode records
     * drawing without painting pixels (the offscreen bitmaps that Compose caches vector images in
     * come from [HostBitmap]); where drawing stops, the file holds what was drawn.
     */
    fun screenshot(activity: Activity, file: File): File {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        try {
            root.draw(Canvas(bitmap))
        } catch (e: NullPointerException) {
            println("Drawing stopped: $e")
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
