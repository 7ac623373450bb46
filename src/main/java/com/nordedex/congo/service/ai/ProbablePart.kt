/*
 * Holds one likely part as Gson parses it, accepting three JSON spellings of the OEM reference.
 */
package com.nordedex.congo.service.ai

import com.google.gson.annotations.SerializedName

data class ProbablePart(
    val nom: String = "",
    @SerializedName(value = "reference_oem", alternate = ["referenceOem", "oemReference"]) val referenceOem: String = "",
    val priorite: String = "normale"
)
