package shape.dk.okbil.pages.video

import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import app.bindings.AppContext
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.HttpDataSource
import dk.ok.android.obrono.R
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import app.logging2.e_2

/**
 * Plays the URL passed under VIDEO_URL_BUNDLE in full screen; the close button and back press both
 * stop the player and finish.
 */
class VideoActivity : BaseActivity() {
    private lateinit var player: ExoPlayer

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

    private fun handlePlayerStates(player: ExoPlayer) {
        val loadingProgressBar = findViewById<ProgressBar>(R.id.exoPlayerLoadingProgressBar)
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    Player.STATE_BUFFERING -> {
                        // Buffering..
                        loadingProgressBar.visibility = android.view.View.VISIBLE
                    }

                    Player.STATE_READY -> {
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

    /** The close button's action: stops the player and finishes. */
    fun closeVideo() = releasePlayer(player)

    private fun releasePlayer(player: ExoPlayer) {
        // Stop playback and clear the current cues
        player.stop()
        finish()
    }


    private fun setupVideoPlayer(videoUrl: String?) {
        val playerView = findViewById<PlayerView>(R.id.exoPlayerView)

        // Initialize the player
        val context = AppContext.context
        // The player is created before the URL check, so onStop, back and close can use it even
        // when the URL is null.
        player = ExoPlayer.Builder(context).build()

        // Prepare the video
        if (videoUrl != null) {
            playerView.player = player

            // Replace the playlist with the single media item, from its start
            player.setMediaItem(MediaItem.fromUri(Uri.parse(videoUrl)))
            // The listener is added before prepare so the first buffering state reaches the
            // spinner.
            handlePlayerStates(player)
            player.prepare()
            // Nothing sets playWhenReady again after onStop clears it, so playback does not resume
            // when the activity returns.
            player.playWhenReady = true
        }

        // Close button logic
        val closeVideoButton = findViewById<ImageButton>(R.id.closeVideoButton)
        closeVideoButton.setOnClickListener {
            closeVideo()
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
            handleBackPressed(this@VideoActivity, this)
        }

    }

    override fun onStop() {
        super.onStop()
        // The player is paused here, not stopped; only close and back stop it.
        player.playWhenReady = false
    }

    override fun onDestroy() {
        player.release()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun handleBackPressed(activity: VideoActivity, callback: OnBackPressedCallback) {
            // This callback replaces the default back handling; the finish call inside
            // releasePlayer closes the activity.
            activity.releasePlayer(activity.player)
        }
    }
}

const val VIDEO_URL_BUNDLE = "video_url"
