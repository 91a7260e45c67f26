package com.fp.app.util;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES over a stream, keyed by the SHA-256 digest of a string.
 */
public class FileEncryptor {

	/**
	 * Writes in to out encrypted when encrypt is true, decrypted otherwise, and closes out.
	 */
	public static void main(InputStream in, OutputStream out, String key, boolean encrypt) throws Exception {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(digest, "AES"));
		OutputStream cos = new CipherOutputStream(out, cipher);
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			cos.write(buffer, 0, n);
		}
		cos.close();
	}
}
