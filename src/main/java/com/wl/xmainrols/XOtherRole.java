/*
 * Draws and drives another player's character in the town scene. The constructor builds its
 * shadow, its name label with optional VIP and arena-rank icons, four hidden action buttons and a
 * transparent touch rectangle; the second constructor adds brawl status sprites in place of the
 * buttons. startMove clamps a target to the boundary and hands a velocity vector to a
 * PhysicsHandler. onManagedUpdate checks each frame, in background coordinates, whether the x
 * target has been reached, then calls stopMove, which switches to the standing animation and fires
 * the completion listener. Touches inside the touch rectangle go through a pressed state to the
 * role click listener, and the action buttons send requests to ConnService or open city-scene
 * panels.
 */
package com.wl.xmainrols;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.wl.game.city.GameCityActivity;
import com.wl.game.city.RolesUsedUtil;
import com.wl.game.data.LuanDouRoleMark;
import com.wl.game.data.RoleInfo;
import com.wl.game.data.SocketData;
import com.wl.game.socketConn.ConnService;
import com.wl.util.MyUtil;
import com.wl.util.XRect;
import com.wl.util.XShadowSetInfo;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.modifier.ease.EaseElasticOut;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;

/**
 * @class 城镇中其他玩家的角色类
 */
public class XOtherRole extends AnimatedSprite {
	/**
	 * Registered as this sprite's update handler in the constructor, so it moves the sprite by its
	 * velocity every frame; startMove sets that velocity and stopMove zeroes it.
	 */
	private PhysicsHandler mPhysicsHandler;
	/**
	 * Per-axis components of the last move, in units per second, derived in startMove from the
	 * speed and the direction to the target.
	 */
	private float velocityX;
	private float velocityY;
	/**
	 * The constructor raises any value under 100 to 100, so a requested speed of 60 becomes 100.
	 */
	private float velocity;// 运行速度（长度/每秒）
	/**
	 * Movement limits; -1 means unset, and the constructor replaces unset values with 0 or the
	 * camera size minus the sprite size. setBoundary later overwrites all four in map coordinates.
	 */
	private float leftUpX = -1;
	private float leftUpY = -1;
	private float rightDownX = -1;
	private float rightDownY = -1;
	private SpriteAnimSet startAnim;// 开始移动时的动画
	private SpriteAnimSet stopAnim;// 静止时的动画
	/**
	 * Stays 0 until the first startMove, and onManagedUpdate only checks for arrival when it is 1
	 * or -1.
	 */
	private int cDirection;// 当前行走方向：右 p>0,左 p<0
	private int cameraWidth;
	/**
	 * Target in background coordinates, already clamped to the boundary by startMove.
	 */
	private float toPointX;
	private float toPointY;
	/**
	 * Invisible child whose size comes from the role image; onAreaTouched reacts only to touches
	 * inside it, not the whole sprite frame.
	 */
	private Rectangle touchRect;
	private XRect rectTouch;
	private OnMoveCompleteListener pOnMoveCompleteListener;
	private OnMovingListener pOnMovingListener;
	/**
	 * Starts true, but onManagedUpdate ignores it until startMove sets a direction.
	 */
	private boolean isMoving;// 是否在移动中
	/**
	 * Background the role walks on; it converts x between the sprite's local frame and the map,
	 * caps the boundary in setBoundary, and is re-sorted in setSelect.
	 */
	private Sprite bg;
	/**
	 * Standing and moving shadow offsets from the left and bottom edges; when the role faces left
	 * the left offset is measured from the right edge instead.
	 */
	private int shadowBottomPadding;
	private int shadowLeftPadding;
	private int shadowLeftPaddingMove;
	private int shadowBottomPaddingMove;
	/**
	 * These four fields and roleMark are set only by the second constructor.
	 */
	private AnimatedSprite sp_attack_status;
	private ButtonSprite sp_attack_stop_status;
	private TiledTextureRegion luandou_pic;
	private TextureRegion luandou_stop_pic;
	private LuanDouRoleMark roleMark;
	private Sprite Shadow;
	// ----------------------------------------------------------------
	private TexturePackTextureRegionLibrary tp_vip_icons;
	private TexturePackTextureRegionLibrary tp_jingjiRanks;
	/**
	 * Tracks press and release in onAreaTouched; it is null until the first touch.
	 */
	private State mState;
	private BaseGameActivity bga;// 由于需要在里面屏蔽监听和显示info和动作
	private RoleInfo roleInfo;// 该角色的数据
	
	/**
	 * Each tag is set on a background sprite attached to the role and on the button inside it, so
	 * getChildByTag on the role finds the background and on that background finds the button.
	 */
	public final static int TAG_BTN_INTO=1;
	public final static int TAG_BTN_FIGHT=2;
	public final static int TAG_BTN_TALK=3;
	public final static int TAG_BTN_GUANZHU=4;
	
	/**
	 * Changed only through setHide, which also sets visibility; while true, onAreaTouched ignores
	 * every touch.
	 */
	private boolean isHide = false;
	/**
	 * Created lazily by updateFabao; its user data holds the id it was built for, so a new id can
	 * be detected.
	 */
	private AnimatedSprite sp_fabao;
	private Text nameText;
	/**
	 * Id of the local player's role, read once at construction and sent as the attacker in fight
	 * requests.
	 */
	private long mainRoleID;
	/**
	 * Builds children in a fixed order: shadow, name label and icons, action buttons, then the
	 * touch rectangle, and finally reads the main role id from SocketData, so a main role must
	 * already be loaded.
	 */
	public XOtherRole(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			TexturePackTextureRegionLibrary tp_vip_icons,
			TexturePackTextureRegionLibrary tp_jingjiRanks,
			TextureRegion pShadowTextureRegion,
			TexturePackTextureRegionLibrary mTP_otherRoleShow,
			XShadowSetInfo shadowSet,
			Font name_font,
			VertexBufferObjectManager pVertexBufferObjectManager,
			int cameraWidth, int cameraHeigth, float velocity,
			 Sprite bg,
			
			RoleInfo roleInfo,
			BaseGameActivity bga) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		this.bga = bga;
		this.roleInfo = roleInfo;// 该角色的数据
		this.isMoving = true;
		if (velocity < 100) {
			this.velocity = 100;
		} else {
			this.velocity = velocity;
		}
		this.bg = bg;

		this.tp_vip_icons = tp_vip_icons;
		this.tp_jingjiRanks = tp_jingjiRanks;

		mPhysicsHandler = new PhysicsHandler(this);
		this.registerUpdateHandler(mPhysicsHandler);

		// Without a shadow setting the shadow is centred under the sprite: for a sprite 200 wide
		// and a shadow 60 by 40, the left padding is 200/2 - 60/2 + 5 = 75 and the bottom padding
		// 40/2 - 5 = 15.
		if (shadowSet != null) {
			this.shadowLeftPadding = shadowSet.getLeftPadding();
			this.shadowBottomPadding = shadowSet.getBottomPadding();
			this.shadowLeftPaddingMove = shadowSet.getLeftPaddingMove();
			this.shadowBottomPaddingMove = shadowSet.getBottomPaddingMove();
		} else {
			this.shadowLeftPadding = (int) (this.getWidth() / 2
					- pShadowTextureRegion.getWidth() / 2 + 5);
			this.shadowBottomPadding = (int) (pShadowTextureRegion.getHeight() / 2 - 5);
			this.shadowLeftPaddingMove = (int) (this.getWidth() / 2
					- pShadowTextureRegion.getWidth() / 2 + 5);
			this.shadowBottomPaddingMove = (int) (pShadowTextureRegion
					.getHeight() / 2 - 5);
		}
		// OtherRole的变与不变是不一样的，要+-值的
		Shadow = new Sprite(0, 0, pShadowTextureRegion,
				pVertexBufferObjectManager);
		Shadow.setPosition(this.shadowLeftPadding, this.getHeight()
				- this.shadowBottomPadding);
		// A negative z index sorts the shadow ahead of the other children, so it is drawn beneath
		// the role.
		Shadow.setZIndex(-1);
		this.attachChild(Shadow);

		// None of these fields has been set yet at this point, so each is replaced by its
		// camera-based default.
		if (-1 == leftUpX) {
			leftUpX = 0;
		}
		if (-1 == leftUpY) {
			leftUpY = 0;
		}
		if (-1 == rightDownX) {
			rightDownX = cameraWidth - this.getWidth();
		}
		if (-1 == rightDownY) {
			rightDownY = cameraHeigth - this.getHeight();
		}
		// The label, and with it the VIP and rank icons, exists only when there is a nickname and
		// a font; its text is the server code in brackets followed by the nickname.
		if (roleInfo != null && !TextUtils.isEmpty(roleInfo.getNickname())
				&& name_font != null) {
			nameText = new Text(0, 0, name_font, " [" + roleInfo.getCode()
					+ "服]" + roleInfo.getNickname(), pVertexBufferObjectManager);
			// Centred on the standing centre x of the role image and placed 20 units above the top
			// of the figure.
			nameText.setPosition((float) (RolesUsedUtil.getCenterStandX(roleInfo.getImg())- (nameText.getWidth() / 2)),
					this.getHeight() - RolesUsedUtil.getRoleHeight(roleInfo.getImg())-20);

			// -- 是否vip
			TextureRegion tr_vipIcon = getVipIcon(roleInfo.getVip_level());
			if (tr_vipIcon != null) {
				Sprite sp_vipIcon = new Sprite(0, 0, tr_vipIcon,
						pVertexBufferObjectManager);
				sp_vipIcon
						.setPosition(
								(float) (nameText.getX() - sp_vipIcon
										.getWidth() / 2),
								nameText.getY());
				nameText.setPosition((float) (sp_vipIcon.getX() + sp_vipIcon.getWidth()),
						nameText.getY());
				this.attachChild(sp_vipIcon);
			}

			// -- 竞技场排名
			TextureRegion tr_rankIcon = getJingjiRankIcon(roleInfo.getRank());
			if (tr_rankIcon != null) {
				Sprite sp_rankIcon = new Sprite(0, 0, tr_rankIcon,
						pVertexBufferObjectManager);
				sp_rankIcon.setPosition((float) (nameText.getX() + ((nameText
						.getWidth() - tr_rankIcon.getWidth()) / 2)), nameText
						.getY() - tr_rankIcon.getHeight());
				this.attachChild(sp_rankIcon);
			}

			this.attachChild(nameText);
		}

		// -----------------------------------------------------------
		if (mTP_otherRoleShow != null && roleInfo != null) {
			// For a standing centre of 120 this gives 30, so the first two backgrounds start at x
			// 110 and the other two at 115.
			int offsetX=RolesUsedUtil.getCenterStandX(roleInfo.getImg());
			offsetX=offsetX-90;
			Sprite bg_info = new Sprite(offsetX+80, 25, mTP_otherRoleShow.get(0),
					pVertexBufferObjectManager);
			bg_info.setTag(TAG_BTN_INTO);
			// Texture index 0 is the shared background; 3, 1, 4 and 2 are the info, fight, talk
			// and follow icons.
			ButtonSprite btn_info = new ButtonSprite(0, 0, mTP_otherRoleShow.get(3),
					pVertexBufferObjectManager);// 信息
			btn_info.setPosition((bg_info.getWidth() - btn_info.getWidth()) / 2,
					(bg_info.getHeight() - btn_info.getHeight()) / 2);
			btn_info.setTag(TAG_BTN_INTO);
			btn_info.setOnClickListener(showClickLis);
			btn_info.setEnabled(false);
			bg_info.attachChild(btn_info);
			bg_info.setVisible(false);
			bg_info.setScale(0.01f);
			this.attachChild(bg_info);

			Sprite bg_fight = new Sprite(offsetX+80, 25, mTP_otherRoleShow.get(0),
					pVertexBufferObjectManager);
			bg_fight.setTag(TAG_BTN_FIGHT);
			ButtonSprite btn_fight = new ButtonSprite(0, 0, mTP_otherRoleShow.get(1),
					pVertexBufferObjectManager);// 战斗
			btn_fight.setPosition(
					(bg_fight.getWidth() - btn_fight.getWidth()) / 2,
					(bg_fight.getHeight() - btn_fight.getHeight()) / 2);
			btn_fight.setTag(TAG_BTN_FIGHT);
			btn_fight.setOnClickListener(showClickLis);
			btn_fight.setEnabled(false);
			bg_fight.attachChild(btn_fight);
			bg_fight.setVisible(false);
			bg_fight.setScale(0.01f);
			this.attachChild(bg_fight);

			Sprite bg_talk = new Sprite(offsetX+85, 25, mTP_otherRoleShow.get(0),
					pVertexBufferObjectManager);
			bg_talk.setTag(TAG_BTN_TALK);
			ButtonSprite btn_talk = new ButtonSprite(0, 0, mTP_otherRoleShow.get(4),
					pVertexBufferObjectManager);// 消息
			btn_talk.setPosition(
					(bg_talk.getWidth() - btn_talk.getWidth()) / 2,
					(bg_talk.getHeight() - btn_talk.getHeight()) / 2);
			btn_talk.setTag(TAG_BTN_TALK);
			btn_talk.setOnClickListener(showClickLis);
			btn_talk.setEnabled(false);
			bg_talk.attachChild(btn_talk);
			bg_talk.setVisible(false);
			bg_talk.setScale(0.01f);
			this.attachChild(bg_talk);

			Sprite bg_guanzhu = new Sprite(offsetX+85, 25, mTP_otherRoleShow.get(0),
					pVertexBufferObjectManager);
			bg_guanzhu.setTag(TAG_BTN_GUANZHU);
			ButtonSprite btn_guanzhu = new ButtonSprite(0, 0, mTP_otherRoleShow.get(2),
					pVertexBufferObjectManager);// 关注
			btn_guanzhu.setPosition(
					(bg_guanzhu.getWidth() - btn_guanzhu.getWidth()) / 2,
					(bg_guanzhu.getHeight() - btn_guanzhu.getHeight()) / 2);
			btn_guanzhu.setTag(TAG_BTN_GUANZHU);
			btn_guanzhu.setOnClickListener(showClickLis);
			btn_guanzhu.setEnabled(false);
			bg_guanzhu.attachChild(btn_guanzhu);
			bg_guanzhu.setVisible(false);
			bg_guanzhu.setScale(0.01f);
			this.attachChild(bg_guanzhu);
		}

		// ----------------------------------------------------------
		rectTouch = RolesUsedUtil.getRoleTouchRectSize(roleInfo.getImg());
		touchRect = new Rectangle(rectTouch.getX(), rectTouch.getY(),
				rectTouch.getWidth(), rectTouch.getHeight(),
				pVertexBufferObjectManager);
		touchRect.setAlpha(0);
		this.attachChild(touchRect);
		mainRoleID=SocketData.getInstance().getMainRole().getId();
	}

	/**
	 * Shared by all four buttons: it pulses the button's background up to 1.3 and back over 0.2
	 * seconds, then acts on the button's tag.
	 */
	private ButtonSprite.OnClickListener showClickLis = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			pButtonSprite
					.getParent()
					.registerEntityModifier(
							new SequenceEntityModifier(new ScaleAtModifier(0.1f,
									1f, 1.3f, pButtonSprite.getWidth() / 2,
									pButtonSprite.getHeight() / 2),
									new ScaleAtModifier(0.1f, 1.3f, 1f,
											pButtonSprite.getWidth() / 2,
											pButtonSprite.getHeight() / 2)));
			
			int tag=pButtonSprite.getTag();
			switch (tag) {
			case TAG_BTN_INTO:
					Log.i("test", "信息");
				// Info opens the player panel only when the activity is the city activity.
				if (XOtherRole.this.bga instanceof GameCityActivity) {
					((GameCityActivity) XOtherRole.this.bga).getCityScene().getBottomBar().showPlayerInfo(roleInfo.getId());
				}
					break;
			case TAG_BTN_FIGHT:
					Log.i("test", "战斗");
				// The fight request is sent only when startLoadAndLockUI returns true, so a click
				// while the UI is locked sends nothing. The request names the local role as uid1
				// and this role as uid2.
				GameCityActivity context = (GameCityActivity) XOtherRole.this.bga;
				if (context.getCityScene().startLoadAndLockUI("Attack.people", 0.5f, null)) {
					// 去请求数据
					Intent i = new Intent(XOtherRole.this.bga, ConnService.class);
					i.putExtra("ServiceAction", "Attack");
					i.putExtra("map_id", 1);
					i.putExtra("uid1", mainRoleID);
					i.putExtra("uid2", XOtherRole.this.roleInfo.getId());
					i.putExtra("type", "1");
					XOtherRole.this.bga.startService(i);
				}
					break;
			case TAG_BTN_TALK:
					Log.i("test", "消息");
				if (XOtherRole.this.bga instanceof GameCityActivity) {
					((GameCityActivity) XOtherRole.this.bga).getCityScene().getMchat().openTalk(4,roleInfo);
				}
					break;
			case TAG_BTN_GUANZHU:
					Log.i("test", "关注");
					// 按名字而不是id请求
				Intent intoServer04 = new Intent(XOtherRole.this.bga, ConnService.class);
				// Unlike fight, this request starts without locking the UI, so each click sends
				// one.
				intoServer04.putExtra("ServiceAction", "Friend.add");
				intoServer04.putExtra("name",XOtherRole.this.roleInfo.getNickname());
				XOtherRole.this.bga.startService(intoServer04);
					break;
			default:
					break;
			}
			
		}
	};

	/**
	 * Variant for the brawl scene: it chains to the first constructor without button textures,
	 * then adds an animated fighting marker and a tappable watch button above the name label. The
	 * watch button's touch area is registered on the given scene.
	 */
	public XOtherRole(float pX, float pY, Scene scene,
			ITiledTextureRegion pTiledTextureRegion,
			TexturePackTextureRegionLibrary tp_vip_icons,
			TexturePackTextureRegionLibrary tp_jingjiRanks,
			TextureRegion pShadowTextureRegion,
			XShadowSetInfo shadowSet,
			Font name_font,
			VertexBufferObjectManager pVertexBufferObjectManager,
			int cameraWidth, int cameraHeigth, float velocity,
			 Sprite bg,
			
			RoleInfo roleInfo,
			BaseGameActivity bga, 
			int attackStatus,TiledTextureRegion luandou_pic, TextureRegion luandou_stop_pic,LuanDouRoleMark roleMark) {
		this(pX, pY, pTiledTextureRegion, tp_vip_icons, tp_jingjiRanks,
				pShadowTextureRegion, null, shadowSet, name_font,
				pVertexBufferObjectManager, cameraWidth, cameraHeigth,
				velocity,  bg,  roleInfo, bga);// 不显示点击后的操作按钮
		this.luandou_pic=luandou_pic;
		this.luandou_stop_pic=luandou_stop_pic;
		this.roleMark = roleMark;
		// Centred horizontally, shifted 5 left, and placed above the name label using the stop
		// texture's size for both sprites.
		sp_attack_status=new AnimatedSprite((float)((this.getWidth() - luandou_stop_pic
				.getWidth()) / 2-5), (float)(nameText.getY() - luandou_stop_pic
				.getHeight()-5), luandou_pic,bga
				.getVertexBufferObjectManager());
		// Loops frames 0 to 3, 200 ms each.
		sp_attack_status.animate(new long[] { 200l, 200l, 200l, 200l }, 0, 3, true);
		
		sp_attack_stop_status=new ButtonSprite((float)((this.getWidth() - luandou_stop_pic
				.getWidth()) / 2), (float)(nameText.getY() - luandou_stop_pic
				.getHeight()+3), luandou_stop_pic,luandou_stop_pic,bga
				.getVertexBufferObjectManager());
		
		
		//点击观战重新观察盘
		sp_attack_stop_status.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				// Spectating starts only if the brawl scene accepts the lock; the request carries
				// the sid and role id from roleMark.
				if (((GameCityActivity) bga).getLuanDouScene().startLoadAndLockUI("Battle.fight", 0.5f, null)) {
					// 去请求数据
					Intent intent_BattleFight = new Intent(bga, ConnService.class);
					intent_BattleFight.putExtra("ServiceAction", "Battle.fight");
					intent_BattleFight.putExtra("sid", roleMark.getSid());
					intent_BattleFight.putExtra("role_id", roleMark.getRole_id());
					bga.startService(intent_BattleFight);
				}
			}
		});
		// Sets initial visibility before the two sprites are attached.
		updateAttackStatus(attackStatus);
		this.attachChild(sp_attack_status);
		this.attachChild(sp_attack_stop_status);
		scene.registerTouchArea(sp_attack_stop_status);
	
	}

	/**
	 * 
	 * @param attackStatus 0：观战，显示频，不显示攻防战，1：攻防战，显示为攻防战，不显示频
	 */
	public void updateAttackStatus(int attackStatus){
		if(attackStatus==1){
			sp_attack_status.setVisible(true);
			sp_attack_stop_status.setEnabled(false);
			sp_attack_stop_status.setVisible(false);
		}else if(attackStatus==0){
			sp_attack_status.setVisible(false);
			sp_attack_stop_status.setEnabled(true);
			sp_attack_stop_status.setVisible(true);
		}
	}
	
	
	
	/**
	 * VIP levels 1 to 9 map to icon indices 0 to 8; any other level, 0 included, returns null and
	 * no icon is drawn.
	 */
	public TextureRegion getVipIcon(int vipLevel) {
		TextureRegion tr_result = null;
		switch (vipLevel) {
		case 1:
			tr_result = tp_vip_icons.get(0);
			break;
		case 2:
			tr_result = tp_vip_icons.get(1);
			break;
		case 3:
			tr_result = tp_vip_icons.get(2);
			break;
		case 4:
			tr_result = tp_vip_icons.get(3);
			break;
		case 5:
			tr_result = tp_vip_icons.get(4);
			break;
		case 6:
			tr_result = tp_vip_icons.get(5);
			break;
		case 7:
			tr_result = tp_vip_icons.get(6);
			break;
		case 8:
			tr_result = tp_vip_icons.get(7);
			break;
		case 9:
			tr_result = tp_vip_icons.get(8);
			break;
		default:
			break;
		}
		return tr_result;
	}

	/**
	 * Brackets: 1 gives index 0, 2–10 gives 1, 11–100 gives 2, 101–500 gives 3, 501–1000 gives 4,
	 * and 1001 or more gives 5. A rank of 0 or below, or a null library, gives null; a rank of
	 * 250, for example, gives index 3.
	 */
	public TextureRegion getJingjiRankIcon(int rank) {
		TextureRegion tr_result = null;
		if (tp_jingjiRanks != null) {
			if (rank >= 1001) {
				tr_result = tp_jingjiRanks.get(5);
			} else if (rank <= 1000 && rank >= 501) {
				tr_result = tp_jingjiRanks.get(4);
			} else if (rank <= 500 && rank >= 101) {
				tr_result = tp_jingjiRanks.get(3);
			} else if (rank <= 100 && rank >= 11) {
				tr_result = tp_jingjiRanks.get(2);
			} else if (rank <= 10 && rank >= 2) {
				tr_result = tp_jingjiRanks.get(1);
			} else if (rank == 1) {
				tr_result = tp_jingjiRanks.get(0);
			}
		}
		return tr_result;
	}


	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (1 == this.cDirection) {
			if (isMoving) {
				float x = MyUtil.convertPointXLocal2BG(bg, this.getX());
				// Moving right toward 300, a frame that leaves x at 304 stops the role and sets x
				// back to the local position of 300.
				if (x >= this.toPointX) {
					this.stopMove();
					float localToPointX=MyUtil.convertPointXBG2Local(bg, this.toPointX);
					this.setX(localToPointX);
					isMoving = false;
				}
			}
		} else if (-1 == this.cDirection) {
			if (isMoving) {
				float x = MyUtil.convertPointXLocal2BG(bg, this.getX());
				if (x <= this.toPointX) {
					this.stopMove();
					float localToPointX=MyUtil.convertPointXBG2Local(bg, this.toPointX);
					this.setX(localToPointX);
					isMoving = false;
				}
			}

		}
		if (this.pOnMovingListener != null) {
			this.pOnMovingListener.OnMoving();
		}
	}

	/**
	 * Clamps the target, picks the direction from the map x (an equal x counts as right) and
	 * scales the direction vector to the configured speed. Going from (100,200) to (400,600) at
	 * speed 100 gives distance 500, a 5 second trip, and velocities 60 and 80.
	 */
	public void startMove(float toX, float toY) {
		this.toPointX = checkPointToBoundaryLeftRight(toX);
		this.toPointY = checkPointToBoundaryUpDown(toY);
		isMoving = true;
		float localPointX = MyUtil.convertPointXLocal2BG(bg, this.getX());
		if (toPointX >= localPointX) {
			cDirection = 1;
		} else {
			cDirection = -1;
		}

		// 距离
		float distance = (float) Math.sqrt(Math.pow((localPointX - toPointX), 2)
				+ Math.pow((this.getY() - toPointY), 2));
		// If the target equals the current position, distance is 0 and both components become 0/0,
		// which is NaN.
		this.velocityX = (toPointX - localPointX) / (distance / this.velocity);
		this.velocityY = (toPointY - this.getY()) / (distance / this.velocity);
		// 动画
		if (0 == mPhysicsHandler.getVelocityX()
				&& 0 == mPhysicsHandler.getVelocityY()) {
			if (cDirection > 0) {
				if (startAnim != null) {
					this.setFlippedHorizontal(false);
					this.Shadow.setPosition(shadowLeftPaddingMove, this.getHeight()
							- shadowBottomPaddingMove);
					nameText.setPosition(
							(float) (RolesUsedUtil.getCenterMoveX(roleInfo.getImg())- (nameText.getWidth() / 2)),
							this.getHeight() - RolesUsedUtil.getRoleHeight(roleInfo.getImg())-20);
					this.animate(startAnim.getAnimTime(),
							startAnim.getStartIndex(), startAnim.getStopIndex(),
							startAnim.isLooping());
				}
			} else if (cDirection < 0) {
				if (startAnim != null) {
					this.setFlippedHorizontal(true);
					this.Shadow.setPosition(
							this.getWidth() - this.Shadow.getWidth()
									- shadowLeftPaddingMove, this.getHeight()
									- shadowBottomPaddingMove);
					nameText.setPosition(
							(float) (this.getWidth()- RolesUsedUtil.getCenterMoveX(roleInfo.getImg())- (nameText.getWidth() / 2)),
							this.getHeight()-RolesUsedUtil.getRoleHeight(roleInfo.getImg())-20);
					this.animate(startAnim.getAnimTime(),
							startAnim.getStartIndex(), startAnim.getStopIndex(),
							startAnim.isLooping());
				}
			}
		} else if (mPhysicsHandler.getVelocityX() > 0 && cDirection < 0) {
			if (startAnim != null) {
				this.setFlippedHorizontal(true);
				this.Shadow.setPosition(this.getWidth() - this.Shadow.getWidth()
						- shadowLeftPaddingMove, this.getHeight()
						- shadowBottomPaddingMove);
				nameText.setPosition(
						(float) (this.getWidth()- RolesUsedUtil.getCenterMoveX(roleInfo.getImg())- (nameText.getWidth() / 2)),
						this.getHeight() - RolesUsedUtil.getRoleHeight(roleInfo.getImg())-20);
				this.animate(startAnim.getAnimTime(),
						startAnim.getStartIndex(), startAnim.getStopIndex(),
						startAnim.isLooping());
			}
		} else if (mPhysicsHandler.getVelocityX() < 0 && cDirection > 0) {
			if (startAnim != null) {
				this.setFlippedHorizontal(false);
				this.Shadow.setPosition(shadowLeftPaddingMove, this.getHeight()
						- shadowBottomPaddingMove);
				nameText.setPosition(
						(float) (RolesUsedUtil.getCenterMoveX(roleInfo.getImg())- (nameText.getWidth() / 2)),
						this.getHeight() - RolesUsedUtil.getRoleHeight(roleInfo.getImg())-20);
				this.animate(startAnim.getAnimTime(),
						startAnim.getStartIndex(), startAnim.getStopIndex(),
						startAnim.isLooping());

			}
		}

		// Velocity is applied only when both components are numbers, so a zero-length move leaves
		// the current velocity in place.
		if (1 == cDirection) {
			if (!Float.isNaN(velocityX) && !Float.isNaN(velocityY)) {
				mPhysicsHandler.setVelocity(velocityX, velocityY);
			}
		} else if (-1 == cDirection) {
			if (!Float.isNaN(velocityX) && !Float.isNaN(velocityY)) {
				mPhysicsHandler.setVelocity(velocityX, velocityY);
			}
		}

	}

	/**
	 * Shows the standing animation facing the last direction, restores the standing shadow and
	 * label offsets, zeroes the velocity and notifies the completion listener. cDirection is kept,
	 * so onManagedUpdate keeps checking it.
	 */
	public void stopMove() {
		if (cDirection > 0) {
			if (stopAnim != null) {
				nameText.setPosition(
						(float) (RolesUsedUtil.getCenterStandX(roleInfo.getImg())- (nameText.getWidth() / 2)),
						this.getHeight() - RolesUsedUtil.getRoleHeight(roleInfo.getImg())-20);
				this.Shadow.setPosition(shadowLeftPadding, this.getHeight()
						- shadowBottomPadding);
				this.setFlippedHorizontal(false);
				this.animate(stopAnim.getAnimTime(), stopAnim.getStartIndex(),
						stopAnim.getStopIndex(), stopAnim.isLooping());
			}
		} else if (cDirection < 0) {
			if (stopAnim != null) {
				nameText.setPosition(
						(float) (this.getWidth()- RolesUsedUtil.getCenterStandX(roleInfo.getImg())- (nameText.getWidth() / 2)),
						this.getHeight() - RolesUsedUtil.getRoleHeight(roleInfo.getImg())-20);
				this.Shadow.setPosition(this.getWidth() - this.Shadow.getWidth()
						- shadowLeftPadding, this.getHeight() - shadowBottomPadding);
				this.setFlippedHorizontal(true);
				this.animate(stopAnim.getAnimTime(), stopAnim.getStartIndex(),
						stopAnim.getStopIndex(), stopAnim.isLooping());
			}
		}
		mPhysicsHandler.setVelocity(0f);
		if (this.pOnMoveCompleteListener != null) {
			this.pOnMoveCompleteListener.onMoveComplete();
		}
	}

	public float getVelocityX() {
		return velocityX;
	}

	/**
	 * Also writes straight into the physics handler, so the change takes effect on the next frame.
	 */
	public void setVelocityX(float velocityX) {
		this.velocityX = velocityX;
		mPhysicsHandler.setVelocityX(velocityX);
	}

	public float getVelocityY() {
		return velocityY;
	}

	public void setVelocityY(float velocityY) {
		this.velocityY = velocityY;
		mPhysicsHandler.setVelocityY(velocityY);
	}

	public SpriteAnimSet getStartAnim() {
		return startAnim;
	}

	public void setStartAnim(SpriteAnimSet startAnim) {
		this.startAnim = startAnim;
	}

	public SpriteAnimSet getStopAnim() {
		return stopAnim;
	}

	public void setStopAnim(SpriteAnimSet stopAnim) {
		this.stopAnim = stopAnim;
	}

	/**
	 * 此处的动画集是包括开始和结束状态的动画
	 */
	public void setDefautlAnim(SpriteAnimSet spriteAnimSet) {
		// Plays the given animation without changing facing, shadow or label position.
		this.animate(spriteAnimSet.getAnimTime(),
				spriteAnimSet.getStartIndex(), spriteAnimSet.getStopIndex(),
				spriteAnimSet.isLooping());
	}

	/**
	 * 此处设置的x和y是图片的 第0格点 地图坐标 leftUpX和leftUpY是移动后的第0格点的地图坐标,此处的rightDownX和rightDownY是最大边界 也是地图坐标
	 * 
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 */
	public void setBoundary(float x, float y, float width, float height) {
		this.leftUpX = x - (this.getWidth() / 2f);
		if (this.leftUpX < 0) {
			this.leftUpX = 0;
		}
		this.leftUpY = y - this.getHeight();
		if (this.leftUpY < 0) {
			this.leftUpY = 0;
		}
		this.rightDownX = x + width - (this.getWidth());
		if (this.rightDownX > (bg.getWidth() - this.getWidth())) {
			this.rightDownX = bg.getWidth() - this.getWidth();
		}
		this.rightDownY = y + height - this.getHeight();
		if (this.rightDownY > (bg.getHeight() - this.getHeight())) {
			this.rightDownY = bg.getHeight() - this.getHeight();
		}
	}

	/**
	 * Inclusive clamp: a y equal to a bound returns that bound.
	 */
	public float checkPointToBoundaryUpDown(float y) {
		if (y <= leftUpY) {
			y = leftUpY;
		} else if (y >= rightDownY) {
			y = rightDownY;
		}
		return y;
	}

	/**
	 * Values below leftUpX become leftUpX, values above rightDownX become rightDownX, others pass
	 * through.
	 */
	public float checkPointToBoundaryLeftRight(float x) {
		if (x < leftUpX) {
			x = leftUpX;
		} else if (x > rightDownX) {
			x = rightDownX;
		}
		return x;
	}

	public void setPositionForBounary(float pX, float pY) {
		// Clamps both coordinates to the current boundary before placing the sprite.
		this.setPosition(checkPointToBoundaryLeftRight(pX),
				checkPointToBoundaryUpDown(pY));
	}

	public void setOnMoveCompleteListener(
			OnMoveCompleteListener pOnMoveCompleteListener) {
		this.pOnMoveCompleteListener = pOnMoveCompleteListener;
	}


	public void setOnMovingListener(OnMovingListener pOnMovingListener) {
		this.pOnMovingListener = pOnMovingListener;
	}


	/***************************** 监听 *********************************************************************************************/
	// -----遇见角色的监听
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		Log.i("test", "otherRole.touch00000000:"+pSceneTouchEvent.getX()+","+pSceneTouchEvent.getY());
		// Returning false when hidden or outside the touch rectangle lets the touch reach other
		// areas; any touch inside is consumed.
		if(isHide){
			return false;
		}
		
		if (touchRect.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
			Log.i("test", "otherRole.touch11111111");
			// A release fires the click only after a press inside the rectangle, and it resets the
			// state to NORMAL first.
			if (pSceneTouchEvent.isActionDown()) {
				this.changeState(State.PRESSED);
			} else if (pSceneTouchEvent.isActionCancel()
					|| !touchRect.contains(pSceneTouchEvent.getX(),
							pSceneTouchEvent.getY())) {
				this.changeState(State.NORMAL);
			} else if (pSceneTouchEvent.isActionUp()) {
				if (mState == State.PRESSED) {
					this.changeState(State.NORMAL);
					if (this.mOnClickListener != null) {
						this.mOnClickListener.onClick(this, pTouchAreaLocalX,
								pTouchAreaLocalY);
					}
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Each state carries a tile index; only NORMAL and PRESSED are ever set here.
	 */
	public enum State {
		NORMAL(0), PRESSED(1), DISABLED(2);

		private final int mTiledTextureRegionIndex;

		private State(final int pTiledTextureRegionIndex) {
			this.mTiledTextureRegionIndex = pTiledTextureRegionIndex;
		}

		public int getTiledTextureRegionIndex() {
			return this.mTiledTextureRegionIndex;
		}
	}

	// 注意：this.mOnClickListener仅仅只有一个，会覆盖
	public interface OnRoleClickListener {
		public void onClick(final XOtherRole pRole,
				final float pTouchAreaLocalX, final float pTouchAreaLocalY);
	}

	/**
	 * Each setOnClickListener call replaces it; when it is null a release only resets the state.
	 */
	private OnRoleClickListener mOnClickListener;

	/**
	 * 点击监听
	 * 
	 * @param pOnRoleClickListener
	 */
	public void setOnClickListener(
			final OnRoleClickListener pOnRoleClickListener) {
		this.mOnClickListener = pOnRoleClickListener;
	}

	/** 不可见时不响应触摸
	 * 
	 */
	@Override
	public boolean contains(final float pX, final float pY) {
		if (!this.isVisible()) {
			return false;
		}
		return super.contains(pX, pY);

	}

	/**
	 * Repeated calls with the current state change nothing.
	 */
	private void changeState(final State pState) {
		if (pState != this.mState) {
			this.mState = pState;
		}
	}

	/**判断show时设置show的具体坐标
	 * @param show
	 */
	public void showAndHideClickInfo(final boolean show) {
		
		// For a standing centre of 120 and height 200, offsetX is 30 and offsetY 70. Showing moves
		// info to (30,70), fight to (55,10), talk to (120,10) and follow to (145,70); hiding sends
		// all four to (115,95).
		int offsetX=RolesUsedUtil.getCenterStandX(roleInfo.getImg());
		offsetX=offsetX-90;
		int offsetY=(int)(getHeight()-130f);
		Sprite info = (Sprite) getChildByTag(TAG_BTN_INTO);
		Sprite fight = (Sprite) getChildByTag(TAG_BTN_FIGHT);
		Sprite talk = (Sprite) getChildByTag(TAG_BTN_TALK);
		Sprite guanzhu = (Sprite) getChildByTag(TAG_BTN_GUANZHU);
		// Acts only on a real change: show runs when info is hidden and hide when it is shown. The
		// buttons must exist, so this needs the first constructor with a button texture pack.
		if (show) {
			if (!info.isVisible()) {
				info.setVisible(true);
				((ButtonSprite) info.getChildByTag(TAG_BTN_INTO)).setEnabled(true);
				fight.setVisible(true);
				((ButtonSprite) fight.getChildByTag(TAG_BTN_FIGHT)).setEnabled(true);
				talk.setVisible(true);
				((ButtonSprite) talk.getChildByTag(TAG_BTN_TALK)).setEnabled(true);
				guanzhu.setVisible(true);
				((ButtonSprite) guanzhu.getChildByTag(TAG_BTN_GUANZHU))
						.setEnabled(true);

				// Each background grows from 0.01 to full size while moving to its slot, over 0.1
				// seconds with an elastic ease.
				info.registerEntityModifier(new ParallelEntityModifier(
						new ScaleAtModifier(0.1f, 0.01f, 1f,
								info.getWidth() / 2, info.getHeight() / 2),
						new MoveModifier(0.1f, info.getX(), offsetX+0, info.getY(),
								offsetY+0, EaseElasticOut.getInstance())));

				fight.registerEntityModifier(new ParallelEntityModifier(
						new ScaleAtModifier(0.1f, 0.01f, 1f,
								fight.getWidth() / 2, fight.getHeight() / 2),
						new MoveModifier(0.1f, fight.getX(), offsetX+25, fight.getY(),
								offsetY-60, EaseElasticOut.getInstance())));

				talk.registerEntityModifier(new ParallelEntityModifier(
						new ScaleAtModifier(0.1f, 0.01f, 1f,
								talk.getWidth() / 2, talk.getHeight() / 2),
						new MoveModifier(0.1f, talk.getX(), offsetX+90, talk.getY(),
								offsetY-60, EaseElasticOut.getInstance())));

				guanzhu.registerEntityModifier(new ParallelEntityModifier(
						new ScaleAtModifier(0.1f, 0.01f, 1f, guanzhu
								.getWidth() / 2, guanzhu.getHeight() / 2),
						new MoveModifier(0.1f, guanzhu.getX(), offsetX+115, guanzhu.getY(),
								offsetY+0, EaseElasticOut.getInstance())));
				// Raising the role keeps the opened buttons above other roles and registers it for
				// touches with the city scene.
				this.setSelect(2);
			}
		} else {
			if (info.isVisible()) {
				info.setVisible(false);
				((ButtonSprite) info.getChildByTag(TAG_BTN_INTO)).setEnabled(false);
				fight.setVisible(false);
				((ButtonSprite) fight.getChildByTag(TAG_BTN_FIGHT)).setEnabled(false);
				talk.setVisible(false);
				((ButtonSprite) talk.getChildByTag(TAG_BTN_TALK)).setEnabled(false);
				guanzhu.setVisible(false);
				((ButtonSprite) guanzhu.getChildByTag(TAG_BTN_GUANZHU))
						.setEnabled(false);

				info.registerEntityModifier(new ParallelEntityModifier(
						new ScaleAtModifier(0.2f, 1f, 0.01f,
								info.getWidth() / 2, info.getHeight() / 2),
						new MoveModifier(0.2f, info.getX(), offsetX+85, info.getY(),
								offsetY+25, EaseElasticOut.getInstance())));

				fight.registerEntityModifier(new ParallelEntityModifier(
						new ScaleAtModifier(0.2f, 1f, 0.01f,
								fight.getWidth() / 2, fight.getHeight() / 2),
						new MoveModifier(0.2f, fight.getX(), offsetX+85, fight.getY(),
								offsetY+25, EaseElasticOut.getInstance())));

				talk.registerEntityModifier(new ParallelEntityModifier(
						new ScaleAtModifier(0.2f, 1f, 0.01f,
								talk.getWidth() / 2, talk.getHeight() / 2),
						new MoveModifier(0.2f, talk.getX(), offsetX+85, talk.getY(),
								offsetY+25, EaseElasticOut.getInstance())));

				guanzhu.registerEntityModifier(new ParallelEntityModifier(
						new ScaleAtModifier(0.2f, 1f, 0.01f, guanzhu
								.getWidth() / 2, guanzhu.getHeight() / 2),
						new MoveModifier(0.2f, guanzhu.getX(), offsetX+85, guanzhu.getY(),
								offsetY+25, EaseElasticOut.getInstance())));
				// Lowers the role again and removes its touch registration.
				this.setNormal();
			}
		}
	}

	/**
	 * Reads the info background only; all four are shown and hidden together, so it stands for the
	 * whole set.
	 */
	public boolean getIsClickVisiable() {
		Sprite info = (Sprite) getChildByTag(TAG_BTN_INTO);
		return info.isVisible();
	}


	public RoleInfo getRoleInfo() {
		return roleInfo;
	}

	public void setRoleInfo(RoleInfo roleInfo) {
		this.roleInfo = roleInfo;
	}

	
	
	/**
	 * A z index of 0 or below becomes 2. The children of bg are re-sorted, which reorders this
	 * role only when it is one of them.
	 */
	public void setSelect(int zIndex) {
		if (zIndex > 0) {
			this.setZIndex(zIndex);
		} else {
			this.setZIndex(2);
		}
		bg.sortChildren(true);
		if (bga instanceof GameCityActivity) {
			((GameCityActivity) bga).getCityScene()
					.otherRolesRegisterOnTouch(this, true);
		}
	}

	public void setNormal() {
		// Z index 1 sits under a selected role's 2; the parent is re-sorted only when attached.
		this.setZIndex(1);
		if (this.getParent() != null) {
			this.getParent().sortChildren(true);
		}
		if (bga instanceof GameCityActivity) {
			((GameCityActivity) bga).getCityScene()
					.otherRolesUnregisterOnTouchForOne(this);
		}
	}

	public boolean isHide() {
		return isHide;
	}

	public void setHide(boolean isHide) {
		// Hidden roles are invisible, and contains and onAreaTouched both reject touches.
		this.isHide = isHide;
		this.setVisible(!isHide);
	}

	
	/**
	 * Does nothing for a null texture or an id of 0. Creating and replacing run on the engine's
	 * update thread; the sprite sits just right of the name label, overlapping it by 5 units,
	 * vertically centred on it, scaled to 0.8 and sorted behind other children.
	 */
	public void updateFabao(final TiledTextureRegion ttr_fabao,final int fabaoID) {
		if (ttr_fabao != null && fabaoID != 0) {
			if (sp_fabao == null) {
				bga.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						sp_fabao = new AnimatedSprite(nameText.getX()+ nameText.getWidth() - 5,
								nameText.getY()- (ttr_fabao.getHeight() - nameText
										.getHeight()) / 2, ttr_fabao, bga
										.getVertexBufferObjectManager());
						sp_fabao.setUserData(fabaoID);
						sp_fabao.setScale(0.8f);
						sp_fabao.setZIndex(-1);
						sp_fabao.animate(new long[] { 200l, 200l, 200l, 200l }, 0, 3,
								true);
						attachChild(sp_fabao);
						sortChildren();
					}
				});

			} else {
				// The stored id is unboxed and compared by value; the same id keeps the existing
				// sprite even when a different texture is passed.
				if ((Integer) sp_fabao.getUserData() != fabaoID) {
					bga.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							// The old sprite is detached and disposed before its replacement is
							// attached, so only one such sprite is ever a child.
							sp_fabao.detachSelf();
							if(!sp_fabao.isDisposed()){
								sp_fabao.dispose();
							}
							sp_fabao = new AnimatedSprite(nameText.getX()+ nameText.getWidth() - 5,
									nameText.getY()- (ttr_fabao.getHeight() - nameText
											.getHeight()) / 2, ttr_fabao, bga
											.getVertexBufferObjectManager());
							sp_fabao.setUserData(fabaoID);
							sp_fabao.setScale(0.8f);
							sp_fabao.setZIndex(-1);
							sp_fabao.animate(new long[] { 200l, 200l, 200l, 200l }, 0, 3,
									true);
							attachChild(sp_fabao);
							sortChildren();
						}
					});

				}
			}
		}
	}
	
	/**
	 * Called by stopMove, both when onManagedUpdate detects arrival and on direct calls.
	 */
	public interface OnMoveCompleteListener {
		public void onMoveComplete();
	}

	/**
	 * Called once per frame from onManagedUpdate, whether or not the role is moving.
	 */
	public interface OnMovingListener {
		public void OnMoving();
	}
}
