/*
 * Builds a popup on the HUD where the player types a name and confirms it, then asks ConnService
 * to add that name as a friend. init must run before Createui, because Createui reads the
 * background region and font that init copies from the shared CommonDataObj. The confirm listener
 * validates the text, starts the service and calls CloseScene, which unregisters the two touch
 * areas and disposes the popup under the engine lock.
 */
package com.wl.game.friend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.Toast;

import com.wl.game.city.CommonDataObj;
import com.wl.game.customEditSprite.CustomEditText;
import com.wl.game.customEditSprite.MyEditText;
import com.wl.game.socketConn.ConnService;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.ColorUtils;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;

public class TianJiaScene {
	private BaseGameActivity bga;
	private HUD hud;
	private Engine mEngine;
	private CommonDataObj cdo;
	private final static int TIANJIA_TAG = 704;
	
	private TextureRegion TR_bg; //背景图
	private Sprite sp_bg;  
	private Font name_font; //字体
	private ButtonSprite tianjia_btn; //添加按钮
	private CustomEditText et_name;
	private MyEditText myEditText;
	
	
	public TianJiaScene(BaseGameActivity bga,HUD hud,Engine mEngine,CommonDataObj cdo){
		this.bga = bga;
		this.hud = hud;
		this.mEngine = mEngine;
		this.cdo = cdo;
	}
	
	
	/**
	 * Must precede Createui; both values belong to the shared CommonDataObj, so this popup never
	 * unloads them.
	 */
	public void init(){
		this.TR_bg = cdo.getTR_award_bg();
		this.name_font = cdo.getFont_18();
	}
	
	public void Createui(TexturePackTextureRegionLibrary mTexturePack_friend_text,final MyEditText friendEditText){
		myEditText = friendEditText;
		// Centers the background on an 800x480 layout: a 400x300 region lands at (200, 90).
		sp_bg = new Sprite((800-TR_bg.getWidth())/2,(480-TR_bg.getHeight())/2, 
				TR_bg, bga.getVertexBufferObjectManager());
		//添加提示文字
		Text text = new Text(30,40, name_font, "输入对方名称进行添加", bga.getVertexBufferObjectManager());
		text.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 243, 211, 147)));
		//输入框
		Sprite sp_et = new Sprite(30,70,mTexturePack_friend_text.get(1),bga.getVertexBufferObjectManager());
		// The edit field sits at the input frame's origin and is given the same region twice, so
		// it overlaps the frame exactly.
		et_name = new CustomEditText(0, 0, mTexturePack_friend_text.get(1), mTexturePack_friend_text.get(1), 
				name_font, "", 20, this.bga.getVertexBufferObjectManager(), bga);
		et_name.setMyEditText(friendEditText);
		et_name.reset();
		sp_et.attachChild(et_name);
		//添加按钮
		tianjia_btn = new ButtonSprite(85,190,cdo.getTP_btn_93x34().get(0), cdo.getTP_btn_93x34().get(1),
				cdo.getTP_btn_93x34().get(1), this.bga.getVertexBufferObjectManager() , onclick);
		Text tianjia_text = new Text(30, 5, name_font, "确定", bga.getVertexBufferObjectManager());
		tianjia_btn.attachChild(tianjia_text);
		sp_bg.attachChild(sp_et);
		sp_bg.attachChild(text);
		sp_bg.attachChild(tianjia_btn);
		
		
		// Only these two entities receive touches, and CloseScene unregisters exactly these two.
		hud.registerTouchArea(et_name);
		hud.registerTouchArea(tianjia_btn);
		hud.attachChild(sp_bg);
		
	}
	
	/**
	 * The field initializer runs before the constructor body, so the listener already exists when
	 * Createui passes it to the button.
	 */
	public ButtonSprite.OnClickListener onclick = new ButtonSprite.OnClickListener(){
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,float pTouchAreaLocalY) {
			// Null or empty text shows a toast and leaves the popup open; otherwise the request is
			// sent and the popup closed.
			if(et_name.getText() != null && et_name.getText().toString().length() > 0){
				Intent intoServer = new Intent(bga,ConnService.class);
				intoServer.putExtra("ServiceAction", "Friend.add");
				intoServer.putExtra("name", et_name.getText());
				bga.startService(intoServer);
				CloseScene();
			}else{
				showToast(bga, "玩家名称不能为空");
			}
				
		}
	};
	
	/**
	 * A Toast must be created on the Android UI thread, so the message is posted there; the
	 * Context must be an Activity or the cast fails.
	 */
	public void showToast(final Context context, final String theMsg)
	{
		 ((Activity) context).runOnUiThread(new Runnable() {  
             @Override  
             public void run() {  
            	 Toast.makeText(context, theMsg, Toast.LENGTH_LONG).show();  
             }  
         });  
	}
	
	
	public void CloseScene(){
		if(sp_bg != null){
			// Touch areas are removed before the entity is detached, so the HUD does not dispatch
			// touches to disposed entities.
			hud.unregisterTouchArea(tianjia_btn);
			hud.unregisterTouchArea(et_name);
			et_name.ignoreEditListener();
			Delect(this.mEngine,sp_bg);
			et_name = null;
		}
	}
	
	public void Delect(Engine mEngine, IEntity pEntity)
	{
		if(pEntity != null){
			// The engine lock keeps update and draw from touching the entity while it is detached
			// and disposed; the isDisposed check avoids disposing twice.
			final Engine.EngineLock engineLock=mEngine.getEngineLock();
			engineLock.lock();
			pEntity.detachSelf();
			if(!pEntity.isDisposed())pEntity.dispose();
			engineLock.unlock();
			
		}
	}
	
			
}
