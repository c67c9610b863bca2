/*
 * Holds one looping background music track and eight sound effects, loaded from the "Sound/" asset
 * folder by loadAll and read through getters. A single shared instance lives in a static field
 * that only setSoundManager fills. Some caller must construct a SoundData and register it before
 * getSoundManager returns non-null. loadAll does its work once per instance, and later calls
 * return at once.
 */
package com.wl.game.city;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.ui.activity.BaseGameActivity;

public class SoundData { 
	/** 唯一实例 */
	private static SoundData soundManager;
	
	/** 副本背景音乐 */
	private Music fuben_music; 
	
	/** 声效 */
	private Sound sound_fulfilled_task;       
	private Sound sound_get_task_ok;      
    /** 声效 */  
	private Sound sound_hecheng_qianghua;       
    /** 声效 */
	private Sound sound_laohuji;  
	/** 声效 */     
	private Sound sound_message; 
    /** 声效 */
	private Sound sound_shengji;    
	private Sound sound_tanchu_close;
	private Sound sound_tanchu_open;   
    
	/**
	 * Set after the first loadAll attempt, even one that failed, so loading is never retried on
	 * this instance.
	 */
	private boolean isLoad = false;
	
	public void loadAll(BaseGameActivity bga){
		try { 
		    if (isLoad) return;
		    
		    /**load music*/
		    MusicFactory.setAssetBasePath("Sound/");
			
		    // The base path set just above is static on MusicFactory, so this resolves to
		    // Sound/attack_bg_music.mp3. The same path also applies to any later music created
		    // elsewhere.
		    fuben_music = MusicFactory.createMusicFromAsset(bga.getMusicManager(), bga.getApplicationContext(), "attack_bg_music.mp3");
		    fuben_music.setVolume(1.0f); 
		    fuben_music.setLooping(true);
		    // Starting and then pausing leaves the track paused, so nothing is heard until a
		    // caller plays it. Looping makes it repeat from then on.
		    fuben_music.play();
		    fuben_music.pause();
		    
		    /**load sound*/
		    SoundFactory.setAssetBasePath("Sound/");
		    
		    // Sounds load in order. If one asset throws IOException, the rest of the block is
		    // skipped, and that sound and every sound after it stay null.
		    sound_fulfilled_task= SoundFactory.createSoundFromAsset(bga.getSoundManager(), bga.getApplicationContext(), "fulfilled_the_task.mp3");
			sound_get_task_ok= SoundFactory.createSoundFromAsset(bga.getSoundManager(), bga.getApplicationContext(), "get_task_ok.mp3"); 
			sound_hecheng_qianghua= SoundFactory.createSoundFromAsset(bga.getSoundManager(), bga.getApplicationContext(), "hecheng_qianghua.mp3"); 
			sound_laohuji= SoundFactory.createSoundFromAsset(bga.getSoundManager(), bga.getApplicationContext(), "laohuji.mp3"); 
			sound_message= SoundFactory.createSoundFromAsset(bga.getSoundManager(), bga.getApplicationContext(), "message.mp3"); 
			sound_shengji= SoundFactory.createSoundFromAsset(bga.getSoundManager(), bga.getApplicationContext(), "shengji.mp3"); 
			sound_tanchu_close= SoundFactory.createSoundFromAsset(bga.getSoundManager(), bga.getApplicationContext(), "tanchu_close.mp3"); 
			sound_tanchu_open= SoundFactory.createSoundFromAsset(bga.getSoundManager(), bga.getApplicationContext(), "tanchu_open.mp3");
		}catch (final IOException e) {
			// The failure is only printed; callers get no signal and must cope with getters that
			// return null.
			e.printStackTrace();
		}
		// This runs after the catch as well, so a failed load still counts as loaded.
		isLoad = true;
	}
	
  //==========================================================================
	// getter.setter
	//==========================================================================
	public static SoundData getSoundManager() {
		return soundManager;
	}
	/**
	 * Replaces the shared instance; the new instance has its own isLoad flag and needs its own
	 * loadAll.
	 */
	public static void setSoundManager(SoundData soundManager) {
		SoundData.soundManager = soundManager;
	}
	public Music getFuben_music() {
		return fuben_music;
	}
	/**
	 * Setters change one field directly and leave isLoad as it is, so a first loadAll run after a
	 * setter overwrites the value that was set.
	 */
	public void setFuben_music(Music fuben_music) {
		this.fuben_music = fuben_music;
	}
	public Sound getSound_fulfilled_task() {
		return sound_fulfilled_task;
	}
	public void setSound_fulfilled_task(Sound sound_fulfilled_task) {
		this.sound_fulfilled_task = sound_fulfilled_task;
	}
	public Sound getSound_get_task_ok() {
		return sound_get_task_ok;
	}
	public void setSound_get_task_ok(Sound sound_get_task_ok) {
		this.sound_get_task_ok = sound_get_task_ok;
	}
	public Sound getSound_hecheng_qianghua() {
		return sound_hecheng_qianghua;
	}
	public void setSound_hecheng_qianghua(Sound sound_hecheng_qianghua) {
		this.sound_hecheng_qianghua = sound_hecheng_qianghua;
	}
	public Sound getSound_laohuji() {
		return sound_laohuji;
	}
	public void setSound_laohuji(Sound sound_laohuji) {
		this.sound_laohuji = sound_laohuji;
	}
	public Sound getSound_message() {
		return sound_message;
	}
	public void setSound_message(Sound sound_message) {
		this.sound_message = sound_message;
	}
	public Sound getSound_shengji() {
		return sound_shengji;
	}
	public void setSound_shengji(Sound sound_shengji) {
		this.sound_shengji = sound_shengji;
	}
	public Sound getSound_tanchu_close() {
		return sound_tanchu_close;
	}
	public void setSound_tanchu_close(Sound sound_tanchu_close) {
		this.sound_tanchu_close = sound_tanchu_close;
	}
	public Sound getSound_tanchu_open() {
		return sound_tanchu_open;
	}
	public void setSound_tanchu_open(Sound sound_tanchu_open) {
		this.sound_tanchu_open = sound_tanchu_open;
	}  
	
}
