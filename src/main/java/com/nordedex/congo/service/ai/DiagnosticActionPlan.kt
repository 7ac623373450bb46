/*
 * Groups preliminary, road-test and deep-diagnosis steps, each defaulting to an empty-text step.
 */
package com.nordedex.congo.service.ai

data class DiagnosticActionPlan(
    val preliminary: ActionPlanStep = ActionPlanStep(),
    val roadTest: ActionPlanStep = ActionPlanStep(),
    val deepDiag: ActionPlanStep = ActionPlanStep()
)
