// Stand-in: an entry of statetree.StateList (Compose-internal, not public).
package statetree;

public final class StateEntry {
}
