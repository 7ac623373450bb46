package app.chat;

public final class NavigateState extends Suggestion {
    @Override
    public final boolean equals(Object obj) {
        // The class has no fields, so every instance is equal, and the fixed hash keeps hashCode
        // consistent with that.
        return this == obj || (obj instanceof NavigateState);
    }

    @Override
    public final int hashCode() {
        return 1911581362;
    }

    @Override
    public final String toString() {
        return "Navigate(route=quote/verify, label=V\u00e9rifier un devis)";
    }
}
