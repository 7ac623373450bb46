package app.maintenance

/**
 * Successful connect result; deviceProfile stays null unless a profile is passed.
 */
data class Success(val protocol: String, val deviceProfile: DeviceProfile? = null) : ConnectResult()
