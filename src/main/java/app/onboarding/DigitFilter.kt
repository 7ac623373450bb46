package app.onboarding

internal class DigitFilter(private val kind: Int, private val callback: (String) -> Unit) : (String) -> Unit {
  /**
   * Non-digits are dropped before truncation, so with kind 0 "06 12-34 5" gives "061234".
   */
  override operator fun invoke(raw: String) {
    val digits = raw.filter { it.isDigit() }
    // kind 0 : code à 6 chiffres ; sinon numéro de téléphone (12 chiffres max)
    this.callback.invoke(digits.take(if (this.kind == 0) 6 else 12))
  }
}
