/*
 * One plan step with title and detail text, each defaulting to empty.
 */
package com.nordedex.congo.service.ai

data class ActionPlanStep(
    val title: String = "",
    val detail: String = ""
)
