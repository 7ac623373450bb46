// Stand-in: coil's FetchResult as the app's copy of coil's SourceResult names it (sealed in coil, so the
// copy can't implement coil's own).
package app.fetch

interface PlansSnapshotCallback
