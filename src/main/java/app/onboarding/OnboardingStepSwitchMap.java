/*
 * Static int array sized to AuthStep's constant count, with slot 1 set to 1 and slot 0 set to 2.
 */
package app.onboarding;

public abstract class OnboardingStepSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    // Table from AuthStep ordinals to switch case numbers
    static {
        int[] mapping = new int[AuthStep.values().length];
        // A NoSuchFieldError skips only this write, leaving that slot at 0.
        try {
            AuthStep step = AuthStep.StayAndWelcome;
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            AuthStep step = AuthStep.StayAndWelcome;
            mapping[0] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
