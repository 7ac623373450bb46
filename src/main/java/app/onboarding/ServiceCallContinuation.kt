/*
 * Runs one suspending call on the owner: kind 0 fetches arg through userRepository, and any other
 * kind sends it to vehicleApi.
 */
package app.onboarding

class ServiceCallContinuation(
    private val owner: UserRepository2,
    private val arg: String,
    private val kind: Int
) {
    suspend fun invoke(): Any? {
        return if (kind == 0) {
            owner.userRepository.fetch(arg)
        } else {
            owner.vehicleApi.request(arg)
        }
    }
}
