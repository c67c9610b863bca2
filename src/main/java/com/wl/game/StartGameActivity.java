/*
 * Takes the session id and user from the launching intent after login and saves them, with the
 * fixed PID, into the login preferences. It then opens LoadDataActivity with dataAction
 * userLoginGame and finishes itself, so back does not return here.
 */
package com.wl.game;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.wl.constants.GameConstant;
import com.wl.game.dialog.LoadDataActivity;

/**登录之后跳转到这里，保存登录信息并打开数据加载页面*/
public class StartGameActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		String session_id = intent.getStringExtra("session_id");
		String user = intent.getStringExtra("user");
		Log.i("test", "user:"+user);
		
		intent.getStringExtra("pid");
		//保存登录信息到本地
		setLoginInfo(session_id, user, GameConstant.PID);
		
		Intent startGameIntent = new Intent(this, LoadDataActivity.class);
		startGameIntent.putExtra("dataAction", "userLoginGame");
		startActivity(startGameIntent);
		finish();
	}
	
	/**保存登录信息*/
	public void setLoginInfo(String theSessionID,String theUser,String thePid){
		SharedPreferences sp = getSharedPreferences(GameConstant.USER_LOGIN_INFO_SP_NAME, MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("pt_sessionid",theSessionID);
		edit.putString("pt_user",theUser);
		edit.putString("pt_pid",thePid);
		// commit writes synchronously, so the saved values are stored before the loading screen is
		// launched.
		edit.commit();
	}
}
