// Stand-in: shrunk name of the ML Kit detector input a detector task runs on (ML Kit is not served).
package ld

open class a_2
