package ads;

import com.google.protobuf.l3_2;

/**
 * Abstract so it cannot be created directly; holds the map-entry default.
 */
public abstract class MapDefinitions {
    // Default entry for a string-keyed map of OnboardingStep messages.
    public static final com.google.protobuf.o1 mapEntryType = new com.google.protobuf.o1(

            l3_2.STRING,

            l3_2.MESSAGE,

            OnboardingStep.getDefaultInstance()

    );
}
