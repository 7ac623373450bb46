/*
 * Singleton catalog of battery brand names in local and premium lists, with expected lifespans of
 * 12 months for local brands and 24 for premium ones. ALL is computed once in the static block by
 * passing OTHER_BRAND, LOCAL_BRANDS and PREMIUM_BRANDS through CollectionOpsKt.prepend and
 * subtract. isPremium trims the input and tests it against each premium name with
 * StringParsers.containsText. expectedLifeMonths picks the lifespan from that result.
 */
package com.nordedex.congo.data.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.Collection;
import java.util.List;

import app.text.StringParsers;
import app.text.StringUtils;

import app.collections.CollectionOpsKt;
import app.collections.CollectionUtil;

@StabilityInferred(parameters = 0)
public final class BatteryCatalog {
    public static final int $stable;
    private static final List<String> ALL;
    public static final int LOCAL_MONTHS = 12;
    private static final List<String> LOCAL_BRANDS = CollectionUtil.toList(new String[]{"Divinity", "Doba", "Solite", "Volta", "Camel", "Sunca", "Panther"});
    public static final String OTHER_BRAND = "Autre";
    public static final int PREMIUM_MONTHS = 24;
    private static final List<String> PREMIUM_BRANDS = CollectionUtil.toList(new String[]{"Bosch", "Varta", "Exide", "Yuasa", "ACDelco", "Amaron"});
    public static final BatteryCatalog INSTANCE = new BatteryCatalog();
    public static final int NOMINAL_KM_INTERVAL = 40000;

    static {
        // Static fields are set in textual order, so this runs after both brand lists exist.
        // Moving it above their declarations would read nulls.
        ALL = CollectionOpsKt.prepend(OTHER_BRAND, CollectionOpsKt.subtract(LOCAL_BRANDS, PREMIUM_BRANDS));
        $stable = 8;
    }

    private BatteryCatalog() {
    }

    public final List<String> getPREMIUM_BRANDS() {
        return PREMIUM_BRANDS;
    }

    public final List<String> getLOCAL_BRANDS() {
        return LOCAL_BRANDS;
    }

    public final List<String> getALL() {
        return ALL;
    }

    /**
     * Returns the literals 24 or 12, which match PREMIUM_MONTHS and LOCAL_MONTHS. A null or blank
     * brand gives 12 because isPremium is false for it.
     */
    public final int expectedLifeMonths(String brand) {
        if (isPremium(brand)) {
            return 24;
        }
        return 12;
    }

    /**
     * Null, empty and whitespace-only input return false without scanning. Otherwise the result is
     * true on the first premium name for which containsText succeeds.
     */
    public final boolean isPremium(String brand) {
        String trimmed;
        if (brand != null) {
            trimmed = StringUtils.trimText(brand).toString();
        } else {
            trimmed = null;
        }
        if (trimmed == null) {
            trimmed = "";
        }
        if (trimmed.length() != 0) {
            Iterable<String> premiumBrands = PREMIUM_BRANDS;
            if (!(premiumBrands instanceof Collection) || !((Collection) premiumBrands).isEmpty()) {
                for (String premiumBrand : premiumBrands) {
                    if (StringParsers.containsText(premiumBrand, trimmed)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
