/*
 * Tests InterventionReportRepository for reports pushed as string maps. Each report is linked to a
 * vehicle by id or by plate, may move the vehicle's mileage, and may have its PDF downloaded into
 * filesDir/reports/<interventionId>.pdf. PurgeExpiredReportPdfsWorker is then run with the same
 * repository so expired PDFs can be checked as deleted. MockWebServer serves the PDF bodies, one
 * enqueued response per download. The repository and the vehicle store share one Room database, so
 * mileage written by a report is visible through fetchVin.
 */
package app.repository

import android.content.Context
import androidx.room.Room
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import app.data.dao.MigrationList
import app.data.dao.VehicleLocalDataSource_Impl
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import com.nordedex.congo.data.local.NordeDexLocalDatabase
import com.nordedex.congo.data.model.RepairReportPayload
import com.nordedex.congo.data.model.VehicleModel
import com.nordedex.congo.workers.PurgeExpiredReportPdfsWorker
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class InterventionReportsTest {

    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.databaseBuilder(context, NordeDexLocalDatabase::class.java, "nordedex-local.db")
        .addMigrations(*MigrationList.MIGRATIONS).build()
    private val vehicles = VehicleRepositoryImpl(db.vehicleDataSource as VehicleLocalDataSource_Impl, Gson())
    private val reports = InterventionReportRepository(context, db.interventionDao, vehicles, OkHttpClient())
    private val server = MockWebServer().apply { start() }
    /**
     * Signs out, then signs in anonymously, so each test instance runs with a fresh anonymous
     * user.
     */
    private val auth = FirebaseAuth.getInstance().apply { signOut(); signInAnonymously().result }

    @After
    fun close() {
        auth.signOut()
        server.shutdown()
        db.close()
    }

    /**
     * Builds a new response on each call, because MockWebServer consumes one enqueued response per
     * request.
     */
    private fun pdf() = MockResponse().setBody("%PDF-1.4 rapport")

    @Test
    fun aPushedReportIsStoredForItsVehicleAndPurgedOnceExpired() = runBlocking {
        val vehicleId = vehicles.saveVehicle(VehicleModel(userId = auth.currentUser!!.uid, plate = "AB-123-CD", currentMileageKm = 100_000))
        // Two responses are queued, one for each report carrying a signed PDF URL.
        server.enqueue(pdf()); server.enqueue(pdf())
        // There is no vehicleId here, so the report must be linked by the plate "ab 123 cd" to
        // "AB-123-CD". The mileage string "120000" is parsed and applied, and an expiresAt of 1000
        // ms since the epoch is already past.
        val linked = reports.saveWebReport(mapOf("interventionId" to "int-old", "plate" to "ab 123 cd", "currentMileageKm" to "120000",
            "signedPdfUrl" to server.url("/old.pdf").toString(), "expiresAt" to "1000"))
        // This report has no expiresAt, so it falls back to the default expiry.
        reports.saveWebReport(mapOf("interventionId" to "int-new", "vehicleId" to vehicleId, "signedPdfUrl" to server.url("/new.pdf").toString()))
        assertEquals(vehicleId, linked)
        assertEquals(120_000, vehicles.fetchVin(vehicleId)!!.currentMileageKm)
        val dir = File(context.filesDir, "reports")
        assertTrue(File(dir, "int-old.pdf").exists())

        // The factory hands the test's repository to the worker's constructor, which a
        // default-built worker would not get.
        val factory = object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
                PurgeExpiredReportPdfsWorker(appContext, workerParameters, reports)
        }
        val worker = TestListenableWorkerBuilder<PurgeExpiredReportPdfsWorker>(context).setWorkerFactory(factory).build()
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
        assertFalse(File(dir, "int-old.pdf").exists())
        assertTrue(File(dir, "int-new.pdf").exists())
        // Once the purge has run, nothing counts as expired at the current time.
        assertEquals(emptyList<Any>(), db.interventionDao.getExpiredReports(System.currentTimeMillis()))
        // 90 jours par défaut
        assertEquals(listOf("int-new"), db.interventionDao.getExpiredReports(System.currentTimeMillis() + 91L * 86_400_000).map { it.interventionId })
    }

    @Test
    fun mileageFromReportsMovesOnlyForwardWithinTheJumpLimit() = runBlocking {
        val vehicleId = vehicles.saveVehicle(VehicleModel(userId = "tech-user", plate = "CD-456-EF", currentMileageKm = 100_000))
        // A jump from 100000 to 160000 (60,000 km) is refused, the unsigned 110000 is ignored, and
        // the signed 130000 (a 30,000 km step) is accepted. The jump limit therefore lies between
        // those two steps.
        reports.saveWebReport(mapOf("interventionId" to "jump", "vehicleId" to vehicleId, "currentMileageKm" to "160000"))
        reports.saveRepairReport(vehicleId, RepairReportPayload(interventionId = "unsigned", currentMileageKm = 110_000, signatureVerified = false))
        assertEquals(100_000, vehicles.fetchVin(vehicleId)!!.currentMileageKm)
        // signatureVerified is left at its default, which the test treats as verified.
        reports.saveRepairReport(vehicleId, RepairReportPayload(interventionId = "signed", currentMileageKm = 130_000))
        assertEquals(130_000, vehicles.fetchVin(vehicleId)!!.currentMileageKm)

        // Un identifiant qui sortirait du dossier des rapports n'obtient pas de PDF, mais le rapport est gardé.
        server.enqueue(pdf())
        // The "../evil" report still returns its vehicle id. The PDF is not written above the
        // reports directory, and the stored record has a null pdfPath; it shows up as expired
        // because expiresAt is 1.
        assertEquals(vehicleId, reports.saveWebReport(mapOf("interventionId" to "../evil", "vehicleId" to vehicleId,
            "signedPdfUrl" to server.url("/x.pdf").toString(), "expiresAt" to "1")))
        assertFalse(File(context.filesDir, "evil.pdf").exists())
        assertNull(db.interventionDao.getExpiredReports(System.currentTimeMillis()).single().pdfPath)
        // A blank interventionId gives null, so no report is saved.
        assertNull(reports.saveWebReport(mapOf("interventionId" to " ")))
    }
}
