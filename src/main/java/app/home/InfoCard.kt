/*
 * Composable card body that stacks an icon badge above a title and a subtitle, all left-aligned
 * inside 12dp of padding. The single containerColor parameter sets both the icon tint and, at 20%
 * alpha, the badge background.
 */
package app.home

import app.theme.AppColors
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun InfoCard(
    containerColor: Color,
    icon: ImageVector,
    title: String,
    subtitle: String
) {
    Column(
        modifier = Modifier.padding(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // This 32dp rounded square gets a faded fill of the same hue as the icon, so one colour
        // parameter keeps the two matched.
        Box(
            modifier = Modifier
                .size(32.dp)
                .background(containerColor.copy(alpha = 0.2f), RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.Center
        ) {
            // With a null contentDescription, accessibility services treat the icon as decorative
            // and rely on the title text.
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = containerColor
            )
        }

        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = title,
            color = AppColors.textPrimary,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleMedium
        )
        // The subtitle uses the secondary colour and the smaller bodySmall style so it reads below
        // the title.
        Text(
            text = subtitle,
            color = AppColors.textSecondary,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
