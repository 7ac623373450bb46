package com.nordedex.congo.data.model

/** Une ligne d'alerte d'entretien du QR de prise en charge (champ `alerts` du payload). */
typealias HandshakePredictionItem = String
