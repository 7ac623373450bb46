// Stand-in: shrunk name q.a_2, a one-method function interface (apply_2) that AppHelpers and PipelineAdapter implement.
package q

interface a_2 {
    fun apply_2(input: Any?): Any?
}
