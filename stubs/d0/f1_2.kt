// Stand-in: shrunk name of CameraX's Quirk marker interface (CameraX is not served here).
package d0

interface f1_2
