/*
 * Builds an equipment detail popup on an AndEngine scene. addContent takes the equipment record
 * from the bag cell if it holds one, and otherwise from the passed goods object. It draws the name
 * coloured by quality, the base and extra attribute text, the level and career requirements, and
 * the icon inside a quality frame. It then adds the buttons chosen by showState. Every button goes
 * through registerTouch into registerTouchs, so delelteSelf can unregister them all before
 * detaching and disposing the popup under the engine lock. The button listeners send Intents with
 * a "ServiceAction" extra to ConnService, mostly only when startLoadAndLockUI returns true, and
 * then close the popup.
 */
package com.wl.game.goods;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;

import com.wl.game.bag.BagGezi;
import com.wl.game.bag.BagUI;
import com.wl.game.chat.Chat;
import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.city.GameCityScene;
import com.wl.game.customButtonSprite.XButtonSprite;
import com.wl.game.data.GoodsInfo;
import com.wl.game.data.PaimaiGoodsInfo;
import com.wl.game.data.SocketData;
import com.wl.game.data.ZhuangbeiInfo;
import com.wl.game.socketConn.ConnService;
import com.wl.util.SettingOptions;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.ColorUtils;

/**
 * 装备属性弹出框
 */
public class ZhuangBeiUI extends GoodsShowUI {
	private CommonDataObj cdo;
	/**
	 * Selects the button set in addContent: 0 bag, 1 chat, 2 auction buy, 3 auction take-down, 4
	 * auction info; any other value adds no buttons.
	 */
	private int showState;
	/**
	 * Set only by addContent; stays null when neither the bag cell nor goodsInfoObj holds a
	 * ZhuangbeiInfo, and then nothing is drawn.
	 */
	private ZhuangbeiInfo goodsInfo;
	private BagGezi bagGezi;
	/**
	 * Fallback source for the displayed record; the auction buy and take-down listeners cast it to
	 * PaimaiGoodsInfo to read the paimaiID.
	 */
	private GoodsInfo goodsInfoObj;
	private SocketData gameData;
	private Scene scene;
	/**
	 * Every touch area this popup registered on the scene, kept so delelteSelf can unregister
	 * exactly those.
	 */
	private ArrayList<ITouchArea> registerTouchs;
	private BaseGameActivity bga;
	/**
	 * Role id sent with the wear request; 0 is replaced by the main role's id on the first wear
	 * click.
	 */
	private long id;
	/**
	 * May be null; the auction button checks it, but chatShowListen calls it directly.
	 */
	private BagUI bagUI;

	public ZhuangBeiUI(float pX, float pY,
			TextureRegion mTR_BG, TextureRegion mTR_kuang,
			TextureRegion mTR_line, TextureRegion mTR_btn,
			TextureRegion mTR_btn_press, TextureRegion mTR_goods,
			Font Font_lanseda, Font Font_lansexiaon, Font Font_chengse,
			Font btn_font, BagGezi bagGezi, long id, int showState,
			GoodsInfo goodsInfoObj, BagUI bagUI, BaseGameActivity bga,
			Engine mEngine, Scene scene, CommonDataObj cdo) {
		super(pX, pY, mTR_BG, bga.getVertexBufferObjectManager());
		this.bga = bga;
		this.bagGezi = bagGezi;
		this.id = id;
		this.cdo = cdo;
		this.showState = showState;
		this.scene = scene;
		this.mEngine = mEngine;
		gameData = SocketData.getInstance();
		this.goodsInfoObj = goodsInfoObj;
		this.bagUI = bagUI;
		// Must be created before addContent, because the button builders call registerTouch, which
		// reads this list and the scene. The listener fields are instance initializers, so they
		// already exist here.
		registerTouchs = new ArrayList<ITouchArea>();
		addContent(mTR_kuang, mTR_line, mTR_btn, mTR_btn_press, mTR_goods,
				Font_lanseda, Font_lansexiaon, Font_chengse, btn_font, bagGezi,
				bga.getVertexBufferObjectManager());

	}

	/**
	 * Renders everything from goodsInfo; if neither source is equipment, the popup stays empty
	 * except for its background.
	 */
	private void addContent(TextureRegion mTR_kuang, TextureRegion mTR_line,
			TextureRegion mTR_btn, TextureRegion mTR_btn_press,
			TextureRegion mTR_goods, Font Font_lanseda, Font Font_lansexiaon,
			Font Font_chengse, Font btn_font, BagGezi bagGezi,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		GoodsInfo goodsInfoTmp = null;
		if (bagGezi != null) {
			goodsInfoTmp = bagGezi.getBagGoodsInfo();
		}

		if ((goodsInfoTmp != null && goodsInfoTmp instanceof ZhuangbeiInfo)
				|| (goodsInfoObj != null && goodsInfoObj instanceof ZhuangbeiInfo)) {
			// The bag cell's record takes precedence; goodsInfoObj is used only when the cell is
			// missing or holds non-equipment goods.
			if (goodsInfoTmp instanceof ZhuangbeiInfo) {
				goodsInfoTmp = (ZhuangbeiInfo) goodsInfoTmp;
				goodsInfo = (ZhuangbeiInfo) goodsInfoTmp;
			} else if (goodsInfoObj != null) {
				goodsInfo = (ZhuangbeiInfo) goodsInfoObj;
			}

			// 装备使用信息
			StringBuffer sbBuffer5 = ZBInfo(goodsInfo);

			StringBuffer sBuffer = ZBInfo2(goodsInfo);

			// The extra-attribute header is appended only when ZBInfo2 produced at least one line,
			// so plain equipment shows no empty heading.
			if (sBuffer.length() > 0) {
				sbBuffer5.append("\n附加属性：\n" + sBuffer);
			}

			String name = goodsInfo.getName();

			String xinxi = "装备信息\n" + sbBuffer5;

			String xuqiu = "等级要求  " + goodsInfo.getLevel() + "\n" + "职业要求  ";
			// Career codes 0 to 3 map to labels; any other code leaves the label empty, so the
			// line ends at the requirement caption.
			String career = "";
			if (goodsInfo.getCareer() == 0) {
				career = "通用";
			} else if (goodsInfo.getCareer() == 1) {
				career = "游侠";
			} else if (goodsInfo.getCareer() == 2) {
				career = "术士";
			} else if (goodsInfo.getCareer() == 3) {
				career = "猛将";
			}

			xuqiu += career;

			Text mingchengText = new Text(12, 12, Font_lanseda, name,
					pVertexBufferObjectManager);
			// Cyan is the default and stays when the quality is outside 1 to 6, because the switch
			// then matches no case.
			mingchengText.setColor(ColorUtils
					.convertARGBPackedIntToColor(Color.argb(255, 0, 255, 255)));
			switch (goodsInfo.getQuality()) {
			case 1:
				mingchengText.setColor(org.andengine.util.color.Color.WHITE);
				break;
			case 2:
				mingchengText.setColor(org.andengine.util.color.Color.GREEN);
				break;
			case 3:

				mingchengText.setColor(org.andengine.util.color.Color.BLUE);
				break;

			case 4:
				mingchengText.setColor(ColorUtils
						.convertARGBPackedIntToColor(Color.rgb(255, 0, 210)));
				break;
			case 5:
				mingchengText
						.setColor(org.andengine.util.color.Color.YELLOW);
				break;

			case 6:
				mingchengText.setColor(ColorUtils
						.convertARGBPackedIntToColor(Color.rgb(255, 113, 3)));
				break;
			}
			this.attachChild(mingchengText);

			Text xinxiText = new Text(13, 35, Font_chengse, xinxi,
					pVertexBufferObjectManager);
			xinxiText.setColor((ColorUtils
					.convertARGBPackedIntToColor(Color.argb(255, 255, 153, 0))));
			this.attachChild(xinxiText);

			Text xuqiuText = new Text(12, 201, Font_lansexiaon, xuqiu,
					pVertexBufferObjectManager);
			xuqiuText.setColor((ColorUtils
					.convertARGBPackedIntToColor(Color.argb(255, 0, 255, 255))));
			this.attachChild(xuqiuText);

			// These two separators sit at y 195 and 260: the first sits just above the requirement
			// text at 201, and the second matches the price text that the state builders draw at y
			// 260.
			Sprite zb_info_line = new Sprite(12, 195, mTR_line,
					pVertexBufferObjectManager);
			this.attachChild(zb_info_line);

			Sprite zb_info_line2 = new Sprite(12, 260, mTR_line,
					pVertexBufferObjectManager);
			this.attachChild(zb_info_line2);

			// Frame at (173, 13) holds the icon at offset (5, 5), so icon coordinates are relative
			// to the frame, not the popup.
			Sprite zb_kuang = new Sprite(173, 13, mTR_kuang,
					pVertexBufferObjectManager);

			Sprite goodsSprite = new Sprite(5, 5, mTR_goods,
					pVertexBufferObjectManager);
			zb_kuang.attachChild(goodsSprite);
			// Quality 1 gets no extra border; higher qualities get a border from ZB_kuang placed
			// at (-7, -7), so it surrounds the icon on every side.
			if (goodsInfo.getQuality() > 1) {
				Sprite kuang = new Sprite(-7, -7,
						ZB_kuang(goodsInfo.getQuality()),
						bga.getVertexBufferObjectManager());
				goodsSprite.attachChild(kuang);
			}

			this.attachChild(zb_kuang);

			// Each branch builds its own price text and buttons; all buttons are placed on the row
			// at y 282.
			if (showState == 0) {
				addBagItemContent(mTR_btn, mTR_btn_press, Font_chengse,
						btn_font, pVertexBufferObjectManager);
			} else if (1 == showState) {
				addBagChatItemContent(mTR_btn, mTR_btn_press, Font_chengse,
						btn_font, pVertexBufferObjectManager);
			} else if (2 == showState) {
				addPaimaiBuyItemContent(mTR_btn, mTR_btn_press, Font_chengse,
						btn_font, pVertexBufferObjectManager);
			} else if (3 == showState) {
				addPaimaiXiajiaItemContent(mTR_btn, mTR_btn_press,
						Font_chengse, btn_font, pVertexBufferObjectManager);
			} else if (4 == showState) {
				addPaimaInfoItemContent(mTR_btn, mTR_btn_press, Font_chengse,
						btn_font, pVertexBufferObjectManager);
			}
		}
	}

	/**
	 * Appends one "label  +value" line for each nonzero stat and skips zero stats. Example: a
	 * jueji attack of 12 with zero life yields just "绝技攻击力  +12\n" for those two. The result is
	 * what addContent shows under the info heading.
	 */
	public StringBuffer ZBInfo(ZhuangbeiInfo zb) {
		StringBuffer sbBuffer = new StringBuffer();
		if (zb.getJuejigongjili() != 0) {
			sbBuffer.append("绝技攻击力  +" + zb.getJuejigongjili() + "\n");
		}
		if (zb.getPutonggongjili() != 0) {
			sbBuffer.append("神体攻击力  +" + zb.getPutonggongjili() + "\n");
		}
		if (zb.getPutongfangyu() != 0) {
			sbBuffer.append("神体防御力  +" + zb.getPutongfangyu() + "\n");
		}
		if (zb.getJueji() != 0) {
			sbBuffer.append("绝技  +" + zb.getJueji() + "\n");
		}

		if (zb.getXianfafangyu() != 0) {
			sbBuffer.append("法术防御力  +" + zb.getXianfafangyu() + "\n");
		}

		if (zb.getXianfagongji() != 0) {
			sbBuffer.append("法术攻击力  +" + zb.getXianfagongji() + "\n");
		}
		if (zb.getShengming() != 0) {
			sbBuffer.append("生命值  +" + zb.getShengming() + "\n");
		}
		if (zb.getJuejifangyu() != 0) {
			sbBuffer.append("绝技防御力  +" + zb.getJuejifangyu() + "\n");
		}
		
		// The sub name line is added whenever the level is nonzero, after all stat lines.
		if (zb.getLevel()!=0) {
			sbBuffer.append(zb.getSub_name() + "\n");
		}
		return sbBuffer;

	}

	/**
	 * Same pattern as ZBInfo for the extra stats; an all-zero record returns an empty buffer,
	 * which addContent uses to skip the extra-attribute header.
	 */
	public StringBuffer ZBInfo2(ZhuangbeiInfo zb) {
		StringBuffer sbBuffer = new StringBuffer();
		if (zb.getEx_baojilv() != 0) {
			sbBuffer.append("暴击率  +" + zb.getEx_baojilv() + "\n");
		}
		if (zb.getEx_bishalv() != 0) {
			sbBuffer.append("必杀率  +" + zb.getEx_bishalv() + "\n");
		}
		if (zb.getEx_gedanglv() != 0) {
			sbBuffer.append("格挡率  +" + zb.getEx_gedanglv() + "\n");
		}
		if (zb.getEx_hp() != 0) {
			sbBuffer.append("生命  +" + zb.getEx_hp() + "\n");
		}

		if (zb.getEx_juejifangyuli() != 0) {
			sbBuffer.append("绝技防御力  +" + zb.getEx_juejifangyuli() + "\n");
		}
		if (zb.getEx_juejigongjili() != 0) {
			sbBuffer.append("绝技攻击力  +" + zb.getEx_juejigongjili() + "\n");
		}

		if (zb.getEx_mingzhonglv() != 0) {
			sbBuffer.append("命中率  +" + zb.getEx_mingzhonglv() + "\n");
		}
		if (zb.getEx_shanbilv() != 0) {
			sbBuffer.append("闪避率  +" + zb.getEx_shanbilv() + "\n");
		}
		if (zb.getEx_shenlingfangyuli() != 0) {
			sbBuffer.append("法术防御力  +" + zb.getEx_shenlingfangyuli() + "\n");
		}
		if (zb.getEx_shenlinggongjili() != 0) {
			sbBuffer.append("法术攻击力 +" + zb.getEx_shenlinggongjili() + "\n");
		}

		if (zb.getEx_shentifangyuli() != 0) {
			sbBuffer.append("神体防御力  +" + zb.getEx_shentifangyuli() + "\n");
		}
		if (zb.getEx_shentigongjili() != 0) {
			sbBuffer.append("神体攻击力  +" + zb.getEx_shentigongjili() + "\n");
		}

		return sbBuffer;

	}
    
	/**
	 * 装备等具框
	 */
	public TextureRegion ZB_kuang(int code) {
		// Maps quality 2 to 6 onto list indices in the order 2→3, 3→2, 4→4, 5→1, 6→0, so the index
		// is not simply quality minus two; any other code returns null.
		TextureRegion kuangRegion=null;
		switch (code) {
		case 2:
			kuangRegion = cdo.gettp_zb_kuang().get(3);
			break;
		case 3:
			kuangRegion = cdo.gettp_zb_kuang().get(2);
			break;
		case 4:
			kuangRegion = cdo.gettp_zb_kuang().get(4);
			break;
		case 5:
			kuangRegion = cdo.gettp_zb_kuang().get(1);
			break;
		case 6:
			kuangRegion = cdo.gettp_zb_kuang().get(0);
			break;
		}
		return kuangRegion;
	}

	/**
	 * Bag state: shows the copper sell price and up to three buttons sharing btn_listener.
	 * btn_listener tells them apart by tag: 1 wear, 2 sell, 3 auction.
	 */
	public void addBagItemContent(TextureRegion mTR_btn,
			TextureRegion mTR_btn_press, Font Font_chengse, Font btn_font,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		//出售价格
		String shoujia = "售价：" + goodsInfo.getPrice() + "铜钱";

		Text shoujiaText = new Text(12, 260, Font_chengse, shoujia,
				pVertexBufferObjectManager);
		shoujiaText.setColor((ColorUtils
				.convertARGBPackedIntToColor(Color.argb(255, 255, 153, 0))));
		this.attachChild(shoujiaText);

		//按钮：穿戴 
		XButtonSprite zb_btn1 = new XButtonSprite(12, 282, mTR_btn,
				mTR_btn_press, btn_font, "穿戴", 10,
				pVertexBufferObjectManager, btn_listener);
		this.attachChild(zb_btn1);
		registerTouch(zb_btn1);
		zb_btn1.setTextColor(ColorUtils
				.convertARGBPackedIntToColor(Color.argb(255, 254, 243, 163)));
		zb_btn1.setTag(1);
		//出售
		XButtonSprite zb_btn2 = new XButtonSprite(90, 282, mTR_btn,
				mTR_btn_press, btn_font, "卖出", 10,
				pVertexBufferObjectManager, btn_listener);
		zb_btn2.setTextColor(ColorUtils
				.convertARGBPackedIntToColor(Color.argb(255, 254, 243, 163)));
		zb_btn2.setTag(2);
		this.attachChild(zb_btn2);
		registerTouch(zb_btn2);
		//拍卖
		XButtonSprite zb_btn3 = new XButtonSprite(168, 282, mTR_btn,
				mTR_btn_press, btn_font, "拍卖", 10,
				pVertexBufferObjectManager, btn_listener);
		zb_btn3.setTextColor(ColorUtils
				.convertARGBPackedIntToColor(Color.argb(255, 254, 243, 163)));
		zb_btn3.setTag(3);

		// The auction button is attached and registered only at main role level 40 or above.
		// Otherwise the two remaining buttons move to x 47 and 131, the same two-button layout the
		// auction states use.
		if (SocketData.getInstance().getMainRole().getLevel()>=40) {
			this.attachChild(zb_btn3);
			registerTouch(zb_btn3);
		}else {
			zb_btn1.setX(47);
			zb_btn2.setX(131);
		}

	}

	/**
	 * Chat state: a single centred button at x 90 whose listener puts the item into the chat
	 * input.
	 */
	public void addBagChatItemContent(TextureRegion mTR_btn,
			TextureRegion mTR_btn_press, Font Font_chengse, Font btn_font,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		XButtonSprite zb_btn1 = new XButtonSprite(90, 282, mTR_btn,
				mTR_btn_press, btn_font, "展示", 10,
				pVertexBufferObjectManager, chatShowListen);
		this.attachChild(zb_btn1);
		registerTouch(zb_btn1);
		zb_btn1.setTextColor(ColorUtils
				.convertARGBPackedIntToColor(Color.argb(255, 254, 243, 163)));
		zb_btn1.setTag(1);

	}

	/**
	 * Precondition: goodsInfo must also be a PaimaiGoodsInfo, or the cast for the yuanbao price
	 * throws ClassCastException.
	 */
	public void addPaimaiBuyItemContent(TextureRegion mTR_btn,
			TextureRegion mTR_btn_press, Font Font_chengse, Font btn_font,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		String shoujia = "售价：" + ((PaimaiGoodsInfo) goodsInfo).getYuanbao_price()+"元宝";

		Text shoujiaText = new Text(12, 260, Font_chengse, shoujia,
				pVertexBufferObjectManager);
		shoujiaText.setColor((ColorUtils
				.convertARGBPackedIntToColor(Color.argb(255, 255, 153, 0))));
		this.attachChild(shoujiaText);

		// Buy (tag 1) and cancel (tag 2) share paimai_buy_listen, which branches on the tag.
		XButtonSprite zb_btn1 = new XButtonSprite(47, 282, mTR_btn,
				mTR_btn_press, btn_font, "购买", 10,
				pVertexBufferObjectManager, paimai_buy_listen);
		this.attachChild(zb_btn1);
		registerTouch(zb_btn1);
		zb_btn1.setTextColor(ColorUtils
				.convertARGBPackedIntToColor(Color.argb(255, 254, 243, 163)));
		zb_btn1.setTag(1);

		XButtonSprite zb_btn2 = new XButtonSprite(131, 282, mTR_btn,
				mTR_btn_press, btn_font, "取消", 10,
				pVertexBufferObjectManager, paimai_buy_listen);
		zb_btn2.setTextColor(ColorUtils
				.convertARGBPackedIntToColor(Color.argb(255, 254, 243, 163)));
		zb_btn2.setTag(2);
		this.attachChild(zb_btn2);
		registerTouch(zb_btn2);

	}

	/**
	 * Same layout and cast precondition as the buy state, but tag 1 sends a take-down request
	 * through paimai_xiajia_listen.
	 */
	public void addPaimaiXiajiaItemContent(TextureRegion mTR_btn,
			TextureRegion mTR_btn_press, Font Font_chengse, Font btn_font,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		String shoujia = "售价：" + ((PaimaiGoodsInfo) goodsInfo).getYuanbao_price()+"元宝";

		Text shoujiaText = new Text(12, 260, Font_chengse, shoujia,
				pVertexBufferObjectManager);
		shoujiaText.setColor((ColorUtils
				.convertARGBPackedIntToColor(Color.argb(255, 255, 153, 0))));
		this.attachChild(shoujiaText);

		XButtonSprite zb_btn1 = new XButtonSprite(47, 282, mTR_btn,
				mTR_btn_press, btn_font, "下架", 10,
				pVertexBufferObjectManager, paimai_xiajia_listen);
		this.attachChild(zb_btn1);
		registerTouch(zb_btn1);
		zb_btn1.setTextColor(ColorUtils
				.convertARGBPackedIntToColor(Color.argb(255, 254, 243, 163)));
		zb_btn1.setTag(1);

		XButtonSprite zb_btn2 = new XButtonSprite(131, 282, mTR_btn,
				mTR_btn_press, btn_font, "取消", 10,
				pVertexBufferObjectManager, paimai_xiajia_listen);
		zb_btn2.setTextColor(ColorUtils
				.convertARGBPackedIntToColor(Color.argb(255, 254, 243, 163)));
		zb_btn2.setTag(2);
		this.attachChild(zb_btn2);
		registerTouch(zb_btn2);

	}

	/**
	 * Info-only state: just a centred cancel button, tagged 2; its listener closes the popup for
	 * any tag.
	 */
	public void addPaimaInfoItemContent(TextureRegion mTR_btn,
			TextureRegion mTR_btn_press, Font Font_chengse, Font btn_font,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		String shoujia = "售价：" + ((PaimaiGoodsInfo) goodsInfo).getYuanbao_price()+"元宝";

		Text shoujiaText = new Text(12, 260, Font_chengse, shoujia,
				pVertexBufferObjectManager);
		shoujiaText.setColor((ColorUtils
				.convertARGBPackedIntToColor(Color.argb(255, 255, 153, 0))));
		this.attachChild(shoujiaText);

		XButtonSprite zb_btn2 = new XButtonSprite(90, 282, mTR_btn,
				mTR_btn_press, btn_font, "取消", 10,
				pVertexBufferObjectManager, paimai_info_listen);
		zb_btn2.setTextColor(ColorUtils
				.convertARGBPackedIntToColor(Color.argb(255, 254, 243, 163)));
		zb_btn2.setTag(2);
		this.attachChild(zb_btn2);
		registerTouch(zb_btn2);

	}

	/**
	 * Plays the popup sound when the sound state is 0, then branches on the button tag; every
	 * branch ends by closing this popup.
	 */
	private ButtonSprite.OnClickListener btn_listener = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			Log.i("test", "cccccccc");
			if (SettingOptions.getInstance(ZhuangBeiUI.this.bga)
					.getSoundState() == 0) {// when sound is true, play sound
				((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
			}
			if (pButtonSprite.getTag() == 1) {
				// The wear request is sent only if the city scene accepts the load lock for the
				// two update keys; the popup closes even when the lock is refused.
				if (((GameCityActivity) bga).getCityScene().startLoadAndLockUI(
						"ChuanDai.getBagInfo.update",
						"ChuanDai.PersonAction.update", 0.5f, null)) {
					// 发送消息给服务器，要求穿戴该装备
					Intent toServerIntent = new Intent(bga, ConnService.class);
					toServerIntent.putExtra("ServiceAction", "ChuanDai");
					toServerIntent.putExtra("number", goodsInfo.getNumber());
					// The replaced id is stored in the field, so later clicks reuse it.
					if (id == 0) {
						id = SocketData.getInstance().getMainRole().getId();
					}
					toServerIntent.putExtra("role_id", id);
					bga.startService(toServerIntent);
				}
				delelteSelf();
			} else if (pButtonSprite.getTag() == 2) {
				// 按钮：出售
				if (bagGezi == null || bagGezi.getBagGoodsInfo() == null) {
					delelteSelf();
				} else {
					((GameCityActivity) bga).getCityScene().getMdDialog()
							.showUI("确认卖出？", new ButtonSprite.OnClickListener() {

								@Override
								public void onClick(ButtonSprite pButtonSprite,
										float pTouchAreaLocalX,
										float pTouchAreaLocalY) {
									// 发送信息给服务器，删除该物品，更新包裹信息
									if (((GameCityActivity) bga).getCityScene()
											.startLoadAndLockUI(
													"getBagInfo.update", 0.5f,
													null)) {
										Intent toServerIntent = new Intent(bga,
												ConnService.class);
										toServerIntent.putExtra("number",
												goodsInfo.getNumber());
										toServerIntent.putExtra(
												"ServiceAction", "deleteGoods");
										bga.startService(toServerIntent);

										// 删除本地的物品和物品个子
										gameData.getBagGoodsInfo().remove(
												goodsInfo.getNumber());
										bagGezi.removeGoods(false);
									}
									((GameCityActivity) bga).getCityScene()
											.getMdDialog().deleteSelf();
								}
							});
					delelteSelf();
				}
			} else if (pButtonSprite.getTag() == 3) {
				// 拍卖
				if (bagUI != null) {

					bagUI.showPaimaiEdit(goodsInfo.getUuid());
				}
				delelteSelf();
			}

		}
	};

	/**
	 * Closes the bag UI, not this popup directly, then hands the record to the chat input; no
	 * sound is played here.
	 */
	private ButtonSprite.OnClickListener chatShowListen = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			bagUI.deleteSelf();
			GameCityActivity gameCityActivity = (GameCityActivity) bga;
			GameCityScene gaScene = gameCityActivity.getCityScene();
			Chat mchat = gaScene.getchat();
			mchat.setedittext(goodsInfo);
		}
	};

	private ButtonSprite.OnClickListener paimai_buy_listen = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			if (SettingOptions.getInstance(ZhuangBeiUI.this.bga)
					.getSoundState() == 0) { 
				((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
			}
			// Tag 1 sends Auction.buy with the paimaiID read from goodsInfoObj, only if the load
			// lock is granted; tag 2 only closes the popup.
			if (pButtonSprite.getTag() == 1) {
				// 购买
				if (((GameCityActivity) bga).getCityScene().startLoadAndLockUI(
						"Auction.buy.update", 0.5f, null)) {
					PaimaiGoodsInfo info = (PaimaiGoodsInfo) goodsInfoObj;
					Intent toServerIntent = new Intent(bga, ConnService.class);
					toServerIntent.putExtra("ServiceAction", "Auction.buy");
					toServerIntent.putExtra("paimaiID", info.getPaimaiID());
					bga.startService(toServerIntent);
				}
				delelteSelf();
			} else if (pButtonSprite.getTag() == 2) {
				// 取消

				delelteSelf();
			}

		}
	};

	private ButtonSprite.OnClickListener paimai_xiajia_listen = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			if (SettingOptions.getInstance(ZhuangBeiUI.this.bga)
					.getSoundState() == 0) {// when sound is true, play sound
				((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
			}
			// Mirrors the buy listener but sends Auction.off; the popup closes whether or not the
			// lock was granted.
			if (pButtonSprite.getTag() == 1) {
				// 下架
				if (((GameCityActivity) bga).getCityScene().startLoadAndLockUI(
						"Auction.off.update", 0.5f, null)) {
					PaimaiGoodsInfo info = (PaimaiGoodsInfo) goodsInfoObj;
					Intent toServerIntent = new Intent(bga, ConnService.class);
					toServerIntent.putExtra("ServiceAction", "Auction.off");
					toServerIntent.putExtra("paimaiID", info.getPaimaiID());
					bga.startService(toServerIntent);
				}

				delelteSelf();
			} else if (pButtonSprite.getTag() == 2) {
				// 取消

				delelteSelf();
			}

		}
	};

	/**
	 * The info state has only a cancel button, so every click plays the sound (if enabled) and
	 * closes the popup.
	 */
	private ButtonSprite.OnClickListener paimai_info_listen = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			if (SettingOptions.getInstance(ZhuangBeiUI.this.bga)
					.getSoundState() == 0) {// when sound is true, play sound
				((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
			}
			delelteSelf();
		}
	};

	/**
	 * Every touch on the popup itself is reported as handled.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return true;
	}

	/**
	 * The contains check keeps a button from being registered on the scene, or listed, twice.
	 */
	private void registerTouch(ITouchArea pITouchArea) {
		if (!registerTouchs.contains(pITouchArea)) {
			scene.registerTouchArea(pITouchArea);
			registerTouchs.add(pITouchArea);
		}
	}

	/**
	 * Returns the live list, not a copy, so callers' changes affect what delelteSelf unregisters.
	 */
	public ArrayList<ITouchArea> getRegisterTouchs() {
		return registerTouchs;
	}

	/**
	 * Order: the superclass teardown runs, then each touch area is unregistered. Clearing the list
	 * means a second call unregisters nothing. Last, the entity is detached and disposed.
	 */
	@Override
	public void delelteSelf() {
		super.delelteSelf();
		if (registerTouchs != null) {
			for (int i = 0; i < registerTouchs.size(); i++) {
				scene.unregisterTouchArea(registerTouchs.get(i));
			}
			registerTouchs.clear();
		}
		Delect(mEngine, this);

	}

	/**
	 * No initializer, so the value assigned in the constructor is not overwritten by field
	 * initialization.
	 */
	private Engine mEngine;

	/**
	 * Detaches and disposes while holding the engine lock, so the scene graph is not changed while
	 * the engine is using it. A null entity is ignored. The isDisposed check prevents disposing
	 * twice.
	 */
	public void Delect(Engine mEngine, IEntity pEntity) {
		if (pEntity != null) {
			Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			pEntity.detachSelf();
			if (!pEntity.isDisposed()) {
				pEntity.dispose();
			}
			engineLock.unlock();
		}
	}
}
