// Stand-in: shrunk name datastore.internal.f0_2, DataStore's UnInitialized state (see v4.e0_2). Library-only code.
package datastore.internal

class f0_2 : v4.e0_2()
