package vehicle

/** Action qui reçoit l'identifiant de l'élément touché. */
typealias IdHandler = (String) -> Unit
