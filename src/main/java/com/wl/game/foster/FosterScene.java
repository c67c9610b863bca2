/*
 * Builds and runs a HUD overlay for training characters: it shows one page per entry of a
 * FosterInfo list in a horizontally flipping panel, with current attribute values and per-roll
 * gains or losses. The call order is init to load textures, Creatui to build the dimmed layer with
 * a spinning indicator, then updata with the server's list to fill the pages and show the training
 * buttons. A training button checks the page's cost against the main role's gold or yuanbao and
 * sends a "Training.rand" request to ConnService, whose reply arrives through changeNumber. Save
 * sends "Training.save", whose reply goes to changeSave. The field page (1-based) ties the flip
 * position, the fosinfos index and the tag scheme from pageTag together.
 */
package com.wl.game.foster;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.wl.game.Pay;
import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.data.SocketData;
import com.wl.game.partner.PartnerUitl;
import com.wl.game.socketConn.ConnService;
import com.wl.layer.Layer;
import com.wl.scrollEntity.FlipEntity;
import com.wl.util.CScreenSize;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.ScreenSizeUtil;
import com.wl.util.SettingOptions;
import com.wl.xfont.XStrokeFont;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.Color;
import org.andengine.util.color.ColorUtils;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;
import org.andengine.util.texturepack.exception.TexturePackParseException;

/**
 * Holds no game data of its own beyond the last list passed to updata; costs and balances are read
 * from that list and from the SocketData singleton each time they are needed.
 */
public class FosterScene {
	private BaseGameActivity bga;
	private Engine mEngine;
	private HUD hud;
	private TextureRegion background;
	private TextureRegion TRicon_bg,TRmy_bg;
	private TextureRegion TRicon;
	private TextureRegion TR_shuzhibg;
	private TextureRegion TR_help;
	private Sprite quan;
	Layer mLayer;
	private CommonDataObj cdo;
	private Sprite sp_bg,icon,icon_bg,show_mybg;
	private ButtonSprite close,btn_cancel,btn_gold,btn_yuanbao,btn_vipyuanbao,btn_sure,btn_help;
	/**
	 * Button tags that the shared click listeners compare with getTag to tell which button fired;
	 * they only need to differ from each other.
	 */
	private static final int CLOSE_TAG = 903;
	private static final int PEIYANG_GOLD_TAG = 904;
	private static final int PEIYANG_YUANBAO_TAG = 905;
	private static final int SURE_TAG = 906;
	private static final int CALCEL_TAG = 907;
	private static final int PEIYANG_VIPYUANBAO_TAG = 908;
	/**
	 * 1-based number of the page in view; set to 1 in Creatui and then from the flip listener, so
	 * fosinfos.get(page - 1) is the entry shown and pageTag(page, kind) finds its texts.
	 */
	private int page;
	private FlipEntity flip;
	/**
	 * Index into fosinfos captured when Save is pressed, so changeSave updates the page that was
	 * saved even if the user flips to another page before the reply arrives.
	 */
	private int save_position = 0;
	private Text gold_text,Yuanbao_text,VIPYuanbao_text;
	private Text xin_shentishu,xin_shenlingshu,xin_juejishu;
	private Text yuan_shentishu,yuan_shenlingshu,yuan_juejishu;
	private Text xin_redshenti,xin_redshenling,xin_redjueji;
	private Text sure_text,cancel_text;
	/**
	 * True between a successful training request and Save, Cancel, a page change or setwait; Save
	 * does nothing while it is false.
	 */
	private boolean isPeiyang;
	private TexturePack mTexturePack_town;
	private TexturePackTextureRegionLibrary mTP_bag;
	private TexturePackTextureRegionLibrary btn_bag;
	private XStrokeFont name_font;
	private XStrokeFont xinshuxing_font;
	private XStrokeFont red_font,green_font;
	private XStrokeFont white_font;
	private TexturePackTextureRegionLibrary huoban_icon;
	private TexturePackTextureRegionLibrary touxiang_icon;
	Text mygold,myyuanbao;
	private ArrayList<FosterInfo> fosinfos;
	/**
	 * Set by setwait and cleared by changeNumber; it is read in this class only by a log call.
	 */
	private boolean iswait = false;
	SocketData gameData;
	/**
	 * Time of the last accepted training click, used to drop clicks that come within 500 ms of it.
	 */
	private long iswaittime = 0;
	/**
	 * Sound is on unless the saved sound state equals 1.
	 */
	private boolean isOpenSound = true;
	public FosterScene(BaseGameActivity bga,Engine mEngine,HUD hud,CommonDataObj cdo) {
		this.bga = bga;
		this.mEngine = mEngine;
		this.hud = hud;
		this.cdo = cdo;
		gameData = SocketData.getInstance();
		if(SettingOptions.getInstance(bga).getSoundState()==1){
			isOpenSound = false;
		}
	}
	
	/**
	 * Loads the textures the panel needs and must run before Creatui and updata. A failed
	 * texture-pack parse or read is only printed, which leaves the pack and any region loaded
	 * after it null, so later calls would fail on them.
	 */
	public void init() {
		try {
			TRicon_bg = CreateTextureRegionUtil.cITextureRegionForAsset(
					bga,"images/common/current_gezi.png");
			TRmy_bg = CreateTextureRegionUtil.cITextureRegionForAsset(
					bga,"images/common/show_bg132x79.png");
			TRicon = CreateTextureRegionUtil.cITextureRegionForAsset(
					bga,"images/common/bigtouxiang.png");
			// These regions and fonts belong to the shared CommonDataObj and are not loaded or
			// unloaded here; the same 16-point font object serves as name, new-value, red and
			// green font, with color set per Text.
			TR_shuzhibg = cdo.getTr_show_bg76x25();
			TR_help = cdo.getTR_btn_help();
			mTexturePack_town = new TexturePackLoader(bga.getAssets(), bga.getTextureManager()).loadFromAsset("images/foster/foster.xml", "images/foster/");
			mTexturePack_town.loadTexture();
			mTP_bag = cdo.getTP_scroll_point();
			name_font = cdo.getFont_16();
			xinshuxing_font = cdo.getFont_16();
			red_font = cdo.getFont_16();
			green_font = cdo.getFont_16();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} 
	}
	/**
	 * Frees only the textures this class loaded itself in init, and nulls each one so a second
	 * call skips it; regions borrowed from CommonDataObj are left alone.
	 */
	public void unload() {
		if (TRicon_bg != null) {
			TRicon_bg.getTexture().unload();
			TRicon_bg = null;
		}
		if (TRmy_bg != null) {
			TRmy_bg.getTexture().unload();
			TRmy_bg = null;
		}
		if (TRicon != null) {
			TRicon.getTexture().unload();
			TRicon = null;
		}
		if(mTexturePack_town != null){
			mTexturePack_town.getTexture().unload();
			mTexturePack_town = null;
		}
	}
	TexturePackTextureRegionLibrary btn_135x55;
	/**
	 * Builds the overlay once: a second call while mLayer is non-null does nothing, and CloseScene
	 * resets mLayer to allow a rebuild. The layer covers the whole 800x480 screen, and registering
	 * it as a touch area lets it take touches aimed at what lies behind it.
	 */
	public void Creatui() {	
		if (mLayer == null) {
			GameCityActivity ga = (GameCityActivity) bga;
			CommonDataObj cdo = ga.getCommonDataObj();
			background = cdo.getTR_large_bg_1();
			touxiang_icon = cdo.getTP_role_touxiang();
			btn_bag = cdo.getTP_btn_93x34();
			huoban_icon = cdo.getTP_partner_icons();
			btn_135x55 = cdo.getTP_btn_135x55();
			white_font = cdo.getFont_18();
			mLayer = new Layer(0, 0, 800, 480, bga.getVertexBufferObjectManager(),
					hud, mEngine);
			mLayer.setAlpha(0.8f);
			mLayer.setColor(Color.BLACK);

			// The ring sprite is centered on the 800x480 screen and spins forever (one full turn
			// per second, -1 loop count) as a waiting indicator until updata hides it.
			quan = new Sprite((800 - cdo.getTR_quan().getWidth()) / 2,
					(480 - cdo.getTR_quan().getHeight()) / 2, cdo.getTR_quan(),
					bga.getVertexBufferObjectManager());
			quan.registerEntityModifier(new SequenceEntityModifier(
					new LoopEntityModifier(new RotationModifier(1, 0, -360), -1)));
			
			sp_bg = new Sprite((800 - background.getWidth()) / 2,
					(480 - background.getHeight()) / 2, background,
					bga.getVertexBufferObjectManager());
			// Regions 2, 3 and 4 of the foster texture pack supply the divider line, the name
			// backdrop and a title image.
			TextureRegion TR_line = mTexturePack_town.getTexturePackTextureRegionLibrary().get(2);
			TextureRegion TR_namebg = mTexturePack_town.getTexturePackTextureRegionLibrary().get(3);
			TextureRegion TR_peiyang = mTexturePack_town.getTexturePackTextureRegionLibrary().get(4);
			Sprite sp_textpy = new Sprite(39, 28, TR_peiyang,
					bga.getVertexBufferObjectManager());
			Sprite sp_line = new Sprite(33, 54, TR_line,
					bga.getVertexBufferObjectManager());
			// The help button gets the listener but no tag, so a click on it matches none of the
			// listener's branches; it is also never registered as a HUD touch area.
			btn_help = new ButtonSprite(34, 351, TR_help,bga.getVertexBufferObjectManager(), oClickListener);
			close = new ButtonSprite(463, 16, cdo.getTR_btn_close(),
					bga.getVertexBufferObjectManager());
			close.setTag(CLOSE_TAG);
			close.setOnClickListener(oClickListener);
			
			// Save and Cancel start hidden and only appear after a training request has been sent.
			btn_sure = new ButtonSprite(169, 348, btn_bag.get(0),btn_bag.get(2),bga.getVertexBufferObjectManager(), oClickListener);
			sure_text = new Text(30, 7, name_font, "保存", bga.getVertexBufferObjectManager());
			sure_text.setColor(ColorUtils
						.convertARGBPackedIntToColor(android.graphics.Color
								.argb(255, 243, 211, 147)));
			btn_sure.setTag(SURE_TAG);
			btn_sure.attachChild(sure_text);
			
			btn_cancel = new ButtonSprite(282, 348, btn_bag.get(0), btn_bag.get(2) ,bga.getVertexBufferObjectManager(), oClickListener);
			cancel_text =  new Text(30, 7, name_font, "取消", bga.getVertexBufferObjectManager());
			cancel_text.setColor(ColorUtils
						.convertARGBPackedIntToColor(android.graphics.Color
								.argb(255, 243, 211, 147)));
			btn_cancel.attachChild(cancel_text);
			btn_cancel.setTag(CALCEL_TAG);
			Sprite namebg = new Sprite(32,55,TR_namebg,bga.getVertexBufferObjectManager());
			// Starts on page 1 to match the first page the flip panel shows.
			page = 1;
			btn_sure.setVisible(false);
			sure_text.setVisible(false);
			btn_cancel.setVisible(false);
			cancel_text.setVisible(false);
			mLayer.attachChild(sp_bg);
			mLayer.attachChild(quan);
			sp_bg.attachChild(namebg);
			sp_bg.attachChild(btn_sure);
			sp_bg.attachChild(btn_cancel);
			sp_bg.attachChild(btn_help);
			sp_bg.attachChild(close);
			sp_bg.attachChild(sp_textpy);
			sp_bg.attachChild(sp_line);
			hud.registerTouchArea(mLayer);	
			hud.registerTouchArea(btn_cancel);
			hud.registerTouchArea(btn_sure);
			hud.registerTouchArea(close);
			hud.attachChild(mLayer);
		}

	}
	/**
	 * Fills the overlay from the server list; it does nothing unless Creatui has built mLayer, and
	 * it reads fosinfos.get(0), so an empty list throws. The costs on the three buttons start from
	 * the first entry and are refreshed per page by the page listener. The list is kept in the
	 * field so click handlers and replies can index it by page.
	 */
	public void updata(ArrayList<FosterInfo> fosinfos) {
		if(mLayer != null) {
			this.fosinfos = fosinfos;
			// Region 2 of the 135x55 button library is the first button's normal image, region 1
			// the others' normal image, and region 0 their pressed and disabled image.
			TextureRegion TR_btn_up = btn_135x55.get(2);
			TextureRegion TR_btn_down = btn_135x55.get(0);
			TextureRegion TR_btn_fen = btn_135x55.get(1);
			btn_gold = new ButtonSprite(347, 54, TR_btn_up,TR_btn_down,TR_btn_down,bga.getVertexBufferObjectManager() , peiyangclick);
			Text text1 = new Text(0, 0, white_font, "普通培养", bga.getVertexBufferObjectManager());
			text1.setPosition((TR_btn_up.getWidth() - text1.getWidth()) / 2, (TR_btn_up.getHeight() - text1.getHeight()) / 2 - 8);
			btn_gold.attachChild(text1);
			Text text2 = new Text(0, 0, white_font, "白金培养", bga.getVertexBufferObjectManager());
			text2.setPosition((TR_btn_up.getWidth() - text1.getWidth()) / 2, (TR_btn_up.getHeight() - text1.getHeight()) / 2 - 8);
			Text text3 = new Text(0, 0, white_font, "至尊培养", bga.getVertexBufferObjectManager());
			text3.setPosition((TR_btn_up.getWidth() - text1.getWidth()) / 2, (TR_btn_up.getHeight() - text1.getHeight()) / 2 - 8);
			// Balances are read from the main role at build time; changeNumber refreshes these two
			// texts after each roll.
			long myGoldNum = gameData.getMainRole().getGold();
			mygold = new Text(347, 302, white_font, "铜钱 "+myGoldNum, 100,bga.getVertexBufferObjectManager());
			long myYuanbaoNum = gameData.getMainRole().getYuanbao();
			myyuanbao = new Text(347, 320, white_font, "元宝 "+myYuanbaoNum, 100,bga.getVertexBufferObjectManager());
			btn_gold.setTag(PEIYANG_GOLD_TAG);
			// Each cost label is attached under its button (at the button's height) and centered
			// on the button's width.
			gold_text = new Text(0, 0, white_font, "(需要"+this.fosinfos.get(0).getNeed1()+"铜钱)", 100,bga.getVertexBufferObjectManager());
			gold_text.setColor(Color.YELLOW);
			gold_text.setPosition((TR_btn_up.getWidth() - gold_text.getWidth()) / 2 , btn_gold.getHeight());
			
			btn_yuanbao = new ButtonSprite(347, 142, TR_btn_fen,TR_btn_down,TR_btn_down,bga.getVertexBufferObjectManager() , peiyangclick);
			btn_yuanbao.setTag(PEIYANG_YUANBAO_TAG);
			btn_yuanbao.attachChild(text2);
			Yuanbao_text = new Text(0, 0, white_font, "(需要"+this.fosinfos.get(0).getNeed2()+"元宝)", 100,bga.getVertexBufferObjectManager());
			Yuanbao_text.setColor(Color.YELLOW);
			Yuanbao_text.setPosition((TR_btn_down.getWidth() - Yuanbao_text.getWidth()) / 2 , btn_gold.getHeight());
			// With VIP level below 3 the second training button and its cost label are hidden; its
			// touch area is still registered further down.
			if(gameData.getMainRole().getVip_level() < 3){ // vip等级
				Yuanbao_text.setVisible(false);
				btn_yuanbao.setVisible(false);
			}
			// The third button is created only when the first entry carries a non-empty third
			// cost, so btn_vipyuanbao stays null otherwise and every later use checks for null.
			if(fosinfos.get(0).getNeed3() != null && !fosinfos.get(0).getNeed3().equals("")){
				btn_vipyuanbao = new ButtonSprite(347, 224, TR_btn_fen,TR_btn_down,TR_btn_down,bga.getVertexBufferObjectManager() , peiyangclick);
				btn_vipyuanbao.setTag(PEIYANG_VIPYUANBAO_TAG);
				btn_vipyuanbao.attachChild(text3);
				VIPYuanbao_text = new Text(0, 0, white_font, "(需要"+this.fosinfos.get(0).getNeed3()+"元宝)", 100,bga.getVertexBufferObjectManager());
				VIPYuanbao_text.setColor(Color.YELLOW);
				VIPYuanbao_text.setPosition((TR_btn_down.getWidth() - VIPYuanbao_text.getWidth()) / 2 , btn_gold.getHeight());
				btn_vipyuanbao.attachChild(VIPYuanbao_text);
				sp_bg.attachChild(btn_vipyuanbao);
				hud.registerTouchArea(btn_vipyuanbao);
			}

			CScreenSize mCScreenSize = ScreenSizeUtil.getCScreenSize(bga, 800, 480);
			// The flip panel is 300 wide, and each page's children are offset by x = i * 300, so
			// entry i sits on page i + 1; for example the third entry's name text starts at 600 +
			// 130 = 730.
			flip = new FlipEntity(35, 20, 300, 320, mCScreenSize,hud, bga.getVertexBufferObjectManager(), mEngine);
			flip.setTag(1);
			flip.setEnableHorizontalScroll(true);
			flip.setShowPointTextureRegion(mTP_bag.get(0), mTP_bag.get(1));
			flip.setPointOffsetX(10);
			flip.setPointOffsetY(23);
			flip.setOnPageChangeListener(PageListener);

			// Per page (i+1), pageTag pairs the page with a kind: 1/10/100 hold gains, negated
			// kinds hold losses, 1000/10000/100000 hold the current values.
			for (int i = 0; i < fosinfos.size(); i++) {
				int x = i * 300;
				Text name_text = new Text(x + 130, 43, name_font,fosinfos.get(i).getNickname(), bga.getVertexBufferObjectManager());
				name_text.setColor(ColorUtils
								.convertARGBPackedIntToColor(android.graphics.Color
										.argb(255, 243, 211, 147)));
				Text myname = new Text(20, 14, name_font,fosinfos.get(i).getNickname(), bga.getVertexBufferObjectManager());
				myname.setColor(ColorUtils
						.convertARGBPackedIntToColor(android.graphics.Color
								.argb(255, 243, 211, 147)));
				Text mylevel = new Text(20, 32, name_font, "等级"+fosinfos.get(i).getLevel()+"级", bga.getVertexBufferObjectManager());
				mylevel.setColor(ColorUtils
						.convertARGBPackedIntToColor(android.graphics.Color
								.argb(255, 243, 211, 147)));
				// Career text defaults to the first label and is replaced for career codes "1",
				// "2" and "3"; any other code keeps the default.
				Text mycareer = new Text(20, 50, name_font, "战士", bga.getVertexBufferObjectManager());
				mycareer.setColor(ColorUtils
						.convertARGBPackedIntToColor(android.graphics.Color
								.argb(255, 243, 211, 147)));
				if(fosinfos.get(i).getCareer().equals("1")) mycareer.setText("游侠");
				else if(fosinfos.get(i).getCareer().equals("2")) mycareer.setText("术士");
				else if(fosinfos.get(i).getCareer().equals("3")) mycareer.setText("猛将");
				Text yuanshuxing = new Text(x + 53, 169, name_font, "原属性", 3,bga.getVertexBufferObjectManager());
				yuanshuxing.setColor(ColorUtils
								.convertARGBPackedIntToColor(android.graphics.Color
										.argb(255, 243, 211, 147)));
				Text xinshuxing = new Text(x + 185, 169, xinshuxing_font, "新属性", 3,bga.getVertexBufferObjectManager());
				xinshuxing.setColor(ColorUtils
						.convertARGBPackedIntToColor(android.graphics.Color
								.argb(255, 255, 186, 49)));
				Text yuan_shenti = new Text(x + 17, 197, name_font, "神体", bga.getVertexBufferObjectManager());
				yuan_shenti.setColor(ColorUtils
						.convertARGBPackedIntToColor(android.graphics.Color
								.argb(255, 243, 211, 147)));
				Sprite yuan_shenti_bg = new Sprite(x + 53, 196, TR_shuzhibg, bga.getVertexBufferObjectManager());
				yuan_shentishu = new Text(x + 60, 198, name_font, fosinfos.get(i).getShenti()+"/"+fosinfos.get(i).getMax(), 20, bga.getVertexBufferObjectManager());
				yuan_shentishu.setColor(ColorUtils
						.convertARGBPackedIntToColor(android.graphics.Color
								.argb(255, 243, 211, 147)));
				// Each page keeps its shown values under tags built by pageTag from its 1-based
				// page number. The current values use kinds 1000, 10000 and 100000, the green gains
				// use 1, 10 and 100, and the red losses use -1, -10 and -100.
				yuan_shentishu.setTag(pageTag(i+1, 1000));
				Text yuan_shenling = new Text(x + 17, 225, name_font, "法术", bga.getVertexBufferObjectManager());
				yuan_shenling.setColor(ColorUtils
						.convertARGBPackedIntToColor(android.graphics.Color
								.argb(255, 243, 211, 147)));
				Sprite yuan_shenling_bg = new Sprite(x + 53, 223, TR_shuzhibg, bga.getVertexBufferObjectManager());
				yuan_shenlingshu = new Text(x + 60, 225, name_font, fosinfos.get(i).getFashu()+"/"+fosinfos.get(i).getMax(), 20, bga.getVertexBufferObjectManager());
				yuan_shenlingshu.setColor(ColorUtils
						.convertARGBPackedIntToColor(android.graphics.Color
								.argb(255, 243, 211, 147)));
				yuan_shenlingshu.setTag(pageTag(i+1, 10000));
				Text yuan_jueji = new Text(x + 17, 253, name_font, "绝技", bga.getVertexBufferObjectManager());
				yuan_jueji.setColor(ColorUtils
						.convertARGBPackedIntToColor(android.graphics.Color
								.argb(255, 243, 211, 147)));
				Sprite yuan_jueji_bg = new Sprite(x + 53, 250, TR_shuzhibg, bga.getVertexBufferObjectManager());
				yuan_juejishu = new Text(x + 60, 252, name_font, fosinfos.get(i).getJueji()+"/"+fosinfos.get(i).getMax(), 20, bga.getVertexBufferObjectManager());
				yuan_juejishu.setColor(ColorUtils
						.convertARGBPackedIntToColor(android.graphics.Color
								.argb(255, 243, 211, 147)));
				yuan_juejishu.setTag(pageTag(i+1, 100000));
				
				Text xin_shenti = new Text(x + 157, 197, xinshuxing_font, "神体", bga.getVertexBufferObjectManager());
				xin_shenti.setColor(ColorUtils
						.convertARGBPackedIntToColor(android.graphics.Color
								.argb(255, 255, 186, 49)));
				Sprite xin_shenti_bg = new Sprite(x + 191, 196, TR_shuzhibg, bga.getVertexBufferObjectManager());
				// The green gain text and the red loss text of each attribute share one position;
				// changeNumber shows one and hides the other depending on the sign of the roll.
				xin_shentishu = new Text(x + 198, 198, green_font, "0", 20, bga.getVertexBufferObjectManager());
				xin_shentishu.setColor(ColorUtils
						.convertARGBPackedIntToColor(android.graphics.Color
								.argb(255, 0, 255, 0)));
				xin_shentishu.setTag(pageTag(i+1, 1));
				xin_redshenti = new Text(x + 198, 198, red_font, "", 20, bga.getVertexBufferObjectManager());
				xin_redshenti.setColor(ColorUtils
						.convertARGBPackedIntToColor(android.graphics.Color
								.argb(255, 255, 0, 0)));
				xin_redshenti.setTag(pageTag(i+1, -1));
				xin_redshenti.setVisible(false);
				
				Text xin_shenling = new Text(x + 157, 225, xinshuxing_font, "法术", bga.getVertexBufferObjectManager());
				xin_shenling.setColor(ColorUtils
						.convertARGBPackedIntToColor(android.graphics.Color
								.argb(255, 255, 186, 49)));
				Sprite xin_shenling_bg = new Sprite(x + 191, 223, TR_shuzhibg, bga.getVertexBufferObjectManager());
				xin_shenlingshu = new Text(x + 198, 225, green_font, "0", 20, bga.getVertexBufferObjectManager());
				xin_shenlingshu.setColor(ColorUtils
						.convertARGBPackedIntToColor(android.graphics.Color
								.argb(255, 0, 255, 0)));
				xin_shenlingshu.setTag(pageTag(i+1, 10));
				xin_redshenling = new Text(x + 198, 225, red_font, "", 20, bga.getVertexBufferObjectManager());
				xin_redshenling.setColor(ColorUtils
						.convertARGBPackedIntToColor(android.graphics.Color
								.argb(255, 255, 0, 0)));
				xin_redshenling.setTag(pageTag(i+1, -10));
				xin_redshenling.setVisible(false);

				Text xin_jueji = new Text(x + 157, 253, xinshuxing_font, "绝技", bga.getVertexBufferObjectManager());
				xin_jueji.setColor(ColorUtils
						.convertARGBPackedIntToColor(android.graphics.Color
								.argb(255, 255, 186, 49)));
				Sprite xin_jueji_bg = new Sprite(x + 191, 250, TR_shuzhibg, bga.getVertexBufferObjectManager());
				xin_juejishu = new Text(x + 198, 252, green_font, "0", 20, bga.getVertexBufferObjectManager());
				xin_juejishu.setColor(ColorUtils
						.convertARGBPackedIntToColor(android.graphics.Color
								.argb(255, 0, 255, 0)));
				xin_juejishu.setTag(pageTag(i+1, 100));
				xin_redjueji = new Text(x + 198, 252, red_font, "", 20, bga.getVertexBufferObjectManager());
				xin_redjueji.setColor(ColorUtils
						.convertARGBPackedIntToColor(android.graphics.Color
								.argb(255, 255, 0, 0)));
				xin_redjueji.setTag(pageTag(i+1, -100));
				xin_redjueji.setVisible(false);
				// The portrait sprite is created at (4, 1) inside its slot frame, so only the
				// frame is placed by page offset.
				icon = getImg(fosinfos.get(i).getImg());
				icon_bg = new Sprite(x + 35, 80, TRicon_bg, bga.getVertexBufferObjectManager());
				show_mybg = new Sprite(x + 130, 77, TRmy_bg, bga.getVertexBufferObjectManager());
				show_mybg.attachChild(myname);
				show_mybg.attachChild(mylevel);
				show_mybg.attachChild(mycareer);
				icon_bg.attachChild(icon);
				// All page children are attached to the flip panel's scroll entity, which is where
				// the listeners later look them up by tag with getChildByTag.
				flip.attachScrollChild(yuanshuxing);
				flip.attachScrollChild(xinshuxing);
				flip.attachScrollChild(yuan_shenti);			
				flip.attachScrollChild(yuan_shenti_bg);
				flip.attachScrollChild(yuan_shenling);
				flip.attachScrollChild(yuan_shenling_bg);
				flip.attachScrollChild(yuan_jueji);
				flip.attachScrollChild(yuan_jueji_bg);
				flip.attachScrollChild(xin_shenti);
				flip.attachScrollChild(xin_shenti_bg);
				flip.attachScrollChild(xin_shenling);
				flip.attachScrollChild(xin_shenling_bg);
				flip.attachScrollChild(xin_jueji);
				flip.attachScrollChild(xin_jueji_bg);
				flip.attachScrollChild(yuan_shentishu);
				flip.attachScrollChild(yuan_shenlingshu);
				flip.attachScrollChild(yuan_juejishu);
				flip.attachScrollChild(xin_shentishu);
				flip.attachScrollChild(xin_shenlingshu);
				flip.attachScrollChild(xin_juejishu);
				flip.attachScrollChild(xin_redshenti);
				flip.attachScrollChild(xin_redshenling);
				flip.attachScrollChild(xin_redjueji);
				flip.attachScrollChild(icon_bg);
				flip.attachScrollChild(show_mybg);
				flip.attachScrollChild(name_text);
				
				Log.i("mzc","xin_shenlingshu :"+xin_redshenti.getTag());
				Log.i("mzc","xin_shenlingshu :"+xin_redshenling.getTag());
				Log.i("mzc","xin_shenlingshu :"+xin_redjueji.getTag());
			}
			// After all pages are built, the indicator is hidden and the layer's alpha goes to 0
			// so the dark dimming no longer shows.
			sp_bg.attachChild(flip);
			sp_bg.attachChild(btn_gold);
			sp_bg.attachChild(mygold);
			sp_bg.attachChild(myyuanbao);
			btn_gold.attachChild(gold_text);
			sp_bg.attachChild(btn_yuanbao);
			btn_yuanbao.attachChild(Yuanbao_text);
			hud.registerTouchArea(flip);
			hud.registerTouchArea(btn_gold);
			hud.registerTouchArea(btn_yuanbao);
			quan.setVisible(false);
			mLayer.setAlpha(0f);
		}
	}
	
	/**
	 * Handles the three training buttons. Clicks within 500 ms of the last accepted one are
	 * dropped, and a page whose three attribute strings all equal its max string only gets a
	 * toast.
	 */
	private ButtonSprite.OnClickListener peiyangclick = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			if(System.currentTimeMillis() - iswaittime < 500){
				return;
			}
			iswaittime = System.currentTimeMillis();
			// The check compares strings with equals, so values must come in the same text form as
			// max for a full page to be detected.
			if(fosinfos.get(page - 1).getShenti().equals(fosinfos.get(page - 1).getMax())&&
					fosinfos.get(page - 1).getFashu().equals(fosinfos.get(page - 1).getMax())&&
					fosinfos.get(page - 1).getJueji().equals(fosinfos.get(page - 1).getMax())){
				((GameCityActivity)bga).showToast("培养值已满，请提高等级!", 0);
				return;
			}
			// Each branch needs the balance strictly above the page's cost: with 1000 gold and a
			// cost of "1000" the request is not sent. Integer.parseInt throws if the cost string
			// is not a plain integer.
			if (pButtonSprite.getTag() == PEIYANG_GOLD_TAG) {				
				long gold = gameData.getMainRole().getGold();	
				if(gold > Integer.parseInt(fosinfos.get(page - 1).getNeed1())){		
					btn_sure.setVisible(true);
					sure_text.setVisible(true);
					btn_cancel.setVisible(true);
					cancel_text.setVisible(true);
					// The buttons are shown and isPeiyang set before the server replies; the reply
					// only changes the numbers through changeNumber.
					isPeiyang = true;		
					Intent intoServer = new Intent(bga,
							ConnService.class);
					intoServer.putExtra("ServiceAction", "Training.rand");
					intoServer.putExtra("id", fosinfos.get(page - 1).getId());
					// The "level" extra tells the server which training was chosen: "0" for gold,
					// "1" for the second button, "2" for the third.
					intoServer.putExtra("level", "0");
					bga.startService(intoServer);
				}else{
					showToast(bga, "铜钱不足！");
				}
			}else if (pButtonSprite.getTag() == PEIYANG_YUANBAO_TAG) {
				int yuanbao = gameData.getMainRole().getYuanbao();
				if(yuanbao > Integer.parseInt(fosinfos.get(page - 1).getNeed2())){		
					btn_sure.setVisible(true);
					sure_text.setVisible(true);
					btn_cancel.setVisible(true);
					cancel_text.setVisible(true);
					isPeiyang = true;
					Intent intoServer = new Intent(bga,
							ConnService.class);
					intoServer.putExtra("ServiceAction", "Training.rand");
					intoServer.putExtra("id", fosinfos.get(page - 1).getId());
					intoServer.putExtra("level", "1");
					bga.startService(intoServer);
				}else{
					// A yuanbao shortfall opens the city scene's payment UI instead of a toast.
					GameCityActivity ga = (GameCityActivity)bga;
					Pay mPay = ga.getCityScene().getMpay();
					mPay.Creatui();
				}
			}else if (pButtonSprite.getTag() == PEIYANG_VIPYUANBAO_TAG) {
				int yuanbao = gameData.getMainRole().getYuanbao();
				if(yuanbao > Integer.parseInt(fosinfos.get(page - 1).getNeed3())){		
					btn_sure.setVisible(true);
					sure_text.setVisible(true);
					btn_cancel.setVisible(true);
					cancel_text.setVisible(true);
					isPeiyang = true;
					Intent intoServer = new Intent(bga,
							ConnService.class);
					intoServer.putExtra("ServiceAction", "Training.rand");
					intoServer.putExtra("id", fosinfos.get(page - 1).getId());
					intoServer.putExtra("level", "2");
					bga.startService(intoServer);
				}else{
					GameCityActivity ga = (GameCityActivity)bga;
					Pay mPay = ga.getCityScene().getMpay();
					mPay.Creatui();
				}
			}	
		}
	};

	/**
	 * Handles Save, Cancel and Close; the help button also has this listener but no matching tag.
	 */
	private ButtonSprite.OnClickListener oClickListener = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			// Save records save_position before sending, which changeSave needs to find the saved
			// page; the toast is shown right away, before any reply.
			if (pButtonSprite.getTag() == SURE_TAG) {
				if(isPeiyang){
					btn_sure.setVisible(false);
					sure_text.setVisible(false);
					btn_cancel.setVisible(false);
					cancel_text.setVisible(false);
					save_position = page - 1;
					Intent intoServer = new Intent(bga, ConnService.class);
					intoServer.putExtra("ServiceAction", "Training.save");
					intoServer.putExtra("id", fosinfos.get(page - 1).getId());
					bga.startService(intoServer);
					((GameCityActivity) bga).showToast("培养完成", 0);
				}
			}else if (pButtonSprite.getTag() == CALCEL_TAG) {
				btn_sure.setVisible(false);
				sure_text.setVisible(false);
				btn_cancel.setVisible(false);
				cancel_text.setVisible(false);
				isPeiyang = false;
				((Text)(flip.getScrollEntity().getChildByTag(pageTag(page, 1)))).setVisible(true);
				((Text)(flip.getScrollEntity().getChildByTag(pageTag(page, 10)))).setVisible(true);
				((Text)(flip.getScrollEntity().getChildByTag(pageTag(page, 100)))).setVisible(true);
				((Text)(flip.getScrollEntity().getChildByTag(pageTag(page, -1)))).setVisible(false);
				((Text)(flip.getScrollEntity().getChildByTag(pageTag(page, -10)))).setVisible(false);
				((Text)(flip.getScrollEntity().getChildByTag(pageTag(page, -100)))).setVisible(false);
				((Text)(flip.getScrollEntity().getChildByTag(pageTag(page, 1)))).setText("0");
				((Text)(flip.getScrollEntity().getChildByTag(pageTag(page, 10)))).setText("0");
				((Text)(flip.getScrollEntity().getChildByTag(pageTag(page, 100)))).setText("0");
				((Text)(flip.getScrollEntity().getChildByTag(pageTag(page, -1)))).setText("0");
				((Text)(flip.getScrollEntity().getChildByTag(pageTag(page, -10)))).setText("0");
				((Text)(flip.getScrollEntity().getChildByTag(pageTag(page, -100)))).setText("0");
			}else if (pButtonSprite.getTag() == CLOSE_TAG) {	
				// The close sound plays only when sound is on and the activity is a
				// GameCityActivity, and the overlay is torn down in both cases.
				if (bga instanceof GameCityActivity) {
					if(isOpenSound){
						((GameCityActivity) bga).getSoundData()
								.getSound_tanchu_close().play();					
					}
				}
				CloseScene();
			}
		}
	};
	/**
	 * Runs when the flip panel lands on a new page; pageIndex is 1-based, matching the i + 1 used
	 * for tags in updata.
	 */
	private FlipEntity.OnPageChangeListener PageListener = new FlipEntity.OnPageChangeListener() {

		@Override
		public void OnPageChange(int pageIndex) {
			// Any pending roll is dropped on a page change, so Save cannot apply to a page other
			// than the one rolled.
			btn_sure.setVisible(false);
			sure_text.setVisible(false);
			btn_cancel.setVisible(false);
			cancel_text.setVisible(false);
			isPeiyang = false;
			page = pageIndex;
			Log.i("mzc", "pageIndex : "+pageIndex);
			((Text)(flip.getScrollEntity().getChildByTag(pageTag(page, 1)))).setVisible(true);
			((Text)(flip.getScrollEntity().getChildByTag(pageTag(page, 10)))).setVisible(true);
			((Text)(flip.getScrollEntity().getChildByTag(pageTag(page, 100)))).setVisible(true);
			((Text)(flip.getScrollEntity().getChildByTag(pageTag(page, -1)))).setVisible(false);
			((Text)(flip.getScrollEntity().getChildByTag(pageTag(page, -10)))).setVisible(false);
			((Text)(flip.getScrollEntity().getChildByTag(pageTag(page, -100)))).setVisible(false);
			((Text)(flip.getScrollEntity().getChildByTag(pageTag(page, 1)))).setText("0");
			((Text)(flip.getScrollEntity().getChildByTag(pageTag(page, 10)))).setText("0");
			((Text)(flip.getScrollEntity().getChildByTag(pageTag(page, 100)))).setText("0");
			((Text)(flip.getScrollEntity().getChildByTag(pageTag(page, -1)))).setText("0");
			((Text)(flip.getScrollEntity().getChildByTag(pageTag(page, -10)))).setText("0");
			((Text)(flip.getScrollEntity().getChildByTag(pageTag(page, -100)))).setText("0");
			// The cost labels follow the page in view, so each button shows the cost of the entry
			// on screen.
			gold_text.setText("(需要"+fosinfos.get(page - 1).getNeed1()+"铜钱)");
			Yuanbao_text.setText("(需要"+fosinfos.get(page - 1).getNeed2()+"元宝)");
			// Whether the third button shows is decided by the first entry's third cost, the same
			// test that decided whether the button exists at all.
			if(fosinfos.get(0).getNeed3() != null && !fosinfos.get(0).getNeed3().equals("")){
				if(btn_vipyuanbao != null){
					btn_vipyuanbao.setVisible(true);
					VIPYuanbao_text.setText("(需要"+fosinfos.get(page - 1).getNeed3()+"元宝)");
				}		
			}else{
				if(btn_vipyuanbao != null){
					btn_vipyuanbao.setVisible(false);
				}
			}
			Log.i("mzc", "page :" + pageIndex);
		}

	};
	/**
	 * Removes an entity under the engine lock so the update thread cannot draw or touch it halfway
	 * through; it detaches first, then disposes only if not already disposed.
	 */
	public void Delect(Engine mEngine, final IEntity pEntity) {
		final Engine.EngineLock engineLock = mEngine.getEngineLock();
		engineLock.lock();
		pEntity.detachSelf();
		if (!pEntity.isDisposed()) {
			Log.i("mzc", "关闭");
			pEntity.dispose();
		}
		engineLock.unlock();
	}

	/**
	 * Unregisters every touch area updata and Creatui registered, then removes and disposes the
	 * whole layer tree. Setting mLayer to null lets Creatui build a fresh overlay and makes updata
	 * and changeSave no-ops until then.
	 */
	public void CloseScene() {
		if (mLayer != null) {
			hud.unregisterTouchArea(close);
			hud.unregisterTouchArea(btn_cancel);
			hud.unregisterTouchArea(btn_gold);	
			hud.unregisterTouchArea(btn_yuanbao);
			hud.unregisterTouchArea(btn_sure);	
			hud.unregisterTouchArea(flip);		 
			hud.unregisterTouchArea(mLayer);
			if(btn_vipyuanbao != null){
				hud.unregisterTouchArea(btn_vipyuanbao);
			}
			Delect(mEngine,mLayer);
			mLayer = null;
		}
	}
	/**
	 * Applies the server's reply to a training request on the page now in view. Status -1, -2 and
	 * 0 only show a message and return, leaving the earlier delta texts unchanged.
	 */
	public void changeNumber(String fashu,String shenti,String jueji,FosterNumberInfo fosnumber){

		iswait = false;
		if(fosnumber.getStatus() == -1){
			Pay mPay = ((GameCityActivity)bga).getCityScene().getMpay();
			mPay.Creatui();
			((GameCityActivity)bga).showToast("元宝不足！", 0);
			return;
		}else if(fosnumber.getStatus() == -2){
			((GameCityActivity)bga).showToast("铜钱不足！", 0);
			return;
		}else if(fosnumber.getStatus() == 0){
			((GameCityActivity)bga).showToast("培养失败！", 0);
			return;
		}
		if (bga instanceof GameCityActivity) {
			if(isOpenSound){
				((GameCityActivity) bga).getSoundData()
						.getSound_hecheng_qianghua().play();					
			}
		}
		Log.i("love", "aaaaaaaaaaaaaa"+iswait);
		// Balances are reread from the main role, so they must already be updated when this runs
		// for the shown numbers to change.
		long gold = gameData.getMainRole().getGold();
		mygold.setText("铜钱 "+gold);
		int yuanbao = gameData.getMainRole().getYuanbao();
		myyuanbao.setText("元宝 "+yuanbao);
		// A non-negative roll shows in green with a "+" prefix; a negative one shows in red as
		// received. For example fashu "-3" hides the gain text at kind 10 and shows "-3" at kind
		// -10, and "0" shows "+0" in green. Integer.parseInt throws on a non-numeric string.
		if(Integer.parseInt(fashu) >= 0){
			((Text)(flip.getScrollEntity().getChildByTag(pageTag(page, -10)))).setVisible(false);
			((Text)(flip.getScrollEntity().getChildByTag(pageTag(page, 10)))).setVisible(true);
			((Text)(flip.getScrollEntity().getChildByTag(pageTag(page, 10)))).setText("+"+fashu);
		}else{
			((Text)(flip.getScrollEntity().getChildByTag(pageTag(page, -10)))).setVisible(true);
			((Text)(flip.getScrollEntity().getChildByTag(pageTag(page, 10)))).setVisible(false);
			((Text)(flip.getScrollEntity().getChildByTag(pageTag(page, -10)))).setText(fashu);
		}		
		if(Integer.parseInt(shenti) >= 0){
			((Text)(flip.getScrollEntity().getChildByTag(pageTag(page, -1)))).setVisible(false);
			((Text)(flip.getScrollEntity().getChildByTag(pageTag(page, 1)))).setVisible(true);
			((Text)(flip.getScrollEntity().getChildByTag(pageTag(page, 1)))).setText("+"+shenti);
		}else{
			((Text)(flip.getScrollEntity().getChildByTag(pageTag(page, -1)))).setVisible(true);
			((Text)(flip.getScrollEntity().getChildByTag(pageTag(page, 1)))).setVisible(false);
			((Text)(flip.getScrollEntity().getChildByTag(pageTag(page, -1)))).setText(shenti);
		}
		if(Integer.parseInt(jueji) >= 0){
			((Text)(flip.getScrollEntity().getChildByTag(pageTag(page, -100)))).setVisible(false);
			((Text)(flip.getScrollEntity().getChildByTag(pageTag(page, 100)))).setVisible(true);
			((Text)(flip.getScrollEntity().getChildByTag(pageTag(page, 100)))).setText("+"+jueji);
		}else{
			((Text)(flip.getScrollEntity().getChildByTag(pageTag(page, -100)))).setVisible(true);
			((Text)(flip.getScrollEntity().getChildByTag(pageTag(page, 100)))).setVisible(false);
			((Text)(flip.getScrollEntity().getChildByTag(pageTag(page, -100)))).setText(jueji);
		}	
	}
	/**
	 * Gives each page a band of one million tags so kinds from -999999 to 999999 never collide
	 * between pages. For example page 2 with kind -10 gives 1999990, and page 1 with kind 100000
	 * gives 1100000. The int product overflows once pageNo exceeds 2147.
	 */
	private static int pageTag(int pageNo, int kind) {
		return pageNo * 1000000 + kind;
	}
	/**
	 * Applies a save reply only with status 1 and only while the overlay exists. It replaces the
	 * list entry at save_position, rewrites that page's current values from the new entry, and
	 * resets its gains and losses to the state a new page starts in.
	 */
	public void changeSave(FosterInfo fosinfo){
		if(mLayer != null && fosinfo != null && flip != null){
			if(fosinfo.getStatus() == 1){
				fosinfos.set(save_position, fosinfo);
				int savedPage = save_position + 1;
				((Text)(flip.getScrollEntity().getChildByTag(pageTag(savedPage, 1000)))).setText(fosinfo.getShenti()+"/"+fosinfo.getMax());
				((Text)(flip.getScrollEntity().getChildByTag(pageTag(savedPage, 10000)))).setText(fosinfo.getFashu()+"/"+fosinfo.getMax());
				((Text)(flip.getScrollEntity().getChildByTag(pageTag(savedPage, 100000)))).setText(fosinfo.getJueji()+"/"+fosinfo.getMax());
				((Text)(flip.getScrollEntity().getChildByTag(pageTag(savedPage, 1)))).setText("0");
				((Text)(flip.getScrollEntity().getChildByTag(pageTag(savedPage, 10)))).setText("0");
				((Text)(flip.getScrollEntity().getChildByTag(pageTag(savedPage, 100)))).setText("0");
				((Text)(flip.getScrollEntity().getChildByTag(pageTag(savedPage, 1)))).setVisible(true);
				((Text)(flip.getScrollEntity().getChildByTag(pageTag(savedPage, 10)))).setVisible(true);
				((Text)(flip.getScrollEntity().getChildByTag(pageTag(savedPage, 100)))).setVisible(true);
				((Text)(flip.getScrollEntity().getChildByTag(pageTag(savedPage, -1)))).setVisible(false);
				((Text)(flip.getScrollEntity().getChildByTag(pageTag(savedPage, -10)))).setVisible(false);
				((Text)(flip.getScrollEntity().getChildByTag(pageTag(savedPage, -100)))).setVisible(false);
				((Text)(flip.getScrollEntity().getChildByTag(pageTag(savedPage, -1)))).setText("0");
				((Text)(flip.getScrollEntity().getChildByTag(pageTag(savedPage, -10)))).setText("0");
				((Text)(flip.getScrollEntity().getChildByTag(pageTag(savedPage, -100)))).setText("0");
			}
		}
	}
	/**
	 * Builds the portrait for an image key. "r1" to "r6" pick regions 2, 3, 0, 1, 4 and 5 of the
	 * role portrait library, and any other key goes to the partner icon library through
	 * PartnerUitl. All portraits sit at (4, 1) at 0.7 scale; a null key throws on equals.
	 */
	public Sprite getImg(String img){
		Sprite img1;
		if(img.equals("r1")){
			img1 = new Sprite(4, 1, touxiang_icon.get(2), bga.getVertexBufferObjectManager());
            img1.setScale(0.7f);
		}else if(img.equals("r2")){
			img1 = new Sprite(4, 1, touxiang_icon.get(3), bga.getVertexBufferObjectManager());
            img1.setScale(0.7f);
		}else if(img.equals("r3")){
			img1 = new Sprite(4, 1, touxiang_icon.get(0), bga.getVertexBufferObjectManager());
            img1.setScale(0.7f);
		}else if(img.equals("r4")){
			img1 = new Sprite(4, 1, touxiang_icon.get(1), bga.getVertexBufferObjectManager());
            img1.setScale(0.7f);
		}else if(img.equals("r5")){
			img1 = new Sprite(4, 1, touxiang_icon.get(4), bga.getVertexBufferObjectManager());
            img1.setScale(0.7f);
		}else if(img.equals("r6")){
			img1 = new Sprite(4, 1, touxiang_icon.get(5), bga.getVertexBufferObjectManager());
            img1.setScale(0.7f);
		}else{
			img1 = new Sprite(4, 1, PartnerUitl.getImgTRForImg(huoban_icon, img), bga.getVertexBufferObjectManager());
            img1.setScale(0.7f);
		}
		return img1;
	}
	/**
	 * Called from outside to record the waiting flag and drop any pending roll: Save and Cancel
	 * are hidden and isPeiyang cleared, so Save does nothing until the next request. It uses
	 * btn_sure, so Creatui must have run first.
	 */
	public void setwait(boolean it){
		this.iswait=it;
		btn_sure.setVisible(false);
		sure_text.setVisible(false);
		btn_cancel.setVisible(false);
		cancel_text.setVisible(false);
		isPeiyang = false;
	}
	/**
	 * Posts the toast to the activity's UI thread so it can be called from a thread other than the
	 * UI thread; the context must be an Activity or the cast fails.
	 */
	public void showToast(final Context context, final String theMsg) {
		((Activity) context).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(context, theMsg, Toast.LENGTH_LONG).show();
			}
		});
	}
}
