package com.nordedex.congo.data.model

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Adaptateur de liste de chaînes tolérant.
 *
 * Un `null` ou un objet donne une liste vide ; un tableau est lu élément par élément via
 * [readStringOrNull] (les éléments illisibles sont ignorés) ; une valeur isolée devient
 * une liste d'un élément.
 */
internal class LenientStringListAdapter : TypeAdapter<List<String>?>() {

    override fun write(out: JsonWriter, value: List<String>?) {
        // A null list is written as JSON null, which reads back as an empty list.
        if (value == null) {
            out.nullValue()
            return
        }
        out.beginArray()
        for (s in value) {
            out.value(s)
        }
        out.endArray()
    }

    /**
     * Reading never yields null, so a JSON null becomes an empty list.
     */
    override fun read(reader: JsonReader): List<String> = when (reader.peek()) {
        JsonToken.NULL -> {
            reader.nextNull()
            emptyList()
        }
        JsonToken.BEGIN_ARRAY -> buildList {
            reader.beginArray()
            while (reader.hasNext()) {
                // Elements that read as null are dropped: ["a", null, 3] gives ["a", "3"].
                readStringOrNull(reader)?.let { add(it) }
            }
            reader.endArray()
        }
        JsonToken.BEGIN_OBJECT -> {
            // The whole object is skipped so the reader stays aligned.
            reader.skipValue()
            emptyList()
        }
        else -> readStringOrNull(reader)?.let { listOf(it) } ?: emptyList()
    }
}
