package maps.init

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.google.android.gms.common.GooglePlayServicesMissingManifestValueException
import com.google.android.gms.maps.MapsInitializer
import com.google.maps.android.compose.internal.InitializationState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Maps Initializer class.
 *
 * <h3>Initialization State Machine</h3>
 * ```
 * UNINITIALIZED → INITIALIZING → SUCCESS
 *                        ↓
 *                    FAILURE
 * ```
 *
 * <h3>Issues Prevented</h3>
 * <ul>
 *   <li>Multiple initialization attempts</li>
 *   <li>Race conditions between concurrent callers</li>
 *   <li>Missing Google Play Services error handling</li>
 * </ul>
 */
class MapsSdkInitializer(
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
) {

    /** Initialization state — initially NOT INITIALIZED */
    internal val _initializationState: MutableState<InitializationState> =
        mutableStateOf(InitializationState.UNINITIALIZED)
    val initializationState: State<InitializationState> = _initializationState

    /** Mutex — prevents concurrent request of double initialization */
    private val mutex = Mutex()

    val attributionId = "gmp_git_androidmapscompose_v6.12.2"

    /**
     * Main initialization method.
     * 
     * <h3>Exclusion Logic</h3>
     * - Exits immediately if already initializing or initialized
     * - State transition to INITIALIZING is guarded by a coroutine mutex
     * - Double-checked locking pattern for thread safety
     */
    suspend fun init(
        context: Context,
    ) {
        try {
            when (_initializationState.value) {
                // Lock-free fast path. FAILURE falls through here but is turned away under the
                // lock below, so it is final.
                InitializationState.INITIALIZING, InitializationState.SUCCESS -> return
                else -> Unit
            }

            mutex.withLock {
                // Checked again under the lock because another caller may have claimed
                // INITIALIZING after the first check.
                when (_initializationState.value) {
                    InitializationState.UNINITIALIZED -> Unit

                    else -> return
                }

                // Set before the lock is released so no second caller can start; the SDK call
                // itself runs outside the lock.
                _initializationState.value = InitializationState.INITIALIZING
            }

            // Google Maps SDK initialization
            withContext(mainDispatcher) {
                // SUCCESS is set only in this callback, so init can return while the state is
                // still INITIALIZING.
                MapsInitializer.initialize(
                    context.getApplicationContext(),
                    MapsInitializer.Renderer.LATEST,
                ) {
                    // Mark success once the SDK reports it is initialized
                    _initializationState.value = InitializationState.SUCCESS
                }
            }
        } catch (e: Exception) {
            // Record state on error
            _initializationState.value = when (e) {
                // Required manifest value missing
                is GooglePlayServicesMissingManifestValueException,
                    -> InitializationState.FAILURE

                else -> InitializationState.UNINITIALIZED
            }
            // A missing manifest value leaves FAILURE, which blocks retries; any other exception,
            // cancellation included, resets to UNINITIALIZED so a later call can retry.
            throw e
        }
    }
}
