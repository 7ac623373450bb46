/*
 * The success variant of AssessmentUiState, carrying the loaded assessment model.
 */
package app.buying

import com.nordedex.congo.data.model.BuyingAssessmentModel

data class SuccessState(val assessment: BuyingAssessmentModel) : AssessmentUiState {
    override fun toString(): String = "Success(assessment=$assessment)"
}
