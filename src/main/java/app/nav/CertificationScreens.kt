/*
 * Handles the certificate routes: a camera scan that turns a scanned link into a certification
 * request, the list of received certifications, and one received certification read directly from
 * Firestore. The scan screen asks for the camera permission before showing a preview. Each decoded
 * text goes to ingestCertificate, which checks the link, requires a signed-in Firebase user and
 * returns a message; the screen shows that message with a button to the received list. The list
 * starts loading in a LaunchedEffect and draws the view model's current state. Each item opens
 * received_certs/{id}, which the detail screen reads back as docId.
 */
package app.nav

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.camera.view.PreviewView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.certification.CameraPreviewBinder
import app.certification.CertificationScreenLambda
import app.certification.CertificationState
import app.certification.CertificationViewModel
import app.certification.ComposeContent2
import app.certification.LoadedState2
import app.certification.ReceivedCertifItem
import app.certification.ReportScreenLambda
import app.certification.ReportViewModel
import app.certification.ScannerScreenLambda
import app.certification.loadReceivedCertifs
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.nordedex.congo.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import theme.ColorPalette
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/** certif_scan : le QR d'un certificat ExpertDiag lu par la caméra est transmis par le pont de certification. */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun CertifScanScreen(navController: NavController) {
    // The context is captured during composition so that ingestCertificate can resolve its string
    // resources from inside the coroutine.
    val context = LocalContext.current
    val owner = LocalLifecycleOwner.current
    val viewModel: CertificationViewModel = viewModel()
    val permission = rememberPermissionState(Manifest.permission.CAMERA)
    val scope = rememberCoroutineScope()
    val executor = remember { Executors.newSingleThreadExecutor() }
    DisposableEffect(executor) { onDispose { executor.shutdown() } }
    val completed = remember { AtomicBoolean(false) }
    // message starts as null and is the only visible result of a scan. Each new scan result
    // replaces it.
    var message by remember { mutableStateOf<String?>(null) }
    Scaffold(topBar = { ReportScreenLambda(NavigateAction(navController, 0), 1).invoke(currentComposer, 0) }) { padding ->
        Column(Modifier.padding(padding).fillMaxSize().padding(16.dp)) {
            // permission.status is observable state, so granting the permission recomposes the
            // screen and swaps the request button for the preview.
            if (!permission.status.isGranted) {
                Text(stringResource(R.string.certif_scan_camera_needed))
                Button({ permission.launchPermissionRequest() }) { Text(stringResource(R.string.certif_scan_allow_camera)) }
            } else {
                Text(stringResource(R.string.certif_scan_aim))
                // The factory lambda runs when the PreviewView is created, so binding happens
                // there once per view. Each decoded text starts a coroutine in the remembered
                // scope, and its returned message replaces message.
                AndroidView({ ctx ->
                    PreviewView(ctx).also { view ->
                        CameraPreviewBinder(permission, ctx, executor, view, completed, { text ->
                            scope.launch { message = ingestCertificate(context, viewModel, text) }
                        }, owner).bind()
                    }
                }, Modifier.fillMaxWidth().height(240.dp))
            }
            // The button to the received list appears only after a scan has produced a message,
            // whether it reports success or failure.
            message?.let {
                Text(it)
                TextButton({ navController.navigate("received_certs") }) { Text(stringResource(R.string.certif_received_list)) }
            }
        }
    }
}

/** Le texte lu doit être un lien expertdiag://certif?reportId=…&token=… ; sinon rien n'est transmis. */
internal suspend fun ingestCertificate(context: Context, viewModel: CertificationViewModel, text: String): String {
    // Whitespace around the scanned text is trimmed before parsing.
    val link = Uri.parse(text.trim())
    // isHierarchical is checked first because getQueryParameter throws on opaque URIs. reportId is
    // read only when the scheme and the host certif both match.
    val reportId = link.takeIf { it.isHierarchical && it.scheme == "expertdiag" && it.host == "certif" }?.getQueryParameter("reportId")
    val token = link.takeIf { it.isHierarchical }?.getQueryParameter("token")
    // For example, ?reportId=r1 with no token, or with token= left blank, returns the
    // not-a-certificate message before any network call.
    if (reportId.isNullOrBlank() || token.isNullOrBlank()) return context.getString(R.string.certif_scan_not_certificate)
    // The uid is read when the scan happens, not during composition. A signed-out user gets the
    // sign-in message.
    val uid = FirebaseAuth.getInstance().currentUser?.uid ?: return context.getString(R.string.certif_scan_sign_in)
    return try {
        // The screen shows the bridge result's message. Any Exception becomes the failure string
        // with the exception's message, or an empty detail when it has none.
        CertificationViewModel.certifyViaBridge(viewModel, reportId, token, uid).message
    } catch (e: Exception) {
        context.getString(R.string.certif_scan_failed, e.message ?: "")
    }
}

/** received_certs : les certifications reçues par l'utilisateur, la plus récente d'abord. */
@Composable
fun ReceivedCertsScreen(navController: NavController) {
    // This is the certification package's ReportViewModel, not the hand-off one used by
    // HandoffQrScreen.
    val viewModel: ReportViewModel = viewModel()
    // Keyed on the view model, so loading runs once per view-model instance rather than on every
    // recomposition.
    LaunchedEffect(viewModel) { viewModel.loadReceivedCertifs() }
    val state by viewModel.reportState.collectAsState()
    Scaffold(topBar = { ScannerScreenLambda(NavigateAction(navController, 0), 1).invoke(currentComposer, 0) }) { padding ->
        Column(Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState())) {
            // Only ReceivedCertifItem entries are drawn from a loaded state, and any other state
            // draws nothing.
            when (val current = state) {
                is LoadedState2 -> current.certifications.filterIsInstance<ReceivedCertifItem>().forEach { item ->
                    Column(Modifier.clickable { navController.navigate("received_certs/${item.id}") }) {
                        ComposeContent2(item, 1, ColorPalette.Accent).invoke(Unit, currentComposer, 0)
                    }
                }
                CertificationState.Empty -> Text(stringResource(R.string.certif_received_empty), Modifier.padding(16.dp))
                is app.certification.Error -> Text(current.message, Modifier.padding(16.dp))
                else -> Unit
            }
        }
    }
}

/** received_certs/{docId} : note, score global et marque du véhicule d'une certification reçue, et son PDF. */
@Composable
fun ReceivedCertDetailScreen(navController: NavController) {
    val context = LocalContext.current
    // Read from the current back-stack entry during composition. A missing argument becomes an
    // empty string, so the Firestore call below fails and is treated as not found.
    val docId = navController.currentBackStackEntry?.arguments?.getString("docId") ?: ""
    var fields by remember { mutableStateOf<Map<String, Any?>?>(null) }
    // fields has three meanings. null means still loading, and the Column draws nothing. An empty
    // map means the read failed, or the document is missing (its data is null) or has no fields.
    // Otherwise it holds the document's fields.
    LaunchedEffect(docId) {
        fields = runCatching { FirebaseFirestore.getInstance().collection("ad_received_certifications").document(docId).get().await().data }
            .getOrNull() ?: emptyMap()
    }
    Scaffold(topBar = { CertificationScreenLambda(NavigateAction(navController, 0), 1).invoke(currentComposer, 0) }) { padding ->
        Column(Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState())) {
            val data = fields ?: return@Column
            if (data.isEmpty()) {
                Text(stringResource(R.string.certif_received_not_found), Modifier.padding(16.dp))
                return@Column
            }
            // Missing or mistyped fields fall back to defaults: text to empty, year to 0, score to
            // 0.0 and grade to D. Numbers are read as Number, so Firestore's Long and Double
            // values both convert; for example, a stored score of 87 becomes 87.0.
            val item = ReceivedCertifItem(
                docId, data["certificationReportId"] as? String ?: "", data["vehicleMake"] as? String ?: "",
                data["vehicleModel"] as? String ?: "", (data["vehicleYear"] as? Number)?.toInt() ?: 0,
                (data["globalScore"] as? Number)?.toDouble() ?: 0.0, data["grade"] as? String ?: "D", null,
            )
            // The detail reuses the list's card composable with the rebuilt item. The PDF button
            // appears only when pdfUrl is a String. It opens the URL through an ACTION_VIEW intent
            // with FLAG_ACTIVITY_NEW_TASK.
            ComposeContent2(item, 1, ColorPalette.Accent).invoke(Unit, currentComposer, 0)
            (data["pdfUrl"] as? String)?.let { url ->
                TextButton({ context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }) {
                    Text(stringResource(R.string.certif_received_pdf))
                }
            }
        }
    }
}
