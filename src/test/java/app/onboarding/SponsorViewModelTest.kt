/*
 * Checks the sponsor-code entry of onboarding against live Auth and Firestore. signUp creates each
 * user with a stored code and leaves that user signed in. SponsorViewModel.checkReferral is then
 * called for the current user, and each call returns one of the referral result types.
 */
package app.onboarding

import app.referral.ReferralAlreadySponsored
import app.referral.ReferralEmptyCode
import app.referral.ReferralInvalidFormat
import app.referral.ReferralNotFound
import app.referral.ReferralSelf
import app.referral.ReferralSuccess
import app.repository.UserRepository
import app.repository.VehicleApi
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class SponsorViewModelTest {

    private val auth = FirebaseAuth.getInstance()
    private val users = FirebaseFirestore.getInstance().collection("ad_users")

    /**
     * Dynamic proxy whose every method returns null, so the view model gets no vehicle data from
     * it.
     */
    private val noVehicleApi = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(VehicleApi::class.java)) { _, _, _ -> null } as VehicleApi

    /**
     * Five random characters keep codes from earlier runs from colliding.
     */
    private fun freshCode() = (1..5).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789".random() }.joinToString("")

    /**
     * Signs out first so the new account becomes the current user; the stored code carries the AD-
     * prefix, while the returned uid names the document.
     */
    private fun signUp(code: String, name: String): String {
        auth.signOut()
        val email = "${UUID.randomUUID()}@test.example"
        val uid = auth.createUserWithEmailAndPassword(email, "secret123").result.user!!.uid
        users.document(uid).set(mapOf("email" to email, "displayName" to name, "affiliateCode" to "AD-$code")).result
        return uid
    }

    /** B12 : le filleul saisit le code de son parrain, le parrain est rattaché une seule fois. */
    @Test
    fun sponsorCodeIsAttachedOnce() = runBlocking {
        val sponsorCode = freshCode()
        signUp(sponsorCode, "Awa")
        // Read while the sponsor is still signed in, because the next signUp replaces them as the
        // current user.
        val sponsorEmail = auth.currentUser!!.email!!
        val uid = signUp(freshCode(), "Jo")
        val viewModel = SponsorViewModel(UserRepository(), noVehicleApi, auth)

        // Lower case, surrounding spaces and no prefix: the expected success shows the code is
        // matched after normalising.
        assertEquals(ReferralSuccess("Awa"), viewModel.checkReferral(" ${sponsorCode.lowercase()} "))
        // The sponsor is recorded by email on the new user's document.
        assertEquals(sponsorEmail, users.document(uid).get().result.getString("affiliateOf"))
        // A second attempt, even fully prefixed, is refused once a sponsor is attached.
        assertEquals(ReferralAlreadySponsored, viewModel.checkReferral("AD-$sponsorCode"))
    }

    @Test
    fun refusedCodes() = runBlocking {
        val ownCode = freshCode()
        signUp(ownCode, "Jo")
        val viewModel = SponsorViewModel(UserRepository(), noVehicleApi, auth)
        assertEquals(ReferralEmptyCode, viewModel.checkReferral("  "))
        // The prefix is present, but too few characters follow it.
        assertEquals(ReferralInvalidFormat, viewModel.checkReferral("AD-12"))
        assertEquals(ReferralSelf, viewModel.checkReferral(ownCode))
        assertEquals(ReferralNotFound, viewModel.checkReferral(freshCode()))
        auth.signOut()
        // With nobody signed in, the same code is reported as not found rather than as the user's
        // own.
        assertEquals(ReferralNotFound, viewModel.checkReferral(ownCode))
    }
}
