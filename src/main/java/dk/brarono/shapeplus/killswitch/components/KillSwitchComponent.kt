package dk.brarono.shapeplus.killswitch.components

import appdata.AppData
import dk.brarono.shapeplus.killswitch.common.entities.KillSwitchState
import dk.brarono.shapeplus.killswitch.data.remote.KillSwitchApi
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class KillSwitchComponent {

    private val killSwitchApi = KillSwitchApi()

    /**
     * The request runs on the io scheduler, and the state is delivered on the Android main thread.
     * Errors never reach subscribers, because they become Empty.
     */
    fun getStatus(killAppData: AppData): Single<KillSwitchState> {
        return killSwitchApi.getKillSwitchStatus(
            killAppData.platform,
            killAppData.packageName,
            killAppData.versionName
        )
            // An active status leaves the kill switch disengaged
            .map { to ->
                if (to.active) KillSwitchState.Disengaged else KillSwitchState.Engaged(to.unwrap())
            }
            // Any failure is reported as an empty state
            .onErrorReturn { errorToEmptyState(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    companion object {
        /** Any failure of the status request maps to the empty state. */
        @JvmStatic
        fun errorToEmptyState(error: Throwable): KillSwitchState = KillSwitchState.Empty
    }
}
