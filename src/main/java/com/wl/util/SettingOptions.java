/*
 * Process-wide singleton that caches the music, sound and passer-by display settings and saves
 * each change to one private SharedPreferences file. Values are read once when the instance is
 * created; each setter writes the file first and then updates the cached value.
 */
package com.wl.util;

import android.content.Context;
import android.content.SharedPreferences;

//设置游戏音乐 音效 路人显示
public class SettingOptions {
	public static final String MUSIC_SET="music_setting";
	private static SettingOptions setting;
	private int music_state;
	private int sound_state;
	private int show_people_state;
	private Context context;
	private SettingOptions(Context context){
		// The application context is kept so the singleton does not hold on to an Activity. Only
		// the first caller's context is ever used.
		this.context=context.getApplicationContext();
		initSet();
	}
	public static SettingOptions getInstance(Context context){
		if(setting==null){
			setting=new SettingOptions(context);
		}
		return setting;
	}
	public void initSet(){
		SharedPreferences sp = context.getSharedPreferences(MUSIC_SET, Context.MODE_PRIVATE);
		// Every setting defaults to 0 when it has never been saved.
		music_state=sp.getInt("music_state", 0);
		sound_state=sp.getInt("sound_state", 0);
		show_people_state=sp.getInt("people_state", 0);
	}
	public void setMusicState(int pState){//保存音乐的状态
		// Values other than 0 or 1 are ignored; nothing is written and the cached state is
		// unchanged. commit() writes synchronously before the cache is updated.
		if((pState==0)||(pState==1)){
			SharedPreferences sp = context.getSharedPreferences(MUSIC_SET, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt("music_state", pState);
			editor.commit();
			music_state=pState;		
		}
	}
	public void setSoundState(int pState){//保存音效的状态
		if((pState==0)||(pState==1)){
			SharedPreferences sp = context.getSharedPreferences(MUSIC_SET, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt("sound_state", pState);
			editor.commit();
			sound_state=pState;		
		}
	}
	/**路人显示状态*/
	public void setOtherPeopleState(int pState){//保存路人显示状态
		// Unlike music and sound, this setting accepts three values, 0 to 2. Anything else is
		// ignored.
		if((pState==0)||(pState==1)||(pState==2)){
			SharedPreferences sp = context.getSharedPreferences(MUSIC_SET, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt("people_state", pState);
			editor.commit();
			show_people_state=pState;	
		}
	}
	/**路人显示状态*/
	public int getOtherPeopleState(){
		return show_people_state;
	}
	public int getMusciState(){
		return music_state;
	}
	public int getSoundState(){
		return sound_state;
	}
}
