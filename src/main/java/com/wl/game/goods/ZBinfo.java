/*
 * Builds and drives a pop-up detail panel on an AndEngine HUD for bag items: equipment, pills,
 * materials and props. init loads the panel's texture pack, and Creatui must then build the sprite
 * tree once under a given background and register its buttons. After that, updata or a look method
 * fills the tagged Text children, swaps the item icon and shows the panel. Children are looked up
 * again by integer tag, so the tag fields link the building step to the filling step. The
 * strengthen and unequip buttons send a request through ConnService and close the panel; close
 * hides it and unload releases the textures.
 */
package com.wl.game.goods;

import android.content.Intent;
import android.graphics.Color;

import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.data.BagGoodsDaojvInfo;
import com.wl.game.data.CailiaoInfo;
import com.wl.game.data.DanyaoInfo;
import com.wl.game.data.GoodsInfo;
import com.wl.game.data.SocketData;
import com.wl.game.data.ZhuangbeiInfo;
import com.wl.game.socketConn.ConnService;
import com.wl.util.SettingOptions;
import com.wl.xfont.XStrokeFont;

import java.util.ArrayList;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.ButtonSprite.OnClickListener;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.ColorUtils;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.exception.TexturePackParseException;

public class ZBinfo {

	BaseGameActivity bga;
	CommonDataObj cdo;
	private TexturePack mTexturePack_left_person;
	private XStrokeFont Font_lanseda;
	private XStrokeFont Font_lansexiaon;
	private XStrokeFont Font_chengse;
	private XStrokeFont Font_huangse;
	/**
	 * Fill methods find sp_bg's children through getChildByTag, so every tag must stay distinct
	 * among those children. QHBTN_TAG and XXBTN_TAG must also match the literal cases 6 and 7 in
	 * btn.
	 */
	private int TEXT1_TAG = 1;
	private int TEXT2_TAG = 2;
	private int TEXT3_TAG = 3;
	private int TEXT4_TAG = 4;
	private final int QHBTN_TAG = 6;
	private final int XXBTN_TAG = 7;
	private int ZBUI_TAG = 5;
	private int CLOSE_TAG = 8;
	private int TEXT5_TAG = 9;
	/**
	 * Holds the buttons that Creatui registered on the HUD; close walks this list to hide and
	 * unregister them.
	 */
	ArrayList<ITouchArea> aITouchAreas;
	/**
	 * Set only by updata, and read by the unequip button for the equipment id, so lookzb alone
	 * does not supply it.
	 */
	GoodsInfo zb;
	Sprite sp_bg;
	HUD hud;
	/**
	 * Role id sent with unequip; 0 is replaced by the main role's id at click time.
	 */
	long id;
	/**
	 * renwuid and zbid come from updata and are written into SocketData just before a strengthen
	 * request.
	 */
	long renwuid;
	int zbid;

	public ZBinfo(BaseGameActivity baseGameActivity, CommonDataObj cdo) {
		this.bga = baseGameActivity;
		this.cdo = cdo;
		aITouchAreas = new ArrayList<ITouchArea>();
	}

	/** 加载纹理 */
	public void init() {
		// Three of the four fonts are the same getFont_17 instance; only the colours set on each
		// Text tell them apart.
		Font_lanseda = cdo.getFont_22();
		Font_lansexiaon = cdo.getFont_17();
		Font_chengse = cdo.getFont_17();
		Font_huangse = cdo.getFont_17();
		// Creatui reads regions from this pack, so init has to succeed first; on a parse error the
		// trace is only printed and the field stays null.
		try {
			mTexturePack_left_person = new TexturePackLoader(bga.getAssets(),
					bga.getTextureManager()).loadFromAsset(
					"images/zb_info/zb_info.xml", "images/zb_info/");
			mTexturePack_left_person.loadTexture();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	/** 卸载纹理 */
	public void unload() {
		// The null check makes a repeated call, or a call before init, do nothing; after
		// unloading, init must run again before Creatui.
		if (mTexturePack_left_person != null) {
			mTexturePack_left_person.unloadTexture();
			mTexturePack_left_person = null;
		}
	}

	/**
	 * Builds the panel once under bg and leaves it hidden. isself decides whether the unequip and
	 * strengthen buttons exist at all, and strengthen also needs the main role's level.
	 */
	public void Creatui(boolean isself, Sprite bg, final HUD hud) {
		this.hud = hud;
		sp_bg = new Sprite(0, 0, cdo.getTR_kuang(),
				bga.getVertexBufferObjectManager());
		sp_bg.setZIndex(5);
		// Regions are taken by index from the pack's library, so these four lookups depend on the
		// order of entries in zb_info.xml.
		TextureRegion TR_zb_info_line = mTexturePack_left_person
				.getTexturePackTextureRegionLibrary().get(3);
		TextureRegion TR_zb_btn_up = mTexturePack_left_person
				.getTexturePackTextureRegionLibrary().get(0);
		TextureRegion TR_zb_btn_down = mTexturePack_left_person
				.getTexturePackTextureRegionLibrary().get(1);
		TextureRegion TR_zb_kuang = mTexturePack_left_person
				.getTexturePackTextureRegionLibrary().get(2);
		// Each Text's character maximum is fixed here: 100, and 400 for TEXT2, which takes the
		// heading, up to 9 base-stat lines and up to 13 extra-stat lines.
		Text mingchengText = new Text(12, 12, Font_lanseda, "",
				100, bga.getVertexBufferObjectManager());
		mingchengText.setColor(ColorUtils
				.convertARGBPackedIntToColor(Color.rgb(4, 234, 234)));
		mingchengText.setTag(TEXT1_TAG);
		Text xinxiText = new Text(13, 38, Font_chengse, "",
				400, bga.getVertexBufferObjectManager());
		xinxiText.setColor(ColorUtils
				.convertARGBPackedIntToColor(Color.rgb(255, 137, 0)));
		xinxiText.setTag(TEXT2_TAG);
		// Wraps CJK text at the frame width minus 24, which leaves a 12-pixel margin on each side
		// given x = 12; pills, materials and props put their note here.
		Text xuqiuText = new Text(12, 200, Font_lansexiaon, "",
				100, new TextOptions(AutoWrap.CJK, cdo.getTR_kuang()
						.getWidth() - 24), bga.getVertexBufferObjectManager());
		xuqiuText.setColor(ColorUtils
				.convertARGBPackedIntToColor(Color.rgb(4, 234, 234)));
		xuqiuText.setTag(TEXT3_TAG);

		// Shares position (12, 200) with xuqiuText but does not wrap; each look method empties
		// whichever of the two it is not using, so they never overlap.
		Text xuqiuzbText = new Text(12, 200, Font_lansexiaon, "", 100,
				 bga.getVertexBufferObjectManager());
		xuqiuzbText.setColor(ColorUtils
				.convertARGBPackedIntToColor(Color.rgb(4, 234, 234)));
		xuqiuzbText.setTag(TEXT5_TAG);
		
		Text shoujiaText = new Text(12, 260, Font_chengse, "",
				100, bga.getVertexBufferObjectManager());
		shoujiaText.setColor(ColorUtils
				.convertARGBPackedIntToColor(Color.rgb(255, 137, 0)));
		shoujiaText.setTag(TEXT4_TAG);

		Sprite zb_info_line = new Sprite(12, 199, TR_zb_info_line,
				bga.getVertexBufferObjectManager());
		Sprite zb_info_line2 = new Sprite(12, 260, TR_zb_info_line,
				bga.getVertexBufferObjectManager());
		Sprite zb_kuang = new Sprite(160, 13, TR_zb_kuang,
				bga.getVertexBufferObjectManager());
		zb_kuang.setTag(ZBUI_TAG);
		Text xiexia_text = new Text(20, 10, Font_huangse, "卸下",
				bga.getVertexBufferObjectManager());
		xiexia_text.setColor(ColorUtils
				.convertARGBPackedIntToColor(Color.rgb(254, 243, 163)));
		Text diuqi_text = new Text(20, 10, Font_huangse, "强化",
				bga.getVertexBufferObjectManager());
		diuqi_text.setColor(ColorUtils
				.convertARGBPackedIntToColor(Color.rgb(254, 243, 163)));
		// Centres each label on the button region; for example, a 90-wide region and a 34-wide
		// label give x = (90 - 34) / 2 = 28.
		xiexia_text.setPosition(
				(TR_zb_btn_up.getWidth() - xiexia_text.getWidth()) / 2,
				(TR_zb_btn_up.getHeight() - xiexia_text.getHeight()) / 2);
		diuqi_text.setPosition(
				(TR_zb_btn_up.getWidth() - diuqi_text.getWidth()) / 2,
				(TR_zb_btn_up.getHeight() - diuqi_text.getHeight()) / 2);
		// Both action buttons start invisible and share the btn listener, which tells them apart
		// by tag. They become visible when a fill method first shows the panel.
		ButtonSprite zb_btn1 = new ButtonSprite(39, 282, TR_zb_btn_up,
				TR_zb_btn_down, TR_zb_btn_down, bga
						.getVertexBufferObjectManager(), btn);
		zb_btn1.setVisible(false);
		zb_btn1.setTag(XXBTN_TAG);
		zb_btn1.attachChild(xiexia_text);
		ButtonSprite zb_btn2 = new ButtonSprite(139, 282, TR_zb_btn_up,
				TR_zb_btn_down, TR_zb_btn_down, bga
						.getVertexBufferObjectManager(), btn);
		zb_btn2.setVisible(false);
		zb_btn2.setTag(QHBTN_TAG);
		zb_btn2.attachChild(diuqi_text);
		// Attach order sets draw order: divider lines and the icon frame first, then the texts,
		// then the buttons on top.
		bg.attachChild(sp_bg);
		sp_bg.attachChild(zb_info_line);
		sp_bg.attachChild(zb_info_line2);
		sp_bg.attachChild(zb_kuang);
		sp_bg.attachChild(mingchengText);
		sp_bg.attachChild(xinxiText);
		sp_bg.attachChild(xuqiuText);
		sp_bg.attachChild(xuqiuzbText);
		
		sp_bg.attachChild(shoujiaText);
		sp_bg.setVisible(false);
		if (isself) {
			// The level is checked only here, at build time, so a role that reaches level 2 later
			// gets the strengthen button only after Creatui runs again.
			if (SocketData.getInstance().getMainRole().getLevel() >= 2) {
				sp_bg.attachChild(zb_btn2);
				hud.registerTouchArea(zb_btn2);
				aITouchAreas.add(zb_btn2);
			}
			sp_bg.attachChild(zb_btn1);
			hud.registerTouchArea(zb_btn1);
			aITouchAreas.add(zb_btn1);
		}
		
		TextureRegion up_tr = cdo.getTP_btn_93x34().get(0);
		TextureRegion down_tr = cdo.getTP_btn_93x34().get(1);

		/** close button */
		ButtonSprite close_btn = new ButtonSprite(
				(sp_bg.getWidth() - up_tr.getWidth()) / 2, 282, up_tr, down_tr,
				down_tr, bga.getVertexBufferObjectManager(),
				new OnClickListener() {
					@Override
					public void onClick(ButtonSprite pButtonSprite,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						// Hides and unregisters every button, this one included, then hides the
						// panel.
						close();
					}
				});
		Text text_close = new Text(0, 0, cdo.getFont_18(), "关闭",
				bga.getVertexBufferObjectManager());
		text_close.setPosition((close_btn.getWidth() - text_close.getWidth()) / 2,
				(close_btn.getHeight() - text_close.getHeight()) / 2);
		close_btn.attachChild(text_close);
		close_btn.setTag(CLOSE_TAG);
		sp_bg.attachChild(close_btn);
		close_btn.setVisible(false);
		aITouchAreas.add(close_btn);
		hud.registerTouchArea(close_btn);
		
	}

	/**
	 * Shows the panel for a worn item and stores renwuid, zbid, zb and id for the button actions.
	 * The caller supplies preformatted name, info, requirement and price strings.
	 */
	public void updata(ZhuangbeiInfo zb, long id, int x, int y,
			TextureRegion ui, String name, String xinxi, String xuqiu,
			String shoujia,long renwuid,int zbid) {
		this.renwuid = renwuid;
		this.zbid = zbid;
		this.zb = zb;
		this.id = id;
		// Touch areas are registered only on the hidden-to-shown transition, so calling again
		// while the panel is visible does not register them twice.
		if (sp_bg.isVisible() == false) {
			sp_bg.setVisible(true);
			for (int i = 0; i < sp_bg.getChildCount(); i++) {
				IEntity ie = sp_bg.getChildByIndex(i);
				if (ie instanceof ITouchArea && ie.getTag() != CLOSE_TAG) {
					ie.setVisible(true);
					hud.registerTouchArea((ITouchArea) ie);
				}
			}
		}
		// A zbid of -1 turns the close button on; any other value leaves its visibility as it was.
		if(zbid == -1){
			sp_bg.getChildByTag(CLOSE_TAG).setVisible(true);
		}
		// The panel is drawn 100 pixels above the given point, unlike the look methods, which use
		// y unchanged.
		sp_bg.setPosition(x, y - 100);

		Text text1 = (Text) sp_bg.getChildByTag(TEXT1_TAG);
		Text text2 = (Text) sp_bg.getChildByTag(TEXT2_TAG);
		// The requirement string goes to the unwrapped TEXT5 line, not to the wrapping TEXT3 one.
		Text text3 = (Text) sp_bg.getChildByTag(TEXT5_TAG);
		Text text4 = (Text) sp_bg.getChildByTag(TEXT4_TAG);
		text1.setText(name);
		text2.setText(xinxi);
		text3.setText(xuqiu);
		text4.setText(shoujia);
		// The icon sits 5 pixels inside the frame sprite. A quality frame is attached to the icon
		// at (-7, -7), so it spills 7 pixels past the icon's corner.
		Sprite uisp = new Sprite(5, 5, ui, bga.getVertexBufferObjectManager());
		if (zb.getQuality() > 1) {
			Sprite kuang = new Sprite(-7, -7, ZB_kuang(zb.getQuality()),
					bga.getVertexBufferObjectManager());
			uisp.attachChild(kuang);
		}
		// Colours the name by quality. For example, quality 4 packs Color.rgb(255, 0, 210) into an
		// ARGB int and converts it, while an unlisted quality keeps the colour left by the
		// previous item.
		switch (zb.getQuality()) {
			case 1:
				// 白色
				text1.setColor(org.andengine.util.color.Color.WHITE);
				break;
			case 2:
				// 绿色
				text1.setColor(org.andengine.util.color.Color.GREEN);
				break;
			case 3:
				// 蓝色
				text1.setColor(org.andengine.util.color.Color.BLUE);
				break;
			case 4:
				// 紫色
				text1.setColor(ColorUtils.convertARGBPackedIntToColor(Color.rgb(255, 0, 210)));
				break;
			case 5:
				// 金色
				text1.setColor(org.andengine.util.color.Color.YELLOW);
				break;
			case 6:
				// 橙色
				text1.setColor(ColorUtils.convertARGBPackedIntToColor(Color.rgb(255, 113, 3)));
				break;
			default:
				break;
		}
		// Detaching the old icon first keeps exactly one icon in the frame; otherwise icons from
		// earlier items would pile up.
		if (sp_bg.getChildByTag(ZBUI_TAG).getChildCount() > 0) {
			sp_bg.getChildByTag(ZBUI_TAG).detachChildren();
		}
		sp_bg.getChildByTag(ZBUI_TAG).attachChild(uisp);
	}

	/**
	 * Returns one line per non-zero base stat in a fixed order, formatted as label, two spaces,
	 * plus sign, value. For example, putonggongjili 35 gives "神体攻击力  +35\n", and an item with
	 * every stat at zero gives an empty buffer.
	 */
	public StringBuffer ZBInfo(ZhuangbeiInfo zb) {
		StringBuffer sb = new StringBuffer();
		if (zb.getJuejigongjili() != 0) {
			sb.append("绝技攻击力" + "  +" + zb.getJuejigongjili() + "\n");
		}
		if (zb.getPutonggongjili() != 0) {
			sb.append("神体攻击力" + "  +" + zb.getPutonggongjili() + "\n");
		}
		if (zb.getPutongfangyu() != 0) {
			sb.append("神体防御力" + "  +" + zb.getPutongfangyu() + "\n");
		}
		if (zb.getJueji() != 0) {
			sb.append("绝技" + "  +" + zb.getJueji() + "\n");
		}
		if (zb.getXianfafangyu() != 0) {
			sb.append("法术防御力" + "  +" + zb.getXianfafangyu() + "\n");
		}
		if (zb.getXianfagongji() != 0) {
			sb.append("法术攻击力" + "  +" + zb.getXianfagongji() + "\n");
		}
		if (zb.getShengming() != 0) {
			sb.append("生命值" + "  +" + zb.getShengming() + "\n");
		}
		if (zb.getJuejifangyu() != 0) {
			sb.append("绝技防御力" + "  +" + zb.getJuejifangyu() + "\n");
		}
		// A non-zero level adds the sub-name as a final line, not a stat value.
		if (zb.getLevel() != 0) {
			sb.append(zb.getSub_name() + "\n");
		}
		return sb;

	}

	/**
	 * Same line format as ZBInfo, covering the extra-attribute fields; lookzb adds its heading
	 * only when this buffer is non-empty.
	 */
	public StringBuffer ZBInfo2(ZhuangbeiInfo zb) {
		StringBuffer sb = new StringBuffer();
		if (zb.getEx_baojilv() != 0) {
			sb.append("暴击率" + "  +" + zb.getEx_baojilv() + "\n");
		}
		if (zb.getEx_bishalv() != 0) {
			sb.append("必杀率" + "  +" + zb.getEx_bishalv() + "\n");
		}
		if (zb.getEx_gedanglv() != 0) {
			sb.append("格挡率" + "  +" + zb.getEx_gedanglv() + "\n");
		}
		if (zb.getEx_hp() != 0) {
			sb.append("生命" + "  +" + zb.getEx_hp() + "\n");
		}
		if (zb.getEx_juejifangyuli() != 0) {
			sb.append("绝技防御力" + "  +" + zb.getEx_juejifangyuli() + "\n");
		}
		if (zb.getEx_juejigongjili() != 0) {
			sb.append("绝技攻击力" + "  +" + zb.getEx_juejigongjili() + "\n");
		}
		if (zb.getEx_mingzhonglv() != 0) {
			sb.append("命中率" + "  +" + zb.getEx_mingzhonglv() + "\n");
		}
		if (zb.getEx_shanbilv() != 0) {
			sb.append("闪避率" + "  +" + zb.getEx_shanbilv() + "\n");
		}
		if (zb.getEx_shenlingfangyuli() != 0) {
			sb.append("法术防御力" + "  +" + zb.getEx_shenlingfangyuli() + "\n");
		}
		if (zb.getEx_shenlinggongjili() != 0) {
			sb.append("法术攻击力" + " +" + zb.getEx_shenlinggongjili() + "\n");
		}
		if (zb.getEx_shentifangyuli() != 0) {
			sb.append("神体防御力" + "  +" + zb.getEx_shentifangyuli() + "\n");
		}
		if (zb.getEx_shentigongjili() != 0) {
			sb.append("神体攻击力" + "  +" + zb.getEx_shentigongjili() + "\n");
		}

		return sb;

	}

	/**
	 * Shows the panel for equipment from data alone: it builds the info text, requirement line,
	 * icon, frame and name colour itself. With null data it still shows and moves the panel but
	 * leaves the previous item's texts.
	 */
	public void lookzb(float x, float y, TextureRegion ui,
			ZhuangbeiInfo zhuangbeiInfo) {
		if (sp_bg.isVisible() == false) {
			sp_bg.setVisible(true);
			for (int i = 0; i < sp_bg.getChildCount(); i++) {
				IEntity ie = sp_bg.getChildByIndex(i);
				if (ie instanceof ITouchArea) {
					ie.setVisible(true);
					hud.registerTouchArea((ITouchArea) ie);
				}
			}
		}
		sp_bg.setPosition(x, y);

		StringBuffer sb = new StringBuffer();
		if (zhuangbeiInfo != null) {
			sb = ZBInfo(zhuangbeiInfo);
			StringBuffer sbt = ZBInfo2(zhuangbeiInfo);
			// For example, two base stats and one extra give "装备信息\n" followed by the two lines,
			// then "\n附加属性：\n" and one line.
			if (sbt.length() > 0) {
				sb.append("\n" + "附加属性：" + "\n" + sbt);
			}

			sp_bg.getChildByTag(CLOSE_TAG).setVisible(true);

			// Careers 0 to 3 map to labels; any other value leaves the string empty, so the
			// requirement line ends right after its label.
			String zhiyes = new String();
			if (zhuangbeiInfo.getCareer() == 0) {
				zhiyes = "通用";
			} else if (zhuangbeiInfo.getCareer() == 1) {
				zhiyes = "游侠";
			} else if (zhuangbeiInfo.getCareer() == 2) {
				zhiyes = "术士";
			} else if (zhuangbeiInfo.getCareer() == 3) {
				zhiyes = "猛将";
			}

			Text text1 = (Text) sp_bg.getChildByTag(TEXT1_TAG);
			Text text2 = (Text) sp_bg.getChildByTag(TEXT2_TAG);
			Text text5 = (Text)sp_bg.getChildByTag(TEXT5_TAG);
			Text text3 = (Text)sp_bg.getChildByTag(TEXT3_TAG);
			// Clears the wrapping note line so a pill or material note shown earlier does not sit
			// under the requirement line.
			text3.setText("");
			text1.setText(zhuangbeiInfo.getName());
			text2.setText("装备信息" + "\n" + sb);
			text5.setText("等级要求  " + zhuangbeiInfo.getLevel() + "\n"
					+ "职业要求  " + zhiyes);

			Sprite uisp = new Sprite(5, 5, ui,
					bga.getVertexBufferObjectManager());
			if (sp_bg.getChildByTag(ZBUI_TAG).getChildCount() > 0) {
				sp_bg.getChildByTag(ZBUI_TAG).detachChildren();
			}
			sp_bg.getChildByTag(ZBUI_TAG).attachChild(uisp);

			// The frame is attached after the icon is in place, on the same icon sprite, so
			// detaching the icon on the next update removes both.
			if (zhuangbeiInfo.getQuality() > 1) {
				Sprite kuang = new Sprite(-7, -7,
						ZB_kuang(zhuangbeiInfo.getQuality()),
						bga.getVertexBufferObjectManager());
				uisp.attachChild(kuang);
			}
			switch (zhuangbeiInfo.getQuality()) {
			case 1:
				// 白色
				text1.setColor(org.andengine.util.color.Color.WHITE);
				break;
			case 2:
				// 绿色
				text1.setColor(org.andengine.util.color.Color.GREEN);
				break;
			case 3:
				// 蓝色
				text1.setColor(org.andengine.util.color.Color.BLUE);
				break;
			case 4:
				// 粉色
				text1.setColor(ColorUtils.convertARGBPackedIntToColor(Color.rgb(255, 0, 210)));
				break;
			case 5:
				// 金色
				text1.setColor(org.andengine.util.color.Color.YELLOW);
				break;
			case 6:
				// 橙色
				text1.setColor(ColorUtils.convertARGBPackedIntToColor(Color.rgb(255, 113, 3)));
				break;
			default:
				break;
			}

		}

	}

	/**
	 * Shows a pill: it empties the stats and requirement texts, puts the note in the wrapping
	 * TEXT3 line and sets the name to white. No quality frame is drawn.
	 */
	public void lookdy(float x, float y, TextureRegion ui,
			DanyaoInfo danyaoInfo) {
		if (sp_bg.isVisible() == false) {
			sp_bg.setVisible(true);
			for (int i = 0; i < sp_bg.getChildCount(); i++) {
				IEntity ie = sp_bg.getChildByIndex(i);
				if (ie instanceof ITouchArea) {
					ie.setVisible(true);
					hud.registerTouchArea((ITouchArea) ie);
				}
			}
		}
		sp_bg.getChildByTag(CLOSE_TAG).setVisible(true);
		sp_bg.setPosition(x, y);
		Text text1 = (Text) sp_bg.getChildByTag(TEXT1_TAG);
		Text text2 = (Text) sp_bg.getChildByTag(TEXT3_TAG);
		Text text = (Text) sp_bg.getChildByTag(TEXT2_TAG);
		Text text3 = (Text) sp_bg.getChildByTag(TEXT5_TAG);
		text3.setText("");
		text.setText("");
		text1.setText(danyaoInfo.getName());
		text1.setColor(org.andengine.util.color.Color.WHITE);
		text2.setText(danyaoInfo.getNote());
		Sprite uisp = new Sprite(5, 5, ui, bga.getVertexBufferObjectManager());
		if (sp_bg.getChildByTag(ZBUI_TAG).getChildCount() > 0) {
			sp_bg.getChildByTag(ZBUI_TAG).detachChildren();
		}
		sp_bg.getChildByTag(ZBUI_TAG).attachChild(uisp);
	}

	/**
	 * Same steps as lookdy for a material, with the material's own name and note.
	 */
	public void lookcl(float x, float y, TextureRegion ui,
			CailiaoInfo cailiaoInfo) {
		if (sp_bg.isVisible() == false) {
			sp_bg.setVisible(true);
			for (int i = 0; i < sp_bg.getChildCount(); i++) {
				IEntity ie = sp_bg.getChildByIndex(i);
				if (ie instanceof ITouchArea) {
					ie.setVisible(true);
					hud.registerTouchArea((ITouchArea) ie);
				}
			}
		}
		sp_bg.getChildByTag(CLOSE_TAG).setVisible(true);
		sp_bg.setPosition(x, y);
		Text text1 = (Text) sp_bg.getChildByTag(TEXT1_TAG);
		Text text2 = (Text) sp_bg.getChildByTag(TEXT3_TAG);
		Text text = (Text) sp_bg.getChildByTag(TEXT2_TAG);
		Text text3 = (Text) sp_bg.getChildByTag(TEXT5_TAG);
		text3.setText("");
		text.setText("");
		text1.setText(cailiaoInfo.getName());
		text1.setColor(org.andengine.util.color.Color.WHITE);
		text2.setText(cailiaoInfo.getNote());
		Sprite uisp = new Sprite(5, 5, ui, bga.getVertexBufferObjectManager());
		if (sp_bg.getChildByTag(ZBUI_TAG).getChildCount() > 0) {
			sp_bg.getChildByTag(ZBUI_TAG).detachChildren();
		}
		sp_bg.getChildByTag(ZBUI_TAG).attachChild(uisp);
	}

	/**
	 * Same steps as lookdy for a prop, except that the icon is placed at x = 2 instead of 5.
	 */
	public void lookdj(float x, float y, TextureRegion ui,
			BagGoodsDaojvInfo bagGoodsDaojvInfo) {
		if (sp_bg.isVisible() == false) {
			sp_bg.setVisible(true);
			for (int i = 0; i < sp_bg.getChildCount(); i++) {
				IEntity ie = sp_bg.getChildByIndex(i);
				if (ie instanceof ITouchArea) {
					ie.setVisible(true);
					hud.registerTouchArea((ITouchArea) ie);
				}
			}
		}
		sp_bg.getChildByTag(CLOSE_TAG).setVisible(true);
		sp_bg.setPosition(x, y);
		Text text1 = (Text) sp_bg.getChildByTag(TEXT1_TAG);
		Text text2 = (Text) sp_bg.getChildByTag(TEXT3_TAG);
		Text text = (Text) sp_bg.getChildByTag(TEXT2_TAG);
		Text text3 = (Text) sp_bg.getChildByTag(TEXT5_TAG);
		text3.setText("");
		text.setText("");
		text1.setText(bagGoodsDaojvInfo.getName());
		text1.setColor(org.andengine.util.color.Color.WHITE);
		text2.setText(bagGoodsDaojvInfo.getNote());
		Sprite uisp = new Sprite(2, 5, ui, bga.getVertexBufferObjectManager());
		if (sp_bg.getChildByTag(ZBUI_TAG).getChildCount() > 0) {
			sp_bg.getChildByTag(ZBUI_TAG).detachChildren();
		}
		sp_bg.getChildByTag(ZBUI_TAG).attachChild(uisp);
	}

	/**
	 * Maps quality 2 to 6 to an index in cdo's frame pack. Quality 1 and any other value return
	 * null, and the callers ask only when quality is greater than 1.
	 */
	public TextureRegion ZB_kuang(int q) {
		TextureRegion tr = null;
		switch (q) {
			case 2:
				tr = cdo.gettp_zb_kuang().get(3);
				break;
			case 3:
				tr = cdo.gettp_zb_kuang().get(2);
				break;
			case 4:
				tr = cdo.gettp_zb_kuang().get(4);
				break;
			case 5:
				tr = cdo.gettp_zb_kuang().get(1);
				break;
			case 6:
				tr = cdo.gettp_zb_kuang().get(0);
				break;
		}
		return tr;
	}

	/**
	 * Only ButtonSprite entries are hidden and unregistered. Making them invisible is what lets
	 * the next show loop find them and register them again.
	 */
	public void close() {
		for (int i = 0; i < aITouchAreas.size(); i++) {
			if (aITouchAreas.get(i) instanceof ButtonSprite) {
				ButtonSprite bs = (ButtonSprite) aITouchAreas.get(i);
				bs.setVisible(false);
				hud.unregisterTouchArea((ButtonSprite) bs);
			}
		}
		// The null check lets close run before Creatui has built sp_bg.
		if (sp_bg != null) {
			sp_bg.setVisible(false);
		}
	}

	/** 6: 强化, 7: 卸下 */
	public OnClickListener btn = new OnClickListener() {
		public void onClick(ButtonSprite pButtonSprite,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			switch (pButtonSprite.getTag()) {
				case 6:
					// A sound state of 0 plays the pop-up sound before either request.
					if (SettingOptions.getInstance(bga).getSoundState() == 0) {
						((GameCityActivity) bga).getSoundData().getSound_tanchu_open().play();
					}

					// The strengthen request itself carries only uid 0, so the role and the item
					// are handed over through SocketData before the service starts.
					SocketData.getInstance().setCurrent_renwu(renwuid);
					SocketData.getInstance().setZhuangbei(zbid);
					final GameCityActivity gbac = (GameCityActivity) bga;
					
					// The request is sent and the panel closed only when startLoadAndLockUI
					// returns true; otherwise the click does nothing further and the panel stays
					// open.
					if (gbac.getCityScene().startLoadAndLockUI(
							"StrengthenAction", 0.5f,
							null)) {
					Intent intent1 = new Intent(bga, ConnService.class);
					intent1.putExtra("ServiceAction", "StrengthenAction");
					intent1.putExtra("uid", 0);
					bga.startService(intent1);
					close();
					}
					
					break;
				case 7:
					if (SettingOptions.getInstance(bga).getSoundState() == 0) {
						((GameCityActivity) bga).getSoundData().getSound_tanchu_open().play();
					}
					final GameCityActivity gbaxx = (GameCityActivity) bga;

					// Unequip locks the UI against two update keys, one for the bag and one for
					// the person panel, and sends the equipment id from zb.
					if (gbaxx.getCityScene().startLoadAndLockUI(
							"XieXia.getBagInfo.update",
							"XieXia.PersonAction.update", 0.5f, null)) {
					Intent intent1 = new Intent(bga, ConnService.class);
					intent1.putExtra("ServiceAction", "XieXia");
					intent1.putExtra("eid", zb.getId());
					// An id of 0 is replaced by the main role's id and written back to the field,
					// so later clicks reuse that value until updata sets a new one.
					if (id == 0) {
						id = SocketData.getInstance().getMainRole().getId();	
					}
					intent1.putExtra("role_id", id);
					bga.startService(intent1);
					close();
					}
					break;
			}

		};
	};
}
