// Stand-in: shrunk name u.y0_2, an atomic counter holder (a the AtomicInteger).
package u

class y0_2(@JvmField val a: java.util.concurrent.atomic.AtomicInteger)
