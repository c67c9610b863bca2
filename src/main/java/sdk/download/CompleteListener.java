/*
 * Single-method callback taking an int, used by DownLoadActivity to trigger installation.
 */
package sdk.download;

public interface CompleteListener {
    void isComplete(int mLength);
}
