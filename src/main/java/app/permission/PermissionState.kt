package app.permission

import com.google.accompanist.permissions.ExperimentalPermissionsApi

/** L'état d'une permission est celui d'Accompanist (rememberPermissionState). */
@OptIn(ExperimentalPermissionsApi::class)
typealias PermissionState = com.google.accompanist.permissions.PermissionState
