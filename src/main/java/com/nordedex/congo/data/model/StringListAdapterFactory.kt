/*
 * Routes Gson to LenientStringListAdapter for any List type whose element type resolves to String;
 * returning null otherwise lets Gson try its other factories.
 */
package com.nordedex.congo.data.model

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

import java.lang.reflect.ParameterizedType
import java.lang.reflect.WildcardType

/** Supplies [LenientStringListAdapter] for list types whose element type is String. */
internal object StringListAdapterFactory : TypeAdapterFactory {
    @Suppress("UNCHECKED_CAST")
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (!MutableList::class.java.isAssignableFrom(type.rawType)) {
            return null
        }
        // A raw List with no type argument is not a ParameterizedType, so it is declined.
        val pt = type.type as? ParameterizedType ?: return null
        val itemType = pt.actualTypeArguments.firstOrNull() ?: return null
        // A wildcard element type such as `? extends String` is judged by its first upper bound.
        val itemRaw = when (itemType) {
            is Class<*> -> itemType
            is WildcardType -> itemType.upperBounds.firstOrNull() as? Class<*>
            else -> null
        }
        if (itemRaw != String::class.java) {
            return null
        }
        return LenientStringListAdapter() as TypeAdapter<T>
    }
}
