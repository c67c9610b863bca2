// Stand-in for AndEngine's IInputStreamOpener: plain, no rendering; written from its callers.
package org.andengine.util.adt.io.in;

import java.io.IOException;
import java.io.InputStream;

public interface IInputStreamOpener {
	public InputStream open() throws IOException;
}
