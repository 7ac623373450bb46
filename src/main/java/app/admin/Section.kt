package app.admin

import androidx.annotation.StringRes
import com.nordedex.congo.R

/** Sections de l'écran de configuration admin, dans l'ordre de leurs puces, avec leur titre. */
enum class Section(@StringRes val titleRes: Int) {
    FLAGS(R.string.admin_config_section_flags),
    QUOTAS(R.string.admin_config_section_quotas),
    PAYMENTS(R.string.admin_config_section_payments),
    PARTNERS(R.string.admin_config_section_partners),
    HABILITATIONS(R.string.admin_config_section_habilitations),
    SHOP(R.string.admin_config_section_shop),
    AI(R.string.admin_config_section_ai),
    AUDIT(R.string.admin_config_section_audit),
    ASSISTANT(R.string.admin_config_section_assistant),
}
