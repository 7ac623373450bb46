/*
 * Writes CostRange as an object with minFcfa, maxFcfa and note, and on reading accepts several
 * JSON shapes: null, an object, a bare number or a string. Reading branches on the peeked token,
 * and each branch consumes exactly one value so the enclosing reader stays aligned.
 */
package com.nordedex.congo.data.model

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/** Normalise les coûts en [CostRange] (objet, nombre ou chaîne texte). */
internal class CostRangeAdapter : TypeAdapter<CostRange?>() {

    override fun write(out: JsonWriter, value: CostRange?) {
        if (value == null) {
            out.nullValue()
            return
        }
        out.beginObject()
        out.name("minFcfa").value(value.minFcfa)
        out.name("maxFcfa").value(value.maxFcfa)
        out.name("note").value(value.note)
        out.endObject()
    }

    override fun read(reader: JsonReader): CostRange? {
        return when (reader.peek()) {
            JsonToken.NULL -> {
                reader.nextNull()
                null
            }
            JsonToken.BEGIN_OBJECT -> {
                // Keys absent from the object leave a bound at zero, e.g. {"maxFcfa":5000} yields
                // CostRange(0, 5000, null); unknown keys are skipped.
                var min = 0
                var max = 0
                var note: String? = null
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "minFcfa" -> min = readIntLenient(reader)
                        "maxFcfa" -> max = readIntLenient(reader)
                        "note" -> note = readStringOrNull(reader)
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                CostRange(min, max, note)
            }
            JsonToken.NUMBER -> {
                // A bare number becomes a zero-width range, e.g. 15000 reads as min 15000 and max
                // 15000; nextInt throws for a non-integer such as 1.5.
                val fcfa = reader.nextInt()
                CostRange(fcfa, fcfa)
            }
            JsonToken.STRING -> parseCostText(reader.nextString())
            else -> {
                // Arrays, booleans and other tokens are consumed and mapped to null instead of
                // failing the parse.
                reader.skipValue()
                null
            }
        }
    }
}
