// Stand-in: shrunk name q4.f_2, the library interface ad.ScreenComposables implements; its one use tells
// nothing of its members, so it stays an empty interface.
package q4

interface f_2
