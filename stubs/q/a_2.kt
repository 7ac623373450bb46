// Stand-in: shrunk name q.a_2, an interface that AppHelpers implements; no member of it is called there.
package q

interface a_2
