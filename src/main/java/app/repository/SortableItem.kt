package app.repository

/**
 * Élément trié par RecordComparator (type 0) selon sa clé.
 */
class SortableItem(@JvmField val sortKey: Comparable<*>?)
