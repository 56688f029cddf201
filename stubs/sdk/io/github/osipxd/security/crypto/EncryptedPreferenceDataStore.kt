// Stand-in for io.github.osipxd:security-crypto-datastore-preferences (an encrypted Preferences DataStore; not served
// by the registry), under the package the app names. It does what that library does on the real androidx.datastore and
// androidx.security: the preferences file of the EncryptedFile is written through the EncryptedFile's own streaming
// AEAD (the file name is the associated data); fallbackAead reads a file written whole with that AEAD instead.
package io.github.osipxd.security.crypto

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesSerializer
import androidx.security.crypto.EncryptedFile
import com.google.crypto.tink.Aead
import com.google.crypto.tink.StreamingAead
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okio.Buffer
import java.io.ByteArrayInputStream
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.security.GeneralSecurityException

class EncryptedDataStoreOptions {
    /** Decrypts a file that was encrypted whole with this AEAD (the library's older format). */
    var fallbackAead: Aead? = null
}

fun PreferenceDataStoreFactory.createEncrypted(
    corruptionHandler: ReplaceFileCorruptionHandler<Preferences>? = null,
    migrations: List<DataMigration<Preferences>> = listOf(),
    scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
    encryptionOptions: EncryptedDataStoreOptions.() -> Unit = {},
    produceFile: () -> EncryptedFile,
): DataStore<Preferences> {
    val options = EncryptedDataStoreOptions().apply(encryptionOptions)
    val encryptedFile by lazy(produceFile)
    val file: File by lazy { EncryptedFile::class.java.getDeclaredField("mFile").apply { isAccessible = true }.get(encryptedFile) as File }
    val serializer = EncryptedPreferencesSerializer(
        streamingAead = { EncryptedFile::class.java.getDeclaredField("mStreamingAead").apply { isAccessible = true }.get(encryptedFile) as StreamingAead },
        fallbackAead = options.fallbackAead,
        associatedData = { file.name.toByteArray() },
    )
    return DataStoreFactory.create(serializer, corruptionHandler, migrations, scope) { file }
}

private class EncryptedPreferencesSerializer(
    private val streamingAead: () -> StreamingAead,
    private val fallbackAead: Aead?,
    private val associatedData: () -> ByteArray,
) : Serializer<Preferences> {
    override val defaultValue: Preferences get() = PreferencesSerializer.defaultValue

    override suspend fun readFrom(input: InputStream): Preferences {
        val encrypted = input.readBytes()
        if (encrypted.isEmpty()) return defaultValue
        val plain = try {
            streamingAead().newDecryptingStream(ByteArrayInputStream(encrypted), associatedData()).use { it.readBytes() }
        } catch (e: Exception) {
            val fallback = fallbackAead ?: throw CorruptionException("the preferences file cannot be decrypted", e)
            try {
                fallback.decrypt(encrypted, associatedData())
            } catch (f: GeneralSecurityException) {
                throw CorruptionException("the preferences file cannot be decrypted", f)
            }
        }
        return PreferencesSerializer.readFrom(Buffer().write(plain))
    }

    override suspend fun writeTo(t: Preferences, output: OutputStream) {
        val plain = Buffer()
        PreferencesSerializer.writeTo(t, plain)
        streamingAead().newEncryptingStream(NonClosing(output), associatedData()).use { it.write(plain.readByteArray()) }
    }

    /** DataStore closes the file's stream itself after writeTo. */
    private class NonClosing(out: OutputStream) : java.io.FilterOutputStream(out) {
        override fun write(b: ByteArray, off: Int, len: Int) = out.write(b, off, len)
        override fun close() = flush()
    }
}
