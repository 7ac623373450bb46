// Shim: semantic aliases of material icons named by their callers: icons.ReportIcons.pdfIcon = PictureAsPdf
// (the certificate's "PDF" button), icons.CriticalSection.repairIcon = Build (a priority repair row).
package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.ui.graphics.vector.ImageVector

object ReportIcons {
    @JvmStatic fun pdfIcon(): ImageVector = Icons.Filled.PictureAsPdf
}

object CriticalSection {
    @JvmStatic fun repairIcon(): ImageVector = Icons.Filled.Build
}
