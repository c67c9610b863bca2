/*
 * Builds a friend-list panel on an AndEngine HUD, fills it with paged friend cells, and removes it
 * again. init loads fonts and a texture pack. Createui builds an 800x480 layer holding the
 * background, a close button and an add button. CreateFriendUi then adds a horizontally paging
 * FlipEntity of friend cells. Tapping a portrait opens a four-button action panel (Createinfoui),
 * and tapping the layer closes that panel. Calls must run init, then Createui, then
 * CreateFriendUi, because the latter returns while layer is null and reads textures set by init. A
 * null layer marks the panel as not built.
 */
package com.wl.game.friend;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;

import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.customEditSprite.MyEditText;
import com.wl.game.data.RoleInfo;
import com.wl.game.socketConn.ConnService;
import com.wl.layer.Layer;
import com.wl.scrollEntity.FlipEntity;
import com.wl.util.CScreenSize;
import com.wl.util.SettingOptions;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.ColorUtils;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;
import org.andengine.util.texturepack.exception.TexturePackParseException;

public class FriendScene {
	private BaseGameActivity bga;
	private HUD hud;
	private Engine mEngine;
 
	private TexturePackTextureRegionLibrary touxiang_icon;
	private Sprite sp_bg,sp_bg1;
	private TextureRegion TR_bg,TR_close, TR_bg1;
	private Layer layer;
	private Font text_font;
	private Font name_font;
	private Font noname_font;
	private TexturePackTextureRegionLibrary mTP_bag;
	private TexturePack mTexturePack_friend_text;
	private ButtonSprite sp_close;
	private TexturePackTextureRegionLibrary mTexturePack_friend_btn;
	private ArrayList<FriendListInfo> friList;
	private ButtonSprite tianjia_btn,sp_btn1,sp_btn2,sp_btn3,sp_btn4;
	private Font btn_font;
	/**
	 * TAG1 to TAG4 tell the four action-panel buttons apart in infoclick; CLOSE_TAG and
	 * TIANJIA_TAG do the same for the two buttons that share onclick.
	 */
	private static final int TAG1=501;
	private static final int TAG2=502;
	private static final int TAG3=503;
	private static final int TAG4=504;
	private static final int CLOSE_TAG=803;
	private static final int TIANJIA_TAG=804;
	private CommonDataObj cdo;
	/**
	 * Keys are the portrait tags as strings, the 1-based position of each friend in friList, so
	 * iconclick can turn a tapped portrait back into its FriendListInfo; CreateFriendUi builds a
	 * new map each time.
	 */
	private HashMap<String, FriendListInfo> hm;
	private FriendListInfo friendinfo;
	private FlipEntity flip;
	private FriendInfoScene friendinfoScene;
	private MyEditText friendEditText;
	
	//好友部分	
	public FriendScene(BaseGameActivity ba ,HUD hu ,Engine me ,CommonDataObj com){
		this.bga=ba;
		this.hud=hu;
		this.mEngine=me;
		this.cdo = com;
	}

	/**
	 * Dropping the layer reference makes the next Createui build a fresh layer on the new HUD
	 * instead of returning early.
	 */
	public void setHUD(HUD pHUD) {
		this.hud=pHUD;
		this.reset();
	}

	public void reset() {
		this.layer=null;
	}
	/**
	 * Only the pack loaded in init is released here; the libraries taken from cdo are left alone.
	 */
	public void unload(){
		if(mTexturePack_friend_text!=null){
			mTexturePack_friend_text.unloadTexture();
			mTexturePack_friend_text=null;	
		}
	}
	/**
	 * All four fonts are the same 18-size font from cdo. If the texture pack fails to parse, the
	 * stack trace is printed and the fields assigned after the load in the try (mTP_bag,
	 * touxiang_icon, TR_bg1, btn_font) stay unset.
	 */
	public void init() {
		try {
			
			this.text_font=this.cdo.getFont_18();
			this.name_font=this.cdo.getFont_18(); 
			this.noname_font=this.cdo.getFont_18(); 
			
			this.mTexturePack_friend_text = new TexturePackLoader(bga.getAssets(),
					bga.getTextureManager()).loadFromAsset("images/friend/friendlist.xml", "images/friend/");
			this.mTexturePack_friend_text.loadTexture();
			this.mTP_bag=this.cdo.getTP_scroll_point();
			this.touxiang_icon=this.cdo.getTP_role_touxiang();
			this.TR_bg1=this.cdo.getTR_dazuo_bg();
			this.btn_font=this.cdo.getFont_18();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}	
	}
	
	/**
	 * The layer == null guard makes repeat calls do nothing while the panel exists.
	 */
	public void Createui(){
		if (layer==null){
			layer=new Layer(0,0, 800, 480, bga.getVertexBufferObjectManager(), hud,
					mEngine);
			layer.setOnLayerTouchListener(new Layer.OnLayerTouchListener() {
				
				@Override
				public void onLayerTouch(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
						float pTouchAreaLocalY) {
					// A touch anywhere on the layer closes the action panel, but only when one is
					// open.
					if(sp_bg1!=null)
						CloseChildScene();
				}
			});
			// Requires bga to be a GameCityActivity; this local cdo shadows the field.
			GameCityActivity gameCityActivity = (GameCityActivity)bga;
			CommonDataObj cdo = gameCityActivity.getCommonDataObj();
			TR_bg=cdo.getTR_large_bg_1();
			TR_close= cdo.getTR_btn_close();
			this.mTexturePack_friend_btn=cdo.getTP_btn_93x34();
			// Centres the background on the 800x480 layer, e.g. a 500-wide region gives x =
			// (800-500)/2 = 150; the close button's 463,16 is relative to this sprite.
			this.sp_bg=new Sprite((800-this.TR_bg.getWidth())/2, (480-this.TR_bg.getHeight())/2, TR_bg, bga.getVertexBufferObjectManager());
			sp_close=new ButtonSprite(463, 16, TR_close,TR_close, TR_close,
					bga.getVertexBufferObjectManager(), onclick);
			sp_close.setTag(CLOSE_TAG);
			// Region 0 of the 93x34 pack is the normal state and region 1 serves as both the
			// pressed and disabled states.
			tianjia_btn=new ButtonSprite(220, 347, cdo.getTP_btn_93x34().get(0), cdo.getTP_btn_93x34().get(1),cdo.getTP_btn_93x34().get(1),
					bga.getVertexBufferObjectManager(), onclick);
			tianjia_btn.setTag(TIANJIA_TAG);
			Sprite sp_text=new Sprite(39, 29, this.mTexturePack_friend_text.getTexturePackTextureRegionLibrary().get(8), bga.getVertexBufferObjectManager());
			Text tianjia_text=new Text(30, 5, this.text_font, "添加", bga.getVertexBufferObjectManager());
			tianjia_text.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 236, 142)));
			Sprite sp_line=new Sprite(32, 305, this.mTexturePack_friend_text.getTexturePackTextureRegionLibrary().get(3), bga.getVertexBufferObjectManager());
			tianjia_btn.attachChild(tianjia_text);
			sp_bg.attachChild(sp_line);
			sp_bg.attachChild(sp_text);
			sp_bg.attachChild(sp_close);
			hud.registerTouchArea(layer);
			sp_bg.attachChild(tianjia_btn);
			hud.registerTouchArea(tianjia_btn);
			hud.registerTouchArea(sp_close);
			
			layer.attachChild(sp_bg);
			hud.attachChild(layer);
		}
	}

	/**
	 * Lays friends out six to a page, in 3 rows of 2 columns, inside a FlipEntity. It returns
	 * without drawing if the layer is missing or the list is empty, but the list and edit text are
	 * stored first.
	 */
	public void CreateFriendUi(ArrayList<FriendListInfo> friList,CScreenSize mcCScreenSize,MyEditText friendEditText){
		if(layer==null){
			return;
		}
		this.friList=friList;
		this.friendEditText=friendEditText;
		Log.i("mzc", "friList :"+friList);
		int k=0;
		int y = 35;
		int line_max = 3;
		int content_num = 1;
		int k_friend=0;
		if(friList.size() == 0){
			return;
		}
			// The 460 width of the scroll area matches the p*460 page offset used below, so each
			// page starts one viewport to the right.
			this.flip=new FlipEntity(35, 30, 460, 320, mcCScreenSize, hud, bga.getVertexBufferObjectManager(), mEngine);
			this.flip.setTag(1);
			flip.setEnableHorizontalScroll(true);
			flip.setShowPointTextureRegion(mTP_bag.get(0), mTP_bag.get(1));
			flip.setPointOffsetX(10.0f);
			flip.setPointOffsetY(30.0f);
			flip.setOnPageChangeListener(PageListener);
			// six friends per page
			int line_num = 0;
			// Ceiling of size/6, e.g. 7 friends give 7/6 = 1 with remainder 1, so 2 pages.
			if(friList.size()%6==0){
				line_num = friList.size() / 6;
			}else{
				line_num = (friList.size() / 6)+1;
			}
			Log.i("mzc", "line : "+line_num);
			if(flip!=null){
				if(friList.size()<=2)
				{
				}
				else if(friList.size()>2&&friList.size()<=4)
				{
				}
				else if(friList.size()>4&&friList.size()<=6)
				{
				}
				else{
				}
			}
			hm=new HashMap<String, FriendListInfo>();
			Sprite sp_icon_bg ;
			Sprite sp_icon_sex_bg;
			Text text_info;
			for(int p=0;p<line_num;p++){
				if(content_num>friList.size())
					break;
				for(int i=0; i<line_max; i++){
					if(content_num>friList.size())
						break;
					// Column 0 of page p starts at p*460+5 and column 1 is 230 further. Friend 7
					// therefore lands on page 1, row 0, column 0, at x = 465, y = 35.
					k=p*460+5;
					for(int j=0; j<2; j++){	
						if(content_num>friList.size())
							break;
						// Within a cell, the frame sits at (k,y), the sex badge at (k+76,y+10) and
						// the name at (k+115,y+25).
						sp_icon_bg=new Sprite(k, y, this.mTexturePack_friend_text.getTexturePackTextureRegionLibrary().get(2), bga.getVertexBufferObjectManager());
						ButtonSprite renwu_icon = null;
						// Online ("1") friends get a green name and badge region 4 or 6, and
						// everyone else a grey name and region 5 or 7. Sex "0" picks 4 or 5, and
						// any other value picks 6 or 7.
						if(friList.get(k_friend).getOnline().equals("1")){//在线状态
							if(friList.get(k_friend).getSex().equals("0")){//性别  男
								sp_icon_sex_bg=new Sprite(k+76, y+10, this.mTexturePack_friend_text.getTexturePackTextureRegionLibrary().get(4), bga.getVertexBufferObjectManager());
								//显示人物icon
								if(friList.get(k_friend).getCareer().equals("1")){
									renwu_icon = new ButtonSprite(k, y,touxiang_icon.get(2),this.bga.getVertexBufferObjectManager(), iconclick);	
									renwu_icon.setScale(0.7f);
								}else if(friList.get(k_friend).getCareer().equals("2")){
									renwu_icon = new ButtonSprite(k, y,touxiang_icon.get(0),this.bga.getVertexBufferObjectManager(), iconclick);	
									renwu_icon.setScale(0.7f);
								}else if(friList.get(k_friend).getCareer().equals("3")){
									renwu_icon = new ButtonSprite(k, y,touxiang_icon.get(4),this.bga.getVertexBufferObjectManager(), iconclick);	
									renwu_icon.setScale(0.7f);
								}
							}
							else{//性别 ： 女
								sp_icon_sex_bg=new Sprite(k+76, y+10, this.mTexturePack_friend_text.getTexturePackTextureRegionLibrary().get(6), bga.getVertexBufferObjectManager());
								if(friList.get(k_friend).getCareer().equals("1")){
									renwu_icon = new ButtonSprite(k, y,touxiang_icon.get(3),this.bga.getVertexBufferObjectManager(), iconclick);
									renwu_icon.setScale(0.7f);
								}else if(friList.get(k_friend).getCareer().equals("2")){
									renwu_icon = new ButtonSprite(k, y,touxiang_icon.get(1),this.bga.getVertexBufferObjectManager(), iconclick);
									renwu_icon.setScale(0.7f);
								}else if(friList.get(k_friend).getCareer().equals("3")){
									renwu_icon = new ButtonSprite(k, y, touxiang_icon.get(5), this.bga.getVertexBufferObjectManager(), iconclick);
									renwu_icon.setScale(0.7f);
								}
							}
							// The 20 passed here caps the text buffer at 20 characters of
							// nickname.
							text_info = new Text(k+115, y+25, this.name_font, friList.get(k_friend).getNickname(),20, bga.getVertexBufferObjectManager());
							text_info.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 0, 255, 0)));
						}else{//不在线
							if(friList.get(k_friend).getSex().equals("0")){//性别   男
								sp_icon_sex_bg=new Sprite(k+76, y+10, this.mTexturePack_friend_text.getTexturePackTextureRegionLibrary().get(5), bga.getVertexBufferObjectManager());
								//显示人物icon
								if(friList.get(k_friend).getCareer().equals("1")){
									renwu_icon = new ButtonSprite(k, y,touxiang_icon.get(2),this.bga.getVertexBufferObjectManager(), iconclick);	
									renwu_icon.setScale(0.7f);
								}else if(friList.get(k_friend).getCareer().equals("2")){
									renwu_icon = new ButtonSprite(k, y,touxiang_icon.get(0),this.bga.getVertexBufferObjectManager(), iconclick);	
									renwu_icon.setScale(0.7f);
								}else if(friList.get(k_friend).getCareer().equals("3")){
									renwu_icon = new ButtonSprite(k, y,touxiang_icon.get(4),this.bga.getVertexBufferObjectManager(), iconclick);	
									renwu_icon.setScale(0.7f);
								}
							}
							else{//性别     女
								sp_icon_sex_bg=new Sprite(k+76, y+10, this.mTexturePack_friend_text.getTexturePackTextureRegionLibrary().get(7), bga.getVertexBufferObjectManager());
								//显示人物icon
								if(friList.get(k_friend).getCareer().equals("1")){
									renwu_icon = new ButtonSprite(k, y,touxiang_icon.get(3),this.bga.getVertexBufferObjectManager(), iconclick);
									renwu_icon.setScale(0.7f);
								}else if(friList.get(k_friend).getCareer().equals("2")){
									renwu_icon = new ButtonSprite(k, y,touxiang_icon.get(1),this.bga.getVertexBufferObjectManager(), iconclick);
									renwu_icon.setScale(0.7f);
								}else if(friList.get(k_friend).getCareer().equals("3")){
									renwu_icon = new ButtonSprite(k, y,touxiang_icon.get(5),this.bga.getVertexBufferObjectManager(), iconclick);
									renwu_icon.setScale(0.7f);
								}
							}
							text_info = new Text(k+115, y+25, this.noname_font, friList.get(k_friend).getNickname(),20, bga.getVertexBufferObjectManager());
							text_info.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 127, 127, 129)));
						}
						
						//绑定事件
						renwu_icon.setTag(content_num);
						// Children are drawn in attach order, so the frame sprite, attached last,
						// draws over the portrait, name and badge.
						flip.attachScrollChild(renwu_icon);
						flip.attachScrollChild(text_info);
						flip.attachScrollChild(sp_icon_sex_bg);
						flip.attachScrollChild(sp_icon_bg);
						hm.put(""+content_num, friList.get(k_friend));
						content_num++;
						k_friend++;
						k+=230;
					}
					// Rows are 79 apart (35, 114, 193), and y returns to 35 at the start of each
					// page.
					y+=79;
				}
				y = 35;
			}
			sp_bg.attachChild(flip);
			hud.registerTouchArea(flip);
			// Unregistering and registering the close button again makes it the last registered
			// touch area, after flip.
			hud.unregisterTouchArea(sp_close);
			hud.registerTouchArea(sp_close);
			
	}	
	/**
	 * Page changes are ignored.
	 */
	private FlipEntity.OnPageChangeListener PageListener = new FlipEntity.OnPageChangeListener() {					
		@Override
		public void OnPageChange(int pageIndex) {
		}
	}; 	
    /**
     * Plays the close sound when the sound state is 0. It then unregisters every touch area this
     * class registered, disposes the whole layer tree and nulls layer so Createui can rebuild it.
     * Checking sp_btn1 covers all four action buttons, since Createinfoui creates them together.
     */
    public void CloseScene(){
	if(SettingOptions.getInstance(bga).getSoundState()==0){
		((GameCityActivity)bga).getSoundData().getSound_tanchu_close().play();
	}
	if(layer!= null){
		 hud.unregisterTouchArea(sp_close);
		 hud.unregisterTouchArea(layer);
		 hud.unregisterTouchArea(tianjia_btn);
		 if(flip != null)
			 hud.unregisterTouchArea(flip);
		 if(sp_btn1!=null){
			 hud.unregisterTouchArea(sp_btn1);
			 hud.unregisterTouchArea(sp_btn2);
			 hud.unregisterTouchArea(sp_btn3);
			 hud.unregisterTouchArea(sp_btn4);
		 }
		 Delect(mEngine,layer);
		 layer = null;
	 }
}
    /**
     * Disposes the action panel and its four buttons' touch areas, then nulls sp_bg1 so the layer
     * listener stops calling this.
     */
    public void CloseChildScene(){
    	if(sp_bg1!=null){
    		 Delect(mEngine,sp_bg1);
    		 hud.unregisterTouchArea(sp_btn1);
    		 hud.unregisterTouchArea(sp_btn2);
    		 hud.unregisterTouchArea(sp_btn3);
    		 hud.unregisterTouchArea(sp_btn4);
    		 hud.unregisterTouchArea(sp_bg1);
    		 sp_bg1 = null;
    	}
    }

    /**
     * Detaches and disposes under the engine lock so the update thread does not walk the entity
     * tree while it changes. An entity that is already disposed is only detached.
     */
    public void Delect(Engine mEngine,IEntity pEntity){
		if(pEntity != null){
			//删除pe
			Engine.EngineLock engineLock=mEngine.getEngineLock();
			engineLock.lock();
			pEntity.detachSelf();
			if (!pEntity.isDisposed())
				pEntity.dispose();
			engineLock.unlock();
		}
	}
		 public ButtonSprite.OnClickListener onclick=new ButtonSprite.OnClickListener() {

				@Override
				public void onClick(ButtonSprite pButtonSprite,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// The close button also closes friendinfoScene if one is held, then this
					// panel.
					if(pButtonSprite.getTag()==CLOSE_TAG)
					{
						if(friendinfoScene!=null){
							friendinfoScene.CloseScene();
							friendinfoScene=null;
						}
						CloseScene();
					}else if(pButtonSprite.getTag()==TIANJIA_TAG){

						// The add screen is built with this class's friend text library and edit
						// text before this panel is closed, so the pack must still be loaded at
						// this point.
						TianJiaScene sp =new TianJiaScene(bga,hud,mEngine, cdo);
						sp.init();
						sp.Createui(mTexturePack_friend_text.getTexturePackTextureRegionLibrary(),friendEditText);
						CloseScene(); 
					}
				}
			};
		public ButtonSprite.OnClickListener iconclick = new ButtonSprite.OnClickListener() {
			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				// Closing first means at most one action panel exists, even when another portrait
				// is tapped while one is open.
				CloseChildScene();
				Createinfoui(mTexturePack_friend_text.getTexturePackTextureRegionLibrary(),hm.get(""+pButtonSprite.getTag()));
			}
		};	
		/**
		 * The parameter shadows the field of the same name. The panel is centred within the large
		 * background by the two regions' sizes, and its buttons form a 2x2 grid: view info and
		 * send chat on the left, remove and block on the right.
		 */
		public void Createinfoui(TexturePackTextureRegionLibrary mTexturePack_friend_text,FriendListInfo friendinfo){
			this.friendinfo = friendinfo;
			sp_bg1=new Sprite((TR_bg.getWidth()-TR_bg1.getWidth())/2, (TR_bg.getHeight()-TR_bg1.getHeight())/2, TR_bg1, bga.getVertexBufferObjectManager());
			sp_btn1=new ButtonSprite(20,15,mTexturePack_friend_text.get(0), bga.getVertexBufferObjectManager(), infoclick);
			sp_btn1.setTag(TAG1);
			Text text1=new Text(0,0,btn_font,"查看资料",bga.getVertexBufferObjectManager());
			// Centres the label inside the button. The same is done for the other buttons.
			text1.setPosition(sp_btn1.getWidth()/2-text1.getWidth()/2, sp_btn1.getHeight()/2-text1.getHeight()/2);
			sp_btn1.attachChild(text1);
			sp_btn2=new ButtonSprite(135,15, mTexturePack_friend_text.get(0), bga.getVertexBufferObjectManager(), infoclick);
			sp_btn2.setTag(TAG2);
			Text text2=new Text(0,0,btn_font,"取消好友",bga.getVertexBufferObjectManager());
			text2.setPosition(sp_btn2.getWidth()/2-text2.getWidth()/2, sp_btn2.getHeight()/2-text2.getHeight()/2);
			sp_btn2.attachChild(text2);
			sp_btn3=new ButtonSprite(135,60, mTexturePack_friend_text.get(0), bga.getVertexBufferObjectManager(), infoclick);
			sp_btn3.setTag(TAG3);
			Text text3=new Text(0,0,btn_font,"移至黑名单",bga.getVertexBufferObjectManager());
			text3.setPosition(sp_btn3.getWidth()/2-text3.getWidth()/2, sp_btn3.getHeight()/2-text3.getHeight()/2);
			sp_btn3.attachChild(text3);
			sp_btn4=new ButtonSprite(20,60, mTexturePack_friend_text.get(0), bga.getVertexBufferObjectManager(), infoclick);
			sp_btn4.setTag(TAG4);
			Text text4=new Text(0,0,btn_font,"发送私聊",bga.getVertexBufferObjectManager());
			text4.setPosition(sp_btn4.getWidth()/2-text4.getWidth()/2, sp_btn4.getHeight()/2-text4.getHeight()/2);
			sp_btn4.attachChild(text4);
			sp_bg1.attachChild(sp_btn1);
			sp_bg1.attachChild(sp_btn2);
			sp_bg1.attachChild(sp_btn3);
			sp_bg1.attachChild(sp_btn4);
			hud.registerTouchArea(sp_btn1);
			hud.registerTouchArea(sp_btn2);
			hud.registerTouchArea(sp_btn3);
			hud.registerTouchArea(sp_btn4);
			sp_bg.attachChild(sp_bg1);
		}
		public ButtonSprite.OnClickListener infoclick=new ButtonSprite.OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				Log.i("mzc", "66666666666666");
				// Pulses the tapped button to 1.3 scale and back over two 0.1 second steps,
				// scaling about its centre.
				pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1f, 1, 1.3f, pButtonSprite.getWidth()/2, pButtonSprite.getHeight()/2)
				,new ScaleAtModifier(0.1f, 1.3f, 1, pButtonSprite.getWidth()/2,pButtonSprite. getHeight()/2)));
				if(pButtonSprite.getTag()==TAG1)
				{
					// Shows the friend's profile through the city bottom bar by id, then closes
					// the whole friend panel.
					if(bga instanceof GameCityActivity){
						((GameCityActivity)bga).getCityScene().getBottomBar().showPlayerInfo(friendinfo.getId());
					}
					CloseScene();
				}else if(pButtonSprite.getTag()==TAG2)
				{
					// Asks ConnService to remove the friend, passing the id as fuid. The panel
					// stays open and the list is not redrawn here.
					Intent i=new Intent(bga,ConnService.class);
					i.putExtra("ServiceAction","Friend.remove");
					i.putExtra("fuid",friendinfo.getId());
					bga.startService(i);
					
				}
				else if(pButtonSprite.getTag()==TAG3)
				{
					Intent i=new Intent(bga,ConnService.class);
					i.putExtra("ServiceAction","Friend.block");
					// Blocking sends the id as a string under the key rid.
					i.putExtra("rid",""+friendinfo.getId());
					bga.startService(i);
				}
				else if(pButtonSprite.getTag()==TAG4)//发送私聊
				{
					// A RoleInfo holding only the friend's id and nickname is passed, with 4, to
					// the city chat's openTalk, and then the friend panel closes.
					RoleInfo roleinfo = new RoleInfo();
					roleinfo.setId(friendinfo.getId());
					roleinfo.setNickname(friendinfo.getNickname());
					if(bga instanceof GameCityActivity)
					{
						((GameCityActivity)bga).getCityScene().getMchat().openTalk(4, roleinfo);
					}
					CloseScene();
				}
			}
		};
}
