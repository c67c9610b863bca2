/*
 * Shows an update screen that downloads a package on a worker thread and then launches the system
 * installer on the saved file. The button's text is the state machine: 下载 starts the download, 下载中
 * marks it running, and 安装 installs. The worker reports through the main-thread handler: what 0
 * sets the bar's maximum, what 1 updates progress, and what 2 switches to install. The local file
 * path is derived from the intent's path extra, and onPause and onResume pause and restart the
 * work.
 */
package sdk.download;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrevo.fengshenlu.R;

import java.io.File;

/**
 * 下载界面，实现下载及安装功能
 */

public class DownLoadActivity extends Activity {
	public static String downloadPath="/fsl/download/";
	FileDownloader fileDownloader;
	private LinearLayout linear_downloadview;
	private ProgressBar progressBar;
	private TextView tv_show;
	private TextView tv_updateInfo;
	private Button btn_download;
	private String path;
	private Handler handler = new Handler() {
		// Starts at 1 and is kept across messages; if a 0 length arrives, progress messages are
		// ignored until a non-zero length replaces it.
		int fileLength=1;
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// 得到文件的大小
				fileLength = msg.getData().getInt("filelength");
				progressBar.setMax(fileLength);
				break;
			case 1:
				// 得到当前已下载完成文件的大小
				int currentLength = msg.getData().getInt("currentlength");
				if (currentLength != 0) {
					if (fileLength != 0) {
						progressBar.setProgress(currentLength);
						// The float cast keeps the fraction, so 512 of 2048 gives 0.25 * 100 = 25
						// rather than an integer 0.
						int shwoProgress = (int) ((((float) currentLength)) / fileLength * 100);
						tv_show.setText("已下载 : " + shwoProgress + "%");
						if (currentLength == fileLength) {

							tv_show.setText(" 下载完成：" + shwoProgress
									+ "%");
						}
					}
				}
				break;
			case 2:
				// Only the first completion while the button reads 下载中 installs; after that the
				// text is 安装, so repeated what-2 messages do nothing.
				if(!btn_download.getText().equals("安装")){
				if (btn_download.getText().equals("下载中")) {
					btn_download.setText("安装");
					btn_download.setEnabled(true);
					linear_downloadview.setVisibility(View.GONE);
					installApp(path);
					
				}}
				break;

			default:
				break;
			}
		}
	};
	
	@Override
		public void onCreate(Bundle savedInstanceState) {		
			// Window features must be requested before setContentView adds content.
			requestWindowFeature(Window.FEATURE_NO_TITLE);// 去标题
			super.onCreate(savedInstanceState);
			setContentView(R.layout.fsl_download);	
			linear_downloadview=(LinearLayout) findViewById(R.id.linear_downloadview);
			progressBar=(ProgressBar) findViewById(R.id.progressBar);
			tv_show=(TextView) findViewById(R.id.tv_show);
			tv_updateInfo=(TextView) findViewById(R.id.tv_updateInfo);
			btn_download=(Button) findViewById(R.id.btn_download);
			Intent intent=getIntent();
			String content = intent.getStringExtra("content");
			// If path is empty, doClick still switches the button to 下载中 but starts no download.
			path=intent.getStringExtra("path");
			
			if (!TextUtils.isEmpty(content)) {
				tv_updateInfo.setText(content);
			}
		}
	/**
	 * Public with a single View parameter, so it can be bound as a click handler.
	 */
	public void finishClick(View v) {
		finish();
	}				
		
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back always finishes the screen and reports the key as consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	public void doClick(View view) {
		if (btn_download.getText().equals("下载")) {
			
			btn_download.setText("下载中");
			btn_download.setEnabled(false);
			linear_downloadview.setVisibility(View.VISIBLE);
			if(!TextUtils.isEmpty(path)){
				createDownloadTask();
			}
		}else if(btn_download.getText().equals("安装")){
			 //检查本地安装包是否存在
			validateFile(path);
			installApp(path);
		}
	}
	/**
	 * 创建下载线程
	 */
	private void createDownloadTask() {
		// Network and file work stay off the main thread; all UI changes return through handler.
		new Thread() {
			public void run() {
				try {
					// Removes the stored record for this path when the local file is gone, before
					// a new FileDownloader is built.
					validateFile(path);
					fileDownloader=new FileDownloader(path, handler,
							DownLoadActivity.this);
					fileDownloader.Download(new CompleteListener() {

						@Override
						public void isComplete(int mlength) {
							// Sent from the downloader's thread; handler delivers it on the main
							// thread, where case 2 starts the install.
							Message msg = new Message();
							msg.what =2;
							handler.sendMessage(msg);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	@Override
	   protected void onResume() {
	    super.onResume();
	    // A non-null downloader means a download was started earlier, so the first resume after
	    // onCreate starts nothing; later resumes build a fresh downloader on a new thread.
	    if(fileDownloader!=null){
	    	createDownloadTask();
	    }
	  }
	@Override
	  protected void onPause() {
	    super.onPause();
	  if(fileDownloader!=null)
	   fileDownloader.setPause();
	  
	  }
	/**
	 * 安装应用
	 * 
	 * @param mPath
	 */
	void installApp(String mPath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Uses the same path formula as validateFile, so the installer opens the file the download
		// saved.
		String installPath=Environment.getExternalStorageDirectory()+downloadPath+mPath.substring(mPath.lastIndexOf('/') + 1);
		intent.setDataAndType(
				Uri.fromFile(new File(installPath)),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}
	/**
	 * 本地安装包不存在时删除对应的下载记录
	 * 
	 * @param mPath
	 */
	void validateFile(String mPath) {
		String saveFilePath = Environment.getExternalStorageDirectory()+downloadPath+mPath.substring(mPath.lastIndexOf('/') + 1);
		File file = new File(saveFilePath);
		if (!file.exists()) {
			new DatabaseUtil(DownLoadActivity.this).delete(mPath,0);
		}
	}
	
	
	

}
