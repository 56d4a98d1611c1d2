package selectors

import dk.brarono.okdevicekit.entities.LocalUser

/**
 * Key selectors of several distinct-by flows in one class; [kind] selects the key. Kind 12: a
 * user's id (null for no user), so a flow of users changes only when another user signs in.
 */
class KeySelector(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        12 -> (value as LocalUser?)?.remoteUser?.id
        else -> throw IllegalArgumentException("kind $kind")
    }
}
