/*
 * Emits Compose content for one TechnicalEvaluation, chosen by kind. Kind 0 lists strengths, 1
 * lists weaknesses, and any other value shows reliability and recommended use as labeled rows.
 * Each branch is skipped when the flags masked with 11 equal 2 and the composer is skipping.
 */
package app.vehicle.intelligence;

import androidx.compose.runtime.Composer;

import com.nordedex.congo.data.model.TechnicalEvaluation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import u1.ea_2;

/**
 * Composable lambda content for TechnicalEvaluation fields.
 */
public final class TechnicalEvaluationContent implements Function2 {
    /**
     * 0, 1 or any other value selects one of the three branches in invoke.
     */
    public final int kind;
    public final TechnicalEvaluation evaluation;

    public TechnicalEvaluationContent(TechnicalEvaluation technicalEvaluation, int kind) {
        this.kind = kind;
        this.evaluation = technicalEvaluation;
    }

    @Override
    public Object invoke(Object composerArg, Object flagsArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                if ((((Number) flagsArg).intValue() & 11) != 2 || !composer.getSkipping()) {
                    // Emits one bullet line per strength through u.r_2.d and ea_2.b; an empty list
                    // emits nothing.
                    for (String str : this.evaluation.getStrengths()) {
                        ea_2.b(
                                u.r_2.d("• ", str), null, 0L,
                                b0.d_2.B(13),
                                null, null, null, 0L,
                                null, 0L, 0, false, 0, 0, null,
                                composer, 3072, 0, 131062);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                if ((((Number) flagsArg).intValue() & 11) != 2 || !composer.getSkipping()) {
                    // Same rendering as kind 0, applied to the weaknesses.
                    for (String str : this.evaluation.getWeaknesses()) {
                        ea_2.b(
                                u.r_2.d("• ", str), null, 0L,
                                b0.d_2.B(13),
                                null, null, null, 0L,
                                null, 0L, 0, false, 0, 0, null,
                                composer, 3072, 0, 131062);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                if ((((Number) flagsArg).intValue() & 11) != 2 || !composer.getSkipping()) {
                    TechnicalEvaluation technicalEvaluation = this.evaluation;
                    String reliabilityRating = technicalEvaluation.getReliabilityRating();
                    // Both rows are always emitted; when ki.m_2.Q0 returns true for a value, a
                    // dash is shown in its place.
                    IntelligenceScreens.LabeledValue(
                            "Fiabilité",
                            ki.m_2.Q0(reliabilityRating) ? "—" : reliabilityRating,
                            composer, 6);
                    String recommendedUseCase = technicalEvaluation.getRecommendedUseCase();
                    IntelligenceScreens.LabeledValue(
                            "Usage recommandé",
                            ki.m_2.Q0(recommendedUseCase) ? "—" : recommendedUseCase,
                            composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
