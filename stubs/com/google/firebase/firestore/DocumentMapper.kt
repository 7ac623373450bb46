// Part of the Firestore stand-in: maps document fields onto a model class the way the client
// library does, through its no-argument constructor and fields, honouring @PropertyName,
// @Exclude and @IgnoreExtraProperties. A value of the wrong type fails the whole conversion. It also
// turns a model object into document fields for set() and add().
package com.google.firebase.firestore

import com.google.firebase.Timestamp
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.util.Date

internal object DocumentMapper {

    fun <T> toObject(fields: Map<String, *>, valueType: Class<T>): T {
        val instance = try {
            valueType.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        } catch (e: NoSuchMethodException) {
            throw RuntimeException("Could not deserialize object. Class ${valueType.name} does not define a no-argument constructor.")
        }
        val properties = properties(valueType)
        for ((name, value) in fields) {
            // Fields with no matching property are skipped silently here; the real mapper logs a
            // warning for them unless the class has @IgnoreExtraProperties.
            val field = properties[name] ?: continue
            if (value == null && field.type.isPrimitive) continue
            val converted = try {
                convert(value, field.genericType)
            } catch (e: IllegalArgumentException) {
                throw RuntimeException("Could not deserialize object. ${e.message} (found in field '$name')", e)
            }
            field.set(instance, converted)
        }
        return instance
    }

    /** The document fields of a map or model object given to set() or add(). */
    fun fields(data: Any): Map<String, Any?> =
        if (data is Map<*, *>) data.mapKeys { it.key.toString() } else toMap(data)

    /** A model object's fields under their document names, skipping excluded ones. */
    fun toMap(value: Any): Map<String, Any?> =
        properties(value.javaClass).mapValues { (_, field) -> field.get(value) }

    /** Document field name to class field, for every field that is not excluded. */
    private fun properties(type: Class<*>): Map<String, Field> {
        val out = LinkedHashMap<String, Field>()
        var c: Class<*>? = type
        while (c != null && c != Any::class.java) {
            // All non-static declared fields are used here, including private, final and transient
            // ones, and they are set by reflection; the real mapper uses only public fields and
            // public getters or setters, and it skips transient fields.
            for (f in c.declaredFields) {
                if (Modifier.isStatic(f.modifiers) || f.isSynthetic) continue
                val accessors = c.declaredMethods.filter { m ->
                    m.name.removePrefix("get").removePrefix("set").removePrefix("is")
                        .equals(f.name.removePrefix("is"), ignoreCase = true)
                }
                if (f.isAnnotationPresent(Exclude::class.java) || accessors.any { it.isAnnotationPresent(Exclude::class.java) }) continue
                val name = f.getAnnotation(PropertyName::class.java)?.value
                    ?: accessors.firstNotNullOfOrNull { it.getAnnotation(PropertyName::class.java)?.value }
                    ?: f.name
                f.isAccessible = true
                out.putIfAbsent(name, f)
            }
            c = c.superclass
        }
        return out
    }

    private fun convert(value: Any?, type: Type): Any? {
        if (value == null) return null
        val raw = rawClass(type)
        return when {
            raw == Any::class.java -> value
            raw == String::class.java -> value as? String ?: fail(value, "String")
            // Out-of-range values wrap through toInt() here; the real mapper fails on them.
            raw == Int::class.javaPrimitiveType || raw == Int::class.javaObjectType -> integral(value, "int").toInt()
            raw == Long::class.javaPrimitiveType || raw == Long::class.javaObjectType -> integral(value, "long")
            raw == Double::class.javaPrimitiveType || raw == Double::class.javaObjectType -> (value as? Number ?: fail(value, "double")).toDouble()
            raw == Float::class.javaPrimitiveType || raw == Float::class.javaObjectType -> (value as? Number ?: fail(value, "float")).toFloat()
            raw == Boolean::class.javaPrimitiveType || raw == Boolean::class.javaObjectType -> value as? Boolean ?: fail(value, "boolean")
            raw == Timestamp::class.java -> when (value) {
                is Timestamp -> value
                is Date -> Timestamp(value)
                else -> fail(value, "Timestamp")
            }
            raw == Date::class.java -> when (value) {
                is Timestamp -> value.toDate()
                is Date -> value
                else -> fail(value, "Date")
            }
            raw.isEnum -> raw.enumConstants.firstOrNull { (it as Enum<*>).name == value } ?: fail(value, raw.simpleName)
            List::class.java.isAssignableFrom(raw) || raw == Collection::class.java -> {
                val list = value as? List<*> ?: fail(value, "List")
                list.map { convert(it, typeArgument(type, 0)) }
            }
            // Keys become strings whatever the declared key type, whereas the real mapper refuses
            // maps whose key type is not String.
            Map::class.java.isAssignableFrom(raw) -> {
                val map = value as? Map<*, *> ?: fail(value, "Map")
                map.entries.associate { (k, v) -> k.toString() to convert(v, typeArgument(type, 1)) }
            }
            raw.isInstance(value) -> value
            value is Map<*, *> -> toObject(value.mapKeys { it.key.toString() }, raw)
            else -> fail(value, raw.simpleName)
        }
    }

    private fun integral(value: Any, target: String): Long {
        val n = value as? Number ?: fail(value, target)
        if (n is Double || n is Float) {
            val d = n.toDouble()
            if (d != Math.floor(d)) fail(value, target)
        }
        return n.toLong()
    }

    private fun fail(value: Any, target: String): Nothing =
        throw IllegalArgumentException("Failed to convert value of type ${value.javaClass.name} to $target")

    private fun rawClass(type: Type): Class<*> = when (type) {
        is Class<*> -> type
        is ParameterizedType -> rawClass(type.rawType)
        is WildcardType -> rawClass(type.upperBounds.first())
        else -> Any::class.java
    }

    private fun typeArgument(type: Type, index: Int): Type =
        (type as? ParameterizedType)?.actualTypeArguments?.let { it.getOrNull(index) ?: it.last() } ?: Any::class.java
}
