package scoring;

/** Note entière d'un objet, comparée par ComparatorSet (type 2). */
public interface ScoreFunction {
    int score(Object item);
}
