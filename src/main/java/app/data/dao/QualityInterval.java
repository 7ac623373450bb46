/*
 * Describes one quality tier for a maintenance operation (a label, an interval in kilometres, a
 * colour word and a tip), compared and hashed by all four values.
 */
package app.data.dao;

import app.buffer.ComposeHelpers;

import ads.ComposeScopes;

import util.HashUtils;

public final class QualityInterval {
    public final String color;
    /**
     * Distance in kilometres before the next service for this tier, for example 5000 for original
     * synthetic oil.
     */
    public final int kmInterval;
    public final String label;
    public final String tip;

    /**
     * No null checks are made here; equals dereferences label, color and tip, and hashCode
     * dereferences label and tip, so a null in one of them throws NullPointerException there.
     */
    public QualityInterval(String label, int kmInterval, String color, String tip) {
        this.label = label;
        this.kmInterval = kmInterval;
        this.color = color;
        this.tip = tip;
    }

    public final String getColor() {
        return this.color;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof QualityInterval)) {
                return false;
            }
            QualityInterval qualityInterval = (QualityInterval) obj;
            // All four fields must match: the int kmInterval is compared with != while the three
            // strings use equals.
            if (!this.label.equals(qualityInterval.label) || this.kmInterval != qualityInterval.kmInterval || !this.color.equals(qualityInterval.color) || !this.tip.equals(qualityInterval.tip)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Combines all four fields that equals compares, so equal tiers always hash alike.
        return this.tip.hashCode() + HashUtils.hashString(HashUtils.hashInt(this.kmInterval, this.label.hashCode() * 31, 31), 31, this.color);
    }

    public final String toString() {
        StringBuilder sbR = ComposeScopes.buildPrefix("QualityInterval(label=", this.kmInterval, this.label, ", kmInterval=", ", color=");
        return ComposeHelpers.appendFields(sbR, this.color, ", tip=", this.tip, ")");
    }
}
