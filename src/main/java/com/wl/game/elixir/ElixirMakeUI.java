/*
 * Builds an elixir-crafting panel on an AndEngine HUD and reacts to the server's answer to a craft
 * request. loadUIdata takes the fonts and loads two textures, and it must run before showUI.
 * showUI builds one Layer with a background sprite holding the recipe text, a 2x3 grid of material
 * slots and the close, make and eat buttons. Requests go out as ConnService intents tagged with a
 * "ServiceAction" extra, and the craft reply comes back through updateResult. The layer field
 * works as the open flag: showUI does nothing while it is set, and closeSelf and reset clear it.
 */
package com.wl.game.elixir;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;

import com.wl.game.city.CityResumeActionInfo;
import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.customButtonSprite.XButtonSprite;
import com.wl.game.data.DanyaoCailiaoInfo;
import com.wl.game.data.MakeDanyoInfo;
import com.wl.game.socketConn.ConnService;
import com.wl.layer.Layer;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.SettingOptions;
import com.wl.xfont.XStrokeFont;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.ColorUtils;

public class ElixirMakeUI {

	private HUD hud;
	private BaseGameActivity bga;
	private Engine mEngine;
	private CommonDataObj cdo;
	
	//唯一的layer
	private Layer layer;
	//最上层容器
	private Sprite bg;
	
	//游戏常用字体
	private XStrokeFont font_name;
	private XStrokeFont font_attr;
	private XStrokeFont font_description;
	private XStrokeFont font_label_xq;
	private XStrokeFont font_material_wihte;
	private XStrokeFont font_btn;
	
	private TextureRegion mTR_title;
	private TextureRegion mTR_btn_make_hcl;
	
	/**
	 * Every touch area this panel registers on the HUD, kept so closeSelf can unregister all of
	 * them in one pass.
	 */
	private ArrayList<ITouchArea> registerAreas;
	
	
	/**
	 * Material sprites in slot order; updateResult walks them to subtract the consumed amounts.
	 */
	private ArrayList<MaterialSprite> cailiaoUIList;
	
	/**
	 * Tag of the pointing-arrow hint; updateResult looks the hint up with getChildByTag(1), so the
	 * two values must agree.
	 */
	private final int TAG_TISHI=1;
	
	/**
	 * Set false when any shown material has fewer than required; the make button then shows a
	 * toast instead of sending a request. Only reset and closeSelf set it back to true.
	 */
	private boolean canMake=true;
	
	private MakeDanyoInfo makeInfo;
	/**
	 * Elixir sprite added after a successful craft; addElixir creates it only while this is null,
	 * so repeated successes keep a single sprite.
	 */
	private Sprite sp_danyao;
	
	/**
	 * Recomputed on each showUI from the sound setting, where state 1 means sound off.
	 */
	private boolean isOpenSound=true;
	
	public ElixirMakeUI(BaseGameActivity pbga,HUD hud,Engine pEngine,CommonDataObj cdo){
		bga=pbga;
		this.hud=hud;
		mEngine=pEngine;
		this.cdo=cdo;
		registerAreas=new ArrayList<ITouchArea>();
		cailiaoUIList=new ArrayList<MaterialSprite>();
		// With binding on down and move, a touch that starts on a button keeps going to that
		// button while the finger moves.
		hud.setTouchAreaBindingOnActionDownEnabled(true);
		hud.setTouchAreaBindingOnActionMoveEnabled(true);
	}
	//重新设定hud并重置状态
	public void setHUD(HUD pHUD){
		// Only this object's bookkeeping is cleared; nothing is detached from or unregistered on
		// the HUD here.
		this.hud=pHUD;
		reset();
	}
	
	public void reset(){
		registerAreas.clear();
		cailiaoUIList.clear();
		layer=null;
		bg=null;
		canMake=true;
		makeInfo=null;
		sp_danyao=null;
	}
	
	public void loadUIdata(){
		font_btn=cdo.getFont_16();
		font_name=cdo.getFont_20();
		font_attr=cdo.getFont_16();
		font_description=cdo.getFont_16();
		font_label_xq=cdo.getFont_16();
		// The button, attribute, description, label and material fonts all share the 16-size font.
		font_material_wihte=cdo.getFont_16();
		
		try {
			mTR_title=CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/elixir/elixir_make_title.png");
			mTR_btn_make_hcl=CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/elixir/elixir_make_hcl.png");
		} catch (IOException e) {
			// A failed load is only printed, which leaves the region null.
			e.printStackTrace();
		}
	}
	
	public void unload(){
		if(mTR_title!=null){
			// Fields are nulled after unloading, so a second call does nothing.
			mTR_title.getTexture().unload();
			mTR_title=null;
		}
		if(mTR_btn_make_hcl!=null){
			mTR_btn_make_hcl.getTexture().unload();
			mTR_btn_make_hcl=null;
		}
	}
	
	public void unLoadData(){
		
	}
	
	/**
	 * 显示区域 
	 * @param pmakeInfo
	 */
	public void showUI(final MakeDanyoInfo pmakeInfo){
		// A non-null layer means the panel is already open, so a repeated call is ignored.
		if(layer!=null){
			return;
		}
		if(pmakeInfo==null){
			return;
		}
		int sound_state=SettingOptions.getInstance(bga).getSoundState();
		if(sound_state==1){
			isOpenSound=false;
		}else{
			isOpenSound=true;
		}
		this.makeInfo=pmakeInfo;
		String name=pmakeInfo.getName();
		String attr=getAttr(pmakeInfo);
		String discription=pmakeInfo.getNote();
		VertexBufferObjectManager vbo=bga.getVertexBufferObjectManager();
		// Full-screen 800x480 layer, registered as a touch area before anything else.
		layer=new Layer(0,0,800, 480,vbo,hud,mEngine);
		registerOnTouch(hud, layer);
		bg=new Sprite(0, 0, cdo.getTR_large_bg_1(), vbo);
		// Centres bg on the camera, then shifts it 10 px right and down; for an 800-wide camera
		// and a 500-wide bg, x = (800-500)/2+10 = 160.
		bg.setPosition((hud.getCamera().getWidth()-bg.getWidth())/2+10, (hud.getCamera().getHeight()-bg.getHeight())/2+10);
		//标题
		final Sprite title=new Sprite(39, 28, mTR_title, vbo);
		bg.attachChild(title);
		//关闭按钮
		ButtonSprite btn_close=new ButtonSprite(458, 15, cdo.getTR_btn_close(), cdo.getTR_btn_close(),vbo);
		btn_close.setOnClickListener(new ButtonSprite.OnClickListener() {
			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				// Pops the button to 1.3x and back about its centre, 0.1 s each way.
				pButtonSprite.registerEntityModifier(new SequenceEntityModifier(
						new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite.getWidth()/2,pButtonSprite.getHeight()/2),
						new ScaleAtModifier(0.1f, 1.3f, 1f, pButtonSprite.getWidth()/2,pButtonSprite.getHeight()/2)));
				// The sound plays only when the activity is a GameCityActivity and sound is
				// enabled.
				if(bga instanceof GameCityActivity&&isOpenSound){
					((GameCityActivity)bga).getSoundData().getSound_tanchu_close().play();
				}
				closeSelf();
			}
		});
		bg.attachChild(btn_close);
		Sprite hcl=new Sprite(17, 73, mTR_btn_make_hcl, vbo);
		bg.attachChild(hcl);
		//丹药名称
		Text text_name=new Text(262, 67, font_name, name, 20, vbo);
		text_name.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255,0, 255, 0)));
		bg.attachChild(text_name);
		//属性
		Text text_attr=new Text(262, 92, font_attr, attr, 20, vbo);
		text_attr.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 120, 0)));
		bg.attachChild(text_attr);
		//描述
		Text text_description=new Text(262, 115, font_description, discription, 50,new TextOptions(AutoWrap.CJK, 225), vbo);
		text_description.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 240, 209)));
		bg.attachChild(text_description);
		//要求材料
		Text text_lable=new Text(262, 170, font_label_xq, "需求材料", 20, vbo);
		text_lable.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 240, 209)));
		bg.attachChild(text_lable);
		//材料说明
		Text text_lable_info=new Text(text_lable.getX()+text_lable.getWidth(), 170, font_attr, "（单击材料自动寻路）", 20, vbo);
		text_lable_info.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 120, 0)));
		bg.attachChild(text_lable_info);
		//制作按钮
		XButtonSprite make_btn=new XButtonSprite(218, 347,
				cdo.getTP_btn_93x34().get(0), cdo.getTP_btn_93x34().get(2), font_btn, "制作", 20,vbo,new ButtonSprite.OnClickListener() {
					@Override
					public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
							float pTouchAreaLocalY) {
						if(bga instanceof GameCityActivity&&isOpenSound){
							((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
						}
						// Only the recipe id is sent; the outcome arrives later through
						// updateResult.
						if(canMake){
							Intent toServer=new Intent(bga, ConnService.class);
							toServer.putExtra("id", pmakeInfo.getId());
							toServer.putExtra("ServiceAction", "Elixir.make");
							bga.startService(toServer);
						}else{
							((GameCityActivity)bga).showToast("材料不足，无法制作!", 0);
							// Lacking materials also removes any elixir sprite left from an
							// earlier craft.
							if (sp_danyao != null) {
								Delect(mEngine, sp_danyao);
								sp_danyao = null;
							}
						}
						
					}
				});
		make_btn.setTextColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 237, 142)));
		bg.attachChild(make_btn);
		//吃掉丹药
		XButtonSprite eat_btn=new XButtonSprite(390, 349,
				cdo.getTP_btn_85x37().get(2), cdo.getTP_btn_85x37().get(2), font_btn, "吃丹药", 20,vbo,new ButtonSprite.OnClickListener() {
					@Override
					public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
							float pTouchAreaLocalY) {
						pButtonSprite.registerEntityModifier(new SequenceEntityModifier(
								new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite.getWidth()/2,pButtonSprite.getHeight()/2),
								new ScaleAtModifier(0.1f, 1.3f, 1f, pButtonSprite.getWidth()/2,pButtonSprite.getHeight()/2)));
						if(bga instanceof GameCityActivity&&isOpenSound){
							((GameCityActivity)bga).getSoundData().getSound_tanchu_close().play();
						}
						// The panel closes first; the list request is sent only if
						// startLoadAndLockUI allows it.
						closeSelf();
						if(bga instanceof GameCityActivity){
							boolean can_commit=((GameCityActivity)bga).getCityScene().startLoadAndLockUI("getElixirList", 0.5f, null);
							if(can_commit){
								//进入吃丹药
								Intent getBagInfoIntent = new Intent(bga,ConnService.class);
								getBagInfoIntent.putExtra("ServiceAction", "getElixirList");
								bga.startService(getBagInfoIntent);
							}
						}
					}
				});
		// The eat button is registered here, the close and make buttons after the layer is
		// attached; registerOnTouch keeps each area listed once.
		registerOnTouch(hud, eat_btn);
		bg.attachChild(eat_btn);
		//材料格子
		ArrayList<DanyaoCailiaoInfo> cailiaoList=makeInfo.getCailist();
		// A null list is treated as empty, so all six slots are drawn with no material.
		if(cailiaoList==null){
			cailiaoList=new ArrayList<DanyaoCailiaoInfo>();
		}
		// Two rows of three slots, 70 px apart, rows at y=198 and y=265; count is the 1-based list
		// position, so the first slot of row two has count 4, reads index 3 and sits at (262,265).
		// Materials past the sixth are not shown.
		int x=262;
		int y=198;
		int count=1;
		for(int i=0;i<2;i++){
			for(int j=0;j<3;j++){
				final ButtonSprite btn_gezi=new ButtonSprite(x, y, cdo.getTP_btn_gezi_blue().get(0), cdo.getTP_btn_gezi_blue().get(1), vbo,new ButtonSprite.OnClickListener() {
					
					@Override
					public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
							float pTouchAreaLocalY) {
						// Empty slots carry no user data and ignore clicks.
						if(pButtonSprite.getUserData()!=null&&pButtonSprite.getUserData() instanceof DanyaoCailiaoInfo){
							final DanyaoCailiaoInfo cailiaoInfo=(DanyaoCailiaoInfo) pButtonSprite.getUserData();
							Log.i("test", "getzi:"+cailiaoInfo.getMap_id());
							// Only a map_id above 1 opens the confirmation dialog; otherwise a
							// toast says the dungeon is not cleared.
							if(cailiaoInfo.getMap_id()>1){
								((GameCityActivity)bga).getCityScene().getMdDialog().showUI("传送到【"+cailiaoInfo.getName()+"】对应掉落副本，确定?", new ButtonSprite.OnClickListener() {
									
									@Override
									public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
											float pTouchAreaLocalY) {
										// If the lock is granted, a type-1 Transcript request is
										// sent with map_id as a string, and resume info holding
										// the recipe id is stored so the panel can be restored on
										// return; the dialog is closed either way.
										boolean can_commit=((GameCityActivity)bga).getCityScene().startLoadAndLockUI("Transcript.attack", 0.5f, null);
										if(can_commit){
											//进入副本场景
											Intent intent = new Intent(bga,ConnService.class);
											intent.putExtra("ServiceAction", "Transcript");
											intent.putExtra("type", 1);
											intent.putExtra("map_id", String.valueOf(cailiaoInfo.getMap_id()));
											bga.startService(intent);
											//返回城市后恢复丹药制作界面
											CityResumeActionInfo resumeInfo=new CityResumeActionInfo("丹药制作");
											resumeInfo.addElixirMakeInfo(pmakeInfo.getId());
											Log.i("test", "setResumeid:"+pmakeInfo.getId());
											((GameCityActivity)bga).getCityScene().setmCityResumeActionInfo(resumeInfo);
										}
										((GameCityActivity)bga).getCityScene().getMdDialog().deleteSelf();
									}
								});
							}else{
								((GameCityActivity)bga).showToast("该副本未通关，不能进入!", 0);
							}
							
						}
					}
				});
				registerOnTouch(hud, btn_gezi);
				bg.attachChild(btn_gezi);
				if(cailiaoList.size()>=count){
					final DanyaoCailiaoInfo cailiaoInfo=cailiaoList.get(count-1);
					// The material's icon is mapped to an index in the material texture list.
					TextureRegion tr_cailiao=cdo.getTP_danyao_cailiao().get(ElixirUsedUtil.getCailiaoID(cailiaoInfo.getIcon()));
					MaterialSprite cailiaoSP=new MaterialSprite(x+7, y+7, tr_cailiao, font_material_wihte,cailiaoInfo, vbo);
					// Enough owned turns the count green; for example 2 owned of 3 required stays
					// pale and disables crafting.
					if(cailiaoInfo.getHas_count()>=cailiaoInfo.getItem_num()){
						cailiaoSP.getText().setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255,0, 255, 0)));
					}else{
						cailiaoSP.getText().setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 240, 209)));
						canMake=false;
					}
					bg.attachChild(cailiaoSP);
					cailiaoUIList.add(cailiaoSP);
					btn_gezi.setUserData(cailiaoInfo);
				}
				count++;
				x=x+70;
			}
			x=262;
			y=265;//第二排
			
		}
		
		layer.attachChild(bg);
		hud.attachChild(layer);
		registerOnTouch(hud, btn_close);
		registerOnTouch(hud, make_btn);
		// When getUse() is 0, an arrow hint at x=85 bobs 10 px left and back every 0.4 s, forever.
		if(makeInfo.getUse()==0){
			Sprite jiantou=new Sprite(85, 347, cdo.getTR_right_jiantou(), bga.getVertexBufferObjectManager());
			jiantou.setTag(TAG_TISHI);
			Text text1=new Text(0, 0, cdo.getFont_18(), "点击这里", bga.getVertexBufferObjectManager());
			// The label is centred on the arrow, then nudged 13 px left and 3 px up.
			text1.setPosition((jiantou.getWidth()-text1.getWidth())/2-13, (jiantou.getHeight()-text1.getHeight())/2-3);
			jiantou.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
					 new MoveXModifier(0.2f, jiantou.getX(), jiantou.getX()-10),new MoveXModifier(0.2f,jiantou.getX()-10,jiantou.getX())), -1));
			jiantou.attachChild(text1);
			bg.attachChild(jiantou);
		}
	}
	
	/**
	 * 根据status判断 服务器返回结果,1成功，-1背包满，其他失败
	 * @param status
	 */
	public void updateResult(int status){
		// Results arriving after the panel closed are dropped.
		if(layer==null){
			return;
		}
		if(1==status){
			//制作成功
			//播放音效
			if(bga instanceof GameCityActivity&&isOpenSound){
				((GameCityActivity)bga).getSoundData().getSound_hecheng_qianghua().play();
			}
			addElixir(makeInfo);
			//更新材料数量,不足时标记为不能制作
			for(MaterialSprite cailiao:cailiaoUIList){
				// Counts are updated locally by subtracting the requirement: owning 5 of 2 gives 3
				// and "3/2" stays green; a second success gives 1 and "1/2" turns pale, which
				// disables crafting.
				int overplusCailiao=cailiao.getCaiLiaoInfo().getHas_count()-cailiao.getCaiLiaoInfo().getItem_num();
				cailiao.getCaiLiaoInfo().setHas_count(overplusCailiao);
				int hasCout=cailiao.getCaiLiaoInfo().getHas_count();
				int itemNum=cailiao.getCaiLiaoInfo().getItem_num();
				String countText=hasCout+"/"+itemNum;
				cailiao.getText().setText(countText);
				// Recentred because the new count text can change width.
				cailiao.getText().setPosition((cailiao.getWidth()-cailiao.getText().getWidth())/2, 33);
				// Only a drop below the requirement recolours; the green colour is never reapplied
				// here.
				if(itemNum>0&&hasCout>=0&&hasCout<itemNum){
					cailiao.getText().setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 240, 209)));
					canMake=false;
				}
				
			}
			if(makeInfo.getUse()==0){
				//移动提示
				final Sprite sp_tishi=(Sprite) bg.getChildByTag(1);
				if(sp_tishi!=null){
					// The hint's modifiers are replaced on the update thread, then it restarts
					// bobbing from x=265.
					bga.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							sp_tishi.clearEntityModifiers();
							sp_tishi.setX(265);
							sp_tishi.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
									 new MoveXModifier(0.2f, sp_tishi.getX(), sp_tishi.getX()-10),new MoveXModifier(0.2f,sp_tishi.getX()-10,sp_tishi.getX())), -1));
						}
					});
				}else{
					//提示点击这里
					Sprite jiantou=new Sprite(265, 347, cdo.getTR_right_jiantou(), bga.getVertexBufferObjectManager());
					jiantou.setTag(TAG_TISHI);
					Text text1=new Text(0, 0, cdo.getFont_18(), "点击这里", bga.getVertexBufferObjectManager());
					text1.setPosition((jiantou.getWidth()-text1.getWidth())/2-13, (jiantou.getHeight()-text1.getHeight())/2-3);
					jiantou.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
							 new MoveXModifier(0.2f, jiantou.getX(), jiantou.getX()-10),new MoveXModifier(0.2f,jiantou.getX()-10,jiantou.getX())), -1));
					jiantou.attachChild(text1);
					
					bg.attachChild(jiantou);
				}
			}			
			((GameCityActivity)bga).showToast("制作丹药成功!", 0);
		}else if(-1==status){
			((GameCityActivity)bga).showToast("背包剩余空间不足，无法制作丹药!", 0);
		}else{
			((GameCityActivity)bga).showToast("制作丹药失败!", 0);
			if (sp_danyao != null) {
				// On a generic failure the shown elixir sprite is removed.
				Delect(mEngine, sp_danyao);
				sp_danyao = null;
			}
		}

	}
	
	/**
	 * Attributes are checked in order shenti, fashu, jueji; only the first positive one is shown,
	 * and none gives an empty string.
	 */
	public String getAttr(MakeDanyoInfo pmakeInfo){
		String reslut="";
		if(pmakeInfo.getShentiAdd()>0){
			reslut="神体+"+pmakeInfo.getShentiAdd();
		}else if(pmakeInfo.getFashuAdd()>0){
			reslut="法术+"+pmakeInfo.getFashuAdd();
		}else if(pmakeInfo.getJuejiAdd()>0){
			reslut="绝技+"+pmakeInfo.getJuejiAdd();
		}
		return reslut;
	}
	/**
	 * 根据制作丹药等级 及属性 添加丹药Sprite
	 * @param pmakeInfo
	 */
	public void addElixir(MakeDanyoInfo pmakeInfo){
		TextureRegion tr_danyao=null;
		int pID;
		if(pmakeInfo.getShentiAdd()>0){//神体丹
			switch(pmakeInfo.getLevel()){
			case 1:
				pID=0;
				break;
			case 2:
				pID=1;
				break;
			case 3:
				pID=2;
				break;
			case 4:
				pID=3;
				break;
			default:
				pID=0;
				break;
			}
			tr_danyao=cdo.getTP_danyao().get(pID);
			
		}else if(pmakeInfo.getFashuAdd()>0){//法术丹
			switch(pmakeInfo.getLevel()){
			case 1:
				pID=4;
				break;
			case 2:
				pID=5;
				break;
			case 3:
				pID=6;
				break;
			case 4:
				pID=7;
				break;
			default:
				pID=4;
				break;
			}
			tr_danyao=cdo.getTP_danyao().get(pID);
		}else if(pmakeInfo.getJuejiAdd()>0){//绝技丹
			switch(pmakeInfo.getLevel()){
			case 1:
				pID=8;
				break;
			case 2:
				pID=9;
				break;
			case 3:
				pID=10;
				break;
			case 4:
				pID=11;
				break;
			default:
				pID=8;
				break;
			}
			tr_danyao=cdo.getTP_danyao().get(pID);
		}
		if(tr_danyao!=null){
			if(sp_danyao==null){
				sp_danyao=new Sprite(112, 172, tr_danyao, bga.getVertexBufferObjectManager());
				bg.attachChild(sp_danyao);
			}
		}
	}
	
	/**
	 * Material icon with a "owned/required" count, centred horizontally at y=33; with null info
	 * the text stays null, so getText returns null.
	 */
	public class MaterialSprite extends Sprite{

		private DanyaoCailiaoInfo caiLiaoInfo;
		private Text text;
		public MaterialSprite(float pX, float pY,
				ITextureRegion pTextureRegion,Font font,DanyaoCailiaoInfo caiLiao, VertexBufferObjectManager pVertexBufferObjectManager) {
			super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
			this.caiLiaoInfo=caiLiao;
			if(caiLiao!=null){
				String countText=caiLiao.getHas_count()+"/"+caiLiao.getItem_num();
				text=new Text(0, 0, font, countText, 20, pVertexBufferObjectManager);
				text.setPosition((getWidth()-text.getWidth())/2, 33);
				this.attachChild(text);
			}
			
		}
		public Text getText() {
			return text;
		}
		public DanyaoCailiaoInfo getCaiLiaoInfo() {
			return caiLiaoInfo;
		}
		public void setCaiLiaoInfo(DanyaoCailiaoInfo caiLiaoInfo) {
			this.caiLiaoInfo = caiLiaoInfo;
		}
		
	}
	
	/**
	 * Detaching and disposing happen under the engine lock so the update thread cannot draw the
	 * entity halfway through removal; null is ignored.
	 */
	public void Delect(Engine pEngine, IEntity pEntity) {
		if (pEntity != null) {
			Engine.EngineLock engineLock = pEngine.getEngineLock();
			engineLock.lock();
			pEntity.detachSelf();
			if (!pEntity.isDisposed()) {
				pEntity.dispose();
			}
			engineLock.unlock();
		}
	}
	
	/**
	 * An area already tracked is unregistered and registered again, so it is never listed twice.
	 */
	private void registerOnTouch(Scene scene,ITouchArea pTouchArea){
		if(!registerAreas.contains(pTouchArea)){
			scene.registerTouchArea(pTouchArea);
			registerAreas.add(pTouchArea);
		}else{
			scene.unregisterTouchArea(pTouchArea);
			registerAreas.remove(pTouchArea);
			scene.registerTouchArea(pTouchArea);
			registerAreas.add(pTouchArea);
		}
	}
	private void unRegisterOnTouch(Scene scene){
		for(ITouchArea touch:registerAreas){
			scene.unregisterTouchArea(touch);
		}
		// Emptied after the loop, so a second call unregisters nothing.
		registerAreas.clear();
	}
	private void unRegisterOnTouchForOne(Scene scene,ITouchArea pTouchArea){
		scene.unregisterTouchArea(pTouchArea);
		registerAreas.remove(pTouchArea);
	}
	
	public boolean isShow(){
		// False when the panel was never opened or has been closed.
		return layer!=null?layer.isVisible():false;
	}
	
	/**
	 * 关闭自身
	 */
	public void closeSelf(){
		// Touch areas go first, then the layer is detached and disposed, and the state is cleared
		// so showUI can open the panel again.
		unRegisterOnTouch(hud);
		Delect(mEngine, layer);
		cailiaoUIList.clear();
		layer=null;
		bg=null;
		canMake=true;
		makeInfo=null;
		sp_danyao=null;
	}
}
