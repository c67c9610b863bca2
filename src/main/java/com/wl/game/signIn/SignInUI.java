/*
 * Builds and drives a daily sign-in popup on an AndEngine HUD, covering four day cards, VIP notes
 * and buttons to claim the daily reward, claim the VIP reward or recharge. loadData must run
 * before showUI, because the cards and title use the textures it loads; unload releases them.
 * showUI reads the current SignInInfo from the SocketData singleton and either builds the layer or
 * reuses and refills it. The claim buttons start ConnService with an action string, and
 * updateAwardResult and updateAwardVIPResult take the replies, set the two claimed flags and close
 * the popup through deleteSelf. Every touch area goes through registerOnTouch, so
 * unRegisterOnTouch can remove all of them together.
 */
package com.wl.game.signIn;

import android.content.Intent;
import android.graphics.Color;
import android.widget.Toast;

import com.wl.constants.TalkingGameUtil;
import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.data.ColorTextInfo;
import com.wl.game.data.SignInAwardResultInfo;
import com.wl.game.data.SignInInfo;
import com.wl.game.data.SocketData;
import com.wl.game.notice.TextColorUtil;
import com.wl.game.socketConn.ConnService;
import com.wl.layer.Layer;
import com.wl.util.CreateTextureRegionUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.ColorUtils;

import sdk.pay.PayUtil;

// 签到弹窗
public class SignInUI {
	/**
	 * Shared source of the large background, the close and coloured button textures, and the 17
	 * and 18 point fonts.
	 */
	private CommonDataObj cdo;
	private HUD hud;
	private Engine mEngine;
	private Layer mLayer;
	private BaseGameActivity bga;
	/**
	 * Every touch area this popup registers on the HUD, kept so unRegisterOnTouch can remove them
	 * all; it is emptied whenever the popup closes or is rebuilt.
	 */
	private ArrayList<ITouchArea> registerAreas;
	private SocketData gameData;

	/**
	 * Background sprite that parents all popup content; it is null whenever no popup exists.
	 */
	private Sprite bg;
	private TextureRegion tr_title, tr_small_bg, tr_small_bg_hui,
			tr_label_qiandao, tr_label_yiqiandao, tr_label_weiqiandao;

	/**
	 * showUI looks up TAG_BG among the layer's children, and looks up TAG_BTN_CLOSE and
	 * TAG_SP_TITLE among bg's children to pick the ones kept when a popup is refilled.
	 */
	private final int TAG_BG = 1;
	private final int TAG_BTN_CLOSE = 1;
	private final int TAG_SP_TITLE = 2;
	private SignInInfo signInInfo;
	/**
	 * True once the daily reward counts as claimed, so later presses of the claim button show a
	 * toast instead of sending another request.
	 */
	private boolean getAwardState = false;
	/**
	 * Same idea for the VIP reward; showUI also sets it when the sign-in info lists no yuanbao.
	 */
	private boolean getVIPAwardState = false;

	/**
	 * Only stores collaborators; no layer exists until showUI runs.
	 */
	public SignInUI(BaseGameActivity bga, HUD hud, Engine mEngine,
			CommonDataObj cdo) {
		this.bga = bga;
		this.hud = hud;
		this.mEngine = mEngine;
		this.cdo = cdo;
		registerAreas = new ArrayList<ITouchArea>();
		gameData = SocketData.getInstance();
	}

	/**
	 * 设置新的HUD, 弹窗层会重置
	 */
	public void setHUD(HUD pHUD) {
		// reset only drops references and flags; it does not detach the old layer or unregister
		// its areas from the previous HUD, so the next showUI builds a new layer on pHUD.
		this.hud = pHUD;
		reset();
	}

	/**
	 * Returns the object to its pre-show state so the next showUI takes the build branch.
	 */
	public void reset() {
		registerAreas.clear();
		bg = null;
		mLayer = null;
		getAwardState = false;
		getVIPAwardState = false;
	}

	// 资源的加载
	public void loadData() {
		// Textures load in order, so an IOException leaves the failing region and every later one
		// null; the error is only printed.
		try {
			tr_title = CreateTextureRegionUtil.cITextureRegionForAsset(bga,
					"images/sign_in/title.png");
			tr_small_bg = CreateTextureRegionUtil.cITextureRegionForAsset(bga,
					"images/sign_in/small_bg.png");
			tr_small_bg_hui = CreateTextureRegionUtil
					.cITextureRegionForAsset(bga,
							"images/sign_in/small_bg_hui.png");
			tr_label_qiandao = CreateTextureRegionUtil
					.cITextureRegionForAsset(bga,
							"images/sign_in/label_qiandao.png");
			tr_label_yiqiandao = CreateTextureRegionUtil
					.cITextureRegionForAsset(bga,
							"images/sign_in/label_yiqiandao.png");
			tr_label_weiqiandao = CreateTextureRegionUtil
					.cITextureRegionForAsset(bga,
							"images/sign_in/label_weiqiandao.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// 资源的卸载
	public void unload() {
		// Each region is unloaded and nulled under a null check, so this may run before loadData
		// or more than once.
		if (tr_title != null) {
			tr_title.getTexture().unload();
			tr_title = null;
		}
		if (tr_small_bg != null) {
			tr_small_bg.getTexture().unload();
			tr_small_bg = null;
		}
		if (tr_small_bg_hui != null) {
			tr_small_bg_hui.getTexture().unload();
			tr_small_bg_hui = null;
		}
		if (tr_label_qiandao != null) {
			tr_label_qiandao.getTexture().unload();
			tr_label_qiandao = null;
		}
		if (tr_label_yiqiandao != null) {
			tr_label_yiqiandao.getTexture().unload();
			tr_label_yiqiandao = null;
		}
		if (tr_label_weiqiandao != null) {
			tr_label_weiqiandao.getTexture().unload();
			tr_label_weiqiandao = null;
		}
	}

	// 显示
	public void showUI() {
		// Sign-in data is fetched again on every call, so a reopened popup reflects the latest
		// server state.
		signInInfo = gameData.getSignInInfo();
		if (signInInfo == null)
			return;

		// When the info reports state 1, only a toast is shown and no popup is built.
		if (signInInfo.getState() == 1) {
			((GameCityActivity) bga).showToast("您已领取过今日的奖励!", Toast.LENGTH_SHORT);
			return;
		}

		VertexBufferObjectManager pVertexBufferObjectManager = bga
				.getVertexBufferObjectManager();
		int i = 0;
		// Reuse path: the old registrations are cleared and the layer is registered again, then
		// every child of bg except the title and close button is disposed so the content below can
		// be rebuilt.
		if (mLayer != null) {
			unRegisterOnTouch(hud);
			registerOnTouch(hud, mLayer);

			// The TAG_BG child is cast to Sprite and used as the container to be emptied.
			Sprite sp = (Sprite) mLayer.getChildByTag(TAG_BG);
			// Children are copied to a list first because Delect detaches each one from bg, which
			// would shift indices under a loop over getChildByIndex.
			ArrayList<IEntity> sp_childList = new ArrayList<IEntity>();
			for (i = 0; i < sp.getChildCount(); i++) {
				sp_childList.add(sp.getChildByIndex(i));
			}
			Iterator<IEntity> sListIterator = sp_childList.iterator();
			while (sListIterator.hasNext()) {
				IEntity removed = sListIterator.next();
				if (removed.getTag() != TAG_BTN_CLOSE
						&& removed.getTag() != TAG_SP_TITLE) {
					Delect(mEngine, removed);
					sListIterator.remove();
				} else {
					// The kept close button must be registered again, since unRegisterOnTouch
					// above emptied registerAreas.
					if (removed.getTag() == TAG_BTN_CLOSE) {
						registerOnTouch(hud, (ITouchArea) removed);
					}
				}
			}
		} else {
			// Build path: an 800x480 layer covers the screen and is registered so it takes touches
			// while the popup is open.
			mLayer = new Layer(0, 0, 800, 480,
					bga.getVertexBufferObjectManager(), hud, mEngine);
			registerOnTouch(hud, mLayer);

			bg = new Sprite(0, 0, cdo.getTR_large_bg_1(),
					pVertexBufferObjectManager);
			bg.setTag(TAG_BG);
			// The background is centred in the layer and then shifted 10 px right and down; a 500
			// px wide bg would land at x = (800 - 500) / 2 + 10 = 160.
			bg.setPosition(
					(mLayer.getWidth() - bg.getWidth()) / 2 + 10,
					(mLayer.getHeight() - bg.getHeight()) / 2 + 10);
			mLayer.attachChild(bg);
			hud.attachChild(mLayer);

			// 标题
			Sprite sp_tilte = new Sprite(0, -26, tr_title,
					pVertexBufferObjectManager);
			// The title sits 26 px above bg's top edge and is centred horizontally on bg.
			sp_tilte.setX((bg.getWidth() - sp_tilte.getWidth()) / 2);
			sp_tilte.setTag(TAG_SP_TITLE);
			bg.attachChild(sp_tilte);

			// 关闭按钮
			ButtonSprite btn_close = new ButtonSprite(460, 13,
					cdo.getTR_btn_close(), cdo.getTR_btn_close(),
					bga.getVertexBufferObjectManager());
			btn_close.setTag(TAG_BTN_CLOSE);
			btn_close
					.setOnClickListener(new ButtonSprite.OnClickListener() {

						@Override
						public void onClick(ButtonSprite pButtonSprite,
								float pTouchAreaLocalX, float pTouchAreaLocalY) {
							pButtonSprite
									.registerEntityModifier(new SequenceEntityModifier(
											new ScaleAtModifier(0.1f, 1, 1.3f,
													pButtonSprite.getWidth() / 2,
													pButtonSprite.getHeight() / 2),
											new ScaleAtModifier(0.1f, 1.3f, 1,
													pButtonSprite.getWidth() / 2,
													pButtonSprite.getHeight() / 2)));
							// The close button tears the whole popup down at once through
							// deleteSelf.
							deleteSelf();

						}
					});
			registerOnTouch(hud, btn_close);
			bg.attachChild(btn_close);
		}

		// 说明
		Text label_info1 = new Text(41, 63, cdo.getFont_17(),
				"1、连续签到可获得对应天数的宝箱，签到中断则重置签到。", 30,
				pVertexBufferObjectManager);
		// Both note lines are attached on every showUI, which is why the reuse path removes every
		// child except the title and close button.
		bg.attachChild(label_info1);

		Text label_info2 = new Text(41, 85, cdo.getFont_17(),
				"1、连续签到4次后，将重置签到次数，如此循环。", 30,
				pVertexBufferObjectManager);
		bg.attachChild(label_info2);

		// 每天
		int currentDay = signInInfo.getDay();
		float itemX = 44;
		// Four cards, 111 px apart from x = 44, giving x of 44, 155, 266 and 377. With currentDay
		// 3, cards 1 and 2 are grey with the yiqiandao label, card 3 uses the bright background,
		// the qiandao label and orange day text, and card 4 is grey with the weiqiandao label.
		for (i = 1; i <= 4; i++) {
			TextureRegion tr_item = tr_small_bg_hui;
			TextureRegion tr_item_label = tr_label_yiqiandao;
			int argbColor_label = Color.argb(0xFF, 0x7F, 0x7F, 0x7F);
			int argbColor_label_day = Color.argb(0xFF, 0x7F, 0x7F, 0x7F);
			if (currentDay == i) {
				tr_item = tr_small_bg;
				tr_item_label = tr_label_qiandao;
				argbColor_label = Color.argb(0xFF, 0xFF, 0xFF, 0xFF);
				argbColor_label_day = Color.argb(0xFF, 0xFF, 0x78, 0);
			} else if (currentDay < i) {
				tr_item_label = tr_label_weiqiandao;
			}
			Sprite dayItem = new Sprite(itemX, 111, tr_item,
					pVertexBufferObjectManager);
			bg.attachChild(dayItem);

			// 天数
			String strDay = "";
			if (1 == i) {
				strDay = "第一天";
			} else if (2 == i) {
				strDay = "第二天";
			} else if (3 == i) {
				strDay = "第三天";
			} else if (4 == i) {
				strDay = "第四天";
			}
			// The 5 passed to Text is its character capacity, enough for the longest day name.
			Text label_day = new Text(0, 13, cdo.getFont_18(), strDay, 5,
					pVertexBufferObjectManager);
			// Day and reward colours stay grey unless this card is the current day.
			label_day.setColor(ColorUtils
					.convertARGBPackedIntToColor(argbColor_label_day));
			label_day
					.setX((dayItem.getWidth() - label_day.getWidth()) / 2);
			dayItem.attachChild(label_day);

			// 奖励
			Text label_jiangli = new Text(0, 35, cdo.getFont_18(), "奖励", 3,
					pVertexBufferObjectManager);
			label_jiangli.setColor(ColorUtils
					.convertARGBPackedIntToColor(argbColor_label));
			label_jiangli.setX((dayItem.getWidth() - label_jiangli.getWidth()) / 2);
			dayItem.attachChild(label_jiangli);

			// get(i - 1) needs at least four entries in the award list; a shorter list throws
			// IndexOutOfBoundsException.
			SignInInfo.DayAwardInfo awardInfo = (SignInInfo.DayAwardInfo) signInInfo
					.getDayAwardList().get(i - 1);
			// 最多显示3个奖励
			if (awardInfo != null) {
				// num counts reward lines already placed. Types are tried in a fixed order
				// (experience, gold, yuanbao, shengwang, yueli, lingli, tili), and only positive
				// amounts are shown, at most three. Lines go at y = 58 + num * 20, so 58, 78 and
				// 98.
				int num = 0;
				if (awardInfo.getExperience() > 0 && num < 3) {
					Text content_exp = new Text(0, 0, cdo.getFont_18(),
							awardInfo.getExperience() + "经验", 15,
							pVertexBufferObjectManager);
					content_exp.setColor(ColorUtils
							.convertARGBPackedIntToColor(argbColor_label));
					dayItem.attachChild(content_exp);
					if (num == 0) {
						// x centres the line under the reward heading: heading x plus half the
						// difference between the heading width and the line width.
						content_exp
								.setPosition(
										label_jiangli.getX()
												+ (label_jiangli.getWidth() - content_exp
														.getWidth()) / 2, 58);
					} else {
						content_exp
								.setPosition(
										label_jiangli.getX()
												+ (label_jiangli.getWidth() - content_exp
														.getWidth()) / 2,
										num * 20 + 58);
					}
					num++;
				}
				
				if (awardInfo.getGold() > 0 && num < 3) {
					Text content_gold = new Text(0, 0, cdo.getFont_18(),
							awardInfo.getGold() + "铜钱", 15,
							pVertexBufferObjectManager);
					content_gold.setColor(ColorUtils
							.convertARGBPackedIntToColor(argbColor_label));
					dayItem.attachChild(content_gold);
					if (num == 0) {
						content_gold
								.setPosition(
										label_jiangli.getX()
												+ (label_jiangli.getWidth() - content_gold
														.getWidth()) / 2, 58);
					} else {
						content_gold
								.setPosition(
										label_jiangli.getX()
												+ (label_jiangli.getWidth() - content_gold
														.getWidth()) / 2,
										num * 20 + 58);
					}
					num++;
				}

				if (awardInfo.getYuanbao() > 0 && num < 3) {
					Text content_yuanbao = new Text(0, 0, cdo.getFont_18(),
							awardInfo.getYuanbao() + "元宝", 15,
							pVertexBufferObjectManager);
					content_yuanbao.setColor(ColorUtils
							.convertARGBPackedIntToColor(argbColor_label));
					dayItem.attachChild(content_yuanbao);
					if (num == 0) {
						content_yuanbao
								.setPosition(
										label_jiangli.getX()
												+ (label_jiangli.getWidth() - content_yuanbao
														.getWidth()) / 2, 58);
					} else {
						content_yuanbao
								.setPosition(
										label_jiangli.getX()
												+ (label_jiangli.getWidth() - content_yuanbao
														.getWidth()) / 2,
										num * 20 + 58);
					}
					num++;
				}

				if (awardInfo.getShengwang() > 0 && num < 3) {
					Text content_shengwang = new Text(0, 0, cdo.getFont_18(),
							awardInfo.getShengwang() + "声望", 15,
							pVertexBufferObjectManager);
					content_shengwang.setColor(ColorUtils
							.convertARGBPackedIntToColor(argbColor_label));
					dayItem.attachChild(content_shengwang);
					if (num == 0) {
						content_shengwang
								.setPosition(
										label_jiangli.getX()
												+ (label_jiangli.getWidth() - content_shengwang
														.getWidth()) / 2, 58);
					} else {
						content_shengwang
								.setPosition(
										label_jiangli.getX()
												+ (label_jiangli.getWidth() - content_shengwang
														.getWidth()) / 2,
										num * 20 + 58);
					}
					num++;
				}

				if (awardInfo.getYueli() > 0 && num < 3) {
					Text content_yueli = new Text(0, 0, cdo.getFont_18(),
							awardInfo.getYueli() + "元气", 15,
							pVertexBufferObjectManager);
					content_yueli.setColor(ColorUtils
							.convertARGBPackedIntToColor(argbColor_label));
					dayItem.attachChild(content_yueli);
					if (num == 0) {
						content_yueli
								.setPosition(
										label_jiangli.getX()
												+ (label_jiangli.getWidth() - content_yueli
														.getWidth()) / 2, 58);
					} else {
						content_yueli
								.setPosition(
										label_jiangli.getX()
												+ (label_jiangli.getWidth() - content_yueli
														.getWidth()) / 2,
										num * 20 + 58);
					}
					num++;
				}

				if (awardInfo.getLingli() > 0 && num < 3) {
					Text content_lingli = new Text(0, 0, cdo.getFont_18(),
							awardInfo.getLingli() + "灵力", 15,
							pVertexBufferObjectManager);
					content_lingli.setColor(ColorUtils
							.convertARGBPackedIntToColor(argbColor_label));
					dayItem.attachChild(content_lingli);
					if (num == 0) {
						content_lingli
								.setPosition(
										label_jiangli.getX()
												+ (label_jiangli.getWidth() - content_lingli
														.getWidth()) / 2, 58);
					} else {
						content_lingli
								.setPosition(
										label_jiangli.getX()
												+ (label_jiangli.getWidth() - content_lingli
														.getWidth()) / 2,
										num * 20 + 58);
					}
					num++;
				}
				
				if (awardInfo.getTili() > 0 && num < 3) {
					Text content_tili = new Text(0, 0, cdo.getFont_18(),
							awardInfo.getTili() + "体力", 15,
							pVertexBufferObjectManager);
					content_tili.setColor(ColorUtils
							.convertARGBPackedIntToColor(argbColor_label));
					dayItem.attachChild(content_tili);
					if (num == 0) {
						content_tili
								.setPosition(
										label_jiangli.getX()
												+ (label_jiangli.getWidth() - content_tili
														.getWidth()) / 2, 58);
					} else {
						content_tili
								.setPosition(
										label_jiangli.getX()
												+ (label_jiangli.getWidth() - content_tili
														.getWidth()) / 2,
										num * 20 + 58);
					}
					num++;
				}
			}

			// 签到状态
			Sprite label_qiandao = new Sprite(0, 125, tr_item_label,
					pVertexBufferObjectManager);
			label_qiandao
					.setX((dayItem.getWidth() - label_qiandao.getWidth()) / 2);
			dayItem.attachChild(label_qiandao);
			itemX += 111;
		}

		// vip说明
		Text beforText = null;
		ArrayList<ColorTextInfo> strlist1 = signInInfo.getVipAward1()
				.getNote1();
		float x = 41;
		float y = 287;
		
		for (i = 0; i < strlist1.size(); i++) {
			if (beforText != null) {
				x = beforText.getX() + beforText.getWidth();
			}
			Text theText = new Text(x, y, cdo.getFont_18(), strlist1.get(i)
					.getContent(), 50, bga.getVertexBufferObjectManager());
			// The ColorTextInfo colour value is mapped through TextColorUtil to a packed ARGB int
			// before being applied.
			theText.setColor(ColorUtils.convertARGBPackedIntToColor(TextColorUtil.getColor(strlist1.get(i).getColor())));
			bg.attachChild(theText);
			beforText = theText;
		}

		// The second VIP note is shown only for VIP levels up to 9; x, y and beforText are reset
		// so it starts a new row at 41, 310.
		if (signInInfo.getVip() <= 9) {
			ArrayList<ColorTextInfo> strlist2 = signInInfo.getVipAward1()
					.getNote2();
			x = 41;
			y = 310;
			beforText = null;
			for (i = 0; i < strlist2.size(); i++) {
				if (beforText != null) {
					x = beforText.getX() + beforText.getWidth();
				}
				Text theText = new Text(x, y, cdo.getFont_18(), strlist2.get(i)
						.getContent(), 50, bga.getVertexBufferObjectManager());
				theText.setColor(ColorUtils.convertARGBPackedIntToColor(TextColorUtil.getColor(strlist2.get(i).getColor())));
				bg.attachChild(theText);
				beforText = theText;
			}
		}

		// 领取
		ButtonSprite btn_getAward = new ButtonSprite(90, 346,
				cdo.getTr_btn_green_85x37(), pVertexBufferObjectManager);
		btn_getAward
				.setOnClickListener(new ButtonSprite.OnClickListener() {
					@Override
					public void onClick(ButtonSprite pButtonSprite,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						pButtonSprite
								.registerEntityModifier(new SequenceEntityModifier(
										new ScaleAtModifier(0.1f, 1, 1.3f,
												pButtonSprite.getWidth() / 2,
												pButtonSprite.getHeight() / 2),
										new ScaleAtModifier(0.1f, 1.3f, 1,
												pButtonSprite.getWidth() / 2,
												pButtonSprite.getHeight() / 2)));
						// No flag changes here; getAwardState becomes true only when showUI finds
						// the day already awarded or when updateAwardResult reports success.
						if (getAwardState) {
							((GameCityActivity) bga).showToast("您已领过奖励!", Toast.LENGTH_SHORT);
							return;
						}

						// The claim request is a ConnService intent whose ServiceAction extra
						// names the operation.
						Intent signIn_intent = new Intent(bga, ConnService.class);
						signIn_intent.putExtra("ServiceAction",
								"Signin.award");
						bga.startService(signIn_intent);
					}
				});
		registerOnTouch(hud, btn_getAward);
		// The label is created at the leftover note coordinates but immediately recentred; as a
		// child its position is relative to the button.
		Text text_btn_lingqu = new Text(x, y, cdo.getFont_18(), "领取", 3, bga.getVertexBufferObjectManager());
		text_btn_lingqu.setPosition(
				(btn_getAward.getWidth() - text_btn_lingqu.getWidth()) / 2,
				(btn_getAward.getHeight() - text_btn_lingqu.getHeight()) / 2);
		btn_getAward.attachChild(text_btn_lingqu);
		bg.attachChild(btn_getAward);

		// vip领取
		ButtonSprite btn_getAward_vip = new ButtonSprite(224, 346,
				cdo.getTr_btn_orange_85x37(), pVertexBufferObjectManager);
		btn_getAward_vip
				.setOnClickListener(new ButtonSprite.OnClickListener() {
					@Override
					public void onClick(ButtonSprite pButtonSprite,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						pButtonSprite
								.registerEntityModifier(new SequenceEntityModifier(
										new ScaleAtModifier(0.1f, 1, 1.3f,
												pButtonSprite.getWidth() / 2,
												pButtonSprite.getHeight() / 2),
										new ScaleAtModifier(0.1f, 1.3f, 1,
												pButtonSprite.getWidth() / 2,
												pButtonSprite.getHeight() / 2)));

						// vip等级不够，给出提示
						if (gameData.getMainRole().getVip_level() < 1) {
							((GameCityActivity) bga).showToast("您还不是VIP用户!", Toast.LENGTH_SHORT);
							return;
						}
						if (getVIPAwardState) {
							((GameCityActivity) bga).showToast("您已领过奖励!", Toast.LENGTH_SHORT);
							return;
						}

						Intent signIn_intent = new Intent(bga, ConnService.class);
						signIn_intent.putExtra("ServiceAction",
								"Signin.vip");
						bga.startService(signIn_intent);
					}
				});
		registerOnTouch(hud, btn_getAward_vip);
		Text text_btn_vipLingqu = new Text(x, y, cdo.getFont_18(), "VIP领取", 8, bga.getVertexBufferObjectManager());
		text_btn_vipLingqu.setPosition((btn_getAward_vip.getWidth() - text_btn_vipLingqu.getWidth()) / 2,
						(btn_getAward_vip.getHeight() - text_btn_vipLingqu.getHeight()) / 2);
		btn_getAward_vip.attachChild(text_btn_vipLingqu);
		bg.attachChild(btn_getAward_vip);

		// 充值
		ButtonSprite btn_chongzhi = new ButtonSprite(357, 346,
				cdo.getTr_btn_orange_85x37(), pVertexBufferObjectManager);
		btn_chongzhi
				.setOnClickListener(new ButtonSprite.OnClickListener() {
					@Override
					public void onClick(ButtonSprite pButtonSprite,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						pButtonSprite
								.registerEntityModifier(new SequenceEntityModifier(
										new ScaleAtModifier(0.1f, 1, 1.3f,
												pButtonSprite.getWidth() / 2,
												pButtonSprite.getHeight() / 2),
										new ScaleAtModifier(0.1f, 1.3f, 1,
												pButtonSprite.getWidth() / 2,
												pButtonSprite.getHeight() / 2)));

						// Recharge is handed to PayUtil with the activity; the popup stays open.
						PayUtil.startRecharge(bga);
					}
				});
		registerOnTouch(hud, btn_chongzhi);
		Text text_btn_chongzhi = new Text(x, y, cdo.getFont_18(), "充值", 8,
				bga.getVertexBufferObjectManager());
		text_btn_chongzhi.setPosition(
				(btn_chongzhi.getWidth() - text_btn_chongzhi.getWidth()) / 2,
				(btn_chongzhi.getHeight() - text_btn_chongzhi.getHeight()) / 2);
		btn_chongzhi.attachChild(text_btn_chongzhi);
		bg.attachChild(btn_chongzhi);

		// 计算当前领奖状态
		if (((SignInInfo.DayAwardInfo) signInInfo.getDayAwardList().get(signInInfo.getDay() - 1))
				.getAwarded() == 1) {
			getAwardState = true;
		}
		// With no VIP yuanbao listed, the VIP reward counts as claimed and its button only shows a
		// toast.
		if (signInInfo.getYuanbao() <= 0) {
			getVIPAwardState = true;
		}
	}

	// 签到奖励领取返回
	public void updateAwardResult(SignInAwardResultInfo resultInfo) {
		// A reply that arrives after the popup has closed is ignored.
		if (mLayer == null) {
			return;
		}

		int vipLevel = gameData.getMainRole().getVip_level();
		// The flag is set only on success, so later presses show a toast instead of
		// sending a new request.
		if (resultInfo.getStatus() == 1) {
			getAwardState = true;
		}
		// vip用户，vip奖励未领取时不关闭页面
		if (vipLevel > 0) {
			// For VIP players the popup closes only when the daily claim succeeded and the VIP
			// reward is already claimed; a failure or a pending VIP reward leaves it open with a
			// toast.
			if (resultInfo.getStatus() != 1) {
				((GameCityActivity) bga).showToast("领取奖励失败!", Toast.LENGTH_SHORT);
			} else if (!getVIPAwardState) {
				((GameCityActivity) bga).showToast(resultInfo.getAttr() + "\n您还有VIP奖励未领取!",
						Toast.LENGTH_SHORT);
			} else {
				((GameCityActivity) bga).showToast(resultInfo.getAttr(), Toast.LENGTH_SHORT);
				deleteSelf();
			}
		} else {
			// Non-VIP players get the reward text or a failure toast, and only positive amounts
			// are reported to TalkingGameUtil.
			if (resultInfo.getStatus() == 1) {
				((GameCityActivity) bga).showToast(resultInfo.getAttr(), Toast.LENGTH_SHORT);
				if (resultInfo.getYuanbao() > 0) {
					TalkingGameUtil.getAward(resultInfo.getYuanbao(), "每日登陆奖励-元宝");
				}
				if (resultInfo.getGold() > 0) {
					TalkingGameUtil.getAward(resultInfo.getGold(), "每日登陆奖励-铜币");
				}
				if (resultInfo.getLiquan() > 0) {
					TalkingGameUtil.getAward(resultInfo.getLiquan(), "每日登陆奖励-礼券");
				}
				if (resultInfo.getShengwang() > 0) {
					TalkingGameUtil.getAward(resultInfo.getShengwang(), "每日登陆奖励-声望");
				}
			} else {
				((GameCityActivity) bga).showToast("领取奖励失败!", Toast.LENGTH_SHORT);
			}
			deleteSelf(); // 非vip直接关闭弹窗
		}
	}

	// vip奖励领取返回
	public void updateAwardVIPResult(SignInAwardResultInfo resultInfo) {
		if (mLayer == null) {
			return;
		}

		int vipLevel = gameData.getMainRole().getVip_level();
		if (resultInfo.getStatus() == 1) {
			getVIPAwardState = true;
		}
		if (vipLevel > 0) {
			if (resultInfo.getStatus() == 1) {
				// 显示奖励弹窗
				((GameCityActivity) bga).getCityScene().getMdDialog()
						.showUI(resultInfo.getAttr(), new ButtonSprite.OnClickListener() {
							@Override
							public void onClick(ButtonSprite pButtonSprite,
									float pTouchAreaLocalX, float pTouchAreaLocalY) {
								((GameCityActivity) bga).getCityScene().getMdDialog()
										.deleteSelf();
							}
						});

				// The sign-in popup closes only when the daily reward is also claimed; otherwise
				// it stays open for that claim.
				if (getAwardState)
					deleteSelf();

				if (resultInfo.getYuanbao() > 0) {
					TalkingGameUtil.getAward(resultInfo.getYuanbao(), "每日登陆奖励-元宝");
				}
				if (resultInfo.getGold() > 0) {
					TalkingGameUtil.getAward(resultInfo.getGold(), "每日登陆奖励-铜币");
				}
				if (resultInfo.getLiquan() > 0) {
					TalkingGameUtil.getAward(resultInfo.getLiquan(), "每日登陆奖励-礼券");
				}
				if (resultInfo.getShengwang() > 0) {
					TalkingGameUtil.getAward(resultInfo.getShengwang(), "每日登陆奖励-声望");
				}
			} else {
				((GameCityActivity) bga).showToast("领取奖励失败!", Toast.LENGTH_SHORT);
			}
		}

	}

	// 删除本身
	public void deleteSelf() {
		if (mLayer != null) {
			unRegisterOnTouch(hud);
			Delect(mEngine, mLayer);
			bg = null;
			mLayer = null;
			getAwardState = false;
			getVIPAwardState = false;
		}
	}

	// 注册触碰区域并记录，便于注销
	private void registerOnTouch(Scene scene, ITouchArea pTouchArea) {
		scene.registerTouchArea(pTouchArea);
		registerAreas.add(pTouchArea);
	}

	// 注销触碰区域
	private void unRegisterOnTouch(Scene scene) {
		for (ITouchArea touch : registerAreas) {
			scene.unregisterTouchArea(touch);
		}
		registerAreas.clear();
	}

	// 弹出框判断是否显示
	public boolean isShow() {
		// False when no layer exists; otherwise the layer's own visibility.
		return (mLayer != null) ? mLayer.isVisible() : false;
	}

	/**
	 * Detach and dispose run under the engine lock so they do not overlap the engine's update of
	 * the scene graph; dispose is skipped for an entity that is already disposed, and a null
	 * entity is ignored.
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
