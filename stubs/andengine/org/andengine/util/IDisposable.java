// Stand-in for AndEngine's IDisposable: plain, no rendering; written from its callers.
package org.andengine.util;

public interface IDisposable {
	public void dispose();

	public boolean isDisposed();

	public static class AlreadyDisposedException extends RuntimeException {
		private static final long serialVersionUID = 1L;

		public AlreadyDisposedException(final String pMessage) {
			super(pMessage);
		}
	}
}
