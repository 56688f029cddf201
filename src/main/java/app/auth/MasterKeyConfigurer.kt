/*
 * Function object that sets the given Aead as the aead of an EncryptedFileBuilder.
 */
package app.auth

import encryption.EncryptedFileBuilder
import primitives.Aead

class MasterKeyConfigurer(private val keysetHandle: Aead) :
    (EncryptedFileBuilder) -> Unit {

    override fun invoke(builder: EncryptedFileBuilder) {
        builder.aead = keysetHandle
    }
}
