// Stand-in: shrunk name of a graphics object the app only creates and keeps (no member of it is called).
package d2

class d_2
