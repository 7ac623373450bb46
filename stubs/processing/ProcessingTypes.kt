// Stand-in: CameraX surface-processor types (CameraX is not served).
package processing

interface ProcessedOutput

interface OutputProcessor {
    fun onOutput(output: ProcessedOutput)
}

class OutputTarget(@JvmField val targets: Int)
