/*
 * Describes a country in final fields: code, label, phone prefix, national number length, currency
 * zone, currency list and time zone id. equals and hashCode work field by field, and toString
 * prints a data-class-style text. A language tag of fr is not stored, but it appears in toString
 * and as a constant in hashCode.
 */
package app.location;

import java.util.List;

public final class Country {
    public final String code;
    public final String label;
    public final String phonePrefix;
    public final int nsnLength;
    public final CurrencyZone zone;
    public final String timeZoneId;
    public final List<Currency> currencies;

    public Country(String code, String label, String phonePrefix, int nsnLength, CurrencyZone zone, List<Currency> currencies, String timeZoneId) {
        this.code = code;
        this.label = label;
        this.phonePrefix = phonePrefix;
        this.nsnLength = nsnLength;
        this.zone = zone;
        this.currencies = currencies;
        this.timeZoneId = timeZoneId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Country)) return false;
        Country other = (Country) obj;
        // No language tag is compared because every instance reports the same fr. zone is compared
        // by reference; the other fields use equals.
        return this.code.equals(other.code)
                && this.label.equals(other.label)
                && this.phonePrefix.equals(other.phonePrefix)
                && this.nsnLength == other.nsnLength
                && this.zone == other.zone
                && this.currencies.equals(other.currencies)
                && this.timeZoneId.equals(other.timeZoneId);
    }

    /**
     * Every reference field is dereferenced here, so a null in any of them makes hashCode throw
     * NullPointerException.
     */
    @Override
    public final int hashCode() {
        // Uses the usual multiply-by-31 chain in the same field order equals checks, with the tag
        // constant placed between currencies and timeZoneId. 3276 is "fr".hashCode(), that is
        // 102*31 + 114.
        int result = this.code.hashCode();
        result = (result * 31) + this.label.hashCode();
        result = (result * 31) + this.phonePrefix.hashCode();
        result = (result * 31) + this.nsnLength;
        result = (result * 31) + this.zone.hashCode();
        result = (result * 31) + this.currencies.hashCode();
        // hash of the fixed language tag
        result = (result * 31) + 3276;
        result = (result * 31) + this.timeZoneId.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "Country(code=" + this.code
                + ", label=" + this.label
                + ", phonePrefix=" + this.phonePrefix
                + ", nsnLength=" + this.nsnLength
                + ", zone=" + this.zone
                + ", currencies=" + this.currencies
                + ", languageTag=fr, timeZoneId=" + this.timeZoneId
                + ")";
    }
}
