package sorting;

import java.util.Comparator;

/** Ordre de base que ComparatorSet (types 0 et 1) complète par le nombre d'usages. */
public interface BaseComparator extends Comparator<Object> {
}
