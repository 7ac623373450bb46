/*
 * Gson TypeToken that captures the generic type List of BuyingAssessmentModel, so element types
 * survive deserialization.
 */
package com.nordedex.congo.core.preferences;

import com.nordedex.congo.data.model.BuyingAssessmentModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class LocalBuyingAssessmentStore$listType$1 extends TypeToken<List<? extends BuyingAssessmentModel>> {
}
