// Stand-in for the Encryption library for B4A (not served by any registry): written from the callers in this app.
package anywheresoftware.b4a.agraham.encryption;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Cryptography helpers; the app uses only the message digest. */
public class CipherWrapper {

	/** Hashes over java.security.MessageDigest. */
	public static class MessageDigestWrapper {
		/** The digest of data with the named algorithm (e.g. "SHA-1"). */
		public byte[] GetMessageDigest(byte[] data, String algorithm) throws NoSuchAlgorithmException {
			return MessageDigest.getInstance(algorithm).digest(data);
		}
	}
}
