package com.nordedex.congo.data.model

import com.google.gson.annotations.SerializedName

/** Événement carnet compact (clés JSON courtes). */
data class CarnetEventCompact(
    @SerializedName("d") val date: String = "",
    @SerializedName("s") val summary: String = "",
)
