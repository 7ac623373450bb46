package app.location

/** Devise, désignée par son code ISO 4217. */
enum class Currency {
    XAF,
    CDF,
    NGN,
    USD;

    val code: String get() = name
}
