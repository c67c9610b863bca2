/*
 * Builds and tears down the result popups shown after an attack battle, using AndEngine sprites,
 * stroke fonts and texture packs. onLoad must run first: it stores the activity, the owning
 * AttackSence, the shared CommonDataObj resources, the outcome code win and the entry type
 * into_type, then loads seven stroke fonts and the Award_PIC texture pack. Each view method
 * (YuanQiGuNotWin, GetGoods, StartViewNotWin, StartViewWin) builds one root sprite bg, attaches it
 * to the given scene and registers its buttons as touch areas. The shared confirm listener removes
 * bg and hands control back to AttackSence according to win and into_type, and CloseScene detaches
 * bg and unloads the font textures and the pack.
 */
package com.wl.game.transcript.attack;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.wl.game.city.CommonDataObj;
import com.wl.game.data.Attack_AwardGoods_Info;
import com.wl.game.data.Attack_Award_Info;
import com.wl.game.goods.GoodsImgUtil;
import com.wl.game.socketConn.ConnService;
import com.wl.xfont.XStrokeFont;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;
import org.andengine.util.texturepack.exception.TexturePackParseException;

public class AwardScene {
	
	/**
	 * Region 0 of this library is the slot background behind each goods icon in StartViewWin.
	 */
	private TexturePackTextureRegionLibrary mTexturePack_wupin_bg;//掉落物品背景
	/**
	 * Regions 0 and 1 are the up and pressed states of every single-label confirm button and of
	 * the revive and return buttons.
	 */
	private TexturePackTextureRegionLibrary mTexturePack_sure;//确定在使用的素材包
	
	/**
	 * Library of the Award_PIC pack loaded in onLoad; the view methods read regions 0 to 8 from it
	 * for titles, frames, separators and labels.
	 */
	private TexturePackTextureRegionLibrary mTexturePack_others;//其他素材
	/**
	 * Kept only so CloseScene can unload the pack's texture.
	 */
	private TexturePack texturePack_views_other;//其它小素材
	
	/**
	 * Set by each view method; the close listener, deleteBg and unregisterBgTouchAreas all act on
	 * this scene, so a view method must run before any of them.
	 */
	private Scene scene;
	/**
	 * Root of the popup currently shown; all widgets are its children, so detaching it removes the
	 * whole popup, and it is null once removed.
	 */
	private Sprite bg;
	private TextureRegion background;
	/**
	 * Besides 0 and 1, the value 2 is handled: StartViewNotWin shows the improvement-tip screen
	 * for it, and the close listener routes it like a loss when into_type is 0.
	 */
	private int win = 0;    //0失败 1胜利
	/**
	 * Compared against 0, 3, 5 and 9 in the close listener and against 3, 5, 7, 8, 9 and 11 in
	 * StartViewNotWin.
	 */
	private int into_type = 0;//界面进入类型
	
	private TextureRegion close;
	/**
	 * Shared by every confirm and close button; its result depends only on win and into_type, not
	 * on which popup is open.
	 */
	private ButtonSprite.OnClickListener oClickListener = new ButtonSprite.OnClickListener() {
		
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if (tanchu_close != null) {
				tanchu_close.play();
			}
			// Removal is posted to the engine's update thread, so the AttackSence call below runs
			// before bg is actually detached.
			context.runOnUpdateThread(new Runnable() {
				public void run() {
					if(bg != null) {
						unregisterBgTouchAreas(bg);
						scene.detachChild(bg);
						bg = null;
					}
				}
			});
			// Routing example: into_type 0 with win 1 opens the chest via QidongBaoXiang;
			// into_type 7 with win 2 falls to the last branch and calls DisposeResult; into_type 0
			// with any win other than 0, 1 or 2 calls nothing.
			if (into_type == 0) {
				switch(win) {
				case 0:
				case 2:
					attackSence.BackFinish();
					break;
				case 1:
					attackSence.QidongBaoXiang();
					break;
				}
			} else if (into_type == 5) {
				attackSence.DisposeResult();
			} else if (into_type == 3 || into_type == 9) {
				attackSence.BackFinish();
			} else {
				if (win == 0) {//失败
					attackSence.BackFinish();
				} else if (win == 1 || win == 2) {
					attackSence.DisposeResult();
				}
			}
		}
	};
	
	/**
	 * Listener for the orange improve-power button; the popup stays open while the request is
	 * made.
	 */
	private ButtonSprite.OnClickListener oClickListener2 = new ButtonSprite.OnClickListener() {
		
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			// Pulses the button from scale 1.0 to 1.3 and back, 0.1 seconds each way, around its
			// centre.
			pButtonSprite.registerEntityModifier(new SequenceEntityModifier(
					new ScaleAtModifier(0.1f, 1.0f, 1.3f, pButtonSprite.getWidth()/2, pButtonSprite.getHeight()/2),
					new ScaleAtModifier(0.1f, 1.3f, 1.0f, pButtonSprite.getWidth()/2, pButtonSprite.getHeight()/2))); 
			if(tanchu_open != null) {
				tanchu_open.play();
			}
			// The Func.up_list service request is only started when startLoadAndLockUI returns
			// true; a false return sends nothing.
			if (attackSence.startLoadAndLockUI("Func.up_list", 0.5f, null)) {
				Intent Func_up_list = new Intent(context, ConnService.class);
				Func_up_list.putExtra("ServiceAction", "Func.up_list");
				context.startService(Func_up_list);
			}
		}
	};
	/**
	 * Portrait sprites, their frames, nicknames and experience texts, one entry per portrait
	 * passed to StartViewWin.
	 */
	private Sprite[] sp_pictrues;
	private Sprite[] sp_pictrues_bg;
	/**
	 * Goods slot sprites, icons and names, one entry per item in the award's equips list, filled
	 * by StartViewWin.
	 */
	private Sprite[] sp_wupin_bgs;
	private Sprite[] sp_wupins;
	
	/**
	 * Seven tips shown on the win == 2 screen; StartViewNotWin picks only from a level-dependent
	 * prefix of this array.
	 */
	private String[] Strs = {"请强化装备试试吧", "请升级阵法试试吧",
			"请招募新伙伴试试吧", "请提升培养试试吧",
			"请提升培元术试试吧", "请提升丹药试试吧",
			"请升级法宝试试吧"};
	private int notWinIndex;
	private Text[] wupin_names;
	private Text[] text_awards;
	private Text[] text_nickname;
	private CommonDataObj cdo;
	private Sound tanchu_open;
	private Sound tanchu_close = null;
	private XStrokeFont not_win_font;
	private XStrokeFont nickname_font;
	private XStrokeFont award_font;
	private XStrokeFont wupin_font;
	private XStrokeFont huode_font;
	private XStrokeFont shengwang_font;
	private XStrokeFont gold_font;
	private BaseGameActivity context;
	private TextureRegion tr_btn_orange_85x37;
	private AttackSence attackSence;
	private XStrokeFont font_16;
	/**
	 * Only used to bound how many tips in Strs can be picked.
	 */
	private int level;
	
	/**
	 * Icon name to region index maps, each fetched once from GoodsImgUtil on the first lookup with
	 * a non-empty icon and then reused.
	 */
	private HashMap<String, Integer> zhuangbeiImgIDMap;
	private HashMap<String, Integer> danyaoImgIDMap;
	private HashMap<String, Integer> danyaoCailiaoImgIDMap;
	private HashMap<String, Integer> daojvImgIDMap;
	
	private TexturePackTextureRegionLibrary TP_danyao;//丹药包
	private TexturePackTextureRegionLibrary TP_danyao_cailiao;//丹药材料包
	private TexturePackTextureRegionLibrary TP_daojv_icons;//道具包
	private TexturePackTextureRegionLibrary TP_zb_icon;//装备包
	private TextureRegion tr_btn_green_85x37;
	
	
	/**
	 * Must be called before any view method, since those read context, cdo, the fonts and
	 * mTexturePack_others set here.
	 */
	public void onLoad(BaseGameActivity activity, AttackSence attackSence,
			CommonDataObj cdo,int win,int into_type, int level, Sound tanchu_open,Sound tanchu_close) {
		this.cdo = cdo;
		this.tanchu_open = tanchu_open;
		this.tanchu_close = tanchu_close;
		this.win = win;
		this.into_type = into_type;
		this.level = level;
		context = activity;
		this.attackSence = attackSence;
		close = cdo.getTR_btn_close();
		mTexturePack_wupin_bg = cdo.getTP_btn_3();
		mTexturePack_sure = cdo.getTP_btn_93x34();
		
		TP_danyao = cdo.getTP_danyao();
		TP_danyao_cailiao = cdo.getTP_danyao_cailiao();
		TP_daojv_icons = cdo.getTP_daojv_icons();
		TP_zb_icon = cdo.getTP_zb_icon();
		
		tr_btn_green_85x37 = cdo.getTr_btn_green_85x37();
		tr_btn_orange_85x37 = cdo.getTr_btn_orange_85x37();
		
		font_16 = cdo.getFont_16();
		// Each stroke font gets its own 256x256 bilinear atlas, so CloseScene can unload each
		// font's texture separately.
		final ITexture strokeFont_nickname = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		final ITexture strokeFont_award_font = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		final ITexture strokeFont_wupin = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		final ITexture strokeFont_not_win = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		
		final ITexture strokeFont_huode = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		final ITexture strokeFont_shengwang = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		final ITexture strokeFont_gold = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);//金币
		
		// The first four fonts use size 16 and the last three size 17, all with a black stroke;
		// they differ in fill colour to tell nicknames, experience, goods names, tips and reward
		// lines apart.
		nickname_font = new XStrokeFont(activity.getFontManager(), strokeFont_nickname, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 16, true, Color.argb(255, 255, 186, 49), 2, Color.argb(255, 0, 0, 0));
		nickname_font.load();
		award_font = new XStrokeFont(activity.getFontManager(), strokeFont_award_font, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 16, true, Color.argb(255, 95, 177, 69), 2, Color.argb(255, 0, 0, 0));
		award_font.load();
		wupin_font = new XStrokeFont(activity.getFontManager(), strokeFont_wupin, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 16, true, Color.argb(255, 217, 189, 123), 2, Color.argb(255, 0, 0, 0));
		wupin_font.load();
		not_win_font = new XStrokeFont(activity.getFontManager(), strokeFont_not_win, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 16, true, Color.argb(255, 220, 107, 57), 2, Color.argb(255, 0, 0, 0));
		not_win_font.load();

		huode_font = new XStrokeFont(activity.getFontManager(), strokeFont_huode, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 17, true, Color.argb(255, 255, 209, 107), 2, Color.argb(255, 0, 0, 0));
		huode_font.load();

		shengwang_font = new XStrokeFont(activity.getFontManager(), strokeFont_shengwang, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 17, true, Color.argb(255, 255, 119, 53), 2, Color.argb(255, 0, 0, 0));
		shengwang_font.load();
		
		gold_font = new XStrokeFont(activity.getFontManager(), strokeFont_gold, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 17, true, Color.argb(255, 0, 204, 0), 2, Color.argb(255, 0, 0, 0));
		gold_font.load();
		
		
		TexturePackLoader texture_other;
		// On a parse error the stack trace is printed and mTexturePack_others is left unset.
		try {
			texture_other = new TexturePackLoader(activity.getAssets(), activity.getTextureManager());
			texturePack_views_other = texture_other.loadFromAsset("images/attack/Award_PIC.xml", "images/attack/");
			texturePack_views_other.loadTexture();
			mTexturePack_others = texturePack_views_other.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Revive popup: offers an in-place revive for the listed price or a return to the city,
	 * centred in the given width and height.
	 */
	public void YuanQiGuNotWin(Scene scene, float width, float height, final Attack_Award_Info award) {
		this.scene = scene;
		VertexBufferObjectManager vertexBufferObjectManager = context.getVertexBufferObjectManager();
		if (tanchu_open != null) {
			tanchu_open.play();
		}
		background = cdo.getTR_award_bg();
		bg = new Sprite((width - background.getWidth())/2, (height - background.getHeight())/2, background, vertexBufferObjectManager);
		
		String str = "";
		// A count of zero or less shows the full-revives message and, further down, hides the
		// revive button; otherwise the remaining count and price are shown.
		if (award.getResurrection_count() <=0) {
			str = "复活次数已满,请返回主城";
		} else {
			str = "您还有 "+award.getResurrection_count()+" 次原地复活机会，当前复活需要 "+award.getResurrection_price()+" 元宝";
		}
		Text fuhuo_text = new Text(0, 0, cdo.getFont_20(), str,
				new TextOptions(AutoWrap.CJK, bg.getWidth() -70), vertexBufferObjectManager);
		fuhuo_text.setPosition((bg.getWidth() - fuhuo_text.getWidth())/2, 60);
		bg.attachChild(fuhuo_text);
		
		scene.attachChild(bg);
		
		TextureRegion enter_up = mTexturePack_sure.get(0);
		TextureRegion enter_down = mTexturePack_sure.get(1);
		ButtonSprite fuhuo_btn = new ButtonSprite(0, 0, enter_up, enter_down, vertexBufferObjectManager);
		// Left x that centres two buttons 10 pixels apart; with bg width 400 and button width 93,
		// (400 - 196) / 2 = 102, the second button starts at 102 + 93 + 10 = 205 and ends at 298,
		// leaving 102 on each side.
		fuhuo_btn.setPosition((bg.getWidth() - (fuhuo_btn.getWidth()+5) * 2)/2, 190);
		fuhuo_btn.setOnClickListener(new ButtonSprite.OnClickListener() {
			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Passes the revive price to AttackSence, which handles the rest of the revive
				// flow.
				attackSence.updataDialog(award.getResurrection_price());
			}
		});
		Text text_fuhuo = new Text(0, 0, font_16, "复活", 50, vertexBufferObjectManager);
		text_fuhuo.setPosition((fuhuo_btn.getWidth() - text_fuhuo.getWidth())/2, (fuhuo_btn.getHeight() - text_fuhuo.getHeight())/2);
		fuhuo_btn.attachChild(text_fuhuo);
		bg.attachChild(fuhuo_btn);
		
		scene.registerTouchArea(fuhuo_btn);
		
		if (award.getResurrection_count() <=0) {
			fuhuo_btn.setVisible(false);
		}
		
		ButtonSprite back_btn = new ButtonSprite(0, 0, enter_up, enter_down, vertexBufferObjectManager);
		back_btn.setPosition(fuhuo_btn.getX() + fuhuo_btn.getWidth() + 10, 190);
		back_btn.setOnClickListener(new ButtonSprite.OnClickListener() {
			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				attackSence.BackFinish();
			}
		});
		Text text_back = new Text(0, 0, font_16, "回城", 50, vertexBufferObjectManager);
		text_back.setPosition((back_btn.getWidth() - text_back.getWidth())/2, (back_btn.getHeight() - text_back.getHeight())/2);
		back_btn.attachChild(text_back);
		bg.attachChild(back_btn);
		
		scene.registerTouchArea(back_btn);
	}
	/**
	 * Pickup popup, shifted horizontally by X from the centre; it shows copper and fahun gains
	 * next to img and the first dropped item, with a pickup button wired to the shared close
	 * listener.
	 */
	public void GetGoods(Scene scene, float width, float height, float X,final Attack_Award_Info award_Info,final TextureRegion img) {
		this.scene = scene;
		VertexBufferObjectManager vertexBufferObjectManager = context.getVertexBufferObjectManager();
		if (tanchu_open != null) {
			tanchu_open.play();
		}
		background = cdo.getTR_award_bg();
		bg = new Sprite((width - background.getWidth())/2 + X, (height - background.getHeight())/2, background, vertexBufferObjectManager);
		
		TextureRegion get_pic = mTexturePack_others.get(0);
		Sprite sp_get_pic = new Sprite(17, 14, get_pic, vertexBufferObjectManager);
		bg.attachChild(sp_get_pic);
		
		int gold = award_Info.getGold();
		int fahun = award_Info.getFahun();
		final ArrayList<Attack_AwardGoods_Info> equips = award_Info.getEquips();
		TextureRegion wupin_bg = mTexturePack_others.get(1);
		// The currency row appears only when at least one amount is positive, and its lines stack
		// downward from y 62 by each line's height.
		if (gold > 0 || fahun > 0) {
			Sprite sp_wupin_bg = new Sprite(35,52, wupin_bg, vertexBufferObjectManager);
			Sprite sp_wupin = new Sprite(-7,-7, img, vertexBufferObjectManager);
			sp_wupin.setScale(0.75f);
			sp_wupin_bg.attachChild(sp_wupin);
			bg.attachChild(sp_wupin_bg);
			float Y = 62;
			if (gold > 0) {
				Text text_gold = new Text(103, Y, wupin_font, "铜钱+"+gold, 50, vertexBufferObjectManager);
				bg.attachChild(text_gold);
				Y += text_gold.getHeight();
			}
			if (fahun > 0) {
				Text text_fahun = new Text(103, Y, wupin_font, "法魂+"+fahun, 50, vertexBufferObjectManager);
				bg.attachChild(text_fahun);
			}
		}
		// Only equips.get(0) is shown, however many items the list holds; the row moves down by
		// the slot height plus 7 when the currency row sits above it.
		if (equips.size() > 0) {
			int wupin_Y = 52;
			if (gold > 0 || fahun > 0) {
				wupin_Y += wupin_bg.getHeight() + 7;
			}
			Sprite sp_wupin_bg = new Sprite(35, wupin_Y, wupin_bg, vertexBufferObjectManager);
			// May be null when the category is not one of 1, 6, 8 or 9 or the icon is not found.
			TextureRegion wupin = getAward_WuPin(equips.get(0));
			Sprite sp_wupin = new Sprite(7, 7, wupin, vertexBufferObjectManager);
			sp_wupin_bg.attachChild(sp_wupin);
			Text text_wupin = new Text(103, wupin_Y + 13, wupin_font, equips.get(0).getName(), 50, vertexBufferObjectManager);
			bg.attachChild(sp_wupin_bg);
			bg.attachChild(text_wupin);
		}
		SpriteSure(190, "拾取");
		
		scene.attachChild(bg);
	}
	
	/**
	 * Despite its name, it also builds the won screen: win 1 or one of the listed into_type values
	 * shows the reward list, and win 2 otherwise shows a random improvement tip.
	 */
	public void StartViewNotWin(Scene scene, float width, float height, final Attack_Award_Info award, TextureRegion img) {
		this.scene = scene;
		VertexBufferObjectManager vertexBufferObjectManager = context.getVertexBufferObjectManager();
		if (tanchu_open != null) {
			tanchu_open.play();
		}
		background = cdo.getTR_award_bg();
		bg = new Sprite((width - background.getWidth())/2, (height - background.getHeight())/2, background, vertexBufferObjectManager);
		TextureRegion win_pic = null;
		if (win == 1 || into_type == 3 || into_type == 5 || into_type == 7 || into_type == 8 || into_type == 9 || into_type == 11) {
			// Region 7 is used as the title when won, region 3 in every other case of this branch.
			if (win == 1) {
				win_pic = mTexturePack_others.get(7);	
			} else {
				win_pic = mTexturePack_others.get(3);	
			}
			Text huode_text = new Text(38, 65, huode_font, "获得", 100, vertexBufferObjectManager);
			bg.attachChild(huode_text);
			int text_Y = 90;
			// Each positive reward adds one line starting at y 90, 25 pixels apart; zero or
			// negative amounts add nothing.
			if (award.getZhanhun()>0) {
				Text zhanhun_text = new Text(38, text_Y, shengwang_font, "战魂 "+award.getZhanhun(), 20, vertexBufferObjectManager);
				bg.attachChild(zhanhun_text);
				text_Y += 25;
			}
			
			if (award.getLingli() > 0) {
				Text lingli_text = new Text(38, text_Y, shengwang_font, "灵力 "+award.getLingli(), 20, vertexBufferObjectManager);
				bg.attachChild(lingli_text);
				text_Y += 25;
			}
			if (award.getShengwang()>0) {
				Text shengwang_text = new Text(38, text_Y, shengwang_font, "声望 "+award.getShengwang(), 20, vertexBufferObjectManager);
				bg.attachChild(shengwang_text);
				text_Y += 25;
			}
			if (award.getGold()>0) {
				Text gold_text = new Text(38, text_Y, gold_font, "铜币 "+award.getGold(), 20, vertexBufferObjectManager);
				bg.attachChild(gold_text);
				text_Y += 25;
			}
			
			SpriteSure(190, "确认");
		} else if (win == 2) {
			win_pic = mTexturePack_others.get(3);	
			
			TextureRegion win_shuoming = mTexturePack_others.get(4);
			Sprite sp_win_shuoming = new Sprite(27, 62, win_shuoming, vertexBufferObjectManager);
			bg.attachChild(sp_win_shuoming);
			
			notWinIndex = 0;
			int num;
			// num is how many tips are eligible and nextInt(num) returns 0 to num - 1; level 12
			// gives num 5 and an index from 0 to 4, and below level 6 only the first tip can
			// appear.
			if (level >= 35) {
				num = 7;
			} else if (level >= 16) {
				num = 6;
			} else if (level >= 10) {
				num = 5;
			} else if (level >= 9) {
				num = 4;
			} else if (level >= 6) {
				num = 3;
			} else {
				num = 1;
			}
			
			Random random = new Random();
			notWinIndex = random.nextInt(num);
			
			Text qinghua_text = new Text(0, 0, not_win_font, "* "+Strs[notWinIndex]+" *", vertexBufferObjectManager);
			qinghua_text.setPosition((bg.getWidth() - qinghua_text.getWidth())/2, 152);
			bg.attachChild(qinghua_text);

			SpriteSure_NotWin();
		}
		
		
		// win_pic stays null when neither branch above runs, for example win 0 with into_type 0.
		Sprite sp_win_pic = new Sprite(17, 15, win_pic, vertexBufferObjectManager);
		bg.attachChild(sp_win_pic);
		
		TextureRegion touxiang_bg = mTexturePack_others.get(5);
		Sprite sp_pictrue_bg = new Sprite(155, 48, touxiang_bg, vertexBufferObjectManager);
		// Centres the portrait in its frame using the unscaled sizes before scaling it to 0.8.
		Sprite sp_pictrue = new Sprite((touxiang_bg.getWidth() - img.getWidth())/2, (touxiang_bg.getHeight() - img.getHeight())/2, img, vertexBufferObjectManager);
		sp_pictrue.setScale(0.8f);
		sp_pictrue_bg.attachChild(sp_pictrue);
		bg.attachChild(sp_pictrue_bg);
		
		
		
		scene.attachChild(bg);
	}

	/**
	 * Adds two side-by-side buttons at y 190: the green one closes through oClickListener and the
	 * orange one sends the improve-power request through oClickListener2.
	 */
	public void SpriteSure_NotWin() {
		VertexBufferObjectManager vertexBufferObjectManager = context.getVertexBufferObjectManager();
		
		ButtonSprite enter_btn_2 = new ButtonSprite(0, 0, tr_btn_green_85x37, vertexBufferObjectManager);
		// Same two-button centring formula as the revive popup, using the green button width.
		enter_btn_2.setPosition((bg.getWidth() - (tr_btn_green_85x37.getWidth() + 5) * 2)/2, 190);
		enter_btn_2.setOnClickListener(oClickListener);
		Text text_sure = new Text(0, 0, font_16, "确定", 50, vertexBufferObjectManager);
		text_sure.setPosition((enter_btn_2.getWidth() - text_sure.getWidth())/2, (enter_btn_2.getHeight() - text_sure.getHeight())/2);
		enter_btn_2.attachChild(text_sure);
		bg.attachChild(enter_btn_2);
		
		scene.registerTouchArea(enter_btn_2);
		
		ButtonSprite add_zhanli_btn = new ButtonSprite(0, 0, tr_btn_orange_85x37, vertexBufferObjectManager);
		add_zhanli_btn.setPosition(enter_btn_2.getX() + enter_btn_2.getWidth() + 10, 190);
		add_zhanli_btn.setOnClickListener(oClickListener2);
		Text text_add_zhanli = new Text(0, 0, font_16, "提升战力", 50, vertexBufferObjectManager);
		text_add_zhanli.setPosition((add_zhanli_btn.getWidth() - text_add_zhanli.getWidth())/2, (add_zhanli_btn.getHeight() - text_add_zhanli.getHeight())/2);
		add_zhanli_btn.attachChild(text_add_zhanli);
		bg.attachChild(add_zhanli_btn);
		
		scene.registerTouchArea(add_zhanli_btn);
	}
	
	/**
	 * Victory popup: a grid of team portraits, each with nickname and the award's experience, then
	 * the dropped goods in a row, a close button at the top right and a confirm button at y 347.
	 */
	public void StartViewWin(Scene scene,float width, float height, TextureRegion[] imgs, final String[] nicknames, Attack_Award_Info award) {
		this.scene = scene;
		VertexBufferObjectManager vertexBufferObjectManager = context.getVertexBufferObjectManager();
		if (tanchu_open != null) {
			tanchu_open.play();
		}
		
		background = cdo.getTR_large_bg_1();
		bg = new Sprite((width - background.getWidth())/2, (height - background.getHeight())/2, background, vertexBufferObjectManager);
		TextureRegion win_pic = mTexturePack_others.get(6);
		Sprite sp_win_pic = new Sprite(23, 0, win_pic, vertexBufferObjectManager);
		bg.attachChild(sp_win_pic);
		
		ButtonSprite sp_close = new ButtonSprite(463, 16, close, vertexBufferObjectManager);
		sp_close.setOnClickListener(oClickListener);
		bg.attachChild(sp_close);
		
		//人物信息
		int length = imgs.length;
		// line is the row count, length divided by 3 rounded up; 5 portraits give 2 rows.
		int line;
		if (length % 3 == 0) {
			line = length / 3;
		}else {
			line = length / 3 + 1;
		}
		int remainder = length % 3;
		
		sp_pictrues_bg = new Sprite[length];
		sp_pictrues = new Sprite[length];
		text_nickname = new Text[length];
		text_awards = new Text[length];
		TextureRegion touxiang_bg = mTexturePack_others.get(5);
		for (int i = 0; i < line; i++) {
			for (int j = 0; j < 3; j++) {
				
				// Stops the last row after remainder cells; with 5 portraits, remainder 2, row 0
				// fills indices 0 to 2 and row 1 fills 3 and 4, then breaks at j 2. A remainder of
				// 0 never breaks, so full rows fill all three cells.
				if (i == line - 1 && j == remainder && j != 0) {
					break;
				} 
				int X = 0, Y = 0;
				switch (j) {
				case 0:
					X = 39;
					break;
				case 1:
					X = 189;
					break;
				case 2:
					X = 338;
					break;
				}
				
				// Row y is set only for rows 0 and 1, so the grid is laid out for at most six
				// portraits.
				switch (i) {
				case 0:
					Y = 64;
					break;
				case 1:
					Y = 143;
					break;
				}
				
				sp_pictrues_bg[i*3+j] = new Sprite(X, Y, touxiang_bg, vertexBufferObjectManager);
				sp_pictrues[i*3+j] = new Sprite((touxiang_bg.getWidth() - imgs[i*3+j].getWidth())/2, (touxiang_bg.getHeight() - imgs[i*3+j].getHeight())/2, imgs[i*3+j], vertexBufferObjectManager);
				sp_pictrues[i*3+j].setScale(0.8f);

				// nicknames is indexed like imgs, so it needs at least as many entries; each
				// nickname, label and experience line stacks to the right of the frame 5 pixels
				// out.
				text_nickname[i*3+j] = new Text(sp_pictrues_bg[i*3+j].getX()+sp_pictrues_bg[i*3+j].getWidth()+5, sp_pictrues_bg[i*3+j].getY() + 8, nickname_font, nicknames[i*3+j], 50, vertexBufferObjectManager);
				Text text_jingyan = new Text(sp_pictrues_bg[i*3+j].getX()+sp_pictrues_bg[i*3+j].getWidth()+5, sp_pictrues_bg[i*3+j].getY() + text_nickname[i*3+j].getHeight() + 8, award_font, "经验值", 5, vertexBufferObjectManager);
				// Every portrait shows the same award experience value.
				text_awards[i*3+j] = new Text(sp_pictrues_bg[i*3+j].getX()+sp_pictrues_bg[i*3+j].getWidth()+5, sp_pictrues_bg[i*3+j].getY() + text_nickname[i*3+j].getHeight() + text_jingyan.getHeight() + 8, award_font, "+"+award.getExperience(), 50, vertexBufferObjectManager);

				sp_pictrues_bg[i*3+j].attachChild(sp_pictrues[i*3+j]);
				bg.attachChild(sp_pictrues_bg[i*3+j]);
				bg.attachChild(text_nickname[i*3+j]);
				bg.attachChild(text_jingyan);
				bg.attachChild(text_awards[i*3+j]);
			}
		}
		
		//战斗结果显示
		TextureRegion tr_line = mTexturePack_others.get(2);
		Sprite sp_line = new Sprite(32, 232, tr_line, vertexBufferObjectManager);
		bg.attachChild(sp_line);
		
		TextureRegion tr_wupin = mTexturePack_others.get(8);
		Sprite sp_wupin = new Sprite(39, 272, tr_wupin, vertexBufferObjectManager);
		bg.attachChild(sp_wupin);
		
		final ArrayList<Attack_AwardGoods_Info> goods_info = award.getEquips();
		// A null equips list leaves the goods arrays unchanged and shows no items.
		if (goods_info != null) {
			int allNum = goods_info.size();//数量
			sp_wupin_bgs = new Sprite[allNum];
			sp_wupins = new Sprite[allNum];
			wupin_names = new Text[allNum];
			
			sp_wupin_bgs = new Sprite[allNum];

			TextureRegion wupin_bg = mTexturePack_wupin_bg.get(0);
			for (int i = 0; i < allNum; i++) {
				final TextureRegion wupin = getAward_WuPin(goods_info.get(i));
				// Slots start at x 131 and step by slot width plus 15; with a 70-pixel slot they
				// sit at 131, 216 and 301.
				float width_X = 131 + wupin_bg.getWidth() * i + i * 15;
				sp_wupin_bgs[i] = new Sprite(width_X, 268, wupin_bg, vertexBufferObjectManager);
				sp_wupins[i] = new Sprite((wupin_bg.getWidth() - wupin.getWidth())/2, (wupin_bg.getHeight() - wupin.getHeight())/2, wupin, vertexBufferObjectManager);
				wupin_names[i] = new Text(0, 0, wupin_font, goods_info.get(i).getName(), 50, vertexBufferObjectManager);
				// Centres each name over its slot, 5 pixels above it, even when the name is wider
				// than the slot.
				wupin_names[i].setPosition(sp_wupin_bgs[i].getX()-(wupin_names[i].getWidth()-sp_wupin_bgs[i].getWidth())/2, sp_wupin_bgs[i].getY()-wupin_names[i].getHeight() - 5);
				sp_wupin_bgs[i].attachChild(sp_wupins[i]);
				bg.attachChild(sp_wupin_bgs[i]);
				bg.attachChild(wupin_names[i]);
			}
		}
		
		SpriteSure(347, "确认");
		
		scene.attachChild(bg);
		// The close button is registered here; it shares oClickListener with the confirm button,
		// so both close the same way.
		scene.registerTouchArea(sp_close);
	}
	
	/**
	 * Adds one confirm button labelled Str, centred horizontally; height is its y position inside
	 * bg, and the click goes through oClickListener.
	 */
	public void SpriteSure(int height, String Str) {
		VertexBufferObjectManager vertexBufferObjectManager = context.getVertexBufferObjectManager();
		TextureRegion enter_up = mTexturePack_sure.get(0);
		TextureRegion enter_down = mTexturePack_sure.get(1);
		ButtonSprite enter_btn = new ButtonSprite(0, 0, enter_up, enter_down, vertexBufferObjectManager);
		enter_btn.setPosition((bg.getWidth() - enter_up.getWidth())/2, height);
		enter_btn.setOnClickListener(oClickListener);
		Text text_sure = new Text(0, 0, font_16, Str, 50, vertexBufferObjectManager);
		text_sure.setPosition((enter_btn.getWidth() - text_sure.getWidth())/2, (enter_btn.getHeight() - text_sure.getHeight())/2);
		enter_btn.attachChild(text_sure);
		bg.attachChild(enter_btn);
		
		scene.registerTouchArea(enter_btn);
	}
	

	
	/**
	 * Removes the popup without calling back into AttackSence; the null check inside the runnable
	 * means a second queued call finds bg null and does nothing.
	 */
	public void deleteBg() {
		context.runOnUpdateThread(new Runnable() {
			public void run() {
				if(bg != null) {
					unregisterBgTouchAreas(bg);
					scene.detachChild(bg);
					bg = null;
				}
			}
		});
	}

	/**
	 * Unlike deleteBg, detaches bg immediately on the calling thread, then unloads every font
	 * texture and the Award_PIC pack; the fonts are nulled, so onLoad must run again before
	 * another popup is built.
	 */
	public void CloseScene() {
		if(bg != null) {
			unregisterBgTouchAreas(bg);
			scene.detachChild(bg);
			bg = null;
		}
		if (nickname_font != null) {
			nickname_font.getTexture().unload();
			nickname_font = null;
		}
		if (award_font != null) {
			award_font.getTexture().unload();
			award_font = null;
		}
		if (wupin_font != null) {
			wupin_font.getTexture().unload();
			wupin_font = null;
		}
		if (not_win_font != null) {
			not_win_font.getTexture().unload();
			not_win_font = null;
		}
		if (huode_font != null) {
			huode_font.getTexture().unload();
			huode_font = null;
		}
		if (shengwang_font != null) {
			shengwang_font.getTexture().unload();
			shengwang_font = null;
		}
		if (gold_font != null) {
			gold_font.getTexture().unload();
			gold_font = null;
		}
		if (texturePack_views_other != null) {
			texturePack_views_other.getTexture().unload();
			texturePack_views_other = null;
		}
		
	}
		
	/**
	 * Unregisters every touch area whose direct parent is pBg, which covers all buttons these view
	 * methods register since each is attached straight to bg; it must run before bg is detached,
	 * because detaching clears the children's parent link and nothing would match.
	 */
	private void unregisterBgTouchAreas(final Sprite pBg) {
		scene.unregisterTouchAreas(new ITouchArea.ITouchAreaMatcher() {
			public boolean matches(ITouchArea pTouchArea) {
				return pTouchArea instanceof IEntity && ((IEntity) pTouchArea).getParent() == pBg;
			}
		});
	}

	/**
	 * Picks the icon library by category (1 equipment, 6 pills, 8 pill materials, 9 props) and
	 * returns null for any other category or when the icon lookup gives -1.
	 */
	public TextureRegion getAward_WuPin(Attack_AwardGoods_Info goods_info) {
		TextureRegion wupin = null;
		int cate = goods_info.getCate();
		if (1 == cate) {//装备
			int id = checkZhuangbeiImgId(goods_info.getIcon());
			if (id != -1) {
				wupin = this.TP_zb_icon.get(id);
			}
		} else if (6 == cate) {//丹药
			int id = checkDanyaoImgId(goods_info.getIcon());
			if(id!=-1){
				wupin = TP_danyao.get(id);
			}
		} else if (8 == cate) { //丹药材料
			int id = checkDanyaoCailiaoImgId(goods_info.getIcon());
			if(id!=-1){
				wupin = TP_danyao_cailiao.get(id);
			}
		} else if (9 == cate) {
			int id = checkDaojvImgId(goods_info.getIcon());//道具
			if(id!=-1){
				wupin = TP_daojv_icons.get(id);
			}
		}
		return wupin;
	}
	
	/**检查装备图标id，返回正常值前，防止找不到，先创建图标信息*/
	public int checkZhuangbeiImgId(String icon) {
		// Returns -1 for a null or empty icon or a name missing from the map; the map is fetched
		// only on the first non-empty lookup and kept in the field.
		int id = -1;
		if(!TextUtils.isEmpty(icon)){
			if(zhuangbeiImgIDMap!=null){
				id = zhuangbeiImgIDMap.containsKey(icon) ? zhuangbeiImgIDMap.get(icon) : -1;
			}else{
				zhuangbeiImgIDMap = GoodsImgUtil.getZhuangBeiImgIDMap();
				id = zhuangbeiImgIDMap.containsKey(icon) ? zhuangbeiImgIDMap.get(icon) : -1;
			}
		}
		return id;
	}
	
	/**检查丹药图标id，返回正常值前，防止找不到，先创建图标信息*/
	public int checkDanyaoImgId(String icon) {
		// Same lookup as checkZhuangbeiImgId, using the pill map fetched on first use.
		int id = -1;
		if(!TextUtils.isEmpty(icon)){
			if(danyaoImgIDMap!=null){
				id = danyaoImgIDMap.containsKey(icon) ? danyaoImgIDMap.get(icon) : -1;
			}else{
				danyaoImgIDMap = GoodsImgUtil.getDanyaoImgIDMap();
				id = danyaoImgIDMap.containsKey(icon) ? danyaoImgIDMap.get(icon) : -1;
			}
		}
		return id;
	}
	
	/**检查丹药材料图标id，返回正常值前，防止找不到，先创建图标信息*/
	public int checkDanyaoCailiaoImgId(String icon) {
		// Same lookup, using the pill-material map fetched on first use.
		int id = -1;
		if(!TextUtils.isEmpty(icon)){
			if(danyaoCailiaoImgIDMap!=null){
				id = danyaoCailiaoImgIDMap.containsKey(icon) ? danyaoCailiaoImgIDMap.get(icon) : -1;
			}else{
				danyaoCailiaoImgIDMap = GoodsImgUtil.getDanyaoCiliaoImgIDMap();
				id = danyaoCailiaoImgIDMap.containsKey(icon) ? danyaoCailiaoImgIDMap.get(icon) : -1;
			}
		}
		return id;
	}
	
	/**检查道具图标id，返回正常值前，防止找不到，先创建图标信息*/
	public int checkDaojvImgId(String icon) {
		// Same lookup, using the prop map fetched on first use.
		int id = -1;
		if(!TextUtils.isEmpty(icon)){
			if(daojvImgIDMap!=null){
				id = daojvImgIDMap.containsKey(icon) ? daojvImgIDMap.get(icon) : -1;
			}else{
				daojvImgIDMap = GoodsImgUtil.getDaojvImgIDMap();
				id = daojvImgIDMap.containsKey(icon) ? daojvImgIDMap.get(icon) : -1;
			}
		}
		return id;
	}

	public int getWin() {
		return win;
	}

	/**
	 * Changes the routing of the next confirm or close click, and the screen StartViewNotWin
	 * builds if set before it runs.
	 */
	public void setWin(int win) {
		this.win = win;
	}
}
