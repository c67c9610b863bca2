/*
 * Builds and drives a HUD panel for saodang runs on one fuben: three mode choices, a start/stop
 * button, a quick button, status texts, a vertically scrolling result log and a separate
 * confirmation dialog for quick runs. init loads the panel's own textures and Creatui builds the
 * entity tree once, restoring its state from the shared SaoDangUtil instance and its static flags;
 * CloseScene and unload tear these down. Button clicks send requests to ConnService as Intents,
 * and a group of update methods takes results (times, result lists, prices, counts) and changes
 * labels, button enablement and the log. Widgets are found again by integer tags on sp_bg, so most
 * methods need Creatui to have run first.
 */
package com.wl.game.saodang;

import android.content.Intent;
import android.widget.Toast;

import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.data.SaoDangInfo;
import com.wl.game.data.SaoDangItem;
import com.wl.game.socketConn.ConnService;
import com.wl.layer.Layer;
import com.wl.scrollEntity.ScrollEntity;
import com.wl.util.CScreenSize;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.ScreenSizeUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;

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
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.Color;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;

/**
 * Mutable state here is shared between the click listeners and the update methods: cishu, jiasu
 * and shengyucishu steer the request chain, while the widgets themselves are reached through sp_bg
 * tags rather than fields.
 */
public class SaoDangUI {

	private TexturePackTextureRegionLibrary mTexturePack_fuben_info;
	/**
	 * Tags 1 to 15 are distinct so getChildByTag on sp_bg finds exactly one child each; children
	 * of a button use their own tag space, which is why the button labels can reuse tag 1.
	 */
	private int CLOSE_TAG = 1;
	private int ALL_BTN_TAG = 2;
	private int LANXUAN_TAG = 3;
	private int LANNOXUAN_TAG = 4;
	private int ERLUN_TAG = 5;
	private int HONGXUAN_TAG = 6;
	private int HONGNOXUAN_TAG = 7;
	private int SILUN_TAG = 8;
	private int LVXUAN_TAG = 9;
	private int LVNOXUAN_TAG = 10;
	private int SAODANG_TAG = 11;
	private int SHENGYU_TAG = 12;
	private int SAODANGSTATUS_TAG = 13;
	private int SAODANGTEXT_TAG = 14;
	private int QUICKSAODANG_TAG = 15;
    private Sprite sp_bg;	
    Layer mLayer;
    /**
     * Touch areas of the quick confirmation dialog, kept apart from registerAreas so closetishi
     * can unregister just the dialog.
     */
    ArrayList<ITouchArea> quickAreas;
    Layer quickmLayer;
    private GameCityActivity bg;
    /**engine*/
    private Engine mEngine;
    private Text shengyutime;
    /**hud*/
	private HUD hud;
	/**
	 * Shared singleton that outlives this panel and keeps the chosen mode, counters, monster list
	 * and timer across reopenings.
	 */
	public final SaoDangUtil saoDangUtil;
	private TextureRegion bg2_tr,hongxuan_tr,hongnoxuan_tr,lanxuan_tr,lannoxuan_tr,lvxuan_tr,lvnoxuan_tr,tit_tr;
    private Text texts;
    /**
     * Scrolling log area; each new result Text is stacked under the previous last child.
     */
    ScrollEntity clip;
	private int fuben_id;
	private CommonDataObj cdo;
	/**
	 * Value sent as "number" with finish-time and quick requests: 0, 2 or 4 for modes 1, 2 and 3.
	 */
	private int cishu;
	private long chixutime=0;
	/**
	 * Set once a quick run starts; while true, every result in updataresult triggers the next
	 * quick request.
	 */
	private boolean jiasu=false;
	/**
	 * Quick rounds still to come; updataresult decrements it per result and ends the run when it
	 * reaches 0.
	 */
	private int shengyucishu=0;
	/**
	 * The activity must be a GameCityActivity, since it is cast here and the stop dialog, loading
	 * lock and Toasts go through it.
	 */
	public SaoDangUI(Engine engine,HUD hud,BaseGameActivity bg,CommonDataObj cdo)
	{
		this.mEngine=engine;
		this.hud = hud;
		this.bg=(GameCityActivity)bg;
		this.cdo = cdo;
		saoDangUtil = SaoDangUtil.getInstance(bg);
		this.registerAreas = new ArrayList<ITouchArea>();
	}
	
	/**
	 * Must run before Creatui, which builds sprites from these regions; an IOException is only
	 * printed, leaving the remaining regions null.
	 */
	public void init()
	{
		try {
			bg2_tr=CreateTextureRegionUtil.cITextureRegionForAsset(bg,"images/saodang/bg.jpg");
			hongxuan_tr=CreateTextureRegionUtil.cITextureRegionForAsset(bg,"images/saodang/hongxuan.png");
			hongnoxuan_tr=CreateTextureRegionUtil.cITextureRegionForAsset(bg,"images/saodang/hongnoxuan.png");
			lanxuan_tr=CreateTextureRegionUtil.cITextureRegionForAsset(bg,"images/saodang/lanxuan.png");
			lannoxuan_tr=CreateTextureRegionUtil.cITextureRegionForAsset(bg,"images/saodang/lannoxuan.png");
			lvxuan_tr=CreateTextureRegionUtil.cITextureRegionForAsset(bg,"images/saodang/lvxuan.png");
			lvnoxuan_tr=CreateTextureRegionUtil.cITextureRegionForAsset(bg,"images/saodang/lvnoxuan.png");
			tit_tr=CreateTextureRegionUtil.cITextureRegionForAsset(bg,"images/saodang/tit.png");
			} catch (IOException e) {
					e.printStackTrace();
					}
	}
	/**
	 * Releases each loaded texture and nulls its region so a second call does nothing; init must
	 * run again before the panel is rebuilt.
	 */
	public void unload()
	{
		if(bg2_tr!=null)
		{
			bg2_tr.getTexture().unload();
			bg2_tr=null;
		}
		if(hongxuan_tr!=null)
		{
			hongxuan_tr.getTexture().unload();
			hongxuan_tr=null;
		}
		if(hongnoxuan_tr!=null)
		{
			hongnoxuan_tr.getTexture().unload();
			hongnoxuan_tr=null;
		}
		
		if(lanxuan_tr!=null)
		{
			lanxuan_tr.getTexture().unload();
			lanxuan_tr=null;
		}
		if(lannoxuan_tr!=null)
		{
			lannoxuan_tr.getTexture().unload();
			lannoxuan_tr=null;
		}
		if(lvxuan_tr!=null)
		{
			lvxuan_tr.getTexture().unload();
			lvxuan_tr=null;
		}
		if(lvnoxuan_tr!=null)
		{
			lvnoxuan_tr.getTexture().unload();
			lvnoxuan_tr=null;
		}
		if(tit_tr!=null)
		{
			tit_tr.getTexture().unload();
			tit_tr=null;
		}
	}
	/**
	 * Only builds when mLayer is null, so a second call while the panel is open keeps the existing
	 * panel and ignores the new fuben_id.
	 */
	public void Creatui(int fuben_id)
	{
		if(mLayer == null)
		{
			this.fuben_id = fuben_id;
			Sprite spxiao_bg,sp_tit;
			ButtonSprite btn_gb,btn_quanbu,btn_erlun,btn_silun,btn_saodang,btn_quick;
			 // The 800x480 layer covers the whole screen and is registered as a touch area before
			 // any of its children.
			 mLayer=new Layer(0, 0, 800, 480, bg.getVertexBufferObjectManager(),hud,mEngine);
			 mLayer.setAlpha(0.0f);
			 registerOnTouch(hud,mLayer);
			 sp_bg = new Sprite(140, 40,cdo.getTR_large_bg_1(), bg.getVertexBufferObjectManager());
			 btn_gb = new ButtonSprite(463, 16, cdo.getTR_btn_close(),
						bg.getVertexBufferObjectManager());
				btn_gb.setTag(CLOSE_TAG);
				btn_gb.setOnClickListener(oClickListener);//添加按钮点击事件
				spxiao_bg = new Sprite(30, 53,bg2_tr,bg.getVertexBufferObjectManager());
				sp_bg.attachChild(spxiao_bg);
				sp_tit = new Sprite(39,29,tit_tr,bg.getVertexBufferObjectManager());
				sp_bg.attachChild(sp_tit);
				// Each mode choice is an invisible ButtonSprite (alpha 0) that takes the touch,
				// with an unselected sprite and a selected sprite at the same spot; attaching the
				// selected one last puts it on top, so toggling only its visibility switches the
				// look.
				btn_quanbu = new ButtonSprite(310, 88, lannoxuan_tr,
						bg.getVertexBufferObjectManager(),oClickListener);//创建全部按钮
				btn_quanbu.setTag(ALL_BTN_TAG);		
				btn_quanbu.setAlpha(0.0f);
				Sprite quanbu_xuan = new Sprite(310,88, lanxuan_tr,bg.getVertexBufferObjectManager());
				quanbu_xuan.setTag(LANXUAN_TAG);
				Sprite quanbu_noxuan = new Sprite(310,88, lannoxuan_tr,bg.getVertexBufferObjectManager());//创建全部未选按钮
				quanbu_noxuan.setTag(LANNOXUAN_TAG);
				registerOnTouch(hud, btn_quanbu);
				sp_bg.attachChild(btn_quanbu);
				sp_bg.attachChild(quanbu_noxuan);
				sp_bg.attachChild(quanbu_xuan);
				quanbu_xuan.setVisible(false);
				// The three rows stack by the height of the blue region; with a height of 40 they
				// sit at y 88, 128 and 168.
				btn_erlun = new ButtonSprite(310, 88 +lannoxuan_tr.getHeight(), hongnoxuan_tr,
						bg.getVertexBufferObjectManager(),oClickListener);
				btn_erlun.setTag(ERLUN_TAG);
				btn_erlun.setAlpha(0.0f);
				Sprite erlun_xuan = new Sprite(310, 88 + lannoxuan_tr.getHeight(), hongxuan_tr,bg.getVertexBufferObjectManager());//创建二轮选中按钮
				erlun_xuan.setTag(HONGXUAN_TAG);
				Sprite erlun_noxuan = new Sprite(310, 88 + lannoxuan_tr.getHeight(), hongnoxuan_tr,bg.getVertexBufferObjectManager());
				erlun_noxuan.setTag(HONGNOXUAN_TAG);
				erlun_xuan.setVisible(false);
				registerOnTouch(hud, btn_erlun);
				sp_bg.attachChild(btn_erlun);
				sp_bg.attachChild(erlun_noxuan);
				sp_bg.attachChild(erlun_xuan);
				btn_silun = new ButtonSprite(310, 88 + lannoxuan_tr.getHeight()*2, lvnoxuan_tr,
						bg.getVertexBufferObjectManager(),oClickListener);
				btn_silun.setTag(SILUN_TAG);
				btn_silun.setAlpha(0.0f);
				Sprite silun_xuan = new Sprite(310, 88 + lannoxuan_tr.getHeight()*2, lvxuan_tr,bg.getVertexBufferObjectManager());
				silun_xuan.setTag(LVXUAN_TAG);
				Sprite silun_noxuan = new Sprite(310, 88 + lannoxuan_tr.getHeight()*2, lvnoxuan_tr,bg.getVertexBufferObjectManager());
				silun_noxuan.setTag(LVNOXUAN_TAG);
				silun_xuan.setVisible(false);
				registerOnTouch(hud, btn_silun);
				sp_bg.attachChild(btn_silun);
				sp_bg.attachChild(silun_noxuan);
				sp_bg.attachChild(silun_xuan);
				TextureRegion saodang_tr=cdo.getTP_btn_120x56().get(0);
				btn_saodang = new ButtonSprite(343, 320, saodang_tr,
						bg.getVertexBufferObjectManager(),oClickListener);
				btn_saodang.setTag(SAODANG_TAG);
				Text saodang_text=new Text(0,0, cdo.getFont_18(), "开始扫荡", bg.getVertexBufferObjectManager());
				saodang_text.setTag(1);
				// Centers the label inside the 120x56 button region; the Text is its child, so the
				// coordinates are local to the button.
				saodang_text.setPosition((saodang_tr.getWidth()-saodang_text.getWidth())/2, (saodang_tr.getHeight()-saodang_text.getHeight())/2);
				btn_saodang.attachChild(saodang_text);
				registerOnTouch(hud, btn_saodang);
				sp_bg.attachChild(btn_saodang);
				TextureRegion saodangquick_tr=cdo.getTP_btn_115x37().get(1);
				// Centers the quick button over the 262-wide span starting at x 42; a width of 115
				// gives 42 + 73.5 = 115.5.
				btn_quick = new ButtonSprite(42+(262-saodangquick_tr.getWidth())/2, 330,saodangquick_tr,bg.getVertexBufferObjectManager(),oClickListener);
				btn_quick.setTag(QUICKSAODANG_TAG);
				Text quick_text =new Text(0,0, cdo.getFont_18(), "加速扫荡", bg.getVertexBufferObjectManager());
				quick_text.setTag(1);
				quick_text.setPosition((btn_quick.getWidth()-saodang_text.getWidth())/2, (btn_quick.getHeight()-saodang_text.getHeight())/2);
				btn_quick.attachChild(quick_text);
				registerOnTouch(hud, btn_quick);
				btn_quick.setVisible(false);
				sp_bg.attachChild(btn_quick);
				// Both status Texts share one position and have room for 30 characters; remaining
				// time and stopped messages go into the SHENGYU_TAG one.
				shengyutime=new Text(321, 299, cdo.getFont_18(), "", 30, bg.getVertexBufferObjectManager());
				shengyutime.setTag(SHENGYU_TAG);
				sp_bg.attachChild(shengyutime);
				Text saodangstatus_text=new Text(321, 299, cdo.getFont_18(), "", 30, bg.getVertexBufferObjectManager());
				saodangstatus_text.setTag(SAODANGSTATUS_TAG);
				sp_bg.attachChild(saodangstatus_text);
				CScreenSize mCScreenSize;
				mCScreenSize = ScreenSizeUtil.getCScreenSize(bg, 800, 480);
				// The 260x260 scroll area is scaled through the 800x480 screen-size conversion and
				// needs the HUD for its touch handling.
				clip = new ScrollEntity(42,68,260,260,mCScreenSize,hud);
				clip.setEnableVerticalScroll(true);
				registerOnTouch(hud,clip);
				sp_bg.attachChild(clip);
				Text saodang_statusText=new Text(321, 277, cdo.getFont_18(), "", 10, bg.getVertexBufferObjectManager());
				saodang_statusText.setTag(SAODANGTEXT_TAG);
				sp_bg.attachChild(saodang_statusText);
				// The close button is attached last so it draws over the other children of sp_bg.
				sp_bg.attachChild(btn_gb);
				mLayer.attachChild(sp_bg);
				hud.attachChild(mLayer);
			 registerOnTouch(hud, btn_gb);
			 //选择显示当前的扫荡模式
			cishu=0;
			shengyucishu=0;
			jiasu=false;
			 if(saoDangUtil.getNow_type()==1){
				quanbu_xuan.setVisible(true);
				cishu=0;
			 }else if(saoDangUtil.getNow_type()==2){
				erlun_xuan.setVisible(true);
				cishu=2;
			 }else if(saoDangUtil.getNow_type()==3){
				cishu=4;
				silun_xuan.setVisible(true);
			 }
			 // Reopening during a normal run locks the mode choices, shows the stop label and
			 // redraws the monster names kept in SaoDangUtil.
			 if(SaoDangUtil.isSaoDang)
			 {
				 ButtonSprite btn_qb = (ButtonSprite)sp_bg.getChildByTag(ALL_BTN_TAG);
				ButtonSprite btn_el = (ButtonSprite)sp_bg.getChildByTag(ERLUN_TAG);
				ButtonSprite btn_sl = (ButtonSprite)sp_bg.getChildByTag(SILUN_TAG);
				 btn_qb.setEnabled(false);
				 btn_el.setEnabled(false);
				 btn_sl.setEnabled(false);
				 ButtonSprite btn = (ButtonSprite)sp_bg.getChildByTag(SAODANG_TAG);
				 Text txt = (Text)btn.getChildByTag(1);
				 txt.setText("停止扫荡");
				 Text saodang=(Text)sp_bg.getChildByTag(SAODANGTEXT_TAG);
				 saodang.setText("正在进行扫荡...");
				 updataguaiwu(saoDangUtil.getNow_fblist());
				 btn_quick.setVisible(true);
			 }
			// Reopening during a quick run restores the remaining count and at once sends another
			// quick request for the fuben id stored in SaoDangUtil, raising the run counter first
			// so the next result header shows the new number.
			if(SaoDangUtil.isjiasuSaoDang)
			{
				jiasu=true;
				shengyucishu=saoDangUtil.getShengyuNum();
				 Text shengyutime=(Text)sp_bg.getChildByTag(SHENGYU_TAG);
				 shengyutime.setText("剩余时间:00:00:00");
				ButtonSprite btn_qb = (ButtonSprite)sp_bg.getChildByTag(ALL_BTN_TAG);
				ButtonSprite btn_el = (ButtonSprite)sp_bg.getChildByTag(ERLUN_TAG);
				ButtonSprite btn_sl = (ButtonSprite)sp_bg.getChildByTag(SILUN_TAG);
				 btn_qb.setEnabled(false);
				 btn_el.setEnabled(false);
				 btn_sl.setEnabled(false);
				 ButtonSprite btn = (ButtonSprite)sp_bg.getChildByTag(SAODANG_TAG);
				 Text txt = (Text)btn.getChildByTag(1);
				 txt.setText("停止扫荡");
				 Text saodang=(Text)sp_bg.getChildByTag(SAODANGTEXT_TAG);
				 saodang.setText("正在扫荡中...");	
				 saoDangUtil.setSaodangNum(saoDangUtil.getSaodangNum()+1);
				 Intent getBagInfoIntent=new Intent(bg, ConnService.class);
					getBagInfoIntent.putExtra("ServiceAction", "saodang");
					getBagInfoIntent.putExtra("status", saoDangUtil.getNow_fubenid());  
					getBagInfoIntent.putExtra("quick",1);
					bg.startService(getBagInfoIntent);
			}
		}
	}
	/**
	 * Swapping the HUD drops all references without detaching anything from the old HUD, so the
	 * next Creatui builds a fresh panel on the new one.
	 */
	public void setHUD(HUD pHUD)
	{
		this.hud = pHUD;
		reset();
	}
	/**清除注册区域和界面引用*/
	public void reset()
	{	
		// Only forgets the recorded areas; it does not unregister them from any scene.
		registerAreas.clear();
		sp_bg = null;
		mLayer=null;
	}
    /**删除实体*/
	public void Delect(Engine mEngine,IEntity pEntity)
	{
		// Detaching and disposing happen under the engine lock so the update thread never sees a
		// half-removed entity.
		Engine.EngineLock engineLock=mEngine.getEngineLock();//获取引擎锁与解锁
		engineLock.lock();
		pEntity.detachSelf();
		// The disposed check keeps an entity from being disposed twice.
		if(!pEntity.isDisposed())
		{
			pEntity.dispose();//删除实体
			}
		engineLock.unlock();
		}
	/**
	 * One listener for every panel button, dispatched by tag; it assumes sp_bg exists, so it is
	 * only valid while the panel is built.
	 */
	private ButtonSprite.OnClickListener oClickListener = new ButtonSprite.OnClickListener() {
		
		@Override
		public void onClick(final ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			Sprite all_xuanSprite = (Sprite)sp_bg.getChildByTag(LANXUAN_TAG);
			Sprite erlun_xuanSprite = (Sprite)sp_bg.getChildByTag(HONGXUAN_TAG);
			Sprite silun_xuanSprite = (Sprite)sp_bg.getChildByTag(LVXUAN_TAG);
			final ButtonSprite btn_qb = (ButtonSprite)sp_bg.getChildByTag(ALL_BTN_TAG);
			final ButtonSprite btn_el = (ButtonSprite)sp_bg.getChildByTag(ERLUN_TAG);
			final ButtonSprite btn_sl = (ButtonSprite)sp_bg.getChildByTag(SILUN_TAG);
			final Text saodang=(Text)sp_bg.getChildByTag(SAODANGTEXT_TAG);
			if(pButtonSprite.getTag() == CLOSE_TAG)
			{
				CloseScene();//关闭按钮点击事件
			 }else if(pButtonSprite.getTag() == ALL_BTN_TAG)
			{
				all_xuanSprite.setVisible(true);
				erlun_xuanSprite.setVisible(false);
				silun_xuanSprite.setVisible(false);
				// Selecting a mode stores its type in SaoDangUtil so a rebuilt panel shows the
				// same choice, and sets the matching cishu.
				saoDangUtil.setNow_type(1);
				cishu=0;
			}else if(pButtonSprite.getTag() == ERLUN_TAG){
				all_xuanSprite.setVisible(false);
				erlun_xuanSprite.setVisible(true);
				silun_xuanSprite.setVisible(false);
				saoDangUtil.setNow_type(2);
				cishu=2;
			}else if(pButtonSprite.getTag() == SILUN_TAG)
			{
				all_xuanSprite.setVisible(false);
				erlun_xuanSprite.setVisible(false);
				silun_xuanSprite.setVisible(true);
				saoDangUtil.setNow_type(3);
				cishu=4;
			}else if(pButtonSprite.getTag()==QUICKSAODANG_TAG)  //加速：先查询价格显示给玩家  确定后再加速扫荡
			{
				// Scales the button from 1 to 1.2 and back, 0.1 s each way, about its center.
				pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1f, 1, 1.2f, pButtonSprite.getWidth()/2, pButtonSprite.getHeight()/2), new ScaleAtModifier(0.1f, 1.2f, 1, pButtonSprite.getWidth()/2, pButtonSprite.getHeight()/2)));
				// The request goes out only when startLoadAndLockUI returns true; the amount it
				// yields is handled by updatajiaqian, which opens the confirmation for a nonzero
				// value.
				if(((GameCityActivity)bg).getCityScene().startLoadAndLockUI("Map.quick_saodang_price", 0.5f, null))
				{
				Intent jiasuIntent=new Intent(bg, ConnService.class);  //将需要请求的数据存在意图中，发送给服务层
				jiasuIntent.putExtra("ServiceAction", "Map.quick_saodang_price");
				jiasuIntent.putExtra("number", cishu);
				bg.startService(jiasuIntent);
				}
			}
			else if(pButtonSprite.getTag() == SAODANG_TAG){
				pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1f, 1, 1.2f, pButtonSprite.getWidth()/2, pButtonSprite.getHeight()/2), new ScaleAtModifier(0.1f, 1.2f, 1, pButtonSprite.getWidth()/2, pButtonSprite.getHeight()/2)));
				Text txt = (Text)pButtonSprite.getChildByTag(1);
				final Text text =txt ;
				// The label text is the only start/stop state here, so any change to the label
				// strings must match this comparison.
				if(text.getText().equals("开始扫荡"))
				{
					text.setText("停止扫荡");
				 //得到当前副本的剩余时间
					 Intent getBagInfoIntent=new Intent(bg, ConnService.class);
					 getBagInfoIntent.putExtra("ServiceAction", "get_finish_time");
					 getBagInfoIntent.putExtra("status", fuben_id);  
					 getBagInfoIntent.putExtra("number",cishu);
					 bg.startService(getBagInfoIntent);
					 Intent kaishiIntent=new Intent(bg, ConnService.class);
					 kaishiIntent.putExtra("ServiceAction", "Map.get_monster_name_list");
					 kaishiIntent.putExtra("status", fuben_id);  
					 bg.startService(kaishiIntent);
					 btn_qb.setEnabled(false);
					 btn_el.setEnabled(false);
					 btn_sl.setEnabled(false);
					 saodang.setText("正在进行扫荡...");
					 Text shengyutime=(Text)sp_bg.getChildByTag(SHENGYU_TAG);
					 shengyutime.setText("剩余时间:00:00:00");
					 sp_bg.getChildByTag(QUICKSAODANG_TAG).setVisible(true);
				}else{
					//弹出对话框 确定 停止扫荡嘛？
					((GameCityActivity)bg).getCityScene().getMdDialog().showUI("要停止吗？", new ButtonSprite.OnClickListener() {
						
						@Override
						public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
								float pTouchAreaLocalY) {
							 // Confirming a stop is handled locally: it unlocks the mode choices,
							 // clears the quick flag and remaining count, hides the quick button,
							 // cancels the timer and closes the dialog.
							 btn_qb.setEnabled(true);
							 btn_el.setEnabled(true);
							 btn_sl.setEnabled(true);
								saodang.setText("");
			            		shengyucishu=0;
			            		text.setText("开始扫荡");
			            		SaoDangUtil.setIsjiasuSaoDang(false);
			            		sp_bg.getChildByTag(QUICKSAODANG_TAG).setVisible(false);
			            		saoDangUtil.canCelTimer();
							 ((Text)sp_bg.getChildByTag(SHENGYU_TAG)).setText("已停止");
							 hongxuan_tr.deepCopy();
			                ((GameCityActivity)bg).getCityScene().getMdDialog().deleteSelf();
						   
						}
					});
				}
			}
		}
  };
  /**
   * Every area added through registerOnTouch, so CloseScene can unregister all of them in one
   * pass.
   */
  private ArrayList<ITouchArea> registerAreas;
	/**注册监听事件*/
	private void registerOnTouch(Scene scene,ITouchArea pTouchArea)
	{
		// The scene is the HUD in every call here, since HUD extends Scene.
		scene.registerTouchArea(pTouchArea);
		registerAreas.add(pTouchArea);
		}
	/**反注册监听事件*/
	private void unRegisterOnTouch(Scene scene)
	{
		// Leaves the list itself intact; CloseScene clears it right after.
		for(ITouchArea touch:registerAreas)
		{
			scene.unregisterTouchArea(touch);
		}
		}
	/**关闭按钮，删除该visible*/
	public void CloseScene()
	{
		// Does nothing if the panel is not built; otherwise it unregisters all touch areas before
		// removing the layer so no stale area keeps receiving touches.
		if(mLayer != null)
		{
			unRegisterOnTouch(hud);
			registerAreas.clear();
			Delect(mEngine,mLayer);
			mLayer = null;
			sp_bg = null;
			((GameCityActivity)bg).getCityScene();
		}
		
		}
	/**判断是否显示*/
	public boolean isShow()
	{
		// Reports false when the panel has not been built or was closed.
		if(mLayer!=null)
			return mLayer.isVisible();
		return false;
		}
	public void updataTime(long time)
	{
		if(shengyutime != null){
			SimpleDateFormat formatter   =   new SimpleDateFormat("HH:mm:ss");
			formatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));
			// Treats time as seconds, turns it into milliseconds and adds it to a fixed
			// millisecond base, then shows only hours, minutes and seconds in GMT+8; a time of 90
			// adds 90000 ms to the base's clock reading, and the day part is dropped.
			String    dateString    =    formatter.format(1369756800000l+time*1000);
			shengyutime.setText("剩余时间:"+dateString);
		}
	}
	/**
	 * Resets the panel to its idle state; it requires sp_bg, so calling it after CloseScene fails
	 * on the tag lookups.
	 */
	public void saoDangEnd(){
		 ButtonSprite btn_qb = (ButtonSprite)sp_bg.getChildByTag(ALL_BTN_TAG);
		 ButtonSprite btn_el = (ButtonSprite)sp_bg.getChildByTag(ERLUN_TAG);
		 ButtonSprite btn_sl = (ButtonSprite)sp_bg.getChildByTag(SILUN_TAG);
		 btn_qb.setEnabled(true);
		 btn_el.setEnabled(true);
		 btn_sl.setEnabled(true);
		 ((Text)((ButtonSprite)sp_bg.getChildByTag(SAODANG_TAG)).getChildByTag(1)).setText("开始扫荡");
		 ((Text)sp_bg.getChildByTag(SAODANGTEXT_TAG)).setText("");
		 sp_bg.getChildByTag(QUICKSAODANG_TAG).setVisible(false);
		 // Without a log area there is nowhere to write the completion line, so the method stops
		 // after resetting the buttons.
		 if(clip == null){
			 return;
		 }
		 float last_h = 0;
	     if(clip.getScrollEntity() == null){
	    	 return;
	     }
	     // New lines go directly below the last log entry: a last child at y 280 with height 40
	     // puts the next one at y 320.
	     if(clip.getScrollEntity().getChildCount()>0){
	    
           Text text = (Text)clip.getScrollEntity().getLastChild();
           last_h +=text.getY() + text.getHeight();
	     }
		 SaoDangUtil.setIsjiasuSaoDang(false);
		 saoDangUtil.canCelTimer();
		 // The completion line wraps at 260 pixels using CJK rules and holds up to 200 characters.
		 Text textover=new Text(0, last_h, cdo.getFont_18(), "扫荡完成！", 200,new TextOptions(AutoWrap.CJK, 260f), bg.getVertexBufferObjectManager());
		 clip.attachScrollChild(textover);
			Text text = (Text)clip.getScrollEntity().getLastChild();
			// Once the newest entry's bottom passes 295, the log scrolls by that bottom; an entry
			// at y 320 with height 22 gives scrollToY(-342).
			if(text.getY() + text.getHeight() > 295){
				clip.scrollToY(-text.getY() - text.getHeight());
			}
	}
	/**
	 * Does nothing while the panel is closed; otherwise it resets the run counter and starts the
	 * SaoDangUtil timer for this fuben with the given time.
	 */
	public void updata(long time){
		if(mLayer != null){
			saoDangUtil.setSaodangNum(0);
			saoDangUtil.createTimer(time,fuben_id);
			shengyutime = (Text)sp_bg.getChildByTag(SHENGYU_TAG);
			// A time of 0 means the run is already over, so the timer just created is cancelled
			// and the completion line is written.
			if(time == 0){
				((Text)((ButtonSprite)sp_bg.getChildByTag(SAODANG_TAG)).getChildByTag(1)).setText("开始扫荡");
				 if(clip == null){
					 return;
				 }
				 float last_h = 0;
			     if(clip.getScrollEntity() == null){
			    	 return;
			     }
			     if(clip.getScrollEntity().getChildCount()>0){
			    
		           Text text = (Text)clip.getScrollEntity().getLastChild();
		           last_h +=text.getY() + text.getHeight();
			     }
				 sp_bg.getChildByTag(QUICKSAODANG_TAG).setVisible(false);
				 SaoDangUtil.setIsjiasuSaoDang(false);
    			 saoDangUtil.canCelTimer();
				 Text text=new Text(0, last_h, cdo.getFont_18(), "扫荡完成！", 200,new TextOptions(AutoWrap.CJK, 260f), bg.getVertexBufferObjectManager());
				 clip.attachScrollChild(text);
					Text text_ = (Text)clip.getScrollEntity().getLastChild();
					if(text_.getY() + text_.getHeight() > 295){
						clip.scrollToY(-text_.getY() - text_.getHeight());
					}
			}
		}
	}
	/**
	 * Appends one round's results to the log and advances the quick-run chain; it ignores results
	 * while the panel is closed.
	 */
	public void updataresult(SaoDangInfo fblist){
		if(mLayer == null){
			return;
		}
		// Error 1 ends the run: a Toast with "体力不足！" is posted through runOnUiThread so it runs on
		// the Android main thread, and the controls return to idle.
		if(fblist.getError() == 1){
			bg.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					Toast.makeText(bg,"体力不足！", Toast.LENGTH_SHORT).show();
				}
			});
			ButtonSprite btn_qb = (ButtonSprite)sp_bg.getChildByTag(ALL_BTN_TAG);
			 ButtonSprite btn_el = (ButtonSprite)sp_bg.getChildByTag(ERLUN_TAG);
			 ButtonSprite btn_sl = (ButtonSprite)sp_bg.getChildByTag(SILUN_TAG);
			 btn_qb.setEnabled(true);
			 btn_el.setEnabled(true);
			 btn_sl.setEnabled(true);
			 ((Text)((ButtonSprite)sp_bg.getChildByTag(SAODANG_TAG)).getChildByTag(1)).setText("开始扫荡");
			 Text saodang=(Text)sp_bg.getChildByTag(SAODANGTEXT_TAG);
			 saodang.setText("");
			 sp_bg.getChildByTag(QUICKSAODANG_TAG).setVisible(false);
			return;
		}
		// A result with no list is dropped without touching the remaining count.
		if(fblist.getList() == null){
			return;
		}
		GameCityActivity scene=(GameCityActivity)bg;
		scene.getCityScene();
		ArrayList<SaoDangItem> list=fblist.getList();
		StringBuffer sb=new StringBuffer();
		// Each defeated entry adds a line with its name and exp, plus a second line only when its
		// item string is non-empty.
		for(int i=0;i<list.size();i++){
			SaoDangItem msaodang=list.get(i);
			sb.append("您打败"+msaodang.getName()+",获得"+msaodang.getExp()+"点经验。\n");
			if(!msaodang.getItem().equals("")){
				sb.append("并得到"+msaodang.getItem()+"。\n");
			}
		}
		sb.append("您打开宝箱,得到"+fblist.getFahun()+"法魂,\n"+fblist.getGold()+"铜钱。");
		if(!fblist.getItem().equals("")){
			sb.append("并得到"+fblist.getItem()+"。");
		}
		if(clip != null){
			float last_h = 0;
		     if(clip.getScrollEntity() != null){
		     if(clip.getScrollEntity().getChildCount()>0){
		           Text text = (Text)clip.getScrollEntity().getLastChild();
		           last_h +=text.getY() + text.getHeight();
		    }
			 // The header uses the current run counter, which the quick chain raises before each
			 // request so it matches the round being shown.
			 Text text=new Text(3, last_h, cdo.getFont_18(), "当前第" + saoDangUtil.getSaodangNum() + "次扫荡"+"\n"+sb, 200, bg.getVertexBufferObjectManager());
			clip.attachScrollChild(text);
			Text text_ = (Text)clip.getScrollEntity().getLastChild();
			if(text_.getY() + text_.getHeight() > 295){
				clip.scrollToY(-text_.getY() - text_.getHeight());
			}
		     }
		}
		// In a normal run shengyucishu starts at 0, so this goes negative and the completion
		// branch below is not reached; that run ends through updata or saoDangEnd instead.
		shengyucishu--;
		saoDangUtil.setShengyuNum(shengyucishu);
		// Quick rounds run one at a time: with a count of 3, updataquickresult sends the first
		// request, results one and two leave 2 and 1 and each sends the next, and result three
		// reaches 0 and finishes.
		if(jiasu){
			if(shengyucishu>0){
				saoDangUtil.setSaodangNum(saoDangUtil.getSaodangNum()+1);
				 Intent getBagInfoIntent=new Intent(bg, ConnService.class);
				 getBagInfoIntent.putExtra("ServiceAction", "saodang");
				 getBagInfoIntent.putExtra("status", fuben_id);  
				 getBagInfoIntent.putExtra("quick",1);
				 bg.startService(getBagInfoIntent);
			}
		}
		if(shengyucishu==0){
		 ButtonSprite btn_qb = (ButtonSprite)sp_bg.getChildByTag(ALL_BTN_TAG);
		 ButtonSprite btn_el = (ButtonSprite)sp_bg.getChildByTag(ERLUN_TAG);
		 ButtonSprite btn_sl = (ButtonSprite)sp_bg.getChildByTag(SILUN_TAG);
		 btn_qb.setEnabled(true);
		 btn_el.setEnabled(true);
		 btn_sl.setEnabled(true);
		 ((Text)((ButtonSprite)sp_bg.getChildByTag(SAODANG_TAG)).getChildByTag(1)).setText("开始扫荡");
		 Text saodang=(Text)sp_bg.getChildByTag(SAODANGTEXT_TAG);
		 saodang.setText("");
		 if(clip == null){
			 return;
		 }
		 float last_h = 0;
	     if(clip.getScrollEntity() == null){
	    	 return;
	     }
	     if(clip.getScrollEntity().getChildCount()>0){
	    
           Text text1 = (Text)clip.getScrollEntity().getLastChild();
           last_h +=text1.getY() + text1.getHeight();
	     }
		 SaoDangUtil.setIsjiasuSaoDang(false);
		 saoDangUtil.canCelTimer();
		 sp_bg.getChildByTag(QUICKSAODANG_TAG).setVisible(false);
		 Text textover=new Text(0, last_h, cdo.getFont_18(), "扫荡完成！", 200,new TextOptions(AutoWrap.CJK, 260f), bg.getVertexBufferObjectManager());
		 clip.attachScrollChild(textover);
			Text text1_ = (Text)clip.getScrollEntity().getLastChild();
			if(text1_.getY() + text1_.getHeight() > 295){
				clip.scrollToY(-text1_.getY() - text1_.getHeight());
			}
		}
	}
	/**
	 * Stores the names in SaoDangUtil so a rebuilt panel can redraw them, then adds them to sp_bg,
	 * which must exist.
	 */
	public void updataguaiwu(ArrayList<String> fblist){   //整体显示怪兽
		if(mLayer == null){
			return;
		}
		saoDangUtil.setNow_fblist(fblist);
		for(int i=0;i<fblist.size();i++){
			// Names are stacked 22 pixels apart from y 215 in orange, so the third one sits at y
			// 259.
			Text guaiwu = new Text(310, 215+i*22, cdo.getFont_18(), fblist.get(i), bg.getVertexBufferObjectManager());
			guaiwu.setColor(1,0.7f,0);
			sp_bg.attachChild(guaiwu);
		}
	}
	
	/**
	 * A result of 0 cancels the quick run, resets the controls and shows the Toast; any other
	 * value opens the confirmation showing that amount.
	 */
	public void updatajiaqian(long result){
		if(mLayer == null){
			return;
		}
		if(result == 0){
			//ui层隐藏掉
			bg.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					Toast.makeText(bg,"体力不足！", Toast.LENGTH_SHORT).show();
				}
			});
			shengyucishu=0;
			SaoDangUtil.setIsjiasuSaoDang(false);
			saoDangUtil.canCelTimer();
			sp_bg.getChildByTag(QUICKSAODANG_TAG).setVisible(false);
			 ButtonSprite btn_qb = (ButtonSprite)sp_bg.getChildByTag(ALL_BTN_TAG);
			 ButtonSprite btn_el = (ButtonSprite)sp_bg.getChildByTag(ERLUN_TAG);
			 ButtonSprite btn_sl = (ButtonSprite)sp_bg.getChildByTag(SILUN_TAG);
			 btn_qb.setEnabled(true);
			 btn_el.setEnabled(true);
			 btn_sl.setEnabled(true);
			 ((Text)((ButtonSprite)sp_bg.getChildByTag(SAODANG_TAG)).getChildByTag(1)).setText("开始扫荡");
			 Text saodang=(Text)sp_bg.getChildByTag(SAODANGTEXT_TAG);
			 saodang.setText("");
		}else{
			CreatQuick(result);
		}
	}
	/**
	 * Starts a quick run from the count under "number", resetting the remaining-time text and
	 * cancelling the normal timer first.
	 */
	public void updataquickresult(HashMap<String, Integer> fblist){
		if(mLayer == null){
			return;
		}
		 shengyutime.setText("剩余时间:00:00:00");
		 saoDangUtil.canCelTimer();
		
		 jiasu=true;
		 shengyucishu=fblist.get("number");
		 saoDangUtil.setShengyuNum(shengyucishu);
	     // A count of 0 unlocks the controls; the flag reset, timer cancel, Toast and hiding of
	     // the quick button are posted to the Android main thread together.
	     if(shengyucishu==0){
	    	((ButtonSprite)sp_bg.getChildByTag(ALL_BTN_TAG)).setEnabled(true);
	    	((ButtonSprite)sp_bg.getChildByTag(ERLUN_TAG)).setEnabled(true);
	    	((ButtonSprite)sp_bg.getChildByTag(SILUN_TAG)).setEnabled(true);
	    	((Text)((ButtonSprite)sp_bg.getChildByTag(SAODANG_TAG)).getChildByTag(1)).setText("开始扫荡");
	    	((Text)sp_bg.getChildByTag(SAODANGTEXT_TAG)).setText("");
	    	bg.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					SaoDangUtil.setIsjiasuSaoDang(false);
				    saoDangUtil.canCelTimer();
					Toast.makeText(bg,"体力不足！", Toast.LENGTH_SHORT).show();
					sp_bg.getChildByTag(QUICKSAODANG_TAG).setVisible(false);
				}
			});
	     }
		 
		 // A positive count sets the static quick flag so a reopened panel resumes the chain,
		 // locks the controls and sends the first round.
		 if(shengyucishu>0){
			 SaoDangUtil.setIsjiasuSaoDang(true);	
			 ButtonSprite btn_qb = (ButtonSprite)sp_bg.getChildByTag(ALL_BTN_TAG);
			 ButtonSprite btn_el = (ButtonSprite)sp_bg.getChildByTag(ERLUN_TAG);
			 ButtonSprite btn_sl = (ButtonSprite)sp_bg.getChildByTag(SILUN_TAG);
			 btn_qb.setEnabled(false);
			 btn_el.setEnabled(false);
			 btn_sl.setEnabled(false);
			((Text)((ButtonSprite)sp_bg.getChildByTag(SAODANG_TAG)).getChildByTag(1)).setText("停止扫荡");
			Text saodang=(Text)sp_bg.getChildByTag(SAODANGTEXT_TAG);
			saodang.setText("正在扫荡中...");	
			saoDangUtil.setSaodangNum(saoDangUtil.getSaodangNum()+1);
			Intent getBagInfoIntent=new Intent(bg, ConnService.class);
			getBagInfoIntent.putExtra("ServiceAction", "saodang");
			getBagInfoIntent.putExtra("status", fuben_id);  
			getBagInfoIntent.putExtra("quick",1);
			bg.startService(getBagInfoIntent);
		 }
	}
	/**
	 * Opens the quick confirmation only when none is open, so repeated calls while it is showing
	 * add nothing.
	 */
	public void CreatQuick(long yuanbao) {
		if(quickmLayer == null){
			TextureRegion kuaisubg_tr = cdo.getTR_dazuo_bg();
			quickAreas = new ArrayList<ITouchArea>();
			quickmLayer = new Layer(0, 0, 800, 480, bg.getVertexBufferObjectManager(),hud,mEngine);
			// Centers the dialog on the 800x480 screen; a 400-wide background starts at x 200.
			Sprite quickbg = new Sprite((800 - kuaisubg_tr.getWidth()) / 2,
					(480 - kuaisubg_tr.getHeight()) / 2, kuaisubg_tr,
					bg.getVertexBufferObjectManager());
			quickbg.setTag(1);
			TextureRegion btn_upRegion = cdo.getTP_btn_120x56().get(0);
			ButtonSprite btn1 = new ButtonSprite(13, 86, btn_upRegion, bg.getVertexBufferObjectManager(), quickhusonglistener);
			ButtonSprite btn2 = new ButtonSprite(135, 86, btn_upRegion, bg.getVertexBufferObjectManager(), quickhusonglistener);
			btn1.setTag(1);
			btn2.setTag(2);
			Text text1 = new Text(0, 0, cdo.getFont_18(), "确定",bg.getVertexBufferObjectManager());
			text1.setPosition((btn1.getWidth() - text1.getWidth()) / 2,
					(btn1.getHeight() - text1.getHeight()) / 2);
			Text text2 = new Text(0, 0,cdo.getFont_18(), "取消", bg.getVertexBufferObjectManager());
			text2.setPosition((btn1.getWidth() - text1.getWidth()) / 2,
					(btn1.getHeight() - text1.getHeight()) / 2);
			Text text3 = new Text(30, 20, cdo.getFont_18(), "您确定花费",bg.getVertexBufferObjectManager());
			// The amount and the word after it are placed end to end using the widths of the
			// preceding Texts, so a longer amount pushes the rest right.
			Text text4 = new Text(30 + text3.getWidth(), 20, cdo.getFont_18(), yuanbao+"",bg.getVertexBufferObjectManager());
			text4.setColor(Color.YELLOW);
			Text text5 = new Text(30 + text3.getWidth() + text4.getWidth(), 20,cdo.getFont_18(), "元宝",bg.getVertexBufferObjectManager());
			Text text7 = new Text(30, 42, cdo.getFont_18(), "进行快速扫荡吗?", bg.getVertexBufferObjectManager());
			btn1.attachChild(text1);
			btn2.attachChild(text2);
			quickbg.attachChild(btn1);
			quickbg.attachChild(btn2);
			quickbg.attachChild(text3);
			quickbg.attachChild(text4);
			quickbg.attachChild(text5);
			quickbg.attachChild(text7);
			quickmLayer.attachChild(quickbg);
			hud.attachChild(quickmLayer);
			// The dialog layer is registered along with both buttons, and all three are recorded
			// in quickAreas so closetishi can unregister exactly them.
			hud.registerTouchArea(quickmLayer);
			hud.registerTouchArea(btn1);
			hud.registerTouchArea(btn2);
			quickAreas.add(quickmLayer);
			quickAreas.add(btn1);
			quickAreas.add(btn2);
		}
	}
	/**
	 * Tags 1 and 2 are the confirm and cancel buttons among the dialog's children, separate from
	 * the panel's tag numbers.
	 */
	public ButtonSprite.OnClickListener quickhusonglistener = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			pButtonSprite.registerEntityModifier(new SequenceEntityModifier(
					new ScaleAtModifier(0.1f, 1, 1.1f, pButtonSprite
							.getWidth() / 2, pButtonSprite.getHeight() / 2),
					new ScaleAtModifier(0.1f, 1.1f, 1, pButtonSprite.getWidth() / 2,
							pButtonSprite.getHeight() / 2)));
			// Confirming sends the quick request with the current cishu, then closes the dialog
			// whatever the outcome.
			if (pButtonSprite.getTag() == 1) {
				Intent jiasusdIntent=new Intent(bg, ConnService.class);
				jiasusdIntent.putExtra("ServiceAction", "Map.quick_saodang");
				jiasusdIntent.putExtra("number", cishu);
				bg.startService(jiasusdIntent);
				closetishi();
				
			} else if (pButtonSprite.getTag() == 2) {
				// Cancelling only closes the dialog; the normal run and its timer keep going.
				closetishi();
			}
		}
	};
	/**
	 * Must follow CreatQuick, since quickAreas and quickmLayer are created there.
	 */
	public void closetishi() {
		for(int i=0;i<quickAreas.size();i++){
			if(quickAreas.get(i) instanceof ITouchArea){
				hud.unregisterTouchArea(quickAreas.get(i));
			}
		}
		// Nulling quickmLayer lets CreatQuick build a new dialog next time.
		Delect(mEngine, quickmLayer);
		quickmLayer = null;
	}
	
}
