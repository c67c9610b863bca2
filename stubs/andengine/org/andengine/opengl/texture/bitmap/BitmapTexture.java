// Stand-in for AndEngine's BitmapTexture: plain, no rendering; written from its callers.
package org.andengine.opengl.texture.bitmap;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.util.adt.io.in.IInputStreamOpener;

/** A texture the size of its image, read from the PNG or JPEG header; no pixel is decoded. */
public class BitmapTexture extends Texture {
	public BitmapTexture(final TextureManager pTextureManager, final IInputStreamOpener pInputStreamOpener, final TextureOptions pTextureOptions) throws IOException {
		this(pTextureManager, pInputStreamOpener, BitmapTextureFormat.RGBA_8888, pTextureOptions);
	}

	public BitmapTexture(final TextureManager pTextureManager, final IInputStreamOpener pInputStreamOpener, final BitmapTextureFormat pBitmapTextureFormat, final TextureOptions pTextureOptions) throws IOException {
		this(BitmapTexture.readImageSize(pInputStreamOpener.open()));
	}

	private BitmapTexture(final int[] pSize) {
		super(pSize[0], pSize[1]);
	}

	/** Reads {width, height} from a PNG or JPEG stream and closes it. */
	public static int[] readImageSize(final InputStream pInputStream) throws IOException {
		final DataInputStream in = new DataInputStream(pInputStream);
		try {
			final int signature = in.readUnsignedShort();
			if (signature == 0x8950) { // PNG: signature (8 bytes), IHDR length and type, width, height.
				in.readFully(new byte[14]);
				return new int[] { in.readInt(), in.readInt() };
			}
			if (signature == 0xFFD8) { // JPEG: segments up to a start-of-frame one.
				while (true) {
					int marker = in.readUnsignedByte();
					while (marker == 0xFF) {
						marker = in.readUnsignedByte();
					}
					final int length = in.readUnsignedShort();
					if (marker >= 0xC0 && marker <= 0xCF && marker != 0xC4 && marker != 0xC8 && marker != 0xCC) {
						in.readUnsignedByte();
						final int height = in.readUnsignedShort();
						return new int[] { in.readUnsignedShort(), height };
					}
					in.readFully(new byte[length - 2]);
				}
			}
			throw new IOException("Neither a PNG nor a JPEG image.");
		} finally {
			in.close();
		}
	}
}
