// Stand-in: a CameraX holder of one value (CameraX is not served).
package holders

class ValueHolder(@JvmField var value: Any?)
