/*
 * Pairs a DeviceProfile with a set of PID strings, so a PID can appear only once.
 */
package app.maintenance

import app.dtc.DeviceProfile

data class LivePollConfig(
    val profile: DeviceProfile,
    val pids: Set<String>
)
