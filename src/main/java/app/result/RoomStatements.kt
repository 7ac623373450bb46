// The WorkTag insertion adapter and shared statement the priority-0 TaggedResult makes; only their construction is used.
package app.result

import androidx.room.RoomDatabase

class InsertionAdapter(@JvmField val database: RoomDatabase, @JvmField val kind: Int)

class SharedStatement(@JvmField val database: RoomDatabase, @JvmField val kind: Int)
