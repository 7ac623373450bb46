package app.maintenance;

import app.location.Currency;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Formate un montant entier au format français (sans décimales),
 * suivi d'une espace insécable et de "FCFA".
 */
public final class CurrencyFormatKt {

    public static String formatXaf(Number amount) {
        // longValue drops any fraction before formatting, so 1234.9 becomes 1234 and is grouped in
        // the French style.
        long units = amount.longValue();
        Currency currency = Currency.XAF;
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.FRANCE);
        nf.setMaximumFractionDigits(0);
        String formatted = nf.format(units);
        String normalized = com.google.android.gms.internal.mlkit_common.a_2.i(formatted, "\u00a0FCFA"); // 0xA0 + "FCFA"
        // Falls back to a dash when the joined result is null.
        return normalized != null ? normalized : "—";
    }
}
