package shape.dk.okbil.pages.video

import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.activity.addCallback
import app.dispatch5.b0
import app.dispatch5.b1_2
import app.dispatch5.c2_2
import app.dispatch5.e0_2
import app.dispatch5.l1_2
import app.dispatch5.o
import app.dispatch5.o0_2
import app.dispatch5.q0_2
import app.dispatch5.r0_2
import app.dispatch5.s0_2
import app.dispatch5.s1_2
import app.dispatch5.u0_2
import app.dispatch5.v0
import app.dispatch5.w0_2
import app.dispatch5.y1_2
import app.dispatch5.z0_2
import com.google.android.exoplayer2.IllegalSeekPositionException
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.common.collect.g3
import app.events.a_2
import dk.ok.android.obrono.R
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import f6.x0_2
import app.logging2.e_2
import java.util.ArrayList
import java.util.Collections
import java.util.Random
import q6.c_2
import shape.dk.okbil.CustomApplication

/**
 * Plays the URL passed under VIDEO_URL_BUNDLE in full screen; the close button and back press both
 * release the player and finish.
 */
class VideoActivity : BaseActivity() {
    private lateinit var player: c2_2

    private fun handleInsets() {
        // On API 30 and up only the status bar is hidden, while the older path also hides the
        // navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            // hides the status bar and the navigation bar
        }
    }

    private fun handlePlayerStates(player: c2_2) {
        val loadingProgressBar = findViewById<ProgressBar>(R.id.exoPlayerLoadingProgressBar)
        player.f(object : s1_2 {
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    2 -> {
                        // Buffering..
                        loadingProgressBar.visibility = android.view.View.VISIBLE
                    }

                    3 -> {
                        //[PLAYER][STATE]: Ready
                        loadingProgressBar.visibility = android.view.View.GONE
                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                val cause = error.cause
                if (cause is HttpDataSource.HttpDataSourceException) {
                    // An HTTP error occurred.
                    val logger = e_2.a
                    logger.a(
                        "VideoActivity.handlePlayerStates.onPlayerError: request = %s",
                        cause.dataSpec
                    )
                    // InvalidResponseCodeException is a subtype of HttpDataSourceException, so it
                    // can only be reached inside the outer check.
                    if (cause is HttpDataSource.InvalidResponseCodeException) {
                        // Cast to InvalidResponseCodeException and retrieve the response code,
                        // message and headers.
                        logger.a(
                            "VideoActivity.handlePlayerStates.onPlayerError: response\n" +
                                    "Header = %s,\nCode = %s,\nBody = %s,\n" +
                                    "Message = %s,\n ",
                            cause.headerFields,
                            cause.responseCode,
                            cause.responseBody,
                            cause.responseMessage
                        )
                    } else {
                        // Log the underlying cause, which may be null.
                        logger.a(
                            "VideoActivity.handlePlayerStates.onPlayerError: Cause = %s",
                            cause.cause.toString()
                        )
                    }
                }
                // Every error shows the spinner, HTTP or not, and only a later state 3 hides it
                // again.
                loadingProgressBar.visibility = android.view.View.VISIBLE
            }
        })
    }

    private fun releasePlayer(player: c2_2) {
        player.v0()
        // Stop playback and clear the current cues
        val playerImpl = player.c
        playerImpl.O0()
        playerImpl.U.c(1, playerImpl.A())
        playerImpl.J0(null)
        playerImpl.v0 = c_2(g3.e, playerImpl.A0.r)
        finish()
    }


    private fun setupVideoPlayer(videoUrl: String?) {
        val playerView = findViewById<PlayerView>(R.id.exoPlayerView)

        // Initialize the player
        val context = CustomApplication.Companion.appContext
        val builder = o(context)
        // The flag is checked before it is set, so this builder passes the check only once.
        a_2.l(!builder.q)
        builder.q = true
        // The player is created before the URL check, so onStop, back and close can use it even
        // when the URL is null.
        player = c2_2(builder)

        // Prepare the video
        if (videoUrl != null) {
            playerView.player = player

            // Media item
            val dataSourceFactory = o0_2()
            val drmBuilder = r0_2()
            val streamKeys = Collections.EMPTY_LIST
            val subtitles = g3.e
            val requestMetadata = w0_2.c
            val uri = Uri.parse(videoUrl)
            // drmBuilder.b may only be set together with drmBuilder.a.
            a_2.l(drmBuilder.b == null || drmBuilder.a != null)
            val localConfiguration = if (uri != null)
                v0(
                    uri,
                    null,
                    if (drmBuilder.a != null) s0_2(drmBuilder) else null,
                    null,
                    streamKeys,
                    null,
                    subtitles,
                    null
                )
            else
                null
            val mediaItem = z0_2(
                "", q0_2(dataSourceFactory),
                localConfiguration,
                u0_2(
                    -9223372036854775807L,
                    -9223372036854775807L,
                    -9223372036854775807L,
                    -3.4028235E38f,
                    -3.4028235E38f
                ),
                b1_2.c0_2,
                requestMetadata
            )

            // Replace the playlist with the single media item
            val mediaItems = com.google.common.collect.w0_2.u(mediaItem)
            player.v0()
            val playerImpl = player.c
            playerImpl.O0()
            val mediaSources = ArrayList<Any?>()
            for (i in 0 until mediaItems.size) {
                mediaSources.add(playerImpl.r.a(mediaItems[i] as z0_2))
            }
            playerImpl.O0()
            playerImpl.A0(playerImpl.A0)
            playerImpl.currentPosition
            playerImpl.a0++
            val holders = playerImpl.p
            if (!holders.isEmpty()) {
                val size = holders.size
                // Removing from the end keeps the lower indices valid, and the loop empties the
                // list.
                for (i in size - 1 downTo 0) {
                    holders.removeAt(i)
                }
                // Drop the removed entries from the shuffle order
                val shuffleOrder = playerImpl.f0
                val shuffled = shuffleOrder.b
                // Indices below size belonged to removed entries and are dropped; the rest move
                // down by size. With size 2, [3, 0, 2, 1] becomes [1, 0].
                val remaining = IntArray(shuffled.size - size)
                var removedCount = 0
                for (i in shuffled.indices) {
                    var index = shuffled[i]
                    if (index >= 0 && index < size) {
                        removedCount++
                    } else {
                        val target = i - removedCount
                        if (index >= 0) {
                            index -= size
                        }
                        remaining[target] = index
                    }
                }
                // The new order draws its seed from the old order's generator.
                val seed = shuffleOrder.a.nextLong()
                val random = Random(seed)
                playerImpl.f0 = x0_2(remaining, random)
            }
            val newHolders = ArrayList<l1_2>()
            for (i in 0 until mediaSources.size) {
                val mediaSource = mediaSources[i] as f6.a_2
                val lazyPreparation = playerImpl.q
                val holder = l1_2(mediaSource, lazyPreparation)
                newHolders.add(holder)
                val holderTimeline = holder.a.o
                val uid = holder.b
                // The cleared list is refilled in the same order as newHolders.
                holders.add(i, b0(uid, holderTimeline))
            }
            // The shuffle order is widened by one slot per new holder.
            playerImpl.f0 = playerImpl.f0.a(newHolders.size)
            val playlist = y1_2(holders, playerImpl.f0)
            val isEmpty = playlist.p()
            val windowCount = playlist.d
            if (!isEmpty && -1 >= windowCount) {
                throw IllegalSeekPositionException()
            }
            val startIndex = playlist.a(playerImpl.Z)
            val playbackInfo = playerImpl.C0(
                playerImpl.A0,
                playlist,
                playerImpl.D0(playlist, startIndex, -9223372036854775807L)
            )
            var playbackState = playbackInfo.e
            // With a start index and a state other than 1, the state becomes 2 for an in-range
            // index on a non-empty playlist and 4 otherwise.
            if (startIndex != -1 && playbackState != 1) {
                playbackState = if (!playlist.p() && startIndex < windowCount) 2 else 4
            }
            val newPlaybackInfo = playbackInfo.e(playbackState)
            val internalPlayer = playerImpl.l
            val startPositionUs = d7.c0.J(-9223372036854775807L)
            val currentShuffleOrder = playerImpl.f0
            // The same holders, shuffle order and start index go to the internal player, so both
            // sides see one playlist.
            internalPlayer.h.a(17, e0_2(newHolders, currentShuffleOrder, startIndex, startPositionUs)).b()
            playerImpl.M0(
                newPlaybackInfo,
                0,
                1,
                playerImpl.A0.b.a != newPlaybackInfo.b.a && !playerImpl.A0.a.p(),
                4,
                playerImpl.z0(newPlaybackInfo),
                -1,
                false
            )
            // The listener is added before prepare so the first buffering state reaches the
            // spinner.
            handlePlayerStates(player)
            player.prepare()
            // Nothing calls m(true) again after onStop's m(false), so playback does not resume
            // when the activity returns.
            player.m(true)
        }

        // Close button logic
        val closeVideoButton = findViewById<ImageButton>(R.id.closeVideoButton)
        closeVideoButton.setOnClickListener {
            releasePlayer(player)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_page_video)
        // The system picks the orientation, so the video can rotate with the device.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        // URL
        val videoUrl = intent.getStringExtra(VIDEO_URL_BUNDLE)
        // Handle UI insets
        handleInsets()
        // Setup video player
        setupVideoPlayer(videoUrl)
        // Handle back press
        onBackPressedDispatcher.addCallback {
            // This callback replaces the default back handling; the finish call inside
            // releasePlayer closes the activity.
            releasePlayer(player)
        }

    }

    override fun onStop() {
        super.onStop()
        // The player is paused here, not released; only close and back release it.
        player.m(false);
    }
}

const val VIDEO_URL_BUNDLE = "video_url"
