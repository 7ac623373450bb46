/*
 * Immutable value holding one onboarding slide's title and body resource ids and its icon label,
 * with equality, hashing and text built from those three fields.
 */
package app.onboarding;

import ads.ComposeScopes;
import app.text.StringFormatter;
import app.util.HashUtils;

public final class OnboardingSlide {
    public final int bodyRes;
    public final String iconLabel;
    public final int titleRes;

    public OnboardingSlide(int titleRes, int bodyRes, String iconLabel) {
        this.titleRes = titleRes;
        this.bodyRes = bodyRes;
        this.iconLabel = iconLabel;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OnboardingSlide) {
                OnboardingSlide onboardingSlide = (OnboardingSlide) obj;
                // iconLabel must be non-null here and in hashCode, or these calls throw.
                if (this.titleRes == onboardingSlide.titleRes && this.bodyRes == onboardingSlide.bodyRes && this.iconLabel.equals(onboardingSlide.iconLabel)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the same three fields as equals, so equal slides always hash alike.
        return this.iconLabel.hashCode() + HashUtils.combine(this.bodyRes, Integer.hashCode(this.titleRes) * 31, 31);
    }

    @Override
    public final String toString() {
        int title = this.titleRes;
        int body = this.bodyRes;
        // Built from the literal label for each field followed by a closing parenthesis.
        return ComposeScopes.finish(this.iconLabel, ")", StringFormatter.startBuilder("OnboardingSlide(titleRes=", ", bodyRes=", ", iconLabel=", title, body));
    }
}
