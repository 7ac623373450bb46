/*
 * Renders adapter-related screen content as a callable object: a constructor picks the variant and
 * stores its inputs in the untyped payload and extra fields, and invoke() casts them back
 * according to that variant. Variant 1 renders by building a fresh variant-0 instance and calling
 * it inside a settings card, so the two strings and the activity pass through unchanged. Variant 2
 * reads a DeviceProfile and a MutableState that both the header button and the collapsible body
 * use. The caller owns that state; this object creates none of its own.
 */
package app.di

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dtc.DeviceProfile
import app.repair.ScreenLambda
import app.result.FadeInContainer
import app.screens.ExternalLinkAction
import app.settings.SettingsCard
import app.ui.PasswordFieldContent
import app.vehicle2.FlagSetterAction
import com.nordedex.congo.MainActivity

// Composable content in three variants:
// 0 wraps a ScreenLambda in a FadeInContainer, 1 wraps variant 0 in a settings card,
// 2 shows the limited-throughput adapter notice with an expandable explanation.
class ObdAdapterContent private constructor(
    private val variant: Int,
    private val hasBatteryVoltage: Boolean,
    private val payload: Any?,
    private val extra: Any?,
    private val context: Context
) {

    /**
     * Stores the two strings as payload and extra and the activity as context, with the variant
     * supplied by the caller. Only 0 and 1 suit these inputs, because branch 2 would cast a String
     * payload to DeviceProfile and throw.
     */
    constructor(
        hasBatteryVoltage: Boolean,
        primaryText: String?,
        secondaryText: String?,
        activity: MainActivity,
        variant: Int
    ) : this(variant, hasBatteryVoltage, primaryText, secondaryText, activity)

    /**
     * Fixes the variant at 2, so the profile and expanded state always land in the fields that
     * branch 2 casts.
     */
    constructor(
        profile: DeviceProfile,
        hasBatteryVoltage: Boolean,
        expanded: MutableState<Boolean>,
        context: Context
    ) : this(2, hasBatteryVoltage, profile, expanded, context)

    @Composable
    operator fun invoke() {
        // There is no else branch, so any variant other than 0, 1 or 2 composes nothing.
        when (variant) {
            1 -> {
                // These casts succeed because variant-1 inputs come only through the
                // string-and-activity constructor.
                val primaryText = payload as String?
                val secondaryText = extra as String?
                val activity = context as MainActivity
                SettingsCard.Container(false) {
                    // The nested instance is built and invoked during every composition of the
                    // card, and it forwards the same strings and activity to branch 0.
                    ObdAdapterContent(hasBatteryVoltage, primaryText, secondaryText, activity, 0)()
                }

            }
            2 -> {
                val profile = payload as DeviceProfile
                @Suppress("UNCHECKED_CAST")
                val expanded = extra as MutableState<Boolean>

                val modifier = Modifier.padding(14.dp)
                val darkColor = app.ui4.darkColor
                val titleWeight = FontWeight.SemiBold
                val titleSize = 14.sp
                // The same maxParams value feeds both the explanatory sentence and the first
                // comparison row. For example, a value of 3 shows "3" in both places.
                val paramsCompatible = profile.maxParams

                Column(
                    modifier = modifier,
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = "⚠",
                            fontSize = 20.sp,
                        )
                        Spacer(Modifier.width(10.dp))
                        Column(
                            modifier = Modifier.weight(1f)
                        ) {
                            Text(
                                text = "Adaptateur à débit limité",
                                color = darkColor,
                                fontSize = titleSize,
                                fontWeight = titleWeight
                            )
                            Text(
                                text = profile.summary,
                                color = darkColor.copy(alpha = 0.75f),
                                fontSize = 12.sp
                            )
                        }
                        // remember has no key, so the action built on the first composition keeps
                        // that first expanded state even if a later instance passes a different
                        // one.
                        IconButton(
                            onClick = remember { FlagSetterAction(expanded, 28) }
                        ) {
                            // The icon is drawn from the same expanded state that the button's
                            // action receives.
                            PasswordFieldContent(expanded, 17)(currentComposer, 0)
                        }
                    }

                    // Reading expanded.value here subscribes this scope, so any change to the
                    // state recomposes the column and shows or hides the whole explanation.
                    if (expanded.value) {

                        Spacer(Modifier.height(10.dp))
                        HorizontalDivider(color = app.ui4.mediumColor.copy(alpha = 0.25f))
                        Spacer(Modifier.height(10.dp))
                        Text(
                            text = "Pourquoi certaines données manquent",
                            color = darkColor,
                            fontSize = 13.sp,
                            fontWeight = titleWeight
                        )
                        Spacer(Modifier.height(6.dp))

                        // The text is built in steps so the battery paragraph can be appended only
                        // when needed. With maxParams 3 and hasBatteryVoltage false, the result is
                        // the sentence ending "à 3 paramètres simultanés." followed by a blank
                        // line and the battery paragraph.
                        val sb = StringBuilder()
                        sb.append("Votre adaptateur dialogue lentement avec le calculateur. L'application espace volontairement ses requêtes pour éviter les lectures erronées, ce qui limite l'affichage à $paramsCompatible paramètres simultanés.")
                        if (!hasBatteryVoltage) {
                            sb.append("\n\nLa tension batterie n'est pas remontée : le firmware de cet adaptateur ne répond pas à la commande de mesure. C'est une limite du boîtier, pas un défaut du véhicule.")
                        }
                        Text(
                            text = sb.toString(),
                            color = app.ui4.accentColor,
                            fontSize = 12.sp
                        )

                        Spacer(Modifier.height(14.dp))
                        Text(
                            text = "Ce que change un adaptateur ExD OBD",
                            color = darkColor,
                            fontSize = 13.sp,
                            fontWeight = titleWeight
                        )
                        Spacer(Modifier.height(6.dp))

                        // Each row passes a label, this adapter's value and a fixed figure to
                        // compare against. For example, maxParams 2 is shown beside 5.
                        app.ui4.profileRow(
                            "Paramètres simultanés",
                            paramsCompatible.toString(),
                            5.toString()
                        )
                        // refreshMs is shown as stored, with " ms" appended, against the fixed
                        // "100 ms".
                        app.ui4.profileRow(
                            "Rafraîchissement",
                            "${profile.refreshMs} ms",
                            "100 ms"
                        )
                        // The middle value follows the same flag that controls the battery
                        // paragraph above, so the row and the text always agree.
                        app.ui4.profileRow(
                            "Tension batterie",
                            if (hasBatteryVoltage) "Oui" else "Non",
                            "Oui"
                        )
                        Spacer(Modifier.height(14.dp))
                        // Unlike the header action, this click handler is not remembered, so each
                        // recomposition creates a new ExternalLinkAction for the same context.
                        Button(
                            colors = ButtonDefaults.buttonColors(containerColor = app.ui4.highlightColor),
                            onClick = ExternalLinkAction(context, 5),
                            modifier = Modifier.fillMaxWidth()
                        ) {

                            Row(
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = "En savoir plus sur l'OBD et le secteur tertiaire",
                                    color = darkColor,
                                    fontSize = 12.sp,
                                )
                                Text(
                                    text = "↗",
                                    color = darkColor.copy(alpha = 0.5f),
                                    fontSize = 11.sp
                                )
                            }
                        }
                    }
                }

            }
            0 -> {
                // The flag that variants 1 and 2 treat as battery availability is passed to
                // FadeInContainer here. The casts rely on the values coming from the
                // string-and-activity constructor, either directly or through branch 1.
                FadeInContainer(hasBatteryVoltage) {
                    ScreenLambda(payload as String?, extra as String?, context as MainActivity, 4)(currentComposer, 0)
                }
            }
        }
    }

}
