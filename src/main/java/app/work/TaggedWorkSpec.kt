package app.work

import app.result.WorkSpec
import java.util.UUID

/**
 * Holds an id, a [WorkSpec] and a set of tags.
 */
abstract class TaggedWorkSpec(val id: UUID, val workSpec: WorkSpec, val tags: Set<String>)
