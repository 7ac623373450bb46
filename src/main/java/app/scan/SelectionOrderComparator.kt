package app.scan

import app.dtc.PidType

/** Range les paramètres en direct choisis dans l'ordre de [PidType.all]. */
class SelectionOrderComparator : Comparator<PidType> {
    override fun compare(first: PidType, second: PidType): Int = first.ordinal.compareTo(second.ordinal)
}
