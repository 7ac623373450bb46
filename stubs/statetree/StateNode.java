// Stand-in: a node registered with a statetree.StateHolder (Compose-internal, not public).
package statetree;

public final class StateNode {
}
