/*
 * Converts Firebase Timestamps to and from JSON for Gson; write always emits unprefixed seconds
 * and nanoseconds, so any accepted input is written back in that object form.
 */
package com.nordedex.congo.data.model

import com.google.firebase.Timestamp
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.util.Date

/**
 * GSON TypeAdapter for Firebase Timestamp.
 * Handles the serialized-object form (_seconds/_nanoseconds or seconds/nanoseconds)
 * as well as plain numeric (milliseconds) and null representations.
 */
internal class TimestampAdapter : TypeAdapter<Timestamp>() {
    override fun write(out: JsonWriter, value: Timestamp?) {
        if (value == null) { out.nullValue(); return }
        out.beginObject()
        out.name("seconds").value(value.seconds)
        out.name("nanoseconds").value(value.nanoseconds)
        out.endObject()
    }

    override fun read(`in`: JsonReader): Timestamp? {
        return when (`in`.peek()) {
            JsonToken.NULL -> { `in`.nextNull(); null }
            JsonToken.BEGIN_OBJECT -> {
                `in`.beginObject()
                var seconds: Long? = null
                // Missing nanoseconds default to 0, but seconds stays null, so an object without
                // seconds yields null rather than the epoch.
                var nanos = 0
                while (`in`.hasNext()) {
                    when (`in`.nextName()) {
                        "seconds", "_seconds"         -> seconds = `in`.nextLong()
                        "nanoseconds", "_nanoseconds" -> nanos = `in`.nextInt()
                        else                          -> `in`.skipValue()
                    }
                }
                // The closing brace must be consumed here, or the enclosing parse would read it as
                // its next token.
                `in`.endObject()
                if (seconds != null) Timestamp(seconds, nanos) else null
            }
            // Bare numbers are epoch milliseconds, so 1500 becomes 1 second and 500000000
            // nanoseconds.
            JsonToken.NUMBER -> Timestamp(Date(`in`.nextLong()))
            else -> { `in`.skipValue(); null }
        }
    }
}
