/*
 * Checks that the first activity start stores the bundled picture encrypted as file0.jpg.e, marks
 * it completed and lists it, and that a second start leaves it untouched. Also checks that
 * encryption with NumberValue's key round-trips. decrypt reads a stored stream back with the same
 * key, for these checks and for DownloadTest's.
 */
package com.fp.app.smc2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.preference.PreferenceManager;

import com.fp.app.util.FileEncryptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InitUtilTest {

	static byte[] decrypt(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		FileEncryptor.main(in, out, new NumberValue().key, false);
		return out.toByteArray();
	}

	@Test
	public void firstStartStoresBundledPictureEncryptedOnce() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		File folder = new File(Environment.getExternalStorageDirectory(), "com.fp.app.smc2");
		File stored = new File(folder, "file0.jpg.e");
		assertTrue(stored.isFile());
		assertFalse(new File(folder, "file0.jpg").exists());
		byte[] picture = decrypt(new FileInputStream(stored));
		// FF D8 opens every JPEG, so the decrypted bytes are a JPEG picture.
		assertEquals((byte) 0xFF, picture[0]);
		assertEquals((byte) 0xD8, picture[1]);
		assertEquals("completed", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("file0.jpg.e", null));
		InitUtil initUtil = new InitUtil(RuntimeEnvironment.getApplication());
		assertArrayEquals(new String[] {"file0.jpg.e"}, initUtil.getFiles());

		// The modification time is set to an old value; it is unchanged after the second start,
		// which shows the file was not rewritten.
		stored.setLastModified(1000);
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(1000, stored.lastModified());
		assertArrayEquals(picture, decrypt(new FileInputStream(stored)));
	}

	@Test
	public void encryptionRoundTrips() throws Exception {
		// The text is longer than the 16-byte AES block, so more than one block is encrypted.
		byte[] plain = "some picture bytes, more than one block long".getBytes("UTF-8");
		ByteArrayOutputStream encrypted = new ByteArrayOutputStream();
		FileEncryptor.main(new ByteArrayInputStream(plain), encrypted, new NumberValue().key, true);
		// The ciphertext must not start with the plain bytes.
		assertFalse(Arrays.equals(plain, Arrays.copyOf(encrypted.toByteArray(), plain.length)));
		assertArrayEquals(plain, decrypt(new ByteArrayInputStream(encrypted.toByteArray())));
	}
}
