package app.receipts2

import androidx.recyclerview.widget.DiffUtil
import app.auth.login.LoginFormState

/**
 * The share page's e-mail rows are one row per address: the same address is the same row with
 * the same content (its loading flag is observed by the row itself).
 */
class ReceiptDiffCallback : DiffUtil.ItemCallback<LoginFormState>() {
    override fun areItemsTheSame(oldItem: LoginFormState, newItem: LoginFormState): Boolean =
        oldItem.email == newItem.email

    override fun areContentsTheSame(oldItem: LoginFormState, newItem: LoginFormState): Boolean =
        oldItem.email == newItem.email
}
