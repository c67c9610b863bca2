/*
 * Builds and refreshes an AndEngine HUD panel for upgrading one formation. The panel has a 3 by 3
 * grid of cells, up to three rows of current and next attribute values, a soul progress bar, a
 * scrolling list of formations, and pop-ups for help and for getting the book. loadUIdata must run
 * before showUI. showUI reads the latest FormationUpdateInfo from the SocketData singleton, builds
 * the entity tree once under bg with tagged children, then calls updateUIdata, which finds those
 * children again by tag and refills them. Button and list clicks lock the city scene's UI and send
 * a ServiceAction intent to ConnService; learnFormationOK and guanzhuOK take the replies and
 * either request fresh data or release the lock. Every registration of a touch area goes through
 * registerOnTouch, so closeSelf can unregister them all before detaching and disposing the layer.
 */
package com.wl.game.formation;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.widget.Toast;

import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.customButtonSprite.XButtonSprite;
import com.wl.game.data.FormationGuanzhuResultInfo;
import com.wl.game.data.FormationInfo;
import com.wl.game.data.FormationLearnResultInfo;
import com.wl.game.data.FormationUpdateInfo;
import com.wl.game.data.SocketData;
import com.wl.game.partner.PartnerUitl;
import com.wl.game.progressBar.ProgressBar;
import com.wl.game.socketConn.ConnService;
import com.wl.layer.Layer;
import com.wl.scrollEntity.ScrollEntity;
import com.wl.util.CScreenSize;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.SettingOptions;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.ColorUtils;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.exception.TexturePackParseException;

/**
 * 阵法升级UI
 */
public class FormationUpdateUI {

	/**
	 * Each touch area this UI has registered on the HUD. registerOnTouch keeps one entry per area,
	 * and unRegisterOnTouch walks the list to unregister them all when the panel closes.
	 */
	private ArrayList<ITouchArea> registerAreas;
	/**
	 * Shared textures, fonts and button images come from cdo. bga supplies the vertex buffer
	 * manager, assets and service intents, and is cast to GameCityActivity for sounds, toasts and
	 * the UI lock.
	 */
	private CommonDataObj cdo;
	private BaseGameActivity bga;
	private HUD hud;
	/**
	 * Used only to take the engine lock in Delect while entities are detached and disposed.
	 */
	private Engine mEngine;
	
	//数据
	private SparseArray<FormationGezi> geziLists;
	/**
	 * Holds the scroll-list entries keyed by each entry's getId(). geziLists, declared just above,
	 * holds the nine grid cells keyed 1 to 9 in the numbering that showUI's loop produces.
	 */
	private SparseArray<FormationSelect> formationSelectList;
	/**
	 * The singleton that both showUI and updateUIdata read getFormationUpdate from; it is the only
	 * source of the panel's data.
	 */
	private SocketData gameData;
	
	// 文字TAG常量
	private final int TAG_TEXT_CURR_FAHUN = 1; 
	/**
	 * Tags 1 to 15 let updateUIdata find the direct children of bg with getChildByTag, so each
	 * must be unique among those children. The value 1 above (TAG_TEXT_CURR_FAHUN) also serves as
	 * the child tag of every value Text inside the fahun label, the six value boxes and the
	 * progress bar.
	 */
	private final int TAG_TEXT_CURR_PROGRESS = 2; 
	private final int TAG_TEXT_CURRENT_LABEL_1 = 3; 
	private final int TAG_TEXT_CURRENT_LABEL_2 = 4; 
	private final int TAG_TEXT_CURRENT_LABEL_3 = 5; 
	private final int TAG_TEXT_CURRENT_CONTENT_1 = 6; 
	private final int TAG_TEXT_CURRENT_CONTENT_2 = 7; 
	private final int TAG_TEXT_CURRENT_CONTENT_3 = 8; 
	private final int TAG_TEXT_NEXT_CONTENT_1 = 9; 
	private final int TAG_TEXT_NEXT_CONTENT_2 = 10; 
	private final int TAG_TEXT_NEXT_CONTENT_3 = 11; 
	
	/**
	 * Tags for the scroll list and the three buttons whose visibility updateUIdata switches by
	 * status.
	 */
	private final int TAG_SCROLL = 12;
	private final int TAG_BTN_GUANZHU = 13;
	private final int TAG_BTN_LEARN = 14;
	private final int TAG_BTN_GET_BOOK = 15;
	
	// 纹理
	private TexturePack tp_btn_gezi;
	/**
	 * tp_btn_gezi, declared above, is read by index: region 0 is the locked cell image and region
	 * 1 the unlocked one. All four textures are created by loadUIdata and released by unload.
	 */
	private TextureRegion tr_small_bg; 
	private TextureRegion intro_tr_bg; 
	private TextureRegion mTR_title;
	
	//实体
	private Layer layer;
	/**
	 * Parent of every panel element. It is null until showUI builds it, and again after reset or
	 * closeSelf, which is how updateUIdata knows there is nothing to refresh.
	 */
	private Sprite bg;
	/**
	 * The list entry whose id matches the shown formation. It is set while the list is built and
	 * passed to the scroll so that entry can be checked against the visible area.
	 */
	private FormationSelect formationUsed;
	/**
	 * Built on the first showAndHideGetBook call after each build of layer, and attached to it;
	 * closeSelf drops it. Until then it is only shown, hidden or given new text.
	 */
	private Layer getBookMsgLayer;
	
	/**
	 * The latest snapshot from gameData. showUI and updateUIdata replace it, and the click
	 * handlers read it for the formation id, the user's fahun count and the get-book text.
	 */
	private FormationUpdateInfo formationUpdateInfo;
	/**
	 * Read once in the constructor and used only by guanzhuOK to decide whether to play the
	 * upgrade sound.
	 */
	private boolean isOpenSound = true;
	/**
	 * Time in milliseconds of the last accepted click on the fahun button, used for its 1000 ms
	 * guard.
	 */
	private long iswait = 0;

	/**
	 * Only stores references and creates empty collections. No texture or entity is made here, so
	 * loadUIdata and showUI still have to be called.
	 */
	public FormationUpdateUI(BaseGameActivity bga, HUD hud, Engine mEngine, CommonDataObj cdo){
		
		this.bga = bga;
		this.hud = hud;
		this.mEngine = mEngine;
		this.cdo = cdo;
		registerAreas = new ArrayList<ITouchArea>();
		geziLists = new SparseArray<FormationGezi>();
		formationSelectList = new SparseArray<FormationSelect>();
		gameData  = SocketData.getInstance();
		
		// A sound state of 1 clears isOpenSound. The setting is read only here, so a later change
		// does not reach guanzhuOK, while the close button reads the setting again on every click.
		if(SettingOptions.getInstance(bga).getSoundState() == 1) {
			isOpenSound = false;
		}
		
	}
	
	/**
	 * Points the UI at a new HUD and drops all references to the old panel, so the next showUI
	 * builds a fresh tree on the new HUD.
	 */
	public void setHUD(HUD pHUD) {
		this.hud = pHUD;
		reset();
	}
	
	/**
	 * Forgets the built panel without detaching or disposing it and without unregistering its
	 * touch areas. After this, layer and bg are null, so showUI rebuilds and updateUIdata returns
	 * early. getBookMsgLayer and formationUsed are left unchanged.
	 */
	public void reset() {
		registerAreas.clear();
		geziLists.clear();
		formationSelectList.clear();
		this.bg = null;
		this.layer = null;
	}
	
	/**
	 * Unloads each texture that loadUIdata made and nulls its field, so loadUIdata has to run
	 * again before the next showUI. The null checks make repeated calls harmless.
	 */
	public void unload(){
		
		if(mTR_title != null){
			mTR_title.getTexture().unload();
			mTR_title = null;
		}
		
		if(tr_small_bg != null){
			tr_small_bg.getTexture().unload();
			tr_small_bg = null;
		}
		if(intro_tr_bg != null){
			intro_tr_bg.getTexture().unload();
			intro_tr_bg = null;
		}
		if(tp_btn_gezi!=null){
			tp_btn_gezi.getTexture().unload();
			tp_btn_gezi=null;
		}
			
	}
	
	/**
	 * Loads the four textures that showUI uses. The loads run in order, so an exception stops the
	 * ones after it; the exception is only printed, and the fields not yet reached keep their
	 * earlier values.
	 */
	public void loadUIdata(){
		
		try {

			mTR_title = CreateTextureRegionUtil.cITextureRegionForAsset(bga,
					"images/formation/update_title.png");
			
			tr_small_bg = CreateTextureRegionUtil.cITextureRegion565ForAsset(bga,
					"images/formation/update_small_bg.jpg");
			
			intro_tr_bg = CreateTextureRegionUtil.cITextureRegionForAsset(bga,
					"images/zb_info/zb_info_kuang.png");			

			// The XML describes the pack's regions, and the second argument is the asset folder
			// its image is read from. loadTexture then loads the pack's texture so its regions can
			// be drawn.
			tp_btn_gezi = new TexturePackLoader(bga.getAssets(),bga.getTextureManager()).loadFromAsset("images/formation/tp_gezi_38x38.xml", "images/formation/");
			tp_btn_gezi.loadTexture();
			
		}catch (IOException e){
			e.printStackTrace();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
		
	}
	
	public void showUI(CScreenSize cScreenSize){
		
		// Without data from the server nothing is built or refreshed, and the call returns
		// silently.
		formationUpdateInfo = gameData.getFormationUpdate();
		if(formationUpdateInfo == null){
			return;
		}
		
		// The tree is built only when layer is null. On later calls the existing children are only
		// refreshed by updateUIdata at the end.
		if(layer == null) {
			
			final VertexBufferObjectManager vertexBufferObjectManager = bga.getVertexBufferObjectManager();
			
			// 大框架
			layer = new Layer(0,0,800,480,vertexBufferObjectManager,hud,mEngine);
			registerOnTouch(hud, layer);
			hud.attachChild(layer);
			
			bg = new Sprite(0, 0, cdo.getTR_large_bg_1(), vertexBufferObjectManager);
			// Centres bg in the layer. For example, an image 520 wide and 400 high lands at (140,
			// 40).
			bg.setPosition((layer.getWidth()-bg.getWidth())/2, (layer.getHeight()-bg.getHeight())/2);
			layer.attachChild(bg);
			
			Sprite small_bg = new Sprite(30,53,tr_small_bg,vertexBufferObjectManager);
			bg.attachChild(small_bg);

			Sprite title =  new Sprite(39,28,mTR_title,vertexBufferObjectManager);
			bg.attachChild(title);
			
			ButtonSprite btn_close = new ButtonSprite(463,  16,
					cdo.getTR_btn_close(), 
					cdo.getTR_btn_close(), 
					vertexBufferObjectManager,
					new ButtonSprite.OnClickListener() {
						@Override
						public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
							
							// Short pulse on click: the button scales to 1.3 over 0.1 s around its
							// centre, then back to 1 over another 0.1 s.
							pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2),
									new ScaleAtModifier(0.1f, 1.3f, 1f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2)));
							
							// The close sound plays only when the sound state is 0 at the moment
							// of the click.
							if(SettingOptions.getInstance(bga).getSoundState() == 0) {
								//关闭音效
								((GameCityActivity)bga).getSoundData().getSound_tanchu_close().play();
							}
							// Tears the whole panel down; a later showUI builds it again from
							// scratch.
							closeSelf();
						}
			});
			registerOnTouch(hud, btn_close);
			bg.attachChild(btn_close);

			// 灌注法魂按钮
			XButtonSprite btn_guanzhu = new XButtonSprite(187,126,
					cdo.getTP_btn_120x56().get(0), 
					cdo.getTP_btn_120x56().get(0), 
					cdo.getFont_18(), 
					"灌注法魂", 
					5,
					vertexBufferObjectManager,
					new ButtonSprite.OnClickListener() {
						@Override
						public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
							
							pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2),
									new ScaleAtModifier(0.1f, 1.3f, 1f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2)));
							
							// Clicks within 1000 ms of the last accepted one are ignored. For
							// example, clicks at t=5000 and t=5600 send one request, and a third
							// click at t=6000 is accepted because 6000−5000 equals 1000.
							if(System.currentTimeMillis() - iswait >= 1000){
								
								iswait = System.currentTimeMillis();
							
								Log.i("test","灌注法魂按钮点击");
								// With less than one fahun only a toast is shown: no lock is taken
								// and no request is sent.
								if(formationUpdateInfo.getUserFahun() < 1){
									((GameCityActivity)bga).showToast("法魂不足无法灌注!", Toast.LENGTH_SHORT);
								}else{
									// The request is sent only when startLoadAndLockUI grants the
									// lock key "Formation.get_update_info.update". guanzhuOK
									// releases that key in its empty-name branch.
									if(((GameCityActivity) bga).getCityScene().startLoadAndLockUI("Formation.get_update_info.update", 0.5f, null)) {
										Intent intoServer = new Intent(bga,ConnService.class);
										intoServer.putExtra("ServiceAction", "Formation.insert_fahun");
										// The server identifies the formation by the id from the
										// current snapshot.
										intoServer.putExtra("fid", formationUpdateInfo.getId());//阵法ID
										bga.startService(intoServer);
									}
								}
							}						
						}
			});
			// The tag lets updateUIdata find this button again. It sits at the same spot as
			// btn_learn, and the status check shows only one of the two.
			btn_guanzhu.setTag(TAG_BTN_GUANZHU);
			registerOnTouch(hud, btn_guanzhu);
			bg.attachChild(btn_guanzhu);
			// 获取秘籍按钮
			ButtonSprite btn_getbook = new ButtonSprite(69, 115, cdo.getTr_btn_green_85x37(), bga.getVertexBufferObjectManager());
			btn_getbook.setZIndex(1);
			btn_getbook.setTag(TAG_BTN_GET_BOOK);
			btn_getbook.setOnClickListener(getZhenfaListen);
			// Capacity of 10 characters for a fixed four-character caption, centred on the button
			// on the next line.
			Text btn_getbook_text = new Text(0, 0, cdo.getFont_18(), "获取秘籍", 10, bga.getVertexBufferObjectManager());
			btn_getbook_text.setPosition((btn_getbook.getWidth()-btn_getbook_text.getWidth())/2,(btn_getbook.getHeight()-btn_getbook_text.getHeight())/2);
			btn_getbook.attachChild(btn_getbook_text);
			registerOnTouch(hud, btn_getbook);
			bg.attachChild(btn_getbook);
			// 学习阵法
			XButtonSprite btn_learn = new XButtonSprite(187,126,
					cdo.getTP_btn_120x56().get(0), 
					cdo.getTP_btn_120x56().get(0), 
					cdo.getFont_18(), 
					"学习阵法", 
					5,
					vertexBufferObjectManager,
					new ButtonSprite.OnClickListener() {
						@Override
						public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
							// Unlike the fahun button, this button has no time guard; repeated
							// clicks are held back only by the UI lock below.
							pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2),
									new ScaleAtModifier(0.1f, 1.3f, 1f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2)));
							Log.i("test","学习阵法按钮点击");
							// Uses the same lock key as the fahun button, so a learn request and a
							// fahun request cannot be in flight together. learnFormationOK
							// releases the key when the reply status is 0.
							if(((GameCityActivity) bga).getCityScene().startLoadAndLockUI("Formation.get_update_info.update", 0.5f, null)) {
								Intent intoServer = new Intent(bga,ConnService.class);
								intoServer.putExtra("ServiceAction", "Formation.learning");
								intoServer.putExtra("fid", formationUpdateInfo.getId());//阵法ID
								bga.startService(intoServer);
							}
						}
			});
			btn_learn.setTag(TAG_BTN_LEARN);
			registerOnTouch(hud, btn_learn);
			bg.attachChild(btn_learn);
			
			// Status 1 shows only the fahun button; any other status shows learn and get-book
			// instead. updateUIdata applies the same rule again on every refresh.
			if(formationUpdateInfo.getStatus() == 1){
				btn_learn.setVisible(false);
				btn_getbook.setVisible(false);
			}else{
				btn_guanzhu.setVisible(false);
			}
			
			// 格子
			TextureRegion tr_unlock = tp_btn_gezi.getTexturePackTextureRegionLibrary().get(1);
			TextureRegion tr_lock = tp_btn_gezi.getTexturePackTextureRegionLibrary().get(0);
			
			// 格子位置信息
			int geziCenterX = 51;
			int geziCenterY = 149;
			
			int centerCount = 9;			

			// The outer loop steps x by 40 per column, and the inner loop steps y up by 40 per row
			// while counting down. Cell 9 lands at (51,149), 8 at (51,109), 7 at (51,69), then 6
			// to 4 at x=91 and 3 to 1 at x=131, so cell 1 is at (131,69).
			for(int j = 0; j < 3; j++){
				for(int k = 0; k < 3; k++){
					// Each cell is given its number centerCount, which also becomes its key in
					// geziLists so the P1 to P9 status flags can find it.
					FormationGezi gezi = new FormationGezi(geziCenterX, geziCenterY, tr_unlock, tr_unlock, tr_lock, vertexBufferObjectManager, centerCount, 2, false);
					bg.attachChild(gezi);
					geziLists.put(centerCount, gezi);
					//下一个
					geziCenterY -= 40;
					centerCount--;
				}
				// Resets y to the bottom row before moving to the next column.
				geziCenterY = 149;
				geziCenterX += 40;
			}		
			
			/**开启当前已解锁的格子*/
			TextureRegion tr_select_normal = cdo.getTp_btn_155x38().get(1);
			TextureRegion tr_select_press = cdo.getTp_btn_155x38().get(0);			
			
			FormationUpdateInfo.ShuxingInfo currShuxing = formationUpdateInfo.getCurrShuxing();
			
			// Here cells are only switched on. The full on-and-off pass happens in updateUIdata,
			// which runs right after the tree is built.
			if(currShuxing.getP1_status() == 1){
				geziLists.get(1).setUnlock(true);
			}
			if(currShuxing.getP2_status() == 1){
				geziLists.get(2).setUnlock(true);
			}
			if(currShuxing.getP3_status() == 1){
				geziLists.get(3).setUnlock(true);
			}
			if(currShuxing.getP4_status() == 1){
				geziLists.get(4).setUnlock(true);
			}
			if(currShuxing.getP5_status() == 1){
				geziLists.get(5).setUnlock(true);
			}
			if(currShuxing.getP6_status() == 1){
				geziLists.get(6).setUnlock(true);
			}
			if(currShuxing.getP7_status() == 1){
				geziLists.get(7).setUnlock(true);
			}
			if(currShuxing.getP8_status() == 1){
				geziLists.get(8).setUnlock(true);
			}
			if(currShuxing.getP9_status() == 1){
				geziLists.get(9).setUnlock(true);
			}
			
			//当前法魂
			Text label_currfahun= new Text(211, 74, cdo.getFont_18(), "当前法魂",20, vertexBufferObjectManager);
			label_currfahun.setTag(TAG_TEXT_CURR_FAHUN);
			bg.attachChild(label_currfahun);
			//法魂提示
			Text tishi= new Text(40, 190, cdo.getFont_18(), "升级可增加上阵人数",20, vertexBufferObjectManager);
			bg.attachChild(tishi);
			
			// The user's fahun count sits 24 px below the label and is centred on it. It has room
			// for 20 characters.
			Text content_currfahun = new Text(0,24,cdo.getFont_18(), String.valueOf(formationUpdateInfo.getUserFahun()), 20, vertexBufferObjectManager);
			content_currfahun.setX((label_currfahun.getWidth() - content_currfahun.getWidth()) / 2);
			content_currfahun.setTag(TAG_TEXT_CURR_FAHUN);
			content_currfahun.setColor(1f, 1f, 0f);
			label_currfahun.attachChild(content_currfahun);
			
			Text label_curr = new Text(136, 207, cdo.getFont_18(), "当前等级",20, vertexBufferObjectManager);
			bg.attachChild(label_curr);
			
			Text label_next = new Text(227, 207, cdo.getFont_18(), "下一等级",20, vertexBufferObjectManager);
			label_next.setColor(1f, 1f, 0f);
			bg.attachChild(label_next);
			
			//当前增加属性
			String str_label_shuxing1 = new String();
			String str_label_shuxing2 = new String();
			String str_label_shuxing3 = new String();
			String str_curr_content_shuxing1 = new String();
			String str_curr_content_shuxing2 = new String();
			String str_curr_content_shuxing3 = new String();
			String str_next_content_shuxing1 = new String();
			String str_next_content_shuxing2 = new String();
			String str_next_content_shuxing3 = new String();
			
			// num is the next free row from 1 to 3. Each attribute with a current value above zero
			// takes that row in the fixed order below, and once num reaches 4 the rest are
			// skipped.
			int num = 1;
			
			// Example: shentigongjili 5, shentifangyuli 0, shenlinggongjili 3, gedanglv 2 and hp 7
			// give row 1 神体攻击, row 2 法术攻击 and row 3 格挡, and hp is dropped because num is already
			// 4.
			if(formationUpdateInfo.getCurrShuxing().getShentigongjili() > 0 && num<4){  //现有神体攻击力不为0
				if(1 == num){
					str_label_shuxing1 = "神体攻击";
					str_curr_content_shuxing1 = String.valueOf(formationUpdateInfo.getCurrShuxing().getShentigongjili())+"%";
					// The next-level text is "+n%" taken from getNextShuxing for the same
					// attribute. It is shown even when that next value is 0, as "+0%".
					str_next_content_shuxing1 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getShentigongjili())+"%";
				}else if(2 == num){
					str_label_shuxing2 = "神体攻击";
					str_curr_content_shuxing2 = String.valueOf(formationUpdateInfo.getCurrShuxing().getShentigongjili())+"%";
					str_next_content_shuxing2 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getShentigongjili())+"%";
				}else if(3 == num){
					str_label_shuxing3 = "神体攻击";
					str_curr_content_shuxing3 = String.valueOf(formationUpdateInfo.getCurrShuxing().getShentigongjili())+"%";
					str_next_content_shuxing3 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getShentigongjili())+"%";
				}
				num++;
			}
			if(formationUpdateInfo.getCurrShuxing().getShentifangyuli() > 0 && num<4){
				if(1 == num){
					str_label_shuxing1 = "神体防御";
					str_curr_content_shuxing1 = String.valueOf(formationUpdateInfo.getCurrShuxing().getShentifangyuli())+"%";
					str_next_content_shuxing1 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getShentifangyuli())+"%";
				}else if(2 == num){
					str_label_shuxing2 = "神体防御";
					str_curr_content_shuxing2 = String.valueOf(formationUpdateInfo.getCurrShuxing().getShentifangyuli())+"%";
					str_next_content_shuxing2 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getShentifangyuli())+"%";
				}else if(3 == num){
					str_label_shuxing3 = "神体防御";
					str_curr_content_shuxing3 = String.valueOf(formationUpdateInfo.getCurrShuxing().getShentifangyuli())+"%";
					str_next_content_shuxing3 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getShentifangyuli())+"%";
				}
				num++;
			}
			if(formationUpdateInfo.getCurrShuxing().getShenlinggongjili() > 0 && num<4){
				if(1 == num){
					str_label_shuxing1 = "法术攻击";
					str_curr_content_shuxing1 = String.valueOf(formationUpdateInfo.getCurrShuxing().getShenlinggongjili())+"%";
					str_next_content_shuxing1 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getShenlinggongjili())+"%";
				}else if(2 == num){
					str_label_shuxing2 = "法术攻击";
					str_curr_content_shuxing2 = String.valueOf(formationUpdateInfo.getCurrShuxing().getShenlinggongjili())+"%";
					str_next_content_shuxing2 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getShenlinggongjili())+"%";
				}else if(3 == num){
					str_label_shuxing3 = "法术攻击";
					str_curr_content_shuxing3 = String.valueOf(formationUpdateInfo.getCurrShuxing().getShenlinggongjili())+"%";
					str_next_content_shuxing3 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getShenlinggongjili())+"%";
				}
				num++;
			}
			if(formationUpdateInfo.getCurrShuxing().getShenlingfangyuli() > 0 && num<4){
				if(1 == num){
					str_label_shuxing1 = "法术防御";
					str_curr_content_shuxing1 = String.valueOf(formationUpdateInfo.getCurrShuxing().getShenlingfangyuli())+"%";
					str_next_content_shuxing1 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getShenlingfangyuli())+"%";
				}else if(2 == num){
					str_label_shuxing2 = "法术防御";
					str_curr_content_shuxing2 = String.valueOf(formationUpdateInfo.getCurrShuxing().getShenlingfangyuli())+"%";
					str_next_content_shuxing2 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getShenlingfangyuli())+"%";
				}else if(3 == num){
					str_label_shuxing3 = "法术防御";
					str_curr_content_shuxing3 = String.valueOf(formationUpdateInfo.getCurrShuxing().getShenlingfangyuli())+"%";
					str_next_content_shuxing3 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getShenlingfangyuli())+"%";
				}
				num++;
			}
			if(formationUpdateInfo.getCurrShuxing().getJuejigongjili() > 0 && num<4){
				if(1 == num){
					str_label_shuxing1 = "绝技攻击";
					str_curr_content_shuxing1 = String.valueOf(formationUpdateInfo.getCurrShuxing().getJuejigongjili())+"%";
					str_next_content_shuxing1 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getJuejigongjili())+"%";
				}else if(2 == num){
					str_label_shuxing2 = "绝技攻击";
					str_curr_content_shuxing2 = String.valueOf(formationUpdateInfo.getCurrShuxing().getJuejigongjili())+"%";
					str_next_content_shuxing2 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getJuejigongjili())+"%";
				}else if(3 == num){
					str_label_shuxing3 = "绝技攻击";
					str_curr_content_shuxing3 = String.valueOf(formationUpdateInfo.getCurrShuxing().getJuejigongjili())+"%";
					str_next_content_shuxing3 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getJuejigongjili())+"%";
				}
				num++;
			}
			if(formationUpdateInfo.getCurrShuxing().getJuejifangyuli() > 0 && num<4){
				if(1 == num){
					str_label_shuxing1 = "绝技防御";
					str_curr_content_shuxing1 = String.valueOf(formationUpdateInfo.getCurrShuxing().getJuejifangyuli())+"%";
					str_next_content_shuxing1 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getJuejifangyuli())+"%";
				}else if(2 == num){
					str_label_shuxing2 = "绝技防御";
					str_curr_content_shuxing2 = String.valueOf(formationUpdateInfo.getCurrShuxing().getJuejifangyuli())+"%";
					str_next_content_shuxing2 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getJuejifangyuli())+"%";
				}else if(3 == num){
					str_label_shuxing3 = "绝技防御";
					str_curr_content_shuxing3 = String.valueOf(formationUpdateInfo.getCurrShuxing().getJuejifangyuli())+"%";
					str_next_content_shuxing3 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getJuejifangyuli())+"%";
				}
				num++;
			}
			if(formationUpdateInfo.getCurrShuxing().getGedanglv() > 0 && num<4){
				if(1 == num){
					str_label_shuxing1 = "格挡";
					str_curr_content_shuxing1 = String.valueOf(formationUpdateInfo.getCurrShuxing().getGedanglv())+"%";
					str_next_content_shuxing1 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getGedanglv())+"%";
				}else if(2 == num){
					str_label_shuxing2 = "格挡";
					str_curr_content_shuxing2 = String.valueOf(formationUpdateInfo.getCurrShuxing().getGedanglv())+"%";
					str_next_content_shuxing2 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getGedanglv())+"%";
				}else if(3 == num){
					str_label_shuxing3 = "格挡";
					str_curr_content_shuxing3 = String.valueOf(formationUpdateInfo.getCurrShuxing().getGedanglv())+"%";
					str_next_content_shuxing3 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getGedanglv())+"%";
				}
				num++;
			}
			if(formationUpdateInfo.getCurrShuxing().getShanbilv() > 0 && num<4){
				if(1 == num){
					str_label_shuxing1 = "闪避";
					str_curr_content_shuxing1 = String.valueOf(formationUpdateInfo.getCurrShuxing().getShanbilv())+"%";
					str_next_content_shuxing1 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getShanbilv())+"%";
				}else if(2 == num){
					str_label_shuxing2 = "闪避";
					str_curr_content_shuxing2 = String.valueOf(formationUpdateInfo.getCurrShuxing().getShanbilv())+"%";
					str_next_content_shuxing2 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getShanbilv())+"%";
				}else if(3 == num){
					str_label_shuxing3 = "闪避";
					str_curr_content_shuxing3 = String.valueOf(formationUpdateInfo.getCurrShuxing().getShanbilv())+"%";
					str_next_content_shuxing3 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getShanbilv())+"%";
				}
				num++;
			}
			if(formationUpdateInfo.getCurrShuxing().getMingzhong() > 0 && num<4){
				if(1 == num){
					str_label_shuxing1 = "命中";
					str_curr_content_shuxing1 = String.valueOf(formationUpdateInfo.getCurrShuxing().getMingzhong())+"%";
					str_next_content_shuxing1 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getMingzhong())+"%";
				}else if(2 == num){
					str_label_shuxing2 = "命中";
					str_curr_content_shuxing2 = String.valueOf(formationUpdateInfo.getCurrShuxing().getMingzhong())+"%";
					str_next_content_shuxing2 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getMingzhong())+"%";
				}else if(3 == num){
					str_label_shuxing3 = "命中";
					str_curr_content_shuxing3 = String.valueOf(formationUpdateInfo.getCurrShuxing().getMingzhong())+"%";
					str_next_content_shuxing3 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getMingzhong())+"%";
				}
				num++;
			}
			if(formationUpdateInfo.getCurrShuxing().getBaojilv() > 0 && num<4){
				if(1 == num){
					str_label_shuxing1 = "暴击";
					str_curr_content_shuxing1 = String.valueOf(formationUpdateInfo.getCurrShuxing().getBaojilv())+"%";
					str_next_content_shuxing1 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getBaojilv())+"%";
				}else if(2 == num){
					str_label_shuxing2 = "暴击";
					str_curr_content_shuxing2 = String.valueOf(formationUpdateInfo.getCurrShuxing().getBaojilv())+"%";
					str_next_content_shuxing2 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getBaojilv())+"%";
				}else if(3 == num){
					str_label_shuxing3 = "暴击";
					str_curr_content_shuxing3 = String.valueOf(formationUpdateInfo.getCurrShuxing().getBaojilv())+"%";
					str_next_content_shuxing3 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getBaojilv())+"%";
				}
				num++;
			}
			// hp is checked last of the eleven attributes, so it appears only when fewer than
			// three attributes before it are non-zero.
			if(formationUpdateInfo.getCurrShuxing().getHp() > 0 && num<4){
				if(1 == num){
					str_label_shuxing1 = "生命";
					str_curr_content_shuxing1 = String.valueOf(formationUpdateInfo.getCurrShuxing().getHp())+"%";
					str_next_content_shuxing1 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getHp())+"%";
				}else if(2 == num){
					str_label_shuxing2 = "生命";
					str_curr_content_shuxing2 = String.valueOf(formationUpdateInfo.getCurrShuxing().getHp())+"%";
					str_next_content_shuxing2 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getHp())+"%";
				}else if(3 == num){
					str_label_shuxing3 = "生命";
					str_curr_content_shuxing3 = String.valueOf(formationUpdateInfo.getCurrShuxing().getHp())+"%";
					str_next_content_shuxing3 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getHp())+"%";
				}
				num++;
			}		
			
			// The labels have a capacity of 5 characters. The longest label used is four
			// characters, and later setText calls in updateUIdata must stay within this capacity.
			Text label_shuxing1 = new Text(51,236,cdo.getFont_18(),str_label_shuxing1,5,vertexBufferObjectManager); 
			label_shuxing1.setTag(TAG_TEXT_CURRENT_LABEL_1);
			// Light-yellow tint for the current attribute labels and values.
			label_shuxing1.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 242, 171)));
			bg.attachChild(label_shuxing1);
			
			Text label_shuxing2 = new Text(51,264,cdo.getFont_18(),str_label_shuxing2,5,vertexBufferObjectManager); 
			label_shuxing2.setTag(TAG_TEXT_CURRENT_LABEL_2);
			label_shuxing2.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 242, 171)));
			bg.attachChild(label_shuxing2);
			
			Text label_shuxing3 = new Text(51,294,cdo.getFont_18(),str_label_shuxing3,5,vertexBufferObjectManager);
			label_shuxing3.setTag(TAG_TEXT_CURRENT_LABEL_3);
			label_shuxing3.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 242, 171)));
			bg.attachChild(label_shuxing3);
			
			// Current-value boxes at x=133, one per row at y 232, 261 and 291. Each box is tagged
			// so updateUIdata can reach the value Text inside it.
			Sprite sp_content_shuxing1 = new Sprite(133,232,cdo.getTr_show_bg76x25(),vertexBufferObjectManager);
			sp_content_shuxing1.setTag(TAG_TEXT_CURRENT_CONTENT_1);
			Text content_shuxing1 = new Text(0,0,cdo.getFont_18(),str_curr_content_shuxing1,5,new TextOptions(HorizontalAlign.CENTER),vertexBufferObjectManager);
			// Inside each box the value Text carries tag 1, which updateUIdata looks up after
			// finding the box by its own tag.
			content_shuxing1.setTag(TAG_TEXT_CURR_FAHUN);
			content_shuxing1.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 242, 171)));
			// Centres the value in the box. updateUIdata re-centres only x after the text changes
			// width.
			content_shuxing1.setPosition((sp_content_shuxing1.getWidth() - content_shuxing1.getWidth())/2, (sp_content_shuxing1.getHeight() - content_shuxing1.getHeight())/2);
			sp_content_shuxing1.attachChild(content_shuxing1);
			bg.attachChild(sp_content_shuxing1);
			
			Sprite sp_content_shuxing2 = new Sprite(133,261,cdo.getTr_show_bg76x25(),vertexBufferObjectManager);
			sp_content_shuxing2.setTag(TAG_TEXT_CURRENT_CONTENT_2);
			Text content_shuxing2 = new Text(0,0,cdo.getFont_18(),str_curr_content_shuxing2,5,new TextOptions(HorizontalAlign.CENTER),vertexBufferObjectManager);
			content_shuxing2.setTag(TAG_TEXT_CURR_FAHUN);
			content_shuxing2.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 242, 171)));
			content_shuxing2.setPosition((sp_content_shuxing2.getWidth() - content_shuxing2.getWidth())/2, (sp_content_shuxing2.getHeight() - content_shuxing2.getHeight())/2);
			sp_content_shuxing2.attachChild(content_shuxing2);
			bg.attachChild(sp_content_shuxing2);
			
			Sprite sp_content_shuxing3 = new Sprite(133,291,cdo.getTr_show_bg76x25(),vertexBufferObjectManager);
			sp_content_shuxing3.setTag(TAG_TEXT_CURRENT_CONTENT_3);
			Text content_shuxing3 = new Text(0,0,cdo.getFont_18(),str_curr_content_shuxing3,5,new TextOptions(HorizontalAlign.CENTER),vertexBufferObjectManager);
			content_shuxing3.setTag(TAG_TEXT_CURR_FAHUN);
			content_shuxing3.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 242, 171)));
			content_shuxing3.setPosition((sp_content_shuxing3.getWidth() - content_shuxing3.getWidth())/2, (sp_content_shuxing3.getHeight() - content_shuxing3.getHeight())/2);
			sp_content_shuxing3.attachChild(content_shuxing3);
			bg.attachChild(sp_content_shuxing3);
			
			//下一级属性
			Sprite sp_next_content_shuxing1 =new Sprite(228,232,cdo.getTr_show_bg76x25(),vertexBufferObjectManager);
			sp_next_content_shuxing1.setTag(TAG_TEXT_NEXT_CONTENT_1);
			Text next_content_shuxing1 = new Text(0,0,cdo.getFont_18(),str_next_content_shuxing1,5,new TextOptions(HorizontalAlign.CENTER),vertexBufferObjectManager);
			next_content_shuxing1.setTag(TAG_TEXT_CURR_FAHUN);
			next_content_shuxing1.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 255, 0)));
			next_content_shuxing1.setPosition((sp_next_content_shuxing1.getWidth() - next_content_shuxing1.getWidth())/2, (sp_next_content_shuxing1.getHeight() - next_content_shuxing1.getHeight())/2);
			sp_next_content_shuxing1.attachChild(next_content_shuxing1);
			bg.attachChild(sp_next_content_shuxing1);
			
			Sprite sp_next_content_shuxing2 = new Sprite(228,261,cdo.getTr_show_bg76x25(),vertexBufferObjectManager);
			sp_next_content_shuxing2.setTag(TAG_TEXT_NEXT_CONTENT_2);
			Text next_content_shuxing2 = new Text(0,0,cdo.getFont_18(),str_next_content_shuxing2,5,new TextOptions(HorizontalAlign.CENTER),vertexBufferObjectManager);
			next_content_shuxing2.setTag(TAG_TEXT_CURR_FAHUN);
			next_content_shuxing2.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 255, 0)));
			next_content_shuxing2.setPosition((sp_next_content_shuxing2.getWidth() - next_content_shuxing2.getWidth())/2, (sp_next_content_shuxing2.getHeight() - next_content_shuxing2.getHeight())/2);
			sp_next_content_shuxing2.attachChild(next_content_shuxing2);
			bg.attachChild(sp_next_content_shuxing2);
			
			Sprite sp_next_content_shuxing3 = new Sprite(228,291,cdo.getTr_show_bg76x25(),vertexBufferObjectManager);
			sp_next_content_shuxing3.setTag(TAG_TEXT_NEXT_CONTENT_3);
			Text next_content_shuxing3 = new Text(0,0,cdo.getFont_18(),str_next_content_shuxing3,5,new TextOptions(HorizontalAlign.CENTER),vertexBufferObjectManager);
			next_content_shuxing3.setTag(TAG_TEXT_CURR_FAHUN);
			next_content_shuxing3.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 255, 0)));
			next_content_shuxing3.setPosition((sp_next_content_shuxing3.getWidth() - next_content_shuxing3.getWidth())/2, (sp_next_content_shuxing3.getHeight() - next_content_shuxing3.getHeight())/2);
			sp_next_content_shuxing3.attachChild(next_content_shuxing3);
			bg.attachChild(sp_next_content_shuxing3);
			
			
			// 设置升级法魂的进度条			
			int jindu = (int) (((float)formationUpdateInfo.getCurrFahun() / (float)formationUpdateInfo.getNeedFahun()) * 100);
			
			// The bar is tagged so updateUIdata can set its progress and find the "curr/need" text
			// it carries.
			ProgressBar pb = new ProgressBar(47, 330, cdo.getTr_progressbar2_bg(), cdo.getTr_progressbar2_mid(), cdo.getTr_progressbar1_left(), vertexBufferObjectManager);
			pb.setTag(TAG_TEXT_CURR_PROGRESS);
			pb.setProgress(jindu);
			

			// Shown as "curr/need", for example "2500/10000". It has a capacity of 15 characters,
			// and updateUIdata writes the same format.
			Text jinduText = new Text(0, 0, cdo.getFont_18(), formationUpdateInfo.getCurrFahun() + "/" + formationUpdateInfo.getNeedFahun(), 15, new TextOptions(HorizontalAlign.CENTER), vertexBufferObjectManager);
			jinduText.setTag(TAG_TEXT_CURR_FAHUN);
			jinduText.setPosition((pb.getWidth() - jinduText.getWidth())/2,(pb.getHeight() - jinduText.getHeight())/2);
			pb.attachChild(jinduText);
			bg.attachChild(pb);			
			
			/*************************************滚动条*****************************************/
			ScrollEntity scroll = new ScrollEntity(345, 53, 151, 298, cScreenSize, hud);
			scroll.setEnableVerticalScroll(true);
			scroll.setTag(TAG_SCROLL);
			registerOnTouch(hud, scroll);
			bg.attachChild(scroll);
			
			// A null list leaves the scroll empty. Otherwise each entry becomes a selectable row
			// labelled with its name, level and "级".
			ArrayList<FormationUpdateInfo.SelectInfo> list =  formationUpdateInfo.getSelectList();
			if(list != null) {
			for(int i = 0; i < list.size(); i++){
				FormationUpdateInfo.SelectInfo selectInfo = list.get(i);
				// The entry for the formation being shown is built with its flag set to true and
				// becomes formationUsed.
				if(selectInfo.getId() != formationUpdateInfo.getId()){//判断阵法ID是否跟当前阵法ID相同
					// Rows stack by list index: y is 10, 56 and 102 for indices 0, 1 and 2, which
					// is 46 px per row.
					FormationSelect fs = new FormationSelect(10, i*46+10, tr_select_normal, tr_select_press, cdo.getFont_18(), selectInfo.getName()+selectInfo.getLevel()+"级", false, selectInfo.getId(), vertexBufferObjectManager);
					fs.setOnFormationSelelctClickListener(formationList);
					scroll.attachScrollChild(fs);
					// Kept by id so updateUIdata can detach and dispose every row before
					// rebuilding the list. updateUIdata, which runs right after, does that
					// immediately.
					formationSelectList.put(fs.getId(), fs);
				}else{
					FormationSelect fs = new FormationSelect(10, i*46+10, tr_select_normal, tr_select_press, cdo.getFont_18(), selectInfo.getName()+selectInfo.getLevel()+"级", true, selectInfo.getId(), vertexBufferObjectManager);
					fs.setOnFormationSelelctClickListener(formationList);
					scroll.attachScrollChild(fs);
					formationSelectList.put(fs.getId(), fs);
					formationUsed = fs;
					formationUsed.setSelect(true);
				}				
			}
		}
			// Outside the null check, so a formationUsed left over from an earlier build is still
			// passed to the scroll.
			if(formationUsed != null) {
				scroll.checkScrollVertical(formationUsed);
			}
			
			TextureRegion intro_bgtr = intro_tr_bg;
			
			// The help pop-up is centred on bg. Its z-index of 2 puts it above the get-book button
			// after sortChildren runs.
			final Sprite intro_spSprite = new Sprite((bg.getWidth() - intro_bgtr.getWidth())/ 2,
					(bg.getHeight() - intro_bgtr.getHeight()) / 2, intro_bgtr,
					bga.getVertexBufferObjectManager());
			intro_spSprite.setZIndex(2);
			
			// Capacity of 3000 characters for the fixed help text, placed 10 px inside the frame.
			Text intro_text = new Text(10, 10, cdo.getFont_18(), "1."+"每次灌注可灌注1000法魂。\n2."+"法魂可通过副本关卡获得。\n3."+"阵法秘籍有几率在副本关卡\n中掉落，也可参加活动获\n得。", 3000, bga.getVertexBufferObjectManager());
			
			TextureRegion up = cdo.getTP_btn_93x34().get(0);
			TextureRegion down = cdo.getTP_btn_93x34().get(1);
			
			// Centred near the bottom of the frame, 10 px above its lower edge. The third texture
			// argument reuses the pressed image.
			final ButtonSprite intro_close = new ButtonSprite((intro_spSprite.getWidth() - up.getWidth())/2, intro_spSprite.getHeight() - up.getHeight() - 10, up, down, down, bga.getVertexBufferObjectManager(), new ButtonSprite.OnClickListener() {
				
				@Override
				public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// Unregisters the button directly, so it stays listed in registerAreas. The
					// next help click therefore takes registerOnTouch's re-register branch.
					intro_spSprite.setVisible(false);
					hud.unregisterTouchArea(pButtonSprite);
				}
			});
			
			Text clsoe_text = new Text(0, 0, cdo.getFont_18(), "关闭", bga.getVertexBufferObjectManager());
			clsoe_text.setPosition(((intro_close.getWidth() - clsoe_text.getWidth()) / 2), (intro_close.getHeight() - clsoe_text.getHeight()) / 2);
			intro_close.attachChild(clsoe_text);
			
			intro_spSprite.attachChild(intro_text);
			intro_spSprite.attachChild(intro_close);			
			
			// Help button at (25,368) on bg. Its close button is registered only when the help is
			// shown.
			ButtonSprite help_btn = new ButtonSprite(25, 368, cdo.getTR_btn_help(), bga.getVertexBufferObjectManager(), new ButtonSprite.OnClickListener() {
				
				@Override
				public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					intro_spSprite.setVisible(true);
					// Registered only while the pop-up is visible, so taps on the hidden close
					// button are not handled.
					registerOnTouch(hud, intro_close);
				}
			});
			
			// The pop-up stays hidden until the help button is pressed.
			intro_spSprite.setVisible(false);
			
			bg.attachChild(intro_spSprite);
			bg.attachChild(help_btn);
			// Applies the z-indexes set above, so the get-book button (1) and the help pop-up (2)
			// draw over the other children.
			bg.sortChildren();
			registerOnTouch(hud, help_btn);
				
		}
		
		// Runs on every showUI call, both just after building and on calls that only refresh.
		updateUIdata();//更新动态数据
			
		
	}
	
	/**阵法属性描述*/
	private String getDirection(FormationInfo pFormationInfo) {


		// Builds up to three lines of the form "所有人…+n%" from a FormationInfo, each ending in a
		// newline, including the last. All-zero input returns "".
		StringBuffer sb = new StringBuffer();
		
		int num = 1;
		
		// The order differs from the panel rows: gedanglv, shanbilv and mingzhong come first. With
		// gedanglv 2, shanbilv 0, mingzhong 4 and baojilv 6, the result is
		// "所有人格挡+2%\n所有人命中+4%\n所有人暴击+6%\n".
		if(pFormationInfo.getGedanglv() > 0 && num<4){
			sb.append("所有人格挡+");
			sb.append(pFormationInfo.getGedanglv());
			sb.append("%");
			sb.append("\n");
			num++;
		}
		if(pFormationInfo.getShanbilv() > 0 && num<4){
			sb.append("所有人闪避+");
			sb.append(pFormationInfo.getShanbilv());
			sb.append("%");
			sb.append("\n");
			num++;
		}
		if(pFormationInfo.getMingzhong() > 0 && num<4){
			sb.append("所有人命中+");
			sb.append(pFormationInfo.getMingzhong());
			sb.append("%");
			sb.append("\n");
			num++;
		}
		if(pFormationInfo.getShentigongjili() > 0 && num<4){
			sb.append("所有人神体攻击力+");
			sb.append(pFormationInfo.getShentigongjili());
			sb.append("%");
			sb.append("\n");
			num++;
		}
		if(pFormationInfo.getShentifangyuli() > 0 && num<4){
			sb.append("所有人神体防御力+");
			sb.append(pFormationInfo.getShentifangyuli());
			sb.append("%");
			sb.append("\n");
			num++;
		}
		if(pFormationInfo.getShenlinggongjili() > 0 && num<4){
			sb.append("所有人法术攻击力+");
			sb.append(pFormationInfo.getShenlinggongjili());
			sb.append("%");
			sb.append("\n");
			num++;
		}
		if(pFormationInfo.getShenlingfangyuli() > 0 && num<4){
			sb.append("所有人法术防御力+");
			sb.append(pFormationInfo.getShenlingfangyuli());
			sb.append("%");
			sb.append("\n");
			num++;
		}
		if(pFormationInfo.getJuejigongjili() > 0 && num<4){
			sb.append("所有人绝技攻击力+");
			sb.append(pFormationInfo.getJuejigongjili());
			sb.append("%");
			sb.append("\n");
			num++;
		}
		if(pFormationInfo.getJuejifangyuli() > 0 && num<4){
			sb.append("所有人绝技防御力+");
			sb.append(pFormationInfo.getJuejifangyuli());
			sb.append("%");
			sb.append("\n");
			num++;
		}
		if(pFormationInfo.getBaojilv() > 0 && num<4){
			sb.append("所有人暴击+");
			sb.append(pFormationInfo.getBaojilv());
			sb.append("%");
			sb.append("\n");
			num++;
		}
		// The life line is written without a plus sign, for example "所有人生命5%".
		if(pFormationInfo.getHp() > 0 && num<4){
			sb.append("所有人生命");
			sb.append(pFormationInfo.getHp());
			sb.append("%");
			sb.append("\n");
			num++;
		}
		
		return sb.toString();
	}
	
	/**更新UI*/
	public void updateUIdata(){
		
		// Nothing is refreshed unless showUI has built bg and bg is visible.
		if(bg == null || !bg.isVisible()){
			return;
		}else{
			
			// Unlike showUI, there is no null check here, so gameData must already hold update
			// data when bg exists.
			formationUpdateInfo = gameData.getFormationUpdate();
			
			//清空已有列表			
			for(int i = 0; i < formationSelectList.size(); i++){
				FormationSelect formationSelc = formationSelectList.get(formationSelectList.keyAt(i));
				Delect(mEngine, formationSelc);
			}
			formationSelectList.clear();
			
			FormationUpdateInfo.ShuxingInfo currShuxing = formationUpdateInfo.getCurrShuxing();
			
			// Each of the nine cells is set on or off from its P status. A status other than 1
			// locks the cell again.
			if(currShuxing.getP1_status() == 1){
				geziLists.get(1).setUnlock(true);
			}else{
				geziLists.get(1).setUnlock(false);
			}
			if(currShuxing.getP2_status() == 1){
				geziLists.get(2).setUnlock(true);
			}else{
				geziLists.get(2).setUnlock(false);
			}
			if(currShuxing.getP3_status() == 1){
				geziLists.get(3).setUnlock(true);
			}else{
				geziLists.get(3).setUnlock(false);
			}
			if(currShuxing.getP4_status() == 1){
				geziLists.get(4).setUnlock(true);
			}else{
				geziLists.get(4).setUnlock(false);
			}
			if(currShuxing.getP5_status() == 1){
				geziLists.get(5).setUnlock(true);
			}else{
				geziLists.get(5).setUnlock(false);
			}
			if(currShuxing.getP6_status() == 1){
				geziLists.get(6).setUnlock(true);
			}else{
				geziLists.get(6).setUnlock(false);
			}
			if(currShuxing.getP7_status() == 1){
				geziLists.get(7).setUnlock(true);
			}else{
				geziLists.get(7).setUnlock(false);
			}
			if(currShuxing.getP8_status() == 1){
				geziLists.get(8).setUnlock(true);
			}else{
				geziLists.get(8).setUnlock(false);
			}
			if(currShuxing.getP9_status() == 1){
				geziLists.get(9).setUnlock(true);
			}else{
				geziLists.get(9).setUnlock(false);
			}
			
			final VertexBufferObjectManager vertexBufferObjectManager = bga.getVertexBufferObjectManager();

			// These lookups rely on the tags set in showUI. The casts require that the same tags
			// still point to the same entity types.
			XButtonSprite btn_guanzhu = (XButtonSprite)bg.getChildByTag(TAG_BTN_GUANZHU);
			XButtonSprite btn_xuexie = (XButtonSprite)bg.getChildByTag(TAG_BTN_LEARN);
			ButtonSprite btn_getbook = (ButtonSprite)bg.getChildByTag(TAG_BTN_GET_BOOK);
			
			// Same visibility rule as in showUI: status 1 shows only the fahun button.
			if(formationUpdateInfo.getStatus() == 1){
				btn_guanzhu.setVisible(true);
				btn_xuexie.setVisible(false);
				btn_getbook.setVisible(false);
			}else{
				btn_guanzhu.setVisible(false);
				btn_xuexie.setVisible(true);
				btn_getbook.setVisible(true);
			}
			
			// The first child of bg with tag 1 is the fahun label, and its own tag-1 child holds
			// the number.
			Text text_guanzhu_parent = (Text)bg.getChildByTag(TAG_TEXT_CURR_FAHUN);
			Text text_guanzhu = (Text)text_guanzhu_parent.getChildByTag(TAG_TEXT_CURR_FAHUN);
			text_guanzhu.setText(String.valueOf(formationUpdateInfo.getUserFahun()));
			// Re-centres the number under the label after the new text changes its width.
			text_guanzhu.setX((text_guanzhu_parent.getWidth() - text_guanzhu.getWidth()) / 2);
		
			String str_label_shuxing1 = new String();
			String str_label_shuxing2 = new String();
			String str_label_shuxing3 = new String();
			String str_curr_content_shuxing1 = new String();
			String str_curr_content_shuxing2 = new String();
			String str_curr_content_shuxing3 = new String();
			String str_next_content_shuxing1 = new String();
			String str_next_content_shuxing2 = new String();
			String str_next_content_shuxing3 = new String();
			
			// Same row selection as in showUI, so a refresh after an upgrade can move attributes
			// between rows or blank rows that are no longer used.
			int num = 1;
			
			if(formationUpdateInfo.getCurrShuxing().getShentigongjili() > 0 && num<4){  //现有神体攻击力不为0
				if(1 == num){
					str_label_shuxing1 = "神体攻击";
					str_curr_content_shuxing1 = String.valueOf(formationUpdateInfo.getCurrShuxing().getShentigongjili())+"%";
					str_next_content_shuxing1 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getShentigongjili())+"%";
				}else if(2 == num){
					str_label_shuxing2 = "神体攻击";
					str_curr_content_shuxing2 = String.valueOf(formationUpdateInfo.getCurrShuxing().getShentigongjili())+"%";
					str_next_content_shuxing2 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getShentigongjili())+"%";
				}else if(3 == num){
					str_label_shuxing3 = "神体攻击";
					str_curr_content_shuxing3 = String.valueOf(formationUpdateInfo.getCurrShuxing().getShentigongjili())+"%";
					str_next_content_shuxing3 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getShentigongjili())+"%";
				}
				num++;
			}
			if(formationUpdateInfo.getCurrShuxing().getShentifangyuli() > 0 && num<4){
				if(1 == num){
					str_label_shuxing1 = "神体防御";
					str_curr_content_shuxing1 = String.valueOf(formationUpdateInfo.getCurrShuxing().getShentifangyuli())+"%";
					str_next_content_shuxing1 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getShentifangyuli())+"%";
				}else if(2 == num){
					str_label_shuxing2 = "神体防御";
					str_curr_content_shuxing2 = String.valueOf(formationUpdateInfo.getCurrShuxing().getShentifangyuli())+"%";
					str_next_content_shuxing2 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getShentifangyuli())+"%";
				}else if(3 == num){
					str_label_shuxing3 = "神体防御";
					str_curr_content_shuxing3 = String.valueOf(formationUpdateInfo.getCurrShuxing().getShentifangyuli())+"%";
					str_next_content_shuxing3 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getShentifangyuli())+"%";
				}
				num++;
			}
			if(formationUpdateInfo.getCurrShuxing().getShenlinggongjili() > 0 && num<4){
				if(1 == num){
					str_label_shuxing1 = "法术攻击";
					str_curr_content_shuxing1 = String.valueOf(formationUpdateInfo.getCurrShuxing().getShenlinggongjili())+"%";
					str_next_content_shuxing1 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getShenlinggongjili())+"%";
				}else if(2 == num){
					str_label_shuxing2 = "法术攻击";
					str_curr_content_shuxing2 = String.valueOf(formationUpdateInfo.getCurrShuxing().getShenlinggongjili())+"%";
					str_next_content_shuxing2 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getShenlinggongjili())+"%";
				}else if(3 == num){
					str_label_shuxing3 = "法术攻击";
					str_curr_content_shuxing3 = String.valueOf(formationUpdateInfo.getCurrShuxing().getShenlinggongjili())+"%";
					str_next_content_shuxing3 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getShenlinggongjili())+"%";
				}
				num++;
			}
			if(formationUpdateInfo.getCurrShuxing().getShenlingfangyuli() > 0 && num<4){
				if(1 == num){
					str_label_shuxing1 = "法术防御";
					str_curr_content_shuxing1 = String.valueOf(formationUpdateInfo.getCurrShuxing().getShenlingfangyuli())+"%";
					str_next_content_shuxing1 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getShenlingfangyuli())+"%";
				}else if(2 == num){
					str_label_shuxing2 = "法术防御";
					str_curr_content_shuxing2 = String.valueOf(formationUpdateInfo.getCurrShuxing().getShenlingfangyuli())+"%";
					str_next_content_shuxing2 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getShenlingfangyuli())+"%";
				}else if(3 == num){
					str_label_shuxing3 = "法术防御";
					str_curr_content_shuxing3 = String.valueOf(formationUpdateInfo.getCurrShuxing().getShenlingfangyuli())+"%";
					str_next_content_shuxing3 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getShenlingfangyuli())+"%";
				}
				num++;
			}
			if(formationUpdateInfo.getCurrShuxing().getJuejigongjili() > 0 && num<4){
				if(1 == num){
					str_label_shuxing1 = "绝技攻击";
					str_curr_content_shuxing1 = String.valueOf(formationUpdateInfo.getCurrShuxing().getJuejigongjili())+"%";
					str_next_content_shuxing1 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getJuejigongjili())+"%";
				}else if(2 == num){
					str_label_shuxing2 = "绝技攻击";
					str_curr_content_shuxing2 = String.valueOf(formationUpdateInfo.getCurrShuxing().getJuejigongjili())+"%";
					str_next_content_shuxing2 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getJuejigongjili())+"%";
				}else if(3 == num){
					str_label_shuxing3 = "绝技攻击";
					str_curr_content_shuxing3 = String.valueOf(formationUpdateInfo.getCurrShuxing().getJuejigongjili())+"%";
					str_next_content_shuxing3 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getJuejigongjili())+"%";
				}
				num++;
			}
			if(formationUpdateInfo.getCurrShuxing().getJuejifangyuli() > 0 && num<4){
				if(1 == num){
					str_label_shuxing1 = "绝技防御";
					str_curr_content_shuxing1 = String.valueOf(formationUpdateInfo.getCurrShuxing().getJuejifangyuli())+"%";
					str_next_content_shuxing1 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getJuejifangyuli())+"%";
				}else if(2 == num){
					str_label_shuxing2 = "绝技防御";
					str_curr_content_shuxing2 = String.valueOf(formationUpdateInfo.getCurrShuxing().getJuejifangyuli())+"%";
					str_next_content_shuxing2 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getJuejifangyuli())+"%";
				}else if(3 == num){
					str_label_shuxing3 = "绝技防御";
					str_curr_content_shuxing3 = String.valueOf(formationUpdateInfo.getCurrShuxing().getJuejifangyuli())+"%";
					str_next_content_shuxing3 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getJuejifangyuli())+"%";
				}
				num++;
			}
			if(formationUpdateInfo.getCurrShuxing().getGedanglv() > 0 && num<4){
				if(1 == num){
					str_label_shuxing1 = "格挡";
					str_curr_content_shuxing1 = String.valueOf(formationUpdateInfo.getCurrShuxing().getGedanglv())+"%";
					str_next_content_shuxing1 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getGedanglv())+"%";
				}else if(2 == num){
					str_label_shuxing2 = "格挡";
					str_curr_content_shuxing2 = String.valueOf(formationUpdateInfo.getCurrShuxing().getGedanglv())+"%";
					str_next_content_shuxing2 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getGedanglv())+"%";
				}else if(3 == num){
					str_label_shuxing3 = "格挡";
					str_curr_content_shuxing3 = String.valueOf(formationUpdateInfo.getCurrShuxing().getGedanglv())+"%";
					str_next_content_shuxing3 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getGedanglv())+"%";
				}
				num++;
			}
			if(formationUpdateInfo.getCurrShuxing().getShanbilv() > 0 && num<4){
				if(1 == num){
					str_label_shuxing1 = "闪避";
					str_curr_content_shuxing1 = String.valueOf(formationUpdateInfo.getCurrShuxing().getShanbilv())+"%";
					str_next_content_shuxing1 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getShanbilv())+"%";
				}else if(2 == num){
					str_label_shuxing2 = "闪避";
					str_curr_content_shuxing2 = String.valueOf(formationUpdateInfo.getCurrShuxing().getShanbilv())+"%";
					str_next_content_shuxing2 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getShanbilv())+"%";
				}else if(3 == num){
					str_label_shuxing3 = "闪避";
					str_curr_content_shuxing3 = String.valueOf(formationUpdateInfo.getCurrShuxing().getShanbilv())+"%";
					str_next_content_shuxing3 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getShanbilv())+"%";
				}
				num++;
			}
			if(formationUpdateInfo.getCurrShuxing().getMingzhong() > 0 && num<4){
				if(1 == num){
					str_label_shuxing1 = "命中";
					str_curr_content_shuxing1 = String.valueOf(formationUpdateInfo.getCurrShuxing().getMingzhong())+"%";
					str_next_content_shuxing1 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getMingzhong())+"%";
				}else if(2 == num){
					str_label_shuxing2 = "命中";
					str_curr_content_shuxing2 = String.valueOf(formationUpdateInfo.getCurrShuxing().getMingzhong())+"%";
					str_next_content_shuxing2 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getMingzhong())+"%";
				}else if(3 == num){
					str_label_shuxing3 = "命中";
					str_curr_content_shuxing3 = String.valueOf(formationUpdateInfo.getCurrShuxing().getMingzhong())+"%";
					str_next_content_shuxing3 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getMingzhong())+"%";
				}
				num++;
			}
			if(formationUpdateInfo.getCurrShuxing().getBaojilv() > 0 && num<4){
				if(1 == num){
					str_label_shuxing1 = "暴击";
					str_curr_content_shuxing1 = String.valueOf(formationUpdateInfo.getCurrShuxing().getBaojilv())+"%";
					str_next_content_shuxing1 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getBaojilv())+"%";
				}else if(2 == num){
					str_label_shuxing2 = "暴击";
					str_curr_content_shuxing2 = String.valueOf(formationUpdateInfo.getCurrShuxing().getBaojilv())+"%";
					str_next_content_shuxing2 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getBaojilv())+"%";
				}else if(3 == num){
					str_label_shuxing3 = "暴击";
					str_curr_content_shuxing3 = String.valueOf(formationUpdateInfo.getCurrShuxing().getBaojilv())+"%";
					str_next_content_shuxing3 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getBaojilv())+"%";
				}
				num++;
			}
			if(formationUpdateInfo.getCurrShuxing().getHp() > 0 && num<4){
				if(1 == num){
					str_label_shuxing1 = "生命";
					str_curr_content_shuxing1 = String.valueOf(formationUpdateInfo.getCurrShuxing().getHp())+"%";
					str_next_content_shuxing1 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getHp())+"%";
				}else if(2 == num){
					str_label_shuxing2 = "生命";
					str_curr_content_shuxing2 = String.valueOf(formationUpdateInfo.getCurrShuxing().getHp())+"%";
					str_next_content_shuxing2 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getHp())+"%";
				}else if(3 == num){
					str_label_shuxing3 = "生命";
					str_curr_content_shuxing3 = String.valueOf(formationUpdateInfo.getCurrShuxing().getHp())+"%";
					str_next_content_shuxing3 = "+"+String.valueOf(formationUpdateInfo.getNextShuxing().getHp())+"%";
				}
				num++;
			}
						
			// The texts are replaced in place, so the new strings must fit the 5-character
			// capacity set when they were created.
			Text label_shuxing1 = (Text)bg.getChildByTag(TAG_TEXT_CURRENT_LABEL_1);
			label_shuxing1.setText(str_label_shuxing1);
			
			Text label_shuxing2 = (Text)bg.getChildByTag(TAG_TEXT_CURRENT_LABEL_2);
			label_shuxing2.setText(str_label_shuxing2);
			
			Text label_shuxing3 = (Text)bg.getChildByTag(TAG_TEXT_CURRENT_LABEL_3);
			label_shuxing3.setText(str_label_shuxing3);
			
			Sprite content_shuxing1_parent = (Sprite)bg.getChildByTag(TAG_TEXT_CURRENT_CONTENT_1); 
			Text content_shuxing1 = (Text)content_shuxing1_parent.getChildByTag(TAG_TEXT_CURR_FAHUN); 
			content_shuxing1.setText(str_curr_content_shuxing1);
			content_shuxing1.setX((content_shuxing1_parent.getWidth() - content_shuxing1.getWidth()) / 2);
			
			Sprite content_shuxing2_parent = (Sprite)bg.getChildByTag(TAG_TEXT_CURRENT_CONTENT_2); 
			Text content_shuxing2 = (Text)content_shuxing2_parent.getChildByTag(TAG_TEXT_CURR_FAHUN); 
			content_shuxing2.setText(str_curr_content_shuxing2);
			content_shuxing2.setX((content_shuxing2_parent.getWidth() - content_shuxing2.getWidth()) / 2);
			
			Sprite content_shuxing3_parent = (Sprite)bg.getChildByTag(TAG_TEXT_CURRENT_CONTENT_3); 
			Text content_shuxing3 = (Text)content_shuxing3_parent.getChildByTag(TAG_TEXT_CURR_FAHUN); 
			content_shuxing3.setText(str_curr_content_shuxing3);
			content_shuxing3.setX((content_shuxing3_parent.getWidth() - content_shuxing3.getWidth()) / 2);
			
			Sprite sp_next_content_shuxing1_parent =(Sprite)bg.getChildByTag(TAG_TEXT_NEXT_CONTENT_1); 
			Text next_content_shuxing1 = (Text)sp_next_content_shuxing1_parent.getChildByTag(TAG_TEXT_CURR_FAHUN); 
			next_content_shuxing1.setText(str_next_content_shuxing1);
			next_content_shuxing1.setX((sp_next_content_shuxing1_parent.getWidth() - next_content_shuxing1.getWidth()) / 2);
			
			Sprite sp_next_content_shuxing2_parent =(Sprite)bg.getChildByTag(TAG_TEXT_NEXT_CONTENT_2); 
			Text next_content_shuxing2 = (Text)sp_next_content_shuxing2_parent.getChildByTag(TAG_TEXT_CURR_FAHUN); 
			next_content_shuxing2.setText(str_next_content_shuxing2);
			next_content_shuxing2.setX((sp_next_content_shuxing2_parent.getWidth() - next_content_shuxing2.getWidth()) / 2);
			
			Sprite sp_next_content_shuxing3_parent =(Sprite)bg.getChildByTag(TAG_TEXT_NEXT_CONTENT_3); 
			Text next_content_shuxing3 = (Text)sp_next_content_shuxing3_parent.getChildByTag(TAG_TEXT_CURR_FAHUN); 
			next_content_shuxing3.setText(str_next_content_shuxing3);
			next_content_shuxing3.setX((sp_next_content_shuxing3_parent.getWidth() - next_content_shuxing3.getWidth()) / 2);
			
			
			//更新进度条
			int jindu = (int) (((float)formationUpdateInfo.getCurrFahun() / (float)formationUpdateInfo.getNeedFahun()) * 100);			
			ProgressBar jinduText_parent = (ProgressBar)bg.getChildByTag(TAG_TEXT_CURR_PROGRESS);
			jinduText_parent.setProgress(jindu);
			// The "curr/need" text is the bar's tag-1 child and is centred again after its width
			// changes.
			Text jinduText = (Text)jinduText_parent.getChildByTag(TAG_TEXT_CURR_FAHUN);
			jinduText.setText(formationUpdateInfo.getCurrFahun() + "/" + formationUpdateInfo.getNeedFahun());
			jinduText.setX((jinduText_parent.getWidth() - jinduText.getWidth()) / 2);
		
									
			// The scroll from showUI, found by its tag, receives the rebuilt rows.
			ScrollEntity scroll = (ScrollEntity) bg.getChildByTag(TAG_SCROLL);
			
			TextureRegion tr_select_normal = cdo.getTp_btn_155x38().get(1);
			TextureRegion tr_select_press = cdo.getTp_btn_155x38().get(0);
			
			// Rebuilt exactly as in showUI, with the row for the shown formation marked as
			// selected.
			ArrayList<FormationUpdateInfo.SelectInfo> list =  formationUpdateInfo.getSelectList();
			if(list != null) {
			for(int i = 0; i < list.size(); i++){
				FormationUpdateInfo.SelectInfo selectInfo = list.get(i);
				if(selectInfo.getId() != formationUpdateInfo.getId()){//判断阵法ID是否跟当前阵法ID相同
					FormationSelect fs = new FormationSelect(10, i*46+10, tr_select_normal, tr_select_press, cdo.getFont_18(), selectInfo.getName()+selectInfo.getLevel()+"级", false, selectInfo.getId(), vertexBufferObjectManager);
					fs.setOnFormationSelelctClickListener(formationList);
					scroll.attachScrollChild(fs);
					formationSelectList.put(fs.getId(), fs);
				}else{
					FormationSelect fs = new FormationSelect(10, i*46+10, tr_select_normal, tr_select_press, cdo.getFont_18(), selectInfo.getName()+selectInfo.getLevel()+"级", true, selectInfo.getId(), vertexBufferObjectManager);
					fs.setOnFormationSelelctClickListener(formationList);
					scroll.attachScrollChild(fs);
					formationSelectList.put(fs.getId(), fs);
					formationUsed = fs;
					formationUsed.setSelect(true);
				}				
			}	
			// Here the scroll is checked only when the list is non-null.
			if(formationUsed != null) {
				scroll.checkScrollVertical(formationUsed);
			}
		}
			
			// Re-sorts the children of bg so their z-order holds after the new rows are added.
			bg.sortChildren();
		}
		
	}
	
   /**获取秘籍信息*/
	public void showAndHideGetBook(boolean pIsVisiable,String pMsg){

		// Shows the get-book message or hides it. A null or empty message with true does nothing.
		if(pIsVisiable) {
			if(!TextUtils.isEmpty(pMsg)) {
				if(getBookMsgLayer == null) {
					// Built on first use at (1,1) with the same 800 by 480 size as layer, and
					// registered as a touch area.
					getBookMsgLayer = new Layer(1, 1, 800, 480, bga.getVertexBufferObjectManager(), hud, mEngine);
					registerOnTouch(hud, getBookMsgLayer);
					//背景
					Sprite getBookMsg = new Sprite(0, 0, intro_tr_bg, bga.getVertexBufferObjectManager());
					getBookMsg.setZIndex(2);
					getBookMsg.setTag(1);
					// Centres the frame on the 800 by 480 screen area.
					getBookMsg.setPosition((800-getBookMsg.getWidth())/2,(480-getBookMsg.getHeight())/2);
					getBookMsgLayer.attachChild(getBookMsg);
					
					//提示信息
					Text msg_text = new Text(15, 25, cdo.getFont_18(), pMsg, 500,new TextOptions(AutoWrap.CJK, 225), bga.getVertexBufferObjectManager());
					msg_text.setTag(11);
					getBookMsg.attachChild(msg_text);
					//关闭按钮
					TextureRegion up = cdo.getTP_btn_93x34().get(0);
					TextureRegion down = cdo.getTP_btn_93x34().get(1);
					
					ButtonSprite btn_close = new ButtonSprite((getBookMsg.getWidth() - up.getWidth())/2, getBookMsg.getHeight() - up.getHeight() - 10, up, down, down, bga.getVertexBufferObjectManager(), new ButtonSprite.OnClickListener() {
						
						@Override
						public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
							// Hides the button and the dialog but leaves both attached and
							// registered, so the next show takes the branch that reuses them.
							pButtonSprite.setVisible(false);
							getBookMsgLayer.setVisible(false);
						}
					});
					// Tags 1, 11 and 12 live only inside getBookMsgLayer, so they do not clash
					// with the tags used on bg.
					btn_close.setTag(12);
					Text clsoe_text = new Text(0, 0, cdo.getFont_18(), "关闭", bga.getVertexBufferObjectManager());
					clsoe_text.setPosition(((btn_close.getWidth() - clsoe_text.getWidth()) / 2), (btn_close.getHeight() - clsoe_text.getHeight()) / 2);
					btn_close.attachChild(clsoe_text);
					
					getBookMsg.attachChild(btn_close);
					registerOnTouch(hud, btn_close);
					
					//获取秘籍信息框
					layer.attachChild(getBookMsgLayer);
					layer.sortChildren();
				}else if(!getBookMsgLayer.isVisible()) {
					//显示信息界面
					getBookMsgLayer.setVisible(true);
					// Reached only when the dialog exists and is hidden. If it is already visible,
					// neither branch runs and a new message is not shown.
					Text msgText = (Text)getBookMsgLayer.getChildByTag(1).getChildByTag(11);
					msgText.setText(pMsg);
					ButtonSprite btn_close = (ButtonSprite)getBookMsgLayer.getChildByTag(1).getChildByTag(12);
					btn_close.setVisible(true);
				}
			}
		}else {
			//隐藏信息框
			if(getBookMsgLayer != null) {
				// The close button is hidden along with the dialog, so both reappear together on
				// the next show.
				ButtonSprite btn_close = (ButtonSprite)getBookMsgLayer.getChildByTag(1).getChildByTag(12);
				btn_close.setVisible(false);
				getBookMsgLayer.setVisible(false);
			}
		}
	}
	
	/**学习阵法返回数据*/
	public void learnFormationOK(FormationLearnResultInfo result){
		// Replies that arrive after the panel is closed or hidden are dropped without releasing
		// the lock.
		if(layer == null || !layer.isVisible()) {
			return;
		}
		if(result != null) {
			// A non-zero status sends a refresh request for the formation name in the result and
			// shows the server's message. Status 0 releases the upgrade lock key and shows the
			// message only.
			if(result.getStatus() != 0) {
				Intent intoServer = new Intent(bga,ConnService.class);
				intoServer.putExtra("name", result.getName());
				intoServer.putExtra("ServiceAction", "Formation.get_update_info");
				bga.startService(intoServer);
				((GameCityActivity)bga).showToast(result.getMsg(), Toast.LENGTH_LONG);
			}else {
				((GameCityActivity) bga).getCityScene().checkLoadLockActionAndUnlock("Formation.get_update_info.update");
				((GameCityActivity)bga).showToast(result.getMsg(), Toast.LENGTH_LONG);
			}
		}
	}
	
	//灌注法魂返回数据
	public void guanzhuOK(FormationGuanzhuResultInfo info){
				
		// info must be non-null. Unlike learnFormationOK, this method runs whether or not the
		// panel is open.
		String name = info.getName();
		// A non-empty name leads to a refresh request for that formation. An empty or null name
		// releases the upgrade lock key instead.
		if(!TextUtils.isEmpty(name)){
			Intent intoServer = new Intent(bga,ConnService.class);
			intoServer.putExtra("name", name);
			intoServer.putExtra("ServiceAction", "Formation.get_update_info");
			bga.startService(intoServer);
			// The sound and toast depend on bga being a GameCityActivity; the empty-name branch
			// casts it without this check.
			if(bga instanceof GameCityActivity){
				// Uses the sound flag captured in the constructor, not the current setting.
				if(isOpenSound){
					((GameCityActivity)bga).getSoundData().getSound_hecheng_qianghua().play();
				}
				((GameCityActivity)bga).showToast(info.getMsg(), Toast.LENGTH_SHORT);
			}
		}else{
			((GameCityActivity) bga).getCityScene().checkLoadLockActionAndUnlock("Formation.get_update_info.update");
			((GameCityActivity)bga).showToast(info.getMsg(), Toast.LENGTH_SHORT);
		}		
	}	
	
	//获取秘籍
	private ButtonSprite.OnClickListener getZhenfaListen = new ButtonSprite.OnClickListener() {

		// Pulses the button, then opens the dialog with the get-book text from the current
		// snapshot.
		@Override
		public void onClick(ButtonSprite pButtonSprite,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			
			pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2),
					new ScaleAtModifier(0.1f, 1.3f, 1f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2)));
			// Before any data has arrived, the click only plays the pulse.
			if(formationUpdateInfo != null){
				showAndHideGetBook(true,formationUpdateInfo.getGetBookMsg());
			}
		}
		
		
	};
	
	//点击阵法效果
	private FormationSelect.OnFormationSelelctClickListener formationList = new FormationSelect.OnFormationSelelctClickListener() {
		
		// Any list row click asks the server for that formation's update info under the lock key
		// "Formation.get_update_info", which differs from the key used by the upgrade buttons.
		@Override
		public void onClick(FormationSelect formationSelect) {
			
			//点击后显示该阵法信息
			//向服务器请求
			if(((GameCityActivity) bga).getCityScene().startLoadAndLockUI("Formation.get_update_info", 0.5f, null)) {
				
				Intent intoServer = new Intent(bga,ConnService.class);
				// Sends only the first three characters of the row's name, so a name shorter than
				// three characters makes subSequence throw.
				intoServer.putExtra("name", formationSelect.getName().subSequence(0, 3));
				intoServer.putExtra("ServiceAction", "Formation.get_update_info");
				bga.startService(intoServer);
			}
		}
	};
	
	
	
	//移除并释放实体
		public void Delect(Engine mEngine,IEntity pEntity){
			
			// Null input is ignored. Otherwise the entity is detached from its parent and disposed
			// unless it already is.
			if(pEntity != null){
				// Holding the engine lock keeps the detach and dispose from running in the middle
				// of an engine update or draw of the scene graph.
				Engine.EngineLock engineLock = mEngine.getEngineLock();
				engineLock.lock();
				pEntity.detachSelf();
				// The check lets the same entity pass through here twice without being disposed a
				// second time.
				if(!pEntity.isDisposed()){
					pEntity.dispose();
				}
				engineLock.unlock();
			}
		}
	
		/**注册TOUCH事件**/
		private void registerOnTouch(Scene scene,ITouchArea pTouchArea) {			
			// Registers an area that is not yet listed. An area already listed, for example the
			// help close button that unregistered itself, is unregistered and registered again so
			// it holds one registration and one list entry.
			if(!registerAreas.contains(pTouchArea)) {
				scene.registerTouchArea(pTouchArea);
				registerAreas.add(pTouchArea);
			}else {
				// Unregistering first keeps the HUD from holding the same area twice.
				scene.unregisterTouchArea(pTouchArea);
				registerAreas.remove(pTouchArea);
				scene.registerTouchArea(pTouchArea);
				registerAreas.add(pTouchArea);
			}
		}
		
		/**取消注册TOUCH事件**/
		private void unRegisterOnTouch(Scene scene) {
			// Unregisters every listed area from the given scene, including ones already
			// unregistered elsewhere, then empties the list.
			for(ITouchArea touch : registerAreas) {
				scene.unregisterTouchArea(touch);
			}
			registerAreas.clear();
		}
	
	/**
	 * True only while a built layer is visible; before showUI or after closeSelf it is false.
	 */
	public boolean isShow() {
		return layer != null ? layer.isVisible() : false;
	}
	
	/** 关闭 */
	public void closeSelf() {
		// Does nothing if no panel is built. Textures stay loaded for unload to release.
		if(layer != null) {
			// Touch areas are unregistered before the layer is disposed, so the HUD keeps no areas
			// of disposed entities.
			unRegisterOnTouch(hud);
			// Detaches and disposes the whole layer under the engine lock. geziLists and
			// formationSelectList keep their entries until the next showUI and updateUIdata
			// replace them.
			Delect(mEngine,layer);
			this.bg = null;
			this.layer = null;
			// The get-book dialog was a child of the disposed layer, so dropping it makes the next
			// showAndHideGetBook build a new one.
			this.getBookMsgLayer = null;
		}
	}
	
	/**根据图标名获取要显示的头像纹理**/
	public TextureRegion getTouxiang_tr(String icon){
		// Maps "r1" to "r6" to fixed indices in cdo's role portrait pack; any other name is looked
		// up in the partner icon pack.
		TextureRegion tr_icon;
		// For example, "r3" gives index 0 and "r1" gives index 2. A null icon throws on equals.
		if(icon.equals("r1")){
			tr_icon=cdo.getTP_role_touxiang().get(2);
		}else if(icon.equals("r2")){
			tr_icon=cdo.getTP_role_touxiang().get(3);
		}else if(icon.equals("r3")){
			tr_icon=cdo.getTP_role_touxiang().get(0);
		}else if(icon.equals("r4")){
			tr_icon=cdo.getTP_role_touxiang().get(1);
		}else if(icon.equals("r5")){
			tr_icon=cdo.getTP_role_touxiang().get(4);
		}else if(icon.equals("r6")){
			tr_icon=cdo.getTP_role_touxiang().get(5);
		}else{
			// Any other name goes to PartnerUitl.getImgTRForImg with the partner icon pack.
			tr_icon = PartnerUitl.getImgTRForImg(cdo.getTP_partner_icons(), icon);
		}
		return tr_icon;
	}
}
