/*
 * Declares one byte-array operation selected by an integer mode, which may throw
 * GeneralSecurityException.
 */
package crypto;

import java.security.GeneralSecurityException;

public interface Transformer {
    byte[] process(int mode, byte[] input) throws GeneralSecurityException;
}
