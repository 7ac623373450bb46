package app.admin

import com.google.firebase.Timestamp

/** Registro de un pago (usuario + monto). */
data class PaymentRecord(
    val id: String,
    val userId: String,
    val userName: String,
    val amount: Int,
    val method: String,
    val status: String,
    val createdAt: Timestamp?,
)
