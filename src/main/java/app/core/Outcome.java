package app.core;

/** Le résultat terminé d'un appel suspendu, tel que ses continuations le renvoient. */
public final class Outcome {
    public final Object value;

    public Outcome(Object value) {
        this.value = value;
    }
}
