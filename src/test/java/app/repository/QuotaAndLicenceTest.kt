/*
 * Tests three quota and licence paths. The DTC clear credit is read against a Firestore plan
 * config, can be consumed and can be refunded. The chat question quota goes through Cloud
 * Functions. Licence code redemption and assistance requests are also covered. @Before signs in a
 * new anonymous user and sets the free plan's monthly clear limit before each test.
 */
package app.repository

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QuotaAndLicenceTest {

    private val auth = FirebaseAuth.getInstance()
    private val firestore = FirebaseFirestore.getInstance()
    private val functions = FirebaseFunctions.getInstance()

    @Before
    fun signInFreshUser() {
        auth.signOut()
        auth.signInAnonymously().result
        // A limit of 1 means the second consume in the same month is denied.
        firestore.collection("ad_config").document("plans")
            .set(mapOf("entitlements" to mapOf("free" to mapOf("dtcClearMonthlyLimit" to 1)))).result
    }

    @Test
    fun aClearCreditIsConsumedThenRefundedAfterAFailedClear() = runBlocking {
        val repository = DtcClearRepository(auth, firestore)
        val first = repository.consumeDtcClearCredit() as AllowedState
        // resetAt is copied from the result because it depends on the clock. The other fields must
        // be used 1, limit 1 and tier free.
        assertEquals(ClearQuota(used = 1, limit = 1, tier = "free", resetAt = first.quota.resetAt), first.quota)
        val denied = repository.consumeDtcClearCredit() as DeniedAccess
        assertEquals(1, denied.quota.used)

        // The refund takes used back to 0, so the next consume is allowed again.
        repository.refundDtcClearCredit()
        assertEquals(0, repository.getDtcClearQuotaStatus().used)
        assertTrue(repository.consumeDtcClearCredit() is AllowedState)

        auth.signOut()
        // Without a user the result is ConsumeFailed, not a denial.
        assertTrue(repository.consumeDtcClearCredit() is ConsumeFailed)
    }

    @Test
    fun chatQuestionsStopAtTheFreeLimit() = runBlocking {
        val repository = ChatQuotaRepository(auth, functions)
        // Ten questions are allowed. The eleventh is exhausted, with 0 remaining and 10 asked, and
        // a signed-out call returns an ErrorState.
        repeat(10) { assertTrue(repository.consumeQuota() is SuccessAccess) }
        val exhausted = repository.consumeQuota() as ExhaustedAccess
        assertEquals(0, exhausted.status.remaining)
        assertEquals(10, exhausted.status.questionsAsked)

        auth.signOut()
        assertEquals(ErrorState("Connexion requise."), repository.consumeQuota())
    }

    @Test
    fun aLicenceCodeIsRefusedAndAnAssistanceRequestIsOpenedOnce() = runBlocking {
        val licence = LicenseRemote(functions)
        // The code is padded with spaces and must be refused with the unknown-or-used message.
        val refused = licence.redeemLicenseCode(" NDX-1234 ")
        assertEquals("Code inconnu ou déjà utilisé.", refused.exceptionOrNull()?.message)

        val request = licence.requestLicenseAssistance("plus", "monthly", "+242 06 000 0000").getOrThrow()
        assertEquals(false, request.alreadyOpen)
        // The same number without spaces is treated as the request already open, and it returns
        // the same reference.
        val again = licence.requestLicenseAssistance("plus", "monthly", "+242060000000").getOrThrow()
        assertEquals(true, again.alreadyOpen)
        assertEquals(request.reference, again.reference)
    }
}
