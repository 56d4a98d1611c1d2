/*
 * Two Robolectric checks on binding helpers, each building its view in code, running one pass and
 * asserting on the resulting view state. The first wraps an ExoPlayer TrackSelectionView in a
 * ClickHandler and clicks through it. The second inflates the EV debug flow layout into an
 * EVFlowSpinnerBinding and runs its pending bindings with no view model.
 */
package app.databinding2

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.Spinner
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.ui.TrackSelectionView
import com.google.android.exoplayer2.util.MimeTypes
import dk.ok.android.obrono.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    /** A track selection row clicked through the shared handler runs the view's own row click. */
    @Test
    fun theTrackSelectionsDisableRowClickedThroughTheHandlerDisablesTheTracks() {
        val tracks = TrackSelectionView(RuntimeEnvironment.getApplication())
        tracks.setShowDisableOption(true)
        val audio = TrackGroup(Format.Builder().setSampleMimeType(MimeTypes.AUDIO_AAC).build())
        // The single AAC group gives init one handled, selected track, so the view has something
        // to disable. setShowDisableOption(true) is called first, and the test takes the view's
        // first child as the disable row.
        tracks.init(listOf(Tracks.Group(audio, false, intArrayOf(C.FORMAT_HANDLED), booleanArrayOf(true))), false, emptyMap(), null, null)
        val disableRow = tracks.getChildAt(0)
        disableRow.setOnClickListener(ClickHandler(tracks))
        disableRow.performClick()
        assertTrue(tracks.getIsDisabled())
    }

    /** The EV flow picker's first pass, before a view model is set, leaves the spinner empty. */
    @Test
    fun theFlowSpinnersPassWithoutAViewModelLeavesItEmpty() {
        // The theme wrapper supplies the app theme the layout's attributes need. The spinner's
        // adapter is read below without a null check, so the pass has to leave an adapter on it
        // even without a view model.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.MainTheme)
        val binding = EVFlowSpinnerBinding(LayoutInflater.from(context).inflate(R.layout.ev_debug_flow, null), null)
        binding.executePendingBindings()
        assertEquals(0, (binding.target as Spinner).adapter.count)
    }
}
