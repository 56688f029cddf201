/*
 * Wraps a streaming AEAD so that encryption and seekable decryption go straight to the delegate,
 * while stream and channel decryption read through a switching stream. When the delegate's stream
 * raises its no-matching-key error, the switching stream replaces it with the rest of the same
 * buffered source, decrypted in one piece by the single-shot fallback AEAD.
 */
package aead.stream

import com.google.crypto.tink.Aead
import com.google.crypto.tink.StreamingAead
import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.channels.Channels
import java.nio.channels.ReadableByteChannel
import java.nio.channels.SeekableByteChannel
import java.nio.channels.WritableByteChannel
import kotlin.math.max

/**
 * Encrypts with [delegate] only. Decrypts with [delegate] and, once that stream reports that no key matches the ciphertext,
 * decrypts the remaining buffered input with [fallback] instead.
 */
class FallbackStreamingAead(private val delegate: StreamingAead, private val fallback: Aead) : StreamingAead {
  /**
   * Only the array read switches current; available, skip, mark and reset go to whichever stream
   * is current at the time.
   */
  private class FallbackInputStream(stream: InputStream, private val fallbackSupplier: () -> InputStream) : InputStream() {
    private var current: InputStream = stream

    override fun available(): Int = current.available()

    override fun close() = current.close()

    override fun mark(readLimit: Int) = current.mark(readLimit)

    override fun markSupported(): Boolean = current.markSupported()

    override fun read(): Int {
      val b = ByteArray(1)
      // Routing through the array overload lets single-byte reads trigger the switch too; the byte
      // is masked to 0..255, and a read returning anything but 1 reports end of stream.
      return if (read(b) == 1) b[0].toInt() and 0xFF else -1
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
      return try {
        current.read(b, off, len)
      } catch (e: IOException) {
        // The error is recognised only by this exact message; any other IOException propagates,
        // and the failed read is retried once on the replacement stream.
        if (e.message == "No matching key found for the ciphertext in the stream.") {
          current = fallbackSupplier()
          return current.read(b, off, len)
        }
        throw e
      }
    }

    override fun reset() = current.reset()

    override fun skip(n: Long): Long = current.skip(n)
  }

  override fun newEncryptingStream(ciphertextDestination: OutputStream?, associatedData: ByteArray?): OutputStream =
      delegate.newEncryptingStream(ciphertextDestination, associatedData)

  override fun newEncryptingChannel(ciphertextDestination: WritableByteChannel, associatedData: ByteArray): WritableByteChannel =
      delegate.newEncryptingChannel(ciphertextDestination, associatedData)

  /** Reads through newDecryptingStream, so the fallback applies here too. */
  override fun newDecryptingChannel(ciphertextSource: ReadableByteChannel, associatedData: ByteArray): ReadableByteChannel =
      Channels.newChannel(newDecryptingStream(Channels.newInputStream(ciphertextSource), associatedData))

  /** Random access has no buffered remainder to hand to the fallback: the delegate alone decrypts. */
  override fun newSeekableDecryptingChannel(ciphertextSource: SeekableByteChannel, associatedData: ByteArray): SeekableByteChannel =
      delegate.newSeekableDecryptingChannel(ciphertextSource, associatedData)

  override fun newDecryptingStream(ciphertextSource: InputStream, associatedData: ByteArray): InputStream {
    var bufferedSource: InputStream = ciphertextSource
    // The same buffered object is handed to the delegate and later drained by the fallback
    // supplier.
    if (!bufferedSource.markSupported()) {
      bufferedSource = if (bufferedSource is BufferedInputStream) bufferedSource else BufferedInputStream(bufferedSource,
          DEFAULT_BUFFER_SIZE)
    }
    val stream = delegate.newDecryptingStream(bufferedSource, associatedData)
    return FallbackInputStream(stream) {
      // With bytes available, everything left up to end of stream is read into memory and
      // decrypted with null associated data; otherwise the source itself becomes current and the
      // retry reads it directly.
      if (bufferedSource.available() > 0) {
        val bos = ByteArrayOutputStream(max(DEFAULT_BUFFER_SIZE, bufferedSource.available()))
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        var r = bufferedSource.read(buffer)
        while (r >= 0) {
          bos.write(buffer, 0, r)
          r = bufferedSource.read(buffer)
        }
        val raw = bos.toByteArray()
        val decrypted = fallback.decrypt(raw, null)
        ByteArrayInputStream(decrypted)
      } else {
        bufferedSource
      }
    }
  }
}
