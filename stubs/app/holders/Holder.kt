// Stand-in: the holder through which CameraX's TextureViewImplementation reaches its preview.
package app.holders

class Holder(@JvmField var target: Any?)
