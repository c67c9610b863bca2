/*
 * Encodes a string by Java-serializing it and Base64-encoding the bytes, and decodes by reversing
 * both steps. deciphering throws on text that is not Base64 of a serialized object, and a
 * serialized object that is not a String fails the cast.
 */
package wxd.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 本地保存的账号、密码的编码：序列化后 Base64
 */
public class ParseData {
	public static String encryption(String str) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(bos);
		oos.writeObject(str);
		oos.close();
		return Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
	}

	public static String deciphering(String str) throws ClassNotFoundException, IOException {
		ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str,
				Base64.DEFAULT)));
		try {
			return (String) ois.readObject();
		} finally {
			ois.close();
		}
	}
}
