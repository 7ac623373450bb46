/*
 * Immutable value holding five int scores: coque, moteur, interieur, electronique and
 * essaiRoutier. Equality, hashing and text output are written field by field over exactly these
 * five.
 */
package app.certification;

import ads.ComposeScopes;

import strings.StringFormatter;

import util.HashUtils;

public final class DomainScores {
    public final int coque;
    public final int moteur;
    public final int interieur;
    public final int electronique;
    public final int essaiRoutier;

    public DomainScores(int coque, int moteur, int interieur, int electronique, int essaiRoutier) {
        super();
        this.coque = coque;
        this.moteur = moteur;
        this.interieur = interieur;
        this.electronique = electronique;
        this.essaiRoutier = essaiRoutier;
    }

    @Override
    public final boolean equals(Object p1) {
        if (this == p1) {
            return true;
        }
        if (!(p1 instanceof DomainScores)) {
            return false;
        }
        var other = ((DomainScores) p1);
        if (coque != other.coque) {
            return false;
        }
        if (moteur != other.moteur) {
            return false;
        }
        if (interieur != other.interieur) {
            return false;
        }
        if (electronique != other.electronique) {
            return false;
        }
        return essaiRoutier == other.essaiRoutier;
    }

    @Override
    public final int hashCode() {
        // Starts from coque's hash, multiplies it by 31 and folds in each following field through
        // HashUtils.hashCombine. essaiRoutier's hash is added last without a further multiply.
        // Only the five fields feed in, so equal objects hash alike.
        var result = Integer.hashCode(coque);
        result = HashUtils.hashCombine(moteur, result * 31, 31);
        result = HashUtils.hashCombine(interieur, result, 31);
        result = HashUtils.hashCombine(electronique, result, 31);
        return result + Integer.hashCode(essaiRoutier);
    }

    @Override
    public final String toString() {
        // startFields receives the first three labels and two values, and the remaining labels and
        // values are appended in order. For scores 1 to 5 the text reads like
        // DomainScores(coque=1, moteur=2, interieur=3, electronique=4, essaiRoutier=5).
        StringBuilder sb = StringFormatter.startFields("DomainScores(coque=", ", moteur=", ", interieur=", coque, moteur);
        HashUtils.appendFields(sb, interieur, ", electronique=", electronique, ", essaiRoutier=");
        return ComposeScopes.finishWith(sb, essaiRoutier, ")");
    }
}
