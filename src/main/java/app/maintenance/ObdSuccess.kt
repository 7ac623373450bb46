/*
 * Successful connection result: protocol plus an optional device profile.
 */
package app.maintenance

import app.dtc.DeviceProfile

data class ObdSuccess(val protocol: String, val deviceProfile: DeviceProfile? = null) : ConnectResult()
