/*
 * Orders buying assessments by creation time in whole seconds, handing the second argument's
 * seconds to BenefitScreens.compareNullable before the first's.
 */
package app.buying;

import app.work.BenefitScreens;

import com.nordedex.congo.data.model.BuyingAssessmentModel;
import com.google.firebase.Timestamp;

import java.util.Comparator;

public final class AssessmentDateComparator implements Comparator {
    @Override
    public final int compare(Object o2, Object o1) {
        // The second argument's creation time is compared with the first's.
        Timestamp createdAt = ((BuyingAssessmentModel) o1).getCreatedAt();
        // A null timestamp counts as second 0 and nanoseconds are dropped, so assessments created
        // within the same second compare as equal values.
        Long seconds = createdAt != null ? createdAt.getSeconds() : 0L;
        Timestamp otherCreatedAt = ((BuyingAssessmentModel) o2).getCreatedAt();
        long otherSeconds = otherCreatedAt != null ? otherCreatedAt.getSeconds() : 0L;
        return BenefitScreens.compareNullable(seconds, otherSeconds);
    }
}
