/*
 * Builds and drives a fixed 800x480 AndEngine HUD panel for a floor-by-floor challenge. init loads
 * its textures, Creatui assembles the panel, and updata repaints it from a map of integers keyed
 * "reset", "curr", "next" and "win"; the listeners also read "group_id" and "reset_yuanbao" from
 * that map. Button listeners turn taps into ConnService intents whose "ServiceAction" extra names
 * the request, or open a confirm dialog whose confirm action depends on the tag field. Touch areas
 * added through regist are tracked in aiAreas so close can unregister them together. Dialog areas
 * go straight onto the HUD and are removed by msg_close, and entities leave the scene through
 * Delect under the engine lock.
 */
package com.wl.game.bailian;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.data.GangsInfo;
import com.wl.game.data.SocketData;
import com.wl.game.socketConn.ConnService;
import com.wl.layer.Layer;
import com.wl.scrollEntity.ScrollEntity;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.SettingOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.ColorUtils;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;

public class BaiLian {
	/**
	 * Touch areas registered through regist; unregist removes exactly these from the HUD and then
	 * empties the list.
	 */
	ArrayList<ITouchArea> aiAreas;
	TextureRegion tr_small_bg = null;
	TextureRegion msgbg_tr,msgicon_tr,msgtit_tr;
	Layer mLayer,mmsgLayer;
	Sprite bg, msg_bg;
	Sprite quan;
	ScrollEntity clip;
	 Text msg_text;
	 Sprite msg_sp;
	 Timer timer;
	 /**
	  * True from a completed Creatui until close or reset; isshow reports it and isvisible uses it
	  * to decide whether to close.
	  */
	 boolean islive=false;
	 private TexturePackTextureRegionLibrary mTexturePack_shiyong_btn,msgbtn_tr;
	/**
	 * Tags used to find children of bg with getChildByTag; the progress overlays use 101 to 120,
	 * which stays clear of these values.
	 */
	static final int CHUANGJIAN_TAG = 1;
	static final int KUAISU_TAG = 2;
	static final int TEXT_TAG = 3;
	static final int TEXT2_TAG = 4;
	static final int TEXT3_TAG = 5;
	static final int MSG_CLOSE_TAG = 6;
	static final int MSG_BTN_TAG = 7;
	static final int CHONGZHI_TAG = 9;
	static final int KAISHI_TAG = 11;
	Engine mEngine;
	HUD hud;
	BaseGameActivity bga;
	private CommonDataObj cdo;
	/**
	 * When true, updata2 disables the start button and lights floor_tag/5 slots; Creatui and the
	 * confirmed paid reset set it back to false.
	 */
	boolean zidongzhandou=false;
	 /**
	  * Chooses what the dialog's confirm button sends: 2 sends a paid reset, 1 a resurrection, and
	  * any other value only closes the dialog.
	  */
	 int tag=0;
	 int floor_tag=0;
	 TextureRegion tit_tr = null;
	 TextureRegion btn_tr = null;
	 TextureRegion final_tr = null;
	 TextureRegion not_final_tr = null;
	 /**
	  * Last map passed to updata; the reset and start listeners read it, so updata must have run
	  * before those buttons are tapped.
	  */
	 HashMap<String, Integer> status;
	/**
	 * Swapping the HUD also forgets the current panel through reset, so the next Creatui builds a
	 * fresh one on the new HUD.
	 */
	public void setHUD(HUD pHUD) {
		hud = pHUD;
		reset();
		
	}
	
	/**
	 * Unlike close, this empties aiAreas without unregistering anything and nulls mLayer and bg
	 * without detaching them.
	 */
	public void reset(){
		aiAreas.clear();
		islive=false;
		mLayer=null;
		bg=null;
	}
	public BaiLian(BaseGameActivity bga,HUD hud, Engine mEngine,CommonDataObj cdo) {
		this.mEngine = mEngine;
		this.hud=hud;
		this.bga=bga;
		this.cdo=cdo;
		aiAreas=new ArrayList<ITouchArea>();
	}

	/**
	 * Must run before Creatui, which reads tit_tr, tr_small_bg, final_tr and not_final_tr; an
	 * IOException is only printed, leaving the remaining regions null.
	 */
	public void init() {
		 try {
			tit_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga,"images/bailian/tit.png");
			tr_small_bg = CreateTextureRegionUtil.cITextureRegion565ForAsset(bga,"images/bailian/small_bg.jpg");
			btn_tr=CreateTextureRegionUtil.cITextureRegionForAsset(bga,"images/bailian/btn.png");
			final_tr=CreateTextureRegionUtil.cITextureRegionForAsset(bga,"images/bailian/final.png");
		 	not_final_tr=CreateTextureRegionUtil.cITextureRegionForAsset(bga,"images/bailian/not_final.png");
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unloads each loaded texture and nulls its region so init can load it again; regions taken
	 * from cdo are left alone.
	 */
	public void unload() {
		if(tit_tr!=null)
		{
		tit_tr.getTexture().unload();
		tit_tr=null;
		}
		if(tr_small_bg!=null)
		{
		tr_small_bg.getTexture().unload();
		tr_small_bg=null;
		}
		if(btn_tr!=null)
		{
		btn_tr.getTexture().unload();
		btn_tr=null;
		}
		if(final_tr!=null)
		{
		final_tr.getTexture().unload();
		final_tr=null;
		}
		if(not_final_tr!=null)
		{
		not_final_tr.getTexture().unload();
		not_final_tr=null;
		}
		

	}
	public void Creatui() {
		// Makes Creatui a no-op while a panel exists; close or reset must null mLayer before it
		// builds again.
		if (mLayer == null) {
			
			
			mLayer = new Layer(0, 0, 800, 480,
					bga.getVertexBufferObjectManager(), hud,mEngine);
			TextureRegion quanRegion=cdo.getTR_quan();
			TexturePackTextureRegionLibrary btnlLibrary=cdo.getTP_btn_120x56();
			quan = new Sprite(0, 0, quanRegion, bga
					.getVertexBufferObjectManager());
			// Centres the ring on the 800x480 screen, 10 pixels low: a 200x200 region lands at
			// (300, 150).
			quan.setPosition((800 - quanRegion.getWidth()) / 2, (480 - quanRegion.getHeight()) / 2+10);
			// Turns the ring counter-clockwise one full turn per second, endlessly (loop count
			// -1); updata hides it.
			quan.registerEntityModifier(new SequenceEntityModifier(
					new LoopEntityModifier(new RotationModifier(1, 0, -360),-1)));
			bg = new Sprite(0, 0, cdo.getTR_large_bg_1(), bga
					.getVertexBufferObjectManager());
			bg.setPosition((800 - bg.getWidth()) / 2, (480 - bg.getHeight()) / 2+15);
			
			Sprite small_bg = new Sprite(30, 53, tr_small_bg, bga.getVertexBufferObjectManager());
			bg.attachChild(small_bg);
			
			Sprite bg_tit_sp = new Sprite((bg.getWidth() - tit_tr.getWidth())/2, -38, tit_tr,
					bga.getVertexBufferObjectManager());
		
			 // In this library, index 0 is the blue button and index 1 the gray one, shown when the
			 // button is disabled.
			 TextureRegion  btn_gray=btnlLibrary.get(1);
			 TextureRegion btn_blue=btnlLibrary.get(0);
			
			ButtonSprite icon_sp = new ButtonSprite(463, 16, cdo.getTR_btn_close(), bga.getVertexBufferObjectManager(),close_btnlistner);
			 // Normal and pressed states share the blue region and the disabled state uses gray;
			 // the reset button shares close_btnlistner, which branches on CHONGZHI_TAG.
			 ButtonSprite  chongzhi_sp =new ButtonSprite(126, 328, btn_blue, btn_blue,
						btn_gray, bga.getVertexBufferObjectManager(), close_btnlistner);
			chongzhi_sp.setTag(CHONGZHI_TAG);
			ButtonSprite  kaishi_sp =new ButtonSprite(276, 328, btn_blue, btn_blue,
						btn_gray, bga.getVertexBufferObjectManager(), start_listener);
			kaishi_sp.setTag(KAISHI_TAG);
			Text chongzhi_text = new Text(0, 0, cdo.getFont_18(), "重置", bga.getVertexBufferObjectManager());
			Text kaishi_text = new Text(0, 0, cdo.getFont_18(), "开始战斗", bga.getVertexBufferObjectManager());
			chongzhi_text.setPosition((btn_blue.getWidth()-chongzhi_text.getWidth())/2,(btn_blue.getHeight()-chongzhi_text.getHeight())/2);
			kaishi_text.setPosition((btn_blue.getWidth()-kaishi_text.getWidth())/2,(btn_blue.getHeight()-kaishi_text.getHeight())/2);
			chongzhi_sp.attachChild(chongzhi_text);
			kaishi_sp.attachChild(kaishi_text);
			// Capacity of 15 characters lets updata set longer numbers later; updata also
			// recentres it horizontally.
			Text current_text = new Text(262, 56, cdo.getFont_20(), "1"
					, 15, bga.getVertexBufferObjectManager());
			current_text.setColor(org.andengine.util.color.Color.YELLOW);
			current_text.setTag(TEXT_TAG);
			// Twenty slots, each a visible not_final sprite under a hidden final sprite tagged
			// 101+i; slot i sits at x = 34 + i*(final width + 1), so a 20-pixel region puts slot 3
			// at x=97.
			for(int i=0;i<20;i++)
			{
			Sprite jindu_sp =new Sprite(34+i*(final_tr.getWidth()+1), 84, not_final_tr, bga.getVertexBufferObjectManager());
			Sprite jinduover_sp =new Sprite(34+i*(final_tr.getWidth()+1), 84, final_tr, bga.getVertexBufferObjectManager());
			jinduover_sp.setTag(101+i);
			jinduover_sp.setVisible(false);
			bg.attachChild(jindu_sp);
			bg.attachChild(jinduover_sp);

			}
			
			// Only the layer and three buttons go through regist, so unregist later removes
			// exactly these four areas.
			hud.attachChild(mLayer);
			mLayer.attachChild(bg);
			mLayer.attachChild(quan);
			bg.attachChild(icon_sp);
			bg.attachChild(bg_tit_sp);
			bg.attachChild(current_text);
			bg.attachChild(chongzhi_sp);
			bg.attachChild(kaishi_sp);
		
			regist(hud,mLayer);
			regist(hud, icon_sp);
			regist(hud, chongzhi_sp);
			regist(hud, kaishi_sp);
			zidongzhandou=false;
			islive=true;
		}
	}
	public void updata(HashMap<String, Integer> status)
	{
		// With no panel open the call does nothing; the status map is not even stored.
		if(mLayer!=null)
		{
			// All overlays are hidden first so a lower curr than last time leaves no stale slots
			// lit.
			for(int i=0;i<20;i++)
			{
				Sprite tempsp=(Sprite)bg.getChildByTag(101+i);
				 tempsp.setVisible(false);
			
			}
			this.status=status;
			ButtonSprite tempbutt=(ButtonSprite)bg.getChildByTag(CHONGZHI_TAG);
			// A reset count of 0 greys out the reset button; any nonzero count enables it.
			if(status.get("reset")==0)
			{
				tempbutt.setEnabled(false);
			}else{
				tempbutt.setEnabled(true);
			}
			int j=status.get("curr");
			mLayer.setAlpha(0);
			// The spinning ring is hidden once status has been applied.
			quan.setVisible(false);
			Text text=(Text)bg.getChildByTag(TEXT_TAG);
			text.setText(""+status.get("next"));
			// Recentres using the background's width, since the new number changes the text width.
			text.setX((cdo.getTR_large_bg_1().getWidth() - text.getWidth()) / 2);
			// Maps curr onto the 20 slots: curr 7 lights 7, curr 27 lights 7, curr 40 lights all
			// 20 rather than none, and curr 0 lights none.
			int floor=j%20;
			if(floor==0&&j!=0)
			{
				floor=20;
			}
			
		for(int i=0;i<floor;i++)
		{
			
			Sprite tempsp=(Sprite)bg.getChildByTag(101+i);
			 tempsp.setVisible(true);
		
		}
		// Kept for updata2, which derives its slot count from it.
		floor_tag=status.get("next");
			status.get("win").intValue();
		
		
		}
		
	}
	public void updata2()
	{
		// Acts only in auto mode: disables start and lights the first floor_tag/5 slots, e.g. next
		// 23 lights 4, without hiding the rest first.
		if(zidongzhandou)
		{
		ButtonSprite tempbutt=(ButtonSprite)bg.getChildByTag(KAISHI_TAG);
		tempbutt.setEnabled(false);
		for(int i=0;i<floor_tag/5;i++)
		{
			Sprite tempsp=(Sprite)bg.getChildByTag(101+i);
			tempsp.setVisible(true);
		
		}
		}
	}
	
	
	
	
	/**
	 * Builds a confirm dialog inside bg, so the panel must be open; num is the cost shown in the
	 * prompt, and -1 replaces the prompt with a VIP requirement message.
	 */
	public void CreatMsg(int num)
	{
		
		
		
		
		msgbg_tr=cdo.getTR_award_bg();
		msgicon_tr=cdo.getPayicon_tr();
		msgtit_tr=cdo.getPaytit_tr();
		msgbtn_tr=cdo.getTP_btn_93x34();
		mmsgLayer = new Layer(0, 0, 800, 480,
				bga.getVertexBufferObjectManager(), hud,mEngine);
		TextureRegion  btn_up_tr=msgbtn_tr.get(0);
		TextureRegion btn_down_tr=msgbtn_tr.get(1);
		
		msg_bg= new Sprite(0, 0, msgbg_tr, bga
				.getVertexBufferObjectManager());
		// Centred within bg rather than the screen, shifted 10 pixels right and down.
		msg_bg.setPosition((bg.getWidth() - msg_bg.getWidth()) / 2+10, (bg.getHeight() - msg_bg.getHeight()) / 2+10);
		
		//背景图标
		
	
		Sprite bg_tit_sp =new Sprite(14, 12, msgtit_tr, bga
				.getVertexBufferObjectManager());
		Sprite bg_icon_sp =new Sprite(60, 43, msgicon_tr, bga
				.getVertexBufferObjectManager());
		//关闭按钮
		ButtonSprite close_sp = new ButtonSprite(cdo.getTR_award_bg()
				.getWidth() - 43, 3, cdo.getTR_btn_close(), bga
				.getVertexBufferObjectManager(), btn_listener);
		close_sp.setTag(MSG_CLOSE_TAG);
		Text yellow_text = new Text(20, 138, cdo.getFont_18(), "是否花费"+num+"元宝，使用此功能。", 100, bga
				.getVertexBufferObjectManager());
		
		yellow_text.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.argb(255,255,255,0)));
		
		if(num==-1)
		{
			yellow_text.setText("使用该功能需要达到VIP6!");
		}
		// Recentred after any setText because the VIP message has a different width.
		yellow_text.setPosition((msgbg_tr.getWidth()-yellow_text.getWidth())/2,138);
		ButtonSprite btn_sp =new ButtonSprite((msgbg_tr.getWidth()-btn_up_tr.getWidth())/2, 191, btn_up_tr, btn_down_tr,
				btn_down_tr, bga.getVertexBufferObjectManager(), btn_listener);
		Text chongzhi_text = new Text(0, 0, cdo.getFont_18(), "确定", bga.getVertexBufferObjectManager());
		chongzhi_text.setPosition((btn_up_tr.getWidth()-chongzhi_text.getWidth())/2,(btn_up_tr.getHeight()-chongzhi_text.getHeight())/2);
		btn_sp.attachChild(chongzhi_text);
		btn_sp.setTag(MSG_BTN_TAG);
		mmsgLayer.attachChild(msg_bg);
		// These three areas are registered directly, not through regist, so only msg_close removes
		// them.
		hud.registerTouchArea(mmsgLayer);
		// The dialog layer is a child of bg, so detaching the panel's layer takes the dialog off
		// screen too.
		bg.attachChild(mmsgLayer);
		msg_bg.attachChild(bg_tit_sp);
		msg_bg.attachChild(yellow_text);
		msg_bg.attachChild(btn_sp);
		msg_bg.attachChild(bg_icon_sp);
		msg_bg.attachChild(close_sp);
		hud.registerTouchArea(close_sp);
		hud.registerTouchArea(btn_sp);
	}
	
	
	
	
	public void fuhuo()
	{
		// Re-enables the start button, only while the panel is open.
		if(mLayer!=null)
		{
		ButtonSprite tempbutt=(ButtonSprite)bg.getChildByTag(KAISHI_TAG);
		tempbutt.setEnabled(true);
		}
		
	}
	public void chongzhi()
	{
		if(mLayer!=null)
		{
			// Only when the city scene grants the "Bailian" load lock does it re-enable start and
			// send the "Bailian" request; a refused lock sends nothing.
			if(((GameCityActivity) bga).getCityScene().startLoadAndLockUI("Bailian",0.5f, null))
			{
		ButtonSprite tempbutt=(ButtonSprite)bg.getChildByTag(KAISHI_TAG);
		tempbutt.setEnabled(true);
		Intent bailianintent = new Intent(bga,ConnService.class);
		bailianintent.putExtra("ServiceAction", "Bailian");
		bga.startService(bailianintent);
			}
		}
		
	}
	
	public void close() {
	    // Tracked areas are unregistered before the layer is detached and disposed, then the
	    // references are nulled so Creatui can rebuild.
	    unregist();
		Delect(mEngine,mLayer);
		islive=false;
		mLayer=null;
		bg=null;
	}
	
	public void msg_close()
	{
		// Finds the dialog buttons by tag on msg_bg, so CreatMsg must have run first.
		hud.unregisterTouchArea((ITouchArea) msg_bg.getChildByTag(MSG_BTN_TAG));
		hud.unregisterTouchArea((ITouchArea) msg_bg.getChildByTag(MSG_CLOSE_TAG));
		
		
		hud.unregisterTouchArea(mmsgLayer);
		Delect(mEngine,mmsgLayer);
		
	}
	public void Delect(final Engine mEngine,final IEntity pEntity) {
		if(pEntity!=null)
		{
	
		// Detaching and disposing under the engine lock keeps the update thread from walking the
		// entity tree mid-change; a null entity is skipped and an already disposed one is only
		// detached.
		final Engine.EngineLock engineLock = mEngine.getEngineLock();
		engineLock.lock();
		
		pEntity.detachSelf();
		if(!pEntity.isDisposed())
		{
			pEntity.dispose();
		}
		engineLock.unlock();
		}

	}
	
	
	public ButtonSprite.OnClickListener start_listener=new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			// Pulses the button to 1.2 scale and back over 0.2 s in total; the sound plays only
			// when the sound state is 0.
			pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1f, 1.0f, 1.2f,pButtonSprite.getWidth()/2,pButtonSprite.getHeight()/2), 
					new ScaleAtModifier(0.1f, 1.2f, 1.0f,pButtonSprite.getWidth()/2,pButtonSprite.getHeight()/2)));
			
			
			if (SettingOptions.getInstance(bga).getSoundState() == 0) {
				((GameCityActivity)bga).getSoundData()
						.getSound_tanchu_open().play();
			}
			
			
			// If the "Bailian.Fight" lock is granted, the city is set to resume into
			// "bailianAction" and the fight request carries the role id, the floor from "next" and
			// "group_id" as uid2.
			if(((GameCityActivity) bga).getCityScene().startLoadAndLockUI("Bailian.Fight",0.5f, null))
		{
			((GameCityActivity)bga).setCityResume("bailianAction");
	        
			SocketData.getInstance().setCityFinish(true);
			Intent in=new Intent(bga, ConnService.class);
			in.putExtra("ServiceAction", "Bailian.Fight");
			in.putExtra("uid", SocketData.getInstance().getMainRole().getId());
			in.putExtra("floor", status.get("next"));
			in.putExtra("uid2", status.get("group_id"));
			bga.startService(in);
			
			
		}
			
			
			
		}
	};
	
	
	
	
	/**
	 * Shared by the dialog's confirm and close buttons; only the confirm button (MSG_BTN_TAG)
	 * sends a request.
	 */
	public ButtonSprite.OnClickListener btn_listener=new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if (SettingOptions.getInstance(bga).getSoundState() == 0) {
				((GameCityActivity)bga).getSoundData()
						.getSound_tanchu_open().play();
			}
			if(pButtonSprite.getTag()==MSG_BTN_TAG)
			{
			
			Log.i("love", "tag="+tag);
			// Tag 2 sends the paid reset with free=1 and leaves auto mode; tag 1 sends a
			// resurrection request.
			if(tag==2)
			{
				Intent in=new Intent(bga, ConnService.class);
				in.putExtra("ServiceAction", "Bailian.reset");
				in.putExtra("free", 1);
				bga.startService(in);
				zidongzhandou=false;
				
			}else if(tag==1)
			{
				Intent in=new Intent(bga, ConnService.class);
				in.putExtra("ServiceAction", "Bailian.resurrection");
				bga.startService(in);
			}
		
			}
			
			// Runs for both buttons, so either one dismisses the dialog.
			msg_close();
			
		}
	};
	
	

	/**
	 * Serves both the panel's close icon and the reset button; the button's tag picks the branch.
	 */
	public ButtonSprite.OnClickListener close_btnlistner=new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1f, 1.0f, 1.2f,pButtonSprite.getWidth()/2,pButtonSprite.getHeight()/2), 
					new ScaleAtModifier(0.1f, 1.2f, 1.0f,pButtonSprite.getWidth()/2,pButtonSprite.getHeight()/2)));
			
			if(pButtonSprite.getTag()==CHONGZHI_TAG)
			{
				if (SettingOptions.getInstance(bga).getSoundState() == 0) {
					((GameCityActivity)bga).getSoundData()
							.getSound_tanchu_open().play();
				}
				
				// With no resets left, tag 2 arms the confirm dialog priced at "reset_yuanbao";
				// otherwise a reset with free=0 is sent at once and start is re-enabled.
				if(status.get("reset")==0)
				{
					 tag=2;
					 CreatMsg(status.get("reset_yuanbao"));
				}else{
					Intent in=new Intent(bga, ConnService.class);
					in.putExtra("ServiceAction", "Bailian.reset");
					in.putExtra("free", 0);
					bga.startService(in);
					
					ButtonSprite tempbutt=(ButtonSprite)bg.getChildByTag(KAISHI_TAG);
					tempbutt.setEnabled(true);
					// The toast is posted to the UI thread because it must be created there; it
					// shows the count held in status from the last updata.
					bga.runOnUiThread(new Runnable() {
						
						
						
						@Override
						public void run() {
							Toast.makeText(bga, "剩余重置次数："+status.get("reset"), Toast.LENGTH_SHORT).show();	
						}
					});
				}
			}else{
				
				
				// Any other tag, in practice the close icon, plays the close sound and tears the
				// panel down.
				if (SettingOptions.getInstance(bga).getSoundState() == 0) {
					((GameCityActivity)bga).getSoundData()
							.getSound_tanchu_close().play();
				}
				

				close();
			}
			
			
		}
	};
	
	/**
	 * Recording the area lets unregist remove it later without the caller keeping references.
	 */
	public void regist(Scene mscene, ITouchArea mITouchArea) {
		mscene.registerTouchArea(mITouchArea);
		aiAreas.add(mITouchArea);
	}
	
	public void unregist() {
		 for (ITouchArea mITouchArea : aiAreas) {
			 hud.unregisterTouchArea(mITouchArea);
		 }
		 aiAreas.clear();
	}
	
	/**
	 * 判断是否显示
	 * @return
	 */
	public boolean isshow()
	{
		return islive;
	}
	
	public void isvisible(ArrayList<GangsInfo> pinfo)
	{
		// The gang list is ignored; an open panel is simply closed.
		if(islive)
		{
			close();
		}
	}
}
