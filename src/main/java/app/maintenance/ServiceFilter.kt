package app.maintenance

import android.bluetooth.BluetoothGattService

/** Range les services GATT : profils d'adaptateurs connus d'abord (voir [ObdConnection.profileIndex]). */
internal class ServiceFilter(private val owner: ObdConnection) : Comparator<BluetoothGattService> {
    override fun compare(a: BluetoothGattService, b: BluetoothGattService): Int =
        rank(a).compareTo(rank(b))

    private fun rank(service: BluetoothGattService): Int =
        ObdConnection.profileIndex(service.uuid).let { if (it < 0) Int.MAX_VALUE else it }
}
