/*
 * Downloads one URL into a file under external storage and resumes from the byte count saved for
 * thread id 0 when the file already exists. It asks the server for the remaining range, falls back
 * to a full download when the reply is not 206 Partial Content, and streams the body into the
 * file. While streaming it saves progress to DatabaseUtil and posts size and progress messages to
 * the handler. Download blocks the calling thread; setPause from another thread stops the loop
 * after the current chunk and skips the completion callback.
 */
package sdk.download;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载（断点续传）：保存到 外部存储/fsl/download/文件名，进度通过handler发出：what 0 文件大小(filelength)，what 1
 * 已下载大小(currentlength)
 */
public class FileDownloader {
	private String path;
	private Handler handler;
	private DatabaseUtil db;
	/**
	 * volatile so that a pause set on another thread is seen by the read loop.
	 */
	private volatile boolean pause = false;

	public FileDownloader(String path, Handler handler, Context context) {
		this.path = path;
		this.handler = handler;
		this.db = new DatabaseUtil(context);
	}

	/**
	 * 暂停下载，已下载的长度保留在下载记录中
	 */
	public void setPause() {
		pause = true;
	}

	/**
	 * 下载（阻塞），完成时调用listener
	 */
	public void Download(CompleteListener listener) throws IOException {
		File dir = new File(Environment.getExternalStorageDirectory() + DownLoadActivity.downloadPath);
		dir.mkdirs();
		File file = new File(dir, path.substring(path.lastIndexOf('/') + 1));
		// The saved length is used only if the file is still there; otherwise the download starts
		// at 0.
		int done = file.exists() ? db.getLength(path, 0) : 0;
		HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		if (done > 0) {
			conn.setRequestProperty("Range", "bytes=" + done + "-");
		}
		// Any reply other than 206, such as a 200 from a server that ignores Range, carries the
		// whole file, so the offset resets; with done 5000 and a 200 reply the file is truncated
		// to 0 below.
		if (conn.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
			done = 0;
		}
		// The content length counts only the bytes still to come, so the offset is added: done
		// 5000 plus 3000 remaining gives a total of 8000.
		int length = done + conn.getContentLength();
		send(0, "filelength", length);
		InputStream in = conn.getInputStream();
		RandomAccessFile out;
		try {
			out = new RandomAccessFile(file, "rw");
		} catch (IOException e) {
			in.close();
			conn.disconnect();
			throw e;
		}
		try {
			// Truncating to the resume point drops stale bytes past it, and writing continues from
			// there.
			out.setLength(done);
			out.seek(done);
			byte[] buf = new byte[8192];
			for (int n; !pause && (n = in.read(buf)) != -1;) {
				out.write(buf, 0, n);
				done += n;
				// Progress is saved after every chunk, so a pause or crash resumes at the last
				// written byte.
				db.save(path, 0, done);
				send(1, "currentlength", done);
			}
		} finally {
			// Streams, connection and helper are closed whether the loop ends, pauses or throws.
			in.close();
			out.close();
			conn.disconnect();
			db.close();
		}
		// A paused download keeps its record and does not call the listener.
		if (!pause) {
			listener.isComplete(done);
		}
	}

	private void send(int what, String key, int value) {
		Message msg = new Message();
		msg.what = what;
		Bundle data = new Bundle();
		data.putInt(key, value);
		msg.setData(data);
		handler.sendMessage(msg);
	}
}
