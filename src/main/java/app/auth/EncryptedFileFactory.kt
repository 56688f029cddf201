/*
 * Builds an EncryptedFile for the session file, whose contents a streaming AEAD encrypts. It first
 * checks that the key spec asks for a 256-bit AES-GCM key for encrypt and decrypt with no padding,
 * then creates that key in the Android Keystore if its alias is absent. The keystore key serves as
 * master key for a keyset kept in shared preferences, and the keyset's StreamingAead primitive is
 * what encrypts the file.
 */
package app.auth

import android.security.keystore.KeyProperties
import config.AeadConfig
import crypto.EncryptedFile
import crypto.EncryptedFileSpecs
import keysets.AndroidKeysetManager
import primitives.StreamingAead
import storage.SessionFileLocator
import java.security.KeyStore
import javax.crypto.KeyGenerator

class EncryptedFileFactory(private val sessionStorage: SessionDataStoreManager) :
    () -> EncryptedFile {

    override fun invoke(): EncryptedFile {
            val context = sessionStorage.context
            val fileName = SessionFileLocator.locate(context, "session")
            val fileEncryptionScheme = EncryptedFileSpecs.spec
            // Each require throws IllegalArgumentException when the spec differs, so no keystore
            // key is ever generated from a wrong spec.
            require(fileEncryptionScheme.keySize == 256) {
                "invalid key size, want 256 bits got ${fileEncryptionScheme.keySize} bits"
            }
            require(fileEncryptionScheme.blockModes.contentEquals(arrayOf(
                KeyProperties.BLOCK_MODE_GCM)
            )) { "invalid block mode, want GCM got ${fileEncryptionScheme.blockModes.contentToString()}" }

            require(fileEncryptionScheme.purposes == KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT) {
                "invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got ${fileEncryptionScheme.purposes}"
            }
            require(fileEncryptionScheme.encryptionPaddings.contentEquals(arrayOf(
                KeyProperties.ENCRYPTION_PADDING_NONE)
            )) { "invalid padding mode, want NoPadding got ${fileEncryptionScheme.encryptionPaddings.contentToString()}" }
            // A spec needing user authentication for every single use, meaning a validity under
            // one second, is rejected here.
            if (fileEncryptionScheme.isUserAuthenticationRequired && fileEncryptionScheme.userAuthenticationValidityDurationSeconds < 1) {
                throw IllegalArgumentException("per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)")
            }
            val keyAlias = fileEncryptionScheme.keystoreAlias

            // generate key and save it to keystore
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            // Loading with null only opens the Android Keystore; there is no stream to read from.
            keyStore.load(null)
            // The key is generated once; later calls find the alias and reuse the stored key.
            if (!keyStore.containsAlias(keyAlias)) {
                val keyGenerator =
                    KeyGenerator.getInstance(
                        KeyProperties.KEY_ALGORITHM_AES,
                        "AndroidKeyStore"
                    )
                keyGenerator.init(fileEncryptionScheme)
                keyGenerator.generateKey()
            }
            val masterKeyUri = "android-keystore://" + fileEncryptionScheme.keystoreAlias
            require(masterKeyUri.startsWith("android-keystore://")) {
                "key URI must start with android-keystore://"
            }

            // This template shapes the file keyset's keys, separate from the keystore master key
            // made above.
            val encryptionScheme = EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
            // Registers the AEAD primitives before the keyset manager builds or reads a keyset.
            AeadConfig.register()
            val keysetManager = AndroidKeysetManager.Builder()
                .withKeyTemplate(encryptionScheme.keyTemplate)
                .withSharedPref(
                    context,
                    "__androidx_security_crypto_encrypted_file_keyset__",
                    "__androidx_security_crypto_encrypted_file_pref__"
                )
                .withMasterKeyUri(masterKeyUri)
                .build()
            val keysetHandle = synchronized(keysetManager) {
                keysetManager.keysetHandle
            }
            val streamingAead = keysetHandle.getPrimitive(StreamingAead::class.java)


        return EncryptedFile(
            fileName,
            streamingAead
        )
    }
}
