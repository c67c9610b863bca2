// Stand-in for AndEngine's TexturePackParseException: plain, no rendering; written from its callers.
package org.andengine.util.texturepack.exception;

public class TexturePackParseException extends Exception {
	private static final long serialVersionUID = 1L;

	public TexturePackParseException(final String pMessage) {
		super(pMessage);
	}

	public TexturePackParseException(final Throwable pThrowable) {
		super(pThrowable);
	}
}
