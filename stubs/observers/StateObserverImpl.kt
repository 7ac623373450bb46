// Stand-in: CameraX's Observable.Observer (CameraX is not served).
package observers

import observable.StateObserver

interface StateObserverImpl : StateObserver
