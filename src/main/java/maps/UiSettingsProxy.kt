package maps

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

/**
 * The calling side of the map's remote UI settings ([descriptor] names the interface): [K] starts
 * a call's arguments with the interface token, [M] sends them under a call code and waits for the
 * answer, rethrowing an exception the other side reported.
 */
open class UiSettingsProxy(private val remote: IBinder, private val descriptor: String) : IInterface {
    override fun asBinder(): IBinder = remote

    fun K(): Parcel {
        val data = Parcel.obtain()
        data.writeInterfaceToken(descriptor)
        return data
    }

    @Throws(android.os.RemoteException::class)
    fun M(code: Int, data: Parcel) {
        val reply = Parcel.obtain()
        try {
            remote.transact(code, data, reply, 0)
            reply.readException()
        } finally {
            data.recycle()
            reply.recycle()
        }
    }
}
