// Stand-in: CameraX's use-case target names (CameraX is not served).
package targets

object TargetNames {
    @JvmStatic fun describeUseCases(targets: Int): String = buildList {
        if (targets and 1 != 0) add("PREVIEW")
        if (targets and 2 != 0) add("VIDEO_CAPTURE")
        if (targets and 4 != 0) add("IMAGE_CAPTURE")
    }.joinToString("|")
}
