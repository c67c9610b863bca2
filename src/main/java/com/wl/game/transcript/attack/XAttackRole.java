/*
 * Drives one combatant in a turn-based battle playback: an animated body with child overlays for
 * shadow, health bar, name, damage numbers, hit badges, status effects and an optional treasure
 * icon. The full constructor builds and places every overlay from the troop data. An attack runs
 * as a chain of callbacks: an optional approach move, an attack animation whose frame-change
 * listener fires effects, damage and recoil on the hit roles, then a return move or stand pose,
 * and finally a 300 ms timer that clears the badges and asks the scene for the next step. The
 * attack and stand animation sets must be set before any attack or stop, because those paths read
 * them without checking. Free movement uses the physics handler, with target coordinates converted
 * through the background sprite.
 */
package com.wl.game.transcript.attack;

import com.wl.game.common.TeXiaoInfo;
import com.wl.game.data.Attack_Course_Info;
import com.wl.game.data.Attack_Course_List_Info;
import com.wl.game.data.Attack_Troops_Info;
import com.wl.util.MyUtil;
import com.wl.xfont.XStrokeFont;
import com.wl.xmainrols.SpriteAnimSet;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationAtModifier;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.BitmapFont;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseCircularInOut;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;

/**
 * Positions used during attacks are the home coordinates kept in A_X/A_Y, not the live sprite
 * position, so recoil and death returns always land back on the same spot.
 */
public class XAttackRole extends AnimatedSprite {
	// 角色SpriteAnim动画定义组
	private SpriteAnimSet attackAnim1;
	// 必杀技能动画
	private SpriteAnimSet attackAnim2;
	/**
	 * Standing pose; played after an attack, during return moves and by stopMove, so it has to be
	 * set before any of those run.
	 */
	private SpriteAnimSet stopAnim;
	// --------------------------------
	private int shadowLeftPading;
	/**
	 * Shadow offsets from the troop data, measured from the left edge when facing right and from
	 * the right edge when mirrored.
	 */
	private int shadowBottomPading;
	/**
	 * Draw order that nextAttack restores on the attacker once its attack is done.
	 */
	private int positionZIndex;
	// --------------------------------
	// 血条
	private float blood_width;
	/**
	 * Health-bar pixels per hit point, fixed at construction as the bar width divided by the
	 * starting hp; blood_width holds the bar's current horizontal scale (1 = full) so the next hit
	 * animates from it.
	 */
	private float blood_one;
	private float role_height;// 身高
	private int hp;// 血量
	private float role_img_height;
	// 动作方向
	private int cDirection;
	/**
	 * Per-axis speeds worked out by startMove from the total speed and the path direction;
	 * cDirection is 1 for moving right, -1 for left and 0 before any move.
	 */
	private float velocityX;
	private float velocityY;
	/**
	 * Home position, taken from the constructor position; recoil, death flight and return moves
	 * all start from or end on it.
	 */
	private float A_X;
	private float A_Y;
	/**
	 * Move target: X is in background coordinates and Y in local coordinates after boundary
	 * clamping.
	 */
	private float toPointX;
	private float toPointY;
	/**
	 * Allowed area for the sprite's top-left corner, set by setBoundary; the -1 values stay in
	 * force until then.
	 */
	private float leftUpX = -1;
	private float leftUpY = -1;
	private float rightDownX = -1;
	private float rightDownY = -1;
	// 物理引擎
	private PhysicsHandler mPhysicsHandler;
	/**
	 * Speed along the path in units per second, never below 100 after the full constructor.
	 */
	private float velocity;// 移动速度
	private boolean isMoving;
	// 角色所在的背景，用于坐标转换
	private Sprite bg;
	/**
	 * Used to queue treasure sprite changes onto the engine's update thread and to get the vertex
	 * buffer manager for new sprites.
	 */
	private BaseGameActivity bga;

	// 阴影
	private Sprite Shadow;
	/**
	 * Alternate shadow, present only when a texture is passed in; hidden until updataShadow(true).
	 */
	private Sprite Shadow_yun;
	// 暴击、闪避、格挡、必杀
	private Sprite sp_baoji;
	private Sprite sp_bisha;
	private Sprite sp_shanbi;
	private Sprite sp_gedang;
	private Sprite sp_xixue;
	private Sprite sp_vipIcon;
	/**
	 * Created lazily by updateFabao; its user data holds the treasure id it shows.
	 */
	private AnimatedSprite sp_fabao;
	// 持续伤害
	private TeXiaoInfo texiao_chixu_shanghai;
	// 持续回复
	private TeXiaoInfo texiao_chixu_huifu;
	// buff及debuff
	private TeXiaoInfo texiao_xuanyun;
	/**
	 * Status effect sprites are attached as children by their setters and left null otherwise;
	 * every use below checks for null first.
	 */
	private TeXiaoInfo texiao_hunluan;
	private TeXiaoInfo texiao_fengyin;

	private TeXiaoInfo texiao_hudun;
	private TeXiaoInfo texiao_shuimian;
	private TeXiaoInfo texiao_xuanyun_mianyi;
	/**
	 * Effect played on this role when it is hit and neither dodges nor parries.
	 */
	private TeXiaoInfo texiao_shouJi;// 受击特效

	// 暴击、必杀、格挡、闪避、吸血
	private TextureRegion baoji_pic;
	/**
	 * Badge textures picked by fixed index from the special-effect texture pack in the
	 * constructor.
	 */
	private TextureRegion bisha_pic;
	private TextureRegion gedang_pic;
	private TextureRegion shanbi_pic;
	private TextureRegion xixue_pic;

	// VIP、精英赛排名
	private TexturePackTextureRegionLibrary tp_vip_icons;
	/**
	 * Rank icon library read by getJingjiRankIcon; may be null, in which case no icon is returned.
	 */
	private TexturePackTextureRegionLibrary tp_jingjiRanks;

	// 音效
	private Sound sound_putong;
	/**
	 * Sounds may be null; each play site checks first.
	 */
	private Sound sound_jueji;
	private Sound sound_die;

	// 信息
	private Text shangHaiText;// 伤害数字
	/**
	 * Name label; in role mode its text gains a bracketed code prefix and may be pushed right by a
	 * VIP icon.
	 */
	private Text nameText;// 角色名称
	private Sprite sp_blood_bg;// 血条背景
	private Sprite sp_blood;// 血条
	/**
	 * Source of name, career, height, hp, shadow offsets, foot size and board position for this
	 * role.
	 */
	private Attack_Troops_Info attack_Info;
	private int career;// 职业

	/**
	 * Builds all child overlays in sprite-local coordinates relative to the body's width and
	 * height; hp from the troop data must be positive so the per-point bar width is finite.
	 */
	public XAttackRole(float pX, float pY, float role_img_height,
			ITiledTextureRegion pTiledTextureRegion,
			TexturePackTextureRegionLibrary tp_vip_icons,
			TexturePackTextureRegionLibrary tp_jingjiRank_icons,
			TextureRegion pShadowTextureRegion, TextureRegion tr_shadow_yun,
			TextureRegion blood_bg, TextureRegion blood,
			XStrokeFont xStrokeFont, boolean standRight,
			VertexBufferObjectManager pVertexBufferObjectManager,
			float velocity, Sprite bg, BitmapFont shanghaiFont,
			TexturePackTextureRegionLibrary texiao_teshu_pic,
			BaseGameActivity bga, boolean needBlood, boolean isRole,
			Attack_Troops_Info attack_Info, Sound sound_putong,
			Sound sound_jueji, Sound sound_die) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		// Records the start position as the home position used by all attack and return movement.
		this.A_X = pX;
		this.A_Y = pY;
		this.role_img_height = role_img_height;
		this.bga = bga;
		this.attack_Info = attack_Info;
		this.shadowBottomPading = attack_Info.getShadowBottomPading();
		this.shadowLeftPading = attack_Info.getShadowLeftPading();

		this.nickname = attack_Info.getNickname();
		this.career = attack_Info.getCareer();
		role_height = attack_Info.getHeight();
		// Starting hp only sets the bar scale below; later hits take absolute hp values from the
		// battle course data.
		this.hp = attack_Info.getHp();
		this.tp_vip_icons = tp_vip_icons;
		this.tp_jingjiRanks = tp_jingjiRank_icons;

		this.sound_putong = sound_putong;
		this.sound_jueji = sound_jueji;
		this.sound_die = sound_die;
		this.bg = bg;
		this.isMoving = true;
		// Clamps slow speeds, e.g. 60 becomes 100 while 150 is kept.
		if (velocity < 100) {
			this.velocity = 100;
		} else {
			this.velocity = velocity;
		}
		// Registered as an update handler so velocities set by startMove move the sprite every
		// frame.
		mPhysicsHandler = new PhysicsHandler(this);
		registerUpdateHandler(mPhysicsHandler);

		Shadow = new Sprite(0, 0, pShadowTextureRegion,
				pVertexBufferObjectManager);
		// This centred placement is replaced right below by the padding-based placement for the
		// chosen facing.
		Shadow.setPosition(
				(getWidth() - Shadow.getWidth()) / 2 + 5,
				getHeight() - Shadow.getHeight() / 2 - 5
		);
		// Sits under the alternate shadow, which uses -1.
		Shadow.setZIndex(-2);
		attachChild(Shadow);
		// Mirrored roles measure the shadow padding from the right edge: with width 200, padding
		// 40 and shadow width 80 the shadow lands at x = 200 - 40 - 80 = 80.
		if (!standRight) {
			setFlippedHorizontal(true);
			Shadow.setPosition(getWidth() - shadowLeftPading
					- Shadow.getWidth(), getHeight() - shadowBottomPading);
		} else {
			Shadow.setPosition(shadowLeftPading, getHeight()
					- shadowBottomPading);
		}
		if (tr_shadow_yun != null) {
			Shadow_yun = new Sprite(0, 0, tr_shadow_yun,
					pVertexBufferObjectManager);
			Shadow_yun.setPosition(
					(getWidth() - Shadow_yun.getWidth()) / 2 + 15,
					getHeight() - Shadow_yun.getHeight() / 2 - 10);
			// Starts hidden; updataShadow swaps it with the normal shadow.
			Shadow_yun.setZIndex(-1);
			Shadow_yun.setVisible(false);
			attachChild(Shadow_yun);
			// Only right-facing roles get the padding-based spot; mirrored roles keep the centred
			// spot shifted 15 right.
			if (standRight) {
				Shadow_yun.setPosition(shadowLeftPading - 26, getHeight()
						- shadowBottomPading + 5);
			}
		}
		// 暴击、必杀、格挡、闪避、吸血
		baoji_pic = texiao_teshu_pic.get(0);
		// Index order in the pack is: crit 0, kill 1, parry 2, dodge 3, lifesteal 4.
		shanbi_pic = texiao_teshu_pic.get(3);
		bisha_pic = texiao_teshu_pic.get(1);
		gedang_pic = texiao_teshu_pic.get(2);
		xixue_pic = texiao_teshu_pic.get(4);
		// --------------------------------------
		// 血条背景
		sp_blood_bg = new Sprite(0, 0, blood_bg, pVertexBufferObjectManager);
		// Centres the bar inside its frame, e.g. frame 100x12 and bar 96x8 put the bar at (2, 2).
		sp_blood = new Sprite(
				(blood_bg.getWidth() - blood.getWidth()) / 2,
				(blood_bg.getHeight() - blood.getHeight()) / 2
		, blood, pVertexBufferObjectManager);
		sp_blood_bg.attachChild(sp_blood);
		// Frame is centred horizontally and placed 5 below the top of the foot area.
		sp_blood_bg.setPosition((getWidth() - sp_blood_bg.getWidth()) / 2,
				getHeight() - attack_Info.getFoot_height() + 5);
		attachChild(sp_blood_bg);
		if (!needBlood) {
			sp_blood_bg.setVisible(false);
		}
		// Example: a 96 px bar and 1200 hp give 0.08 px per point; the bar starts at full scale.
		blood_one = sp_blood.getWidth() / hp;
		blood_width = 1f;
		// --------------------------------------

		nameText = new Text(0, 0, xStrokeFont, nickname, 100,
				pVertexBufferObjectManager);
		// Name sits just below the health bar frame plus a 5 px gap.
		float nameText_Y = getHeight() - attack_Info.getFoot_height()
				+ sp_blood_bg.getHeight() + 5;
		nameText.setPosition(
				(getWidth() - nameText.getWidth()) / 2,
				nameText_Y
				);
		attachChild(nameText);

		// Empty and hidden until a hit fills it; updateShangHai re-centres it each time its text
		// changes.
		shangHaiText = new Text(0, 0, shanghaiFont, "", 100,
				pVertexBufferObjectManager);
		updateShangHai("");
		shangHaiText.setVisible(false);
		attachChild(shangHaiText);

		sp_baoji = new Sprite(0, 0, baoji_pic, pVertexBufferObjectManager);
		// Badges are centred horizontally and vertically around the middle of the body height:
		// with height 300, role height 200 and badge height 40, y = 300 - (200 + 40) / 2 = 180;
		// all five use the crit badge's height in this formula.
		sp_baoji.setPosition((getWidth() - sp_baoji.getWidth()) / 2,
				getHeight() - (role_height + sp_baoji.getHeight()) / 2
		);
		sp_baoji.setVisible(false);

		sp_bisha = new Sprite(0, 0, bisha_pic, pVertexBufferObjectManager);
		sp_bisha.setPosition((getWidth() - sp_bisha.getWidth()) / 2,
				getHeight() - (role_height + sp_baoji.getHeight()) / 2
		);
		sp_bisha.setVisible(false);

		sp_gedang = new Sprite(0, 0, gedang_pic, pVertexBufferObjectManager);
		sp_gedang.setPosition((getWidth() - sp_gedang.getWidth()) / 2,
				getHeight() - (role_height + sp_baoji.getHeight()) / 2
		);
		sp_gedang.setVisible(false);

		sp_shanbi = new Sprite(0, 0, shanbi_pic, pVertexBufferObjectManager);
		sp_shanbi.setPosition((getWidth() - sp_shanbi.getWidth()) / 2,
				getHeight() - (role_height + sp_baoji.getHeight()) / 2
		);
		sp_shanbi.setVisible(false);

		sp_xixue = new Sprite(0, 0, xixue_pic, pVertexBufferObjectManager);
		sp_xixue.setPosition((getWidth() - sp_xixue.getWidth()) / 2,
				getHeight() - (role_height + sp_baoji.getHeight()) / 2
		);
		sp_xixue.setVisible(false);

		// Role mode rebuilds the name with a bracketed code prefix and re-centres it, since the
		// longer text changes its width.
		if (isRole) {
			nameText.setText(" [" + attack_Info.getCode() + "服]"
					+ attack_Info.getNickname());
			nameText.setPosition(
					(getWidth() - nameText.getWidth()) / 2,
					nameText_Y
			);
			// VIP levels outside 1..9, or a missing icon library, give null and skip the icon.
			TextureRegion vipIcon = getVipIcon(attack_Info.getVip_level());
			if (vipIcon != null) {
				sp_vipIcon = new Sprite(0, 0, vipIcon,
						pVertexBufferObjectManager);
				// The icon starts half its width left of the name's start, and the name is then
				// moved to begin right after the icon.
				sp_vipIcon.setPosition(nameText.getX()
						- sp_vipIcon.getWidth() / 2, nameText_Y
				);
				nameText.setPosition(
						sp_vipIcon.getX() + sp_vipIcon.getWidth(), nameText_Y
				);
				attachChild(sp_vipIcon);
			}
		}

		// Badges are attached after every other overlay, so they are the last children added.
		attachChild(sp_baoji);
		attachChild(sp_bisha);
		attachChild(sp_gedang);
		attachChild(sp_shanbi);
		attachChild(sp_xixue);
	}

	/**
	 * Light constructor: only the home position is set, so overlays, sounds, the physics handler
	 * and troop data stay null and the methods that use them need the full constructor.
	 */
	public XAttackRole(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		this.A_X = pX;
		this.A_Y = pY;
	}

	// 更新阴影
	public void updataShadow(boolean isYun) {
		// Does nothing for roles built without an alternate shadow; otherwise it swaps the two
		// shadows and hides or restores the name, bar, VIP icon and treasure with them.
		if (Shadow_yun != null) {
			if (isYun) {
				Shadow.setVisible(false);
				Shadow_yun.setVisible(true);
				// 隐藏vipicon、fabao、name、血条
				if (sp_vipIcon != null) {
					sp_vipIcon.setVisible(false);
				}
				if (sp_fabao != null) {
					sp_fabao.setVisible(false);
				}
				nameText.setVisible(false);
				sp_blood_bg.setVisible(false);
			} else {
				Shadow.setVisible(true);
				Shadow_yun.setVisible(false);
				if (sp_vipIcon != null) {
					sp_vipIcon.setVisible(true);
				}
				if (sp_fabao != null) {
					sp_fabao.setVisible(true);
				}
				nameText.setVisible(true);
				sp_blood_bg.setVisible(true);
			}
		}
	}

	// 更新伤害信息
	public void updateShangHai(String shanghai) {
		// Text width changes with its content, so the label is re-centred on every update; its top
		// sits role_height plus its own height above the bottom of the body, i.e. above the head.
		shangHaiText.setText(shanghai);
		shangHaiText.setPosition(
				(getWidth() - shangHaiText.getWidth()) / 2,
				getHeight() - role_height - shangHaiText.getHeight()
		);
	}

	// 移动后进攻
	public void StartAttack1(final int skillIndex,
			final AttackSence attackSence, final XAttackRole role_attack,
			final ArrayList<XAttackRole> role_hits, final float pFromX,
			final float pToX, final float pFromY, final float pToY,
			final TeXiaoInfo teXiaoInfo, final TeXiaoInfo teXiaoInfo_jueji,
			final Attack_Course_Info courseInfo,
			final ArrayList<Attack_Course_List_Info> course_list_infos) {
		// 移动
		final MoveModifier moveModifier = new MoveModifier(0.2f, pFromX, pToX,
				pFromY, pToY);
		// Approach over 0.2 s; only when it finishes does the attack start, with isBack true so
		// the end of the attack moves back from pToX/pToY to pFromX/pFromY.
		moveModifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {
			@Override
			public void onModifierStarted(final IModifier<IEntity> pModifier,
					final IEntity pItem) {
			}

			@Override
			public void onModifierFinished(final IModifier<IEntity> pModifier,
					final IEntity pItem) {
				// 进攻
				StartAttack(true, skillIndex, attackSence, role_attack,
						role_hits, pFromX, pToX, pFromY, pToY, teXiaoInfo,
						teXiaoInfo_jueji, courseInfo, course_list_infos);
			}
		});
		registerEntityModifier(moveModifier);
	}

	/**
	 * In-place attack: isBack false makes the animation end switch straight to the standing pose
	 * and the next step without any return move.
	 */
	public void StartAttack2(final int skillIndex,
			final AttackSence attackSence, final XAttackRole role_attack,
			final ArrayList<XAttackRole> role_hits, final float pFromX,
			final float pToX, final float pFromY, final float pToY,
			final TeXiaoInfo teXiaoInfo, final TeXiaoInfo teXiaoInfo_jueji,
			final Attack_Course_Info courseInfo,
			final ArrayList<Attack_Course_List_Info> course_list_infos) {
		// 进攻
		StartAttack(false, skillIndex, attackSence, role_attack, role_hits,
				pFromX, pToX, pFromY, pToY, teXiaoInfo, teXiaoInfo_jueji,
				courseInfo, course_list_infos);
	}

	// 移动后法宝进攻
	public void StartAttack_Fabao(final AttackSence attackSence,
			final XAttackRole role_attack,
			final ArrayList<XAttackRole> role_hits, final float pFromX,
			final float pToX, final float pFromY, final float pToY,
			final TeXiaoInfo teXiaoInfo, final Attack_Course_Info courseInfo,
			final ArrayList<Attack_Course_List_Info> course_list_infos) {
		// 移动
		final MoveModifier moveModifier = new MoveModifier(0.2f, pFromX, pToX,
				pFromY, pToY);
		// Treasure approach over 0.2 s, then the treasure attack overload plays its four-frame
		// animation.
		moveModifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {
			@Override
			public void onModifierStarted(final IModifier<IEntity> pModifier,
					final IEntity pItem) {
			}

			@Override
			public void onModifierFinished(final IModifier<IEntity> pModifier,
					final IEntity pItem) {
				// 进攻
				StartAttack(attackSence, role_attack, role_hits, pFromX, pToX,
						pFromY, pToY, teXiaoInfo, courseInfo, course_list_infos);
			}
		});
		registerEntityModifier(moveModifier);
	}

	// 移动回原位并站立
	public void StartAttack_Fabao_Back(final AttackSence attackSence,
			final XAttackRole role_attack,
			final ArrayList<XAttackRole> role_hits, final float pFromX,
			final float pToX, final float pFromY, final float pToY,
			final Attack_Course_Info courseInfo) {
		// 移动
		final MoveModifier moveModifier = new MoveModifier(0.2f, pFromX, pToX,
				pFromY, pToY);
		// The standing pose starts as the return move begins, so the role walks back in its idle
		// animation.
		moveModifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {
			@Override
			public void onModifierStarted(final IModifier<IEntity> pModifier,
					final IEntity pItem) {
				XAttackRole.this.animate(//
						//
						stopAnim.getAnimTime(),//
						stopAnim.getStartIndex(), //
						stopAnim.getStopIndex(), stopAnim.isLooping()//
				);
			}

			@Override
			public void onModifierFinished(final IModifier<IEntity> pModifier,
					final IEntity pItem) {
				// A fresh timer fires once after 300 ms and cancels itself inside run so its
				// thread ends; unlike nextAttack it neither restores the attacker's draw order nor
				// hides the attacker's own badges.
				final Timer backAttackTimer = new Timer();
				backAttackTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						backAttackTimer.cancel();
						// Applies the status list from the course step before the hit overlays are
						// cleared and the scene moves on.
						attackSence.changeRoleStatus(courseInfo.getUser_status_list());
						for (int i = 0; i < role_hits.size(); i++) {
							role_hits.get(i).getSp_shanbi().setVisible(false);
							role_hits.get(i).getSp_gedang().setVisible(false);
							role_hits.get(i).getShangHaiText().setVisible(false);
						}
						// Hands control back to the scene to play the next course step.
						attackSence.StartAttackProcess_to();
					}
				}, 300L);
			}
		});
		registerEntityModifier(moveModifier);
	}

	/**
	 * Treasure attack: plays frames 0 to 3 once and reacts to frame changes; role_hits must be
	 * non-empty and course_list_infos must have an entry at each index of role_hits.
	 */
	public void StartAttack(final AttackSence attackSence, //
			final XAttackRole role_attack,//
			final ArrayList<XAttackRole> role_hits, //
			final float pFromX,//
			final float pToX,//
			final float pFromY,//
			final float pToY,//
			final TeXiaoInfo teXiaoInfo,//
			final Attack_Course_Info courseInfo,//
			final ArrayList<Attack_Course_List_Info> course_list_infos) {
		// Four frames at 247 ms each, about 0.99 s in total.
		long[] lodingtime = new long[] { 247, 247, 247, 247 };
		final IAnimationListener iaAnimationListener = new IAnimationListener() {// 接口AnimatedSprite.IAnimationListener
			@Override
			public void onAnimationFrameChanged(
					final AnimatedSprite pAnimatedSprite,
					final int pOldFrameIndex, final int pNewFrameIndex) {
				// Default target for effects is the first hit role, replaced below by the role
				// standing at the special-move position when one matches.
				XAttackRole now_role = role_hits.get(0);
				int last_group = courseInfo.getLast_group();
				int startTeXiao = 0;
				int StartByGongJi = 3;
				int juejiTeXiao = 5;
				boolean is_fangxiang = false;
				// 方向
				if (last_group == 2) {
					// Group 2 mirrors effects and pushes hit roles left; any other group keeps
					// effects unmirrored and pushes them right.
					is_fangxiang = true;
				} else {
					is_fangxiang = false;
				}
				// 开启特效
				if (pNewFrameIndex == startTeXiao) {
					// Frame 0 starts the first effect stage at the approach target with the
					// attacker's size and height.
					teXiaoInfo.startTeXiaoJueJi(is_fangxiang, 1, pToX, pToY,
							role_attack.getWidth(), role_attack.getHeight(),
							role_attack.getRole_height());
				}
				// 开启特效
				if (pNewFrameIndex == juejiTeXiao) {
					// 查找位置
					for (int i = 0; i < role_hits.size(); i++) {
						// 找对应位置
						if (courseInfo.getJueji_pos().equals(
								role_hits.get(i).getAttack_Info().getPosition())) {
							// Picks the hit role whose board position string equals the course's
							// special-move position; if none matches, the first hit role stays
							// selected.
							now_role = role_hits.get(i);
							break;
						}
					}
					float A_X;
					float A_Y;
					// 位置
					float X_Y[] = AttackUtil
							.getPosition(
									last_group == 2 ? 1 : 2,
									Integer.parseInt(courseInfo.getJueji_pos()
											.substring(1)), now_role
											.getRole_img_height(), now_role
											.getAttack_Info().getFoot_width(),
									now_role.getAttack_Info().getFoot_height()//
					);
					A_X = X_Y[0];
					A_Y = X_Y[1];
					// 大小
					float width = now_role.getWidth();
					float height = now_role.getHeight();
					// 身高
					float Role_height = now_role.getRole_height();
					// 方向
					teXiaoInfo.setFlippedHorizontal(is_fangxiang);
					// Second effect stage is placed at the computed board spot and sized by the
					// chosen target role.
					teXiaoInfo.startTeXiaoJueJi(is_fangxiang, 2, A_X,//
							A_Y, //
							width, //
							height, //
							Role_height//
					);
				}
				// Frame 3 is the impact frame: it shakes the background and applies the course
				// results to every hit role.
				if (pNewFrameIndex == StartByGongJi) {//
					// 攻击震动
					attackSence.bg_shake();
					// 被攻击方
					for (int i = 0; i < role_hits.size(); i++) {
						// role_hits and course_list_infos are read with the same index, so entry i
						// of the course list describes hit role i.
						final XAttackRole role_hit = role_hits.get(i);
						Attack_Course_List_Info course_hit_info = course_list_infos
								.get(i);
						int shanbi = course_hit_info.getShanbi();
						int gedang = course_hit_info.getGedang();
						final int Hp = course_hit_info.getHp();//
						int shanghai = course_hit_info.getShanghai();//
						int fujiashanghai = course_hit_info.getFujiashanghai();//
						// 被攻击的移动效果
						float role_hit_by_to_X;
						// Recoil goes 15 px away from the attacker, e.g. home X 500 moves to 485
						// for group 2 or 515 otherwise, then back to 500.
						if (last_group == 2) {
							role_hit_by_to_X = role_hit.getA_X() - 15;
						} else {
							role_hit_by_to_X = role_hit.getA_X() + 15;
						}
						// 移动
						final MoveModifier role_hit_byGongJi = new MoveModifier(
								0.2f, //
								role_hit.getA_X(), //
								role_hit_by_to_X, //
								role_hit.getY(), //
								role_hit.getY()//
						);
						// Copied into a final local so the inner listener can read it for the 0.15
						// s return move.
						final float hitByToX = role_hit_by_to_X;
						role_hit_byGongJi
								.addModifierListener(new IModifier.IModifierListener<IEntity>() {
									@Override
									public void onModifierStarted(
											final IModifier<IEntity> pModifier,
											final IEntity pItem) {
									}

									@Override
									public void onModifierFinished(
											final IModifier<IEntity> pModifier,
											final IEntity pItem) {
										// 移动
										final MoveModifier role_hit_byGongJi_back = new MoveModifier(
												0.15f, //
												hitByToX, //
												role_hit.getA_X(), //
												role_hit.getY(), //
												role_hit.getY()//
										);
										// Recoil starts and ends at the home X rather than the
										// live X, while Y stays at the current value.
										role_hit.registerEntityModifier(role_hit_byGongJi_back);
									}
								});
						role_hit.registerEntityModifier(role_hit_byGongJi);
						if (role_hit.getTexiao_shouJi() != null) {
							role_hit.getTexiao_shouJi()//
									.setFlippedHorizontal(is_fangxiang);//
							// Hit effect is skipped when the target dodges or parries.
							if (shanbi != 1 && gedang != 1) {
								role_hit.getTexiao_shouJi()//
										.startShouJiTeXiao(is_fangxiang, //
												role_hit//
										);
									}
						}
						// 闪避、格挡
						if (shanbi == 1) {
							// Dodge wins over parry when both flags are set; only one badge is
							// shown.
							role_hit.getSp_shanbi().setVisible(true);
						} else if (gedang == 1) {
							role_hit.getSp_gedang().setVisible(true);
						}
						// Bar target: with 0.08 px per point and hp 600, now_hp is 48 px; on a 96
						// px bar the scale goes from its previous value to 0.5 over 0.3 s,
						// pivoting on the left edge, and negative hp clamps to an empty bar.
						float now_hp = Hp * role_hit.getBlood_one();
						if (now_hp < 0) {
							now_hp = 0;
						}
						role_hit.getSp_blood()
								.registerEntityModifier(
										new ParallelEntityModifier(

										new LoopEntityModifier(
												new ScaleAtModifier(

												0.3f, role_hit.getBlood_width()
						, now_hp / role_hit.getSp_blood().getWidth(), 1f, 1f,
										0, 0), 1)));
						// Stored so the next hit animates from this scale instead of from full.
						role_hit.setBlood_width(now_hp
								/ role_hit.getSp_blood().getWidth());
						// Scene-wide health and rage totals from the course step are pushed once
						// per hit role, with the same values each time.
						attackSence.changeAllHpAndNuQi(courseInfo
								.getUser1_xuetiao(), courseInfo
								.getUser2_xuetiao(), courseInfo
								.getUser1_fabao_nuqi(), courseInfo
								.getUser2_fabao_nuqi());
						attackSence.updateHP(//
								Hp//
						);
						// A single damage line, or a second line for extra damage, e.g. "-120" and
						// "-30".
						if (fujiashanghai == 0) {
							role_hit.updateShangHai("-" + shanghai);
						} else {
							role_hit.updateShangHai("-" + shanghai + "\n-"
									+ fujiashanghai);
						}
						role_hit.getShangHaiText().setVisible(true);

						// 睡眠buff
						if (course_hit_info.getShuimian() > 0
								&& role_hit.getTexiao_shuimian() != null) {
							// Each status effect plays only when the course count is positive and
							// the effect sprite is attached; sleep, seal and damage-over-time sit
							// at offset 0.
							role_hit.getTexiao_shuimian().setFlippedHorizontal(
									is_fangxiang);
							role_hit.getTexiao_shuimian().startStateXiao(
									is_fangxiang, role_hit, 0);
						}
						// 晕眩buff
						if (course_hit_info.getXuanyun() > 0
								&& role_hit.getTexiao_xuanyun() != null) {
							role_hit.getTexiao_xuanyun().setFlippedHorizontal(
									is_fangxiang);
							// Stun is raised by a third of the role height minus 10, e.g. 50 for a
							// height of 180.
							role_hit.getTexiao_xuanyun().startStateXiao(
									is_fangxiang,//
									role_hit,//
									(role_hit.getRole_height() / 3) - 10//
									);
						}
						// 封印buff
						if (course_hit_info.getFengyin() > 0
								&& role_hit.getTexiao_fengyin() != null) {
							role_hit.getTexiao_fengyin().setFlippedHorizontal(
									is_fangxiang);
							role_hit.getTexiao_fengyin().startStateXiao(
									is_fangxiang, role_hit, 0);
						}
						// 持续伤害buff
						if (course_hit_info.getKongju() > 0
								&& role_hit.getTexiao_chixu_shanghai() != null) {
							role_hit.getTexiao_chixu_shanghai()
									.setFlippedHorizontal(is_fangxiang);
							role_hit.getTexiao_chixu_shanghai()
									.startStateXiao(is_fangxiang, role_hit, 0);
						}
						// 混乱buff
						if (course_hit_info.getHunluan() > 0
								&& role_hit.getTexiao_hunluan() != null) {
							role_hit.getTexiao_hunluan().setFlippedHorizontal(
									is_fangxiang);
							// Confusion sits at half the role height; afterwards the attacker's
							// own buff list is added once per hit role.
							role_hit.getTexiao_hunluan().startStateXiao(
									is_fangxiang, role_hit,
									role_hit.getRole_height() / 2);
						}
						// 状态
						attackSence.AddRoleStatus(courseInfo.getSelf_buff_list());
					}
				}
			}

			@Override
			public void onAnimationLoopFinished(
					final AnimatedSprite pAnimatedSprite,
					final int pRemainingLoopCount, final int pInitialLoopCount) {
			}

			@Override
			public void onAnimationStarted(final AnimatedSprite pAnimatedSprite,
					final int pInitialLoopCount) {
				// Darkens the background and shows the special-move name built from the treasure
				// type when the animation begins.
				attackSence.black_bg();
				attackSence.startJueJiName("fabao_"+courseInfo.getFabao_jueji_type());
			}

			@Override
			public void onAnimationFinished(
					final AnimatedSprite pAnimatedSprite) {// 调用回原位置
				// Return move uses swapped coordinates, so the attacker travels from the approach
				// point back to its start.
				StartAttack_Fabao_Back(
						attackSence, role_attack, role_hits, pToX, pFromX, pToY,
						pFromY, courseInfo);

				int length = role_hits.size();
				// Death flights start after the return move has been registered, so both run at
				// the same time.
				for (int i = 0; i < length; i++) {
					Attack_Course_List_Info course_hit_info = course_list_infos
							.get(i);
					if (course_hit_info.getDie() == 1) {
						if (role_hits.get(i).getSound_die() != null) {
							role_hits.get(i).getSound_die().play();
						}
						int last_group = courseInfo.getLast_group();
						dieFlyAndBack(last_group, role_hits.get(i));
					}
				}
				// Clears the special-move name shown when the animation started.
				attackSence.stopJueJiName();
			}
		};
		// Plays frames 0 to 3 once with the listener above.
		animate(lodingtime, 0, 3, false, iaAnimationListener);
	}

	/**
	 * Skill attack: skillIndex 1 plays attackAnim1 and 2 plays attackAnim2; any other value starts
	 * no animation, so none of the listener steps or the follow-up to the next step happen.
	 */
	public void StartAttack(boolean isBack, //
			final int skillIndex,//
			final AttackSence attackSence, //
			final XAttackRole role_attack,//
			final ArrayList<XAttackRole> role_hits, //
			final float pFromX,//
			final float pToX,//
			final float pFromY,//
			final float pToY,//
			final TeXiaoInfo teXiaoInfo,//
			final TeXiaoInfo teXiaoInfo_jueji,//
			final Attack_Course_Info courseInfo,//
			final ArrayList<Attack_Course_List_Info> course_list_infos//
	) {
		final IAnimationListener iaAnimationListener = new IAnimationListener() {// 接口AnimatedSprite.IAnimationListener
			@Override
			public void onAnimationFrameChanged(
					final AnimatedSprite pAnimatedSprite,
					final int pOldFrameIndex, final int pNewFrameIndex) {
				// First hit role is the default target for effects; role_hits must be non-empty.
				XAttackRole now_role = role_hits.get(0);
				int jueji = courseInfo.getJueji();
				int xixue = courseInfo.getXixue();
				int last_group = courseInfo.getLast_group();
				// Default trigger frames are 1 for the first effect, 2 for impact and 2 for the
				// special effect; the chosen animation set overrides the first two, and only skill
				// 2 also overrides the special-effect frame.
				int startTeXiao = 1;
				int StartByGongJi = 2;
				int juejiTeXiao = 2;
				if (skillIndex == 1) {
					startTeXiao = attackAnim1.getStartTeXiao();
					StartByGongJi = attackAnim1.getStartByGongJi();
				} else if (skillIndex == 2) {
					startTeXiao = attackAnim2.getStartTeXiao();
					StartByGongJi = attackAnim2.getStartByGongJi();
					juejiTeXiao = attackAnim2.getStartJueJiTime();
				}
				boolean is_fangxiang = false;
				// 方向
				if (last_group == 2) {
					is_fangxiang = true;
				} else {
					is_fangxiang = false;
				}
				// Special-move attacks run a two-stage effect and sound; normal attacks run one
				// effect and the normal sound on the start frame.
				if (jueji == 1) {// 是绝技
					// 开启特效
					if (pNewFrameIndex == startTeXiao) {
						if (teXiaoInfo != null) {
							teXiaoInfo.setFlippedHorizontal(is_fangxiang);
							// First stage is anchored at the attacker's home position, not at the
							// approach target.
							teXiaoInfo.startTeXiaoJueJi(is_fangxiang, 1,
									role_attack.getA_X(),
									role_attack.getA_Y(),
									role_attack.getWidth(),
									role_attack.getHeight(),
									role_attack.getRole_height());
						}
					}
					// 音效、开启第二个特效(技能特效)
					if (pNewFrameIndex == juejiTeXiao) {
						if (sound_jueji != null) {
							sound_jueji.play();
						}
						if (teXiaoInfo_jueji != null) {
							// 查找位置
							for (int i = 0; i < role_hits.size(); i++) {
								// 找对应位置
								if (courseInfo.getJueji_pos().equals(
										role_hits.get(i).getAttack_Info()
												.getPosition())) {
									// Chooses the hit role whose board position equals the
									// special-move position, falling back to the first hit role.
									now_role = role_hits.get(i);
									break;
								}
							}
							float A_X;
							float A_Y;
							// 位置
							float X_Y[] = AttackUtil
									.getPosition(
											last_group == 2 ? 1 : 2,
											Integer.parseInt(courseInfo
													.getJueji_pos().substring(1)),
											now_role.getRole_img_height(),
											now_role.getAttack_Info()
													.getFoot_width(), now_role
													.getAttack_Info()
													.getFoot_height()//
									);
							A_X = X_Y[0];
							A_Y = X_Y[1];
							// 大小
							float width = now_role.getWidth();
							float height = now_role.getHeight();
							// 身高
							float Role_height = now_role.getRole_height();
							// 方向
							teXiaoInfo_jueji.setFlippedHorizontal(is_fangxiang);
							// Second stage is sized by the chosen target and placed at its
							// computed board spot, mirrored for group 2.
							teXiaoInfo_jueji.startTeXiaoJueJi(is_fangxiang, 2,
									A_X,//
									A_Y, //
									width, //
									height, //
									Role_height//
							);
						}
					}
				} else {
					// 开启特效
					if (pNewFrameIndex == startTeXiao) {
						if (sound_putong != null) {
							sound_putong.play();
						}
						if (teXiaoInfo != null) {
							teXiaoInfo.setFlippedHorizontal(is_fangxiang);
							// Normal effect gets isBack so it can tell a moved attack from an
							// in-place one, plus the attacker, the first target and the approach
							// target.
							teXiaoInfo.startTeXiao(is_fangxiang, isBack,
									role_attack, now_role, pToX, pToY);
						}
					}
				}

				// Impact frame: damage, recoil, badges and statuses are applied to every hit role;
				// the screen shakes only for special moves.
				if (pNewFrameIndex == StartByGongJi) {//
					// 攻击震动
					if (jueji == 1) {
						attackSence.bg_shake();
					}
					// 被攻击方
					for (int i = 0; i < role_hits.size(); i++) {
						Attack_Course_List_Info course_hit_info = course_list_infos
								.get(i);
						// Entry i of the course list is the result for hit role i, so the list
						// must be at least as long as role_hits.
						final XAttackRole role_hit = role_hits.get(i);
						int shanbi = course_hit_info.getShanbi();
						int gedang = course_hit_info.getGedang();
						int baoji = course_hit_info.getBaoji();
						int bisha = course_hit_info.getBisha();
						final int Hp = course_hit_info.getHp();//
						int shanghai = course_hit_info.getShanghai();//
						int fujiashanghai = course_hit_info.getFujiashanghai();//
						// 被攻击的移动效果
						float role_hit_by_to_X;
						// Recoil 15 px away from the attacker from the home X and back over 0.15
						// s.
						if (last_group == 2) {
							role_hit_by_to_X = role_hit.getA_X() - 15;
						} else {
							role_hit_by_to_X = role_hit.getA_X() + 15;
						}
						// 移动
						final MoveModifier role_hit_byGongJi = new MoveModifier(
								0.2f, //
								role_hit.getA_X(), //
								role_hit_by_to_X, //
								role_hit.getY(), //
								role_hit.getY()//
						);
						final float hitByToX = role_hit_by_to_X;
						role_hit_byGongJi
								.addModifierListener(new IModifier.IModifierListener<IEntity>() {
									@Override
									public void onModifierStarted(
											final IModifier<IEntity> pModifier,
											final IEntity pItem) {
									}

									@Override
									public void onModifierFinished(
											final IModifier<IEntity> pModifier,
											final IEntity pItem) {
										// 移动
										final MoveModifier role_hit_byGongJi_back = new MoveModifier(
												0.15f, //
												hitByToX, //
												role_hit.getA_X(), //
												role_hit.getY(), //
												role_hit.getY()//
										);
										role_hit.registerEntityModifier(role_hit_byGongJi_back);
									}
								});
						role_hit.registerEntityModifier(role_hit_byGongJi);
						// Hit effect plays only when the target neither dodged nor parried.
						if (role_hit.getTexiao_shouJi() != null) {
							role_hit.getTexiao_shouJi()//
									.setFlippedHorizontal(is_fangxiang);//
							if (shanbi != 1 && gedang != 1) {
								role_hit.getTexiao_shouJi()//
										.startShouJiTeXiao(is_fangxiang, //
												role_hit//
										);
							}
						}
						// 暴击、必杀、吸血、闪避、格挡
						if (baoji == 1) {
							// These badges belong to the attacker, not the target; crit wins over
							// kill, and kill over lifesteal, so at most one is shown.
							sp_baoji.setVisible(true);
						} else if (bisha == 1) {
							sp_bisha.setVisible(true);
						} else if (xixue != 0) {
							sp_xixue.setVisible(true);
							// Lifesteal reuses the attacker's own damage label with a plus sign,
							// e.g. "+45".
							updateShangHai("+" + xixue);
							shangHaiText.setVisible(true);
						}
						// Dodge wins over parry on the target side.
						if (shanbi == 1) {
							role_hit.getSp_shanbi().setVisible(true);
						} else if (gedang == 1) {
							role_hit.getSp_gedang().setVisible(true);
						}
						// Same bar math as the treasure attack: hp times pixels per point, clamped
						// at zero, then divided by bar width for the target scale.
						float now_hp = Hp * role_hit.getBlood_one();
						if (now_hp < 0) {
							now_hp = 0;
						}
						role_hit.getSp_blood()
								.registerEntityModifier(
										new ParallelEntityModifier(

										new LoopEntityModifier(
												new ScaleAtModifier(

												0.3f, role_hit.getBlood_width()
						, now_hp / role_hit.getSp_blood().getWidth(), 1f, 1f,
										0, 0), 1)));
						// Kept so the following hit scales from this value.
						role_hit.setBlood_width(now_hp
								/ role_hit.getSp_blood().getWidth());
						// Scene totals are refreshed once per hit role with the same course
						// values.
						attackSence.changeAllHpAndNuQi(//
								courseInfo.getUser1_xuetiao(), //
								courseInfo.getUser2_xuetiao(), //
								courseInfo.getUser1_fabao_nuqi(), //
								courseInfo.getUser2_fabao_nuqi()//
						);
						attackSence.updateHP(//
								Hp//
						);
						if (fujiashanghai == 0) {
							role_hit.updateShangHai("-" + shanghai);
						} else {
							role_hit.updateShangHai("-" + shanghai + "\n-"
									+ fujiashanghai);
						}

						// Target's damage label stays visible until nextAttack hides it after the
						// 300 ms delay.
						role_hit.getShangHaiText().setVisible(true);
						// 睡眠buff
						if (course_hit_info.getShuimian() > 0
								&& role_hit.getTexiao_shuimian() != null) {
							role_hit.getTexiao_shuimian().setFlippedHorizontal(
									is_fangxiang);
							role_hit.getTexiao_shuimian().startStateXiao(
									is_fangxiang, role_hit, 0);
						}
						// 晕眩buff
						if (course_hit_info.getXuanyun() > 0
								&& role_hit.getTexiao_xuanyun() != null) {
							role_hit.getTexiao_xuanyun().setFlippedHorizontal(
									is_fangxiang);
							// Stun effect raised by a third of the role height minus 10; sleep,
							// seal and damage-over-time use no offset.
							role_hit.getTexiao_xuanyun().startStateXiao(
									is_fangxiang,//
									role_hit,//
									(role_hit.getRole_height() / 3) - 10//
									);
						}
						// 封印buff
						if (course_hit_info.getFengyin() > 0
								&& role_hit.getTexiao_fengyin() != null) {
							role_hit.getTexiao_fengyin().setFlippedHorizontal(
									is_fangxiang);
							role_hit.getTexiao_fengyin().startStateXiao(
									is_fangxiang, role_hit, 0);
						}
						// 持续伤害buff
						if (course_hit_info.getKongju() > 0
								&& role_hit.getTexiao_chixu_shanghai() != null) {
							role_hit.getTexiao_chixu_shanghai()
									.setFlippedHorizontal(is_fangxiang);
							role_hit.getTexiao_chixu_shanghai()
									.startStateXiao(is_fangxiang, role_hit, 0);
						}
						// 混乱buff
						if (course_hit_info.getHunluan() > 0
								&& role_hit.getTexiao_hunluan() != null) {
							role_hit.getTexiao_hunluan().setFlippedHorizontal(
									is_fangxiang);
							// Confusion at half the role height; the attacker's buff list is then
							// added once per hit role.
							role_hit.getTexiao_hunluan().startStateXiao(
									is_fangxiang, role_hit,
									role_hit.getRole_height() / 2);
						}
						// 状态
						attackSence.AddRoleStatus(courseInfo.getSelf_buff_list());
					}
				}
			}

			@Override
			public void onAnimationLoopFinished(
					final AnimatedSprite pAnimatedSprite,
					final int pRemainingLoopCount, final int pInitialLoopCount) {
			}

			@Override
			public void onAnimationStarted(final AnimatedSprite pAnimatedSprite,
					final int pInitialLoopCount) {
				// Background darkening and the name banner appear only for special moves, using
				// the troop's image value.
				if (courseInfo.getJueji() == 1) {
					attackSence.black_bg();
					attackSence.startJueJiName(attack_Info.getImg()//
					);
				}
			}

			@Override
			public void onAnimationFinished(
					final AnimatedSprite pAnimatedSprite) {// 调用回原位置
				// Moved attacks walk back with swapped coordinates and continue in ForBack;
				// in-place attacks switch to the standing pose and continue at once.
				if (isBack) {
					ForBack(//
							attackSence, role_attack, role_hits, pToX, pFromX,
							pToY, pFromY, courseInfo);
				} else {
					animate(//
							stopAnim.getAnimTime(),//
							stopAnim.getStartIndex(), //
							stopAnim.getStopIndex(), stopAnim.isLooping()//
					);
					nextAttack(//
							attackSence, role_attack, role_hits, courseInfo);
				}
				// Any hit role marked dead plays its death sound, if set, and starts its flight
				// away.
				int length = role_hits.size();
				for (int i = 0; i < length; i++) {
					Attack_Course_List_Info course_hit_info = course_list_infos
							.get(i);
					if (course_hit_info.getDie() == 1) {
						if (role_hits.get(i).getSound_die() != null) {
							role_hits.get(i).getSound_die().play();
						}
						int last_group = courseInfo.getLast_group();
						dieFlyAndBack(last_group, role_hits.get(i));
					}
				}
				// Clears the banner; for normal attacks nothing was shown.
				attackSence.stopJueJiName();
			}
		};
		// Starts the chosen skill animation with the frame listener above.
		if (skillIndex == 1) {
			animate(//
					attackAnim1.getAnimTime(),//
					attackAnim1.getStartIndex(), //
					attackAnim1.getStopIndex(), attackAnim1.isLooping(),
					iaAnimationListener//
					);
		} else if (skillIndex == 2) {
			animate(//
					attackAnim2.getAnimTime(),//
					attackAnim2.getStartIndex(), //
					attackAnim2.getStopIndex(), attackAnim2.isLooping(),
					iaAnimationListener//
					);
		}
	}

	// 角色飞走
	public void dieFlyAndBack(int last_group, final XAttackRole role_hit) {
		// Death flight: a random exit among three, spin, shrink and move over 0.8 s, after which
		// the role is hidden and reset to its home spot.
		float to_X = 0;
		float to_Y = -role_hit.getHeight() - 300;
		final float startJueDu;
		final float stopJueDu;
		// Group 2 sends the role left to x -400 with the spin running from 1440 down to 0 degrees;
		// other groups send it right to x 1200 with the spin from 0 up to 1440, four full turns
		// either way.
		if (last_group == 2) {
			startJueDu = 1440f;
			stopJueDu = 0;
			to_X = -400;
			// Exit picks: 0 above the top by the role height plus 300, 1 to y 240, 2 below 480 by
			// the role height plus 300.
			int i = new Random().nextInt(3);
			switch (i) {
			case 0:
				to_Y = -role_hit.getHeight() - 300;
				break;
			case 1:
				to_X = -400;
				to_Y = 240;
				break;
			case 2:
				to_Y = 480 + //
						role_hit.getHeight() + 300;
				break;
			default:
				break;
			}
		} else {
			startJueDu = 0;
			stopJueDu = 1440f;
			to_X = 1200;
			int i = new Random().nextInt(3);
			switch (i) {
			case 0:
				to_Y = -role_hit.getHeight() - 300;
				break;
			case 1:
				to_X = 1200;
				to_Y = 240;
				break;
			case 2:
				to_Y = 480 + //
						role_hit.getHeight() + 300;
				break;
			default:
				break;
			}
		}
		// Rotation and scale pivot on the body centre; scale goes from 1 to 0.6 and the move uses
		// a circular ease-in-out from the home position.
		final ParallelEntityModifier mf = new ParallelEntityModifier(
				new LoopEntityModifier(new RotationAtModifier(0.8f,//
						startJueDu, //
						stopJueDu,//
						role_hit.getWidth() / 2,//
						role_hit.getHeight() / 2//
				), 1), //
				new ScaleAtModifier(0.8f, //
						1.0f, //
						0.6f, //
						role_hit.getWidth() / 2,//
						role_hit.getHeight() / 2//
				), //
				new MoveModifier(0.8f,//
						role_hit.getA_X(),//
						to_X,//
						role_hit.getA_Y(),//
						to_Y,//
						EaseCircularInOut.getInstance()//
				));
		// Wraps the flight in an outer parallel modifier only to get start and finish callbacks
		// around it.
		role_hit.registerEntityModifier(new ParallelEntityModifier(
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(
							final IModifier<IEntity> pModifier,
							final IEntity pItem) {
						// Overlays are hidden while the body flies so only the spinning figure is
						// seen.
						if (role_hit.getSp_vipIcon() != null) {
							role_hit.getSp_vipIcon().setVisible(false);
						}
						if (role_hit.getSp_fabao() != null) {
							role_hit.getSp_fabao().setVisible(false);
						}
						role_hit.getNameText().setVisible(false);
						role_hit.getSp_blood_bg().setVisible(false);
						role_hit.getShangHaiText().setVisible(false);
					}

					@Override
					public void onModifierFinished(
							final IModifier<IEntity> pModifier,
							final IEntity pItem) {
						// Overlays are restored but the body itself is hidden, so nothing of this
						// role shows until something makes it visible again.
						if (role_hit.getSp_vipIcon() != null) {
							role_hit.getSp_vipIcon().setVisible(true);
						}
						if (role_hit.getSp_fabao() != null) {
							role_hit.getSp_fabao().setVisible(true);
						}
						role_hit.getNameText().setVisible(true);
						role_hit.getSp_blood_bg().setVisible(true);
						role_hit.setVisible(false);
						// 位置与放大
						role_hit.unregisterEntityModifier(mf);
						role_hit.setScale(1);
						role_hit.setPosition(role_hit.getA_X(),
								role_hit.getA_Y());
					}
				}, mf));
	}

	// 移动回原位并站立
	public void ForBack(final AttackSence attackSence,//
			final XAttackRole role_attack,//
			final ArrayList<XAttackRole> role_hits,//
			final float pFromX,//
			final float pToX,//
			final float pFromY,//
			final float pToY,//
			final Attack_Course_Info courseInfo
	) {
		// 移动
		final MoveModifier moveModifier = new MoveModifier(0.2f, pFromX, pToX,
				pFromY, pToY);
		// Return move of 0.2 s; the standing pose starts with the move and the next step is queued
		// when it ends.
		moveModifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {
			@Override
			public void onModifierStarted(final IModifier<IEntity> pModifier,
					final IEntity pItem) {
				XAttackRole.this.animate(//
						//
						stopAnim.getAnimTime(),//
						stopAnim.getStartIndex(), //
						stopAnim.getStopIndex(), stopAnim.isLooping()//
				);
			}

			@Override
			public void onModifierFinished(final IModifier<IEntity> pModifier,
					final IEntity pItem) {
				nextAttack(//
						attackSence, role_attack, role_hits, courseInfo);
			}
		});
		registerEntityModifier(moveModifier);
	}

	// 攻击结束后
	public void nextAttack(final AttackSence attackSence,//
			final XAttackRole role_attack,//
			final ArrayList<XAttackRole> role_hits,//
			final Attack_Course_Info courseInfo
	) {
		// Restores the attacker's stored draw order.
		role_attack.setZIndex(//
				role_attack.getPositionZIndex()//
		);
		// One-shot timer: after 300 ms it cancels itself, applies the course status list, hides
		// the attacker's badges and damage label and every target's dodge, parry and damage
		// overlays, then asks the scene for the next step.
		final Timer backUpTimer = new Timer();
		backUpTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				backUpTimer.cancel();
				attackSence.changeRoleStatus(courseInfo.getUser_status_list());
				sp_baoji.setVisible(false);
				sp_bisha.setVisible(false);
				sp_xixue.setVisible(false);
				shangHaiText.setVisible(false);
				for (int i = 0; i < role_hits.size(); i++) {
					role_hits.get(i).getSp_shanbi().setVisible(false);
					role_hits.get(i).getSp_gedang().setVisible(false);
					role_hits.get(i).getShangHaiText().setVisible(false);
				}
				attackSence.StartAttackProcess_to();
			}
		}, 300L);
	}

	/*************************************************************/
	// 角色停止移动
	public void stopMove() {
		// Facing follows the last move direction: right-moving roles stay flipped and left-moving
		// ones unflipped; with no direction set, only the velocity is cleared.
		if (cDirection > 0) {
			if (stopAnim != null) {
				setFlippedHorizontal(true);
				animate(//
						stopAnim.getAnimTime(),//
						stopAnim.getStartIndex(), //
						stopAnim.getStopIndex(), stopAnim.isLooping()//
				);
			}
		} else if (cDirection < 0) {

			setFlippedHorizontal(false);
			animate(//
					stopAnim.getAnimTime(),//
					stopAnim.getStartIndex(), //
					stopAnim.getStopIndex(), stopAnim.isLooping()//
			);
		}
		// Zero velocity stops the physics handler from moving the sprite further.
		mPhysicsHandler.setVelocity(0);
	}

	// 更新角色
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		// Runs the parent update first, which includes the physics step, so the check below sees
		// this frame's new position.
		super.onManagedUpdate(pSecondsElapsed);
		if (1 == cDirection) {// 向右
			if (isMoving) {
				// Compares in background coordinates and snaps to the target once reached or
				// passed, e.g. target 400 and position 403 snap back to 400; only X is snapped.
				float bgLocalX = MyUtil.convertPointXLocal2BG(bg, getX());
				if (bgLocalX >= toPointX) {
					stopMove();
					float localX = MyUtil.convertPointXBG2Local(bg, toPointX);
					setX(localX);
					isMoving = false;
				}
			}
		} else if (-1 == cDirection) {// 向左
			// Leftward moves stop when the background X is at or below the target.
			if (isMoving) {
				float bgLocalX = MyUtil.convertPointXLocal2BG(bg, getX());
				if (bgLocalX <= toPointX) {
					stopMove();
					float localX = MyUtil.convertPointXBG2Local(bg, toPointX);
					setX(localX);
					isMoving = false;
				}
			}
		}
	}

	// 跑动
	public void startMove(float toX, float toY) {
		// Aims the sprite's centre at toX by targeting its left edge half a width earlier; Y goes
		// through boundary clamping, which turns it into a top-edge value.
		toPointX = toX - getWidth() / 2;
		toPointY = checkPointToBoundaryUpDown(toY);
		isMoving = true;

		// Current X converted to background coordinates so it can be compared with the
		// background-space target.
		float bgLocalX = MyUtil.convertPointXLocal2BG(bg, getX());

		// Direction is chosen by the raw toX rather than the adjusted target.
		if (toX >= bgLocalX) {
			cDirection = 1;// 方向向右
		} else {
			cDirection = -1;// 方向向左
		}
		// --------------------------------------------------------------------
		float thelong = (float) (Math.sqrt(Math.pow(bgLocalX - toPointX, 2)
				+ Math.pow(getY() - toPointY, 2)));// 算出路程
		// Splits the fixed speed along the path: from (100, 200) to (400, 600) the distance is
		// 500, so at speed 100 the trip takes 5 s and the velocities are 60 and 80.
		velocityX = (toPointX - bgLocalX) / (thelong / velocity);// 算出速率vx,
		velocityY = (toPointY - getY()) / (thelong / velocity);// vy
		// Flip, shadow shift and the move animation are only reset when starting from rest or
		// reversing; continuing in the same direction keeps the running animation.
		if (0 == (float) mPhysicsHandler.getVelocityX()
				&& 0 == (float) mPhysicsHandler.getVelocityY()) {
			if (cDirection > 0) {
				if (attackAnim1 != null) {
					setFlippedHorizontal(true);
					// Shadow is shifted 8 px right when flipped for moving right, and 7 px left in
					// the other case, both 7 px higher.
					Shadow.setPosition(
							(getWidth() - Shadow.getWidth()) / 2 + 8,
							getHeight() - Shadow.getHeight() / 2 - 7);
					animate(//
							attackAnim1.getAnimTime(),//
							attackAnim1.getStartIndex(), //
							attackAnim1.getStopIndex(), attackAnim1.isLooping()//
					);
				}
			} else if (cDirection < 0) {
				if (attackAnim1 != null) {
					setFlippedHorizontal(false);
					Shadow.setPosition(
							(getWidth() - Shadow.getWidth()) / 2 - 7,
							getHeight() - Shadow.getHeight() / 2 - 7);
					animate(//
							attackAnim1.getAnimTime(),//
							attackAnim1.getStartIndex(), //
							attackAnim1.getStopIndex(), attackAnim1.isLooping()//
					);
				}
			}
		} else if ((float) mPhysicsHandler.getVelocityX() > 0 && cDirection < 0) {// 从右向左
			// Reversal from rightward to leftward motion.
			if (attackAnim1 != null) {
				setFlippedHorizontal(false);
				Shadow.setPosition((getWidth() - Shadow.getWidth()) / 2 - 7,
						getHeight() - Shadow.getHeight() / 2 - 7);
				animate(//
						attackAnim1.getAnimTime(),//
						attackAnim1.getStartIndex(), //
						attackAnim1.getStopIndex(), attackAnim1.isLooping()//
				);
			}
		} else if ((float) mPhysicsHandler.getVelocityX() < 0 && cDirection > 0) {// 从左向右
			// Reversal from leftward to rightward motion.
			if (attackAnim1 != null) {
				setFlippedHorizontal(true);
				Shadow.setPosition((getWidth() - Shadow.getWidth()) / 2 + 8,
						getHeight() - Shadow.getHeight() / 2 - 7);
				animate(//
						attackAnim1.getAnimTime(),//
						attackAnim1.getStartIndex(), //
						attackAnim1.getStopIndex(), attackAnim1.isLooping()//
				);
			}
		}
		// Both directions apply the same computed velocities; the move then ends in
		// onManagedUpdate.
		if (1 == cDirection) {
			mPhysicsHandler.setVelocity(velocityX, velocityY);
		} else if (-1 == cDirection) {
			mPhysicsHandler.setVelocity(velocityX, velocityY);
		}
	}

	/**
	 * 更新法宝并设置
	 * 
	 * @param ttr_fabao
	 * @param fabaoID
	 */
	public void updateFabao(final TiledTextureRegion ttr_fabao,
			final int fabaoID) {
		// A null texture or id 0 leaves the current treasure sprite unchanged.
		if (ttr_fabao != null) {
			if (fabaoID != 0) {
				if (sp_fabao != null) {
					// The stored id is compared so a treasure already shown is not rebuilt.
					if ((Integer) (sp_fabao.getUserData()) != fabaoID) {
						// Scene graph changes are queued onto the engine's update thread.
						bga.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								// Old sprite is detached and disposed before its replacement is
								// created.
								sp_fabao.detachSelf();
								if (!sp_fabao.isDisposed()) {
									sp_fabao.dispose();
								}
								// New sprite sits just right of the name, 5 px overlapping, and
								// vertically centred on the name line.
								sp_fabao = new AnimatedSprite(
										nameText.getX() + nameText.getWidth()
												- 5,
										nameText.getY()
												- (ttr_fabao.getHeight() - nameText
														.getHeight()) / 2,
										ttr_fabao, bga
												.getVertexBufferObjectManager());
								sp_fabao.setUserData(fabaoID);
								sp_fabao.setScale(0.8f);
								// Drawn behind siblings with higher draw order once sortChildren
								// applies it.
								sp_fabao.setZIndex(-1);
								// Four frames at 200 ms each, looping.
								sp_fabao.animate(new long[] { 200, 200, 200,
										200 }, 0, 3, true);
								attachChild(sp_fabao);
								sortChildren();
							}
						});
					}
				} else {
					// First treasure for this role: same placement and setup without anything to
					// remove.
					bga.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							sp_fabao = new AnimatedSprite(nameText.getX()
									+ nameText.getWidth() - 5, nameText.getY()
									- (ttr_fabao.getHeight() - nameText
											.getHeight()) / 2, ttr_fabao, bga
									.getVertexBufferObjectManager());
							sp_fabao.setUserData(fabaoID);
							sp_fabao.setScale(0.8f);
							sp_fabao.setZIndex(-1);
							sp_fabao.animate(new long[] { 200, 200, 200, 200 },
									0, 3, true);
							attachChild(sp_fabao);
							sortChildren();
						}
					});
				}
			}
		}
	}

	// 获取VIP图标
	public TextureRegion getVipIcon(int vipLevel) {
		TextureRegion vipIcon = null;
		// A missing icon library yields null.
		if (tp_vip_icons == null) {
			return vipIcon;
		} else {
			// Levels 1 to 9 map to pack indices 0 to 8; any other level yields null.
			switch (vipLevel) {
			case 1:
				vipIcon = tp_vip_icons.get(0);
				break;
			case 2:
				vipIcon = tp_vip_icons.get(1);
				break;
			case 3:
				vipIcon = tp_vip_icons.get(2);
				break;
			case 4:
				vipIcon = tp_vip_icons.get(3);
				break;
			case 5:
				vipIcon = tp_vip_icons.get(4);
				break;
			case 6:
				vipIcon = tp_vip_icons.get(5);
				break;
			case 7:
				vipIcon = tp_vip_icons.get(6);
				break;
			case 8:
				vipIcon = tp_vip_icons.get(7);
				break;
			case 9:
				vipIcon = tp_vip_icons.get(8);
				break;
			default:
				break;
			}
			return vipIcon;
		}
	}

	// 获取精英赛排名
	public TextureRegion getJingjiRankIcon(int rank) {
		TextureRegion jingjiRank = null;
		// A missing rank library yields null.
		if (tp_jingjiRanks == null) {
			return jingjiRank;
		} else {
			// Rank bands: 1001 and up index 5, 501–1000 index 4, 101–500 index 3, 11–100 index 2,
			// 2–10 index 1 and rank 1 index 0; zero or negative ranks yield null.
			if (rank >= 1001) {
				jingjiRank = tp_jingjiRanks.get(5);
			} else if (rank <= 1000 && rank >= 501) {
				jingjiRank = tp_jingjiRanks.get(4);
			} else if (rank <= 500 && rank >= 101) {
				jingjiRank = tp_jingjiRanks.get(3);
			} else if (rank <= 100 && rank >= 11) {
				jingjiRank = tp_jingjiRanks.get(2);
			} else if (rank <= 10 && rank >= 2) {
				jingjiRank = tp_jingjiRanks.get(1);
			} else if (rank == 1) {
				jingjiRank = tp_jingjiRanks.get(0);
			}
			return jingjiRank;
		}
	}

	/*************************************************************/
	/**
	 * 设置边界 在BG的Local坐标系 PS:必须在设置setPosition前设置setBoundary
	 */
	public void setBoundary(float x, float y, float width, float height) {
		// Turns a rectangle in background-local coordinates into limits for the top-left corner:
		// with x 0, y 100, width 800, height 200 and a 100x150 sprite, x runs from -50 to 700 and
		// y from -50 to 150.
		leftUpX = x - getWidth() / 2;
		leftUpY = y - getHeight();
		rightDownX = width + x - getWidth();
		rightDownY = y + height - getHeight();
	}

	/**
	 * Takes a foot Y, converts it to a top-edge Y by subtracting the height, and clamps it; until
	 * setBoundary is called both limits are -1, so every input becomes -1.
	 */
	public float checkPointToBoundaryUpDown(float y) {
		y -= getHeight();
		if (y <= leftUpY) {
			y = leftUpY;
		} else if (y >= rightDownY) {
			y = rightDownY;
		}
		return y;
	}

	public float checkPointToBoundaryLeftRight(float x) {
		// Takes a centre X, converts it to a left-edge X and clamps it, e.g. 60 on a 100-wide
		// sprite becomes 10 before clamping.
		x -= getWidth() / 2;
		if (x < leftUpX) {
			x = leftUpX;
		} else if (x > rightDownX) {
			x = rightDownX;
		}
		return x;
	}

	/**
	 * Places the sprite by centre X and foot Y, both kept inside the boundary.
	 */
	public void setPositionForBounary(float pX, float pY) {
		setPosition(checkPointToBoundaryLeftRight(pX),
				checkPointToBoundaryUpDown(pY));

	}

	// ------------------------------------------------------------
	public float getA_X() {
		return A_X;
	}

	public void setA_X(float a_X) {
		A_X = a_X;
	}

	public float getA_Y() {
		return A_Y;
	}

	public void setA_Y(float a_Y) {
		A_Y = a_Y;
	}

	public SpriteAnimSet getAttackAnim2() {
		return attackAnim2;
	}

	public void setAttackAnim2(SpriteAnimSet attackAnim2) {
		this.attackAnim2 = attackAnim2;
	}

	public int getHp() {
		return hp;
	}

	public void setHp(int hp) {
		this.hp = hp;
	}

	public Text getShangHaiText() {
		return shangHaiText;
	}

	public void setShangHaiText(Text shangHaiText) {
		this.shangHaiText = shangHaiText;
	}

	public Sprite getSp_blood() {
		return sp_blood;
	}

	public void setSp_blood(Sprite sp_blood) {
		this.sp_blood = sp_blood;
	}

	public float getBlood_one() {
		return blood_one;
	}

	public void setBlood_one(float blood_one) {
		this.blood_one = blood_one;
	}

	public int getCareer() {
		return career;
	}

	public void setCareer(int career) {
		this.career = career;
	}

	public float getRole_height() {
		return role_height;
	}

	public void setRole_height(float role_height) {
		this.role_height = role_height;
	}

	public Sprite getSp_baoji() {
		return sp_baoji;
	}

	public void setSp_baoji(Sprite sp_baoji) {
		this.sp_baoji = sp_baoji;
	}

	public Sprite getSp_bisha() {
		return sp_bisha;
	}

	public void setSp_bisha(Sprite sp_bisha) {
		this.sp_bisha = sp_bisha;
	}

	public Sprite getSp_shanbi() {
		return sp_shanbi;
	}

	public void setSp_shanbi(Sprite sp_shanbi) {
		this.sp_shanbi = sp_shanbi;
	}

	public Sprite getSp_gedang() {
		return sp_gedang;
	}

	public void setSp_gedang(Sprite sp_gedang) {
		this.sp_gedang = sp_gedang;
	}

	public Attack_Troops_Info getAttack_Info() {
		return attack_Info;
	}

	public void setAttack_Info(Attack_Troops_Info attack_Info) {
		this.attack_Info = attack_Info;
	}

	public int getPositionZIndex() {
		return positionZIndex;
	}

	public void setPositionZIndex(int positionZIndex) {
		this.positionZIndex = positionZIndex;
	}

	/**
	 * Set from the troop data in the constructor and used as the name label's text.
	 */
	private String nickname;

	public Sprite getSp_vipIcon() {
		return sp_vipIcon;
	}

	public void setSp_vipIcon(Sprite sp_vipIcon) {
		this.sp_vipIcon = sp_vipIcon;
	}

	public Text getNameText() {
		return nameText;
	}

	public void setNameText(Text nameText) {
		this.nameText = nameText;
	}

	public Sprite getSp_blood_bg() {
		return sp_blood_bg;
	}

	public void setSp_blood_bg(Sprite sp_blood_bg) {
		this.sp_blood_bg = sp_blood_bg;
	}

	public AnimatedSprite getSp_fabao() {
		return sp_fabao;
	}

	public void setSp_fabao(AnimatedSprite sp_fabao) {
		this.sp_fabao = sp_fabao;
	}

	public Sound getSound_die() {
		return sound_die;
	}

	public void setSound_die(Sound sound_die) {
		this.sound_die = sound_die;
	}

	/**
	 * Current horizontal scale of the health bar; the attack code reads it as the start of the
	 * next shrink animation.
	 */
	public float getBlood_width() {
		return blood_width;
	}

	public void setBlood_width(float blood_width) {
		this.blood_width = blood_width;
	}

	public float getRole_img_height() {
		return role_img_height;
	}

	public void setRole_img_height(float role_img_height) {
		this.role_img_height = role_img_height;
	}

	public float getVelocityX() {
		return velocityX;
	}

	/**
	 * Also pushes the value into the physics handler so the change takes effect on the next
	 * update.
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

	// ---------------------------------------------

	/**
	 * @return the attackAnim1
	 */
	public SpriteAnimSet getAttackAnim1() {
		return attackAnim1;
	}

	/**
	 * @param attackAnim1
	 *            the attackAnim1 to set
	 */
	public void setAttackAnim1(SpriteAnimSet attackAnim1) {
		this.attackAnim1 = attackAnim1;
	}

	/**
	 * @return the stopAnim
	 */
	public SpriteAnimSet getStopAnim() {
		return stopAnim;
	}

	/**
	 * @param stopAnim
	 *            the stopAnim to set
	 */
	public void setStopAnim(SpriteAnimSet stopAnim) {
		this.stopAnim = stopAnim;
	}

	// ----------------------------------------------

	/**
	 * 播放指定动画
	 * 
	 * @param spriteAnimSet
	 *            要播放的动画定义
	 */
	public void setDefautlAnim(SpriteAnimSet spriteAnimSet) {
		// Plays the given animation set with no listener.
		this.animate(//
				spriteAnimSet.getAnimTime(),//
				spriteAnimSet.getStartIndex(), //
				spriteAnimSet.getStopIndex(), spriteAnimSet.isLooping()//
		);
	}

	public TeXiaoInfo getTexiao_shouJi() {
		return texiao_shouJi;
	}

	/**
	 * Each effect setter also attaches the effect as a child, so it is drawn and moved with this
	 * role.
	 */
	public void setTexiao_shouJi(TeXiaoInfo texiao_shouJi) {
		this.texiao_shouJi = texiao_shouJi;
		this.attachChild(texiao_shouJi);
	}

	public TeXiaoInfo getTexiao_chixu_huifu() {
		return texiao_chixu_huifu;
	}

	public void setTexiao_chixu_huifu(TeXiaoInfo texiao_chixu_huifu) {
		this.texiao_chixu_huifu = texiao_chixu_huifu;
		this.attachChild(texiao_chixu_huifu);
	}

	public TeXiaoInfo getTexiao_chixu_shanghai() {
		return texiao_chixu_shanghai;
	}

	public void setTexiao_chixu_shanghai(TeXiaoInfo texiao_chixu_shanghai) {
		this.texiao_chixu_shanghai = texiao_chixu_shanghai;
		this.attachChild(texiao_chixu_shanghai);
	}

	public TeXiaoInfo getTexiao_hunluan() {
		return texiao_hunluan;
	}

	public void setTexiao_hunluan(TeXiaoInfo texiao_hunluan) {
		this.texiao_hunluan = texiao_hunluan;
		this.attachChild(texiao_hunluan);
	}

	public TeXiaoInfo getTexiao_fengyin() {
		return texiao_fengyin;
	}

	public void setTexiao_fengyin(TeXiaoInfo texiao_fengyin) {
		this.texiao_fengyin = texiao_fengyin;
		this.attachChild(texiao_fengyin);
	}

	public TeXiaoInfo getTexiao_hudun() {
		return texiao_hudun;
	}

	public void setTexiao_hudun(TeXiaoInfo texiao_hudun) {
		this.texiao_hudun = texiao_hudun;
		this.attachChild(texiao_hudun);
	}

	public TeXiaoInfo getTexiao_shuimian() {
		return texiao_shuimian;
	}

	public void setTexiao_shuimian(TeXiaoInfo texiao_shuimian) {
		this.texiao_shuimian = texiao_shuimian;
		this.attachChild(texiao_shuimian);
	}

	public TeXiaoInfo getTexiao_xuanyun() {
		return texiao_xuanyun;
	}

	public void setTexiao_xuanyun(TeXiaoInfo texiao_xuanyun) {
		this.texiao_xuanyun = texiao_xuanyun;
		this.attachChild(texiao_xuanyun);
	}

	public TeXiaoInfo getTexiao_xuanyun_mianyi() {
		return texiao_xuanyun_mianyi;
	}

	public void setTexiao_xuanyun_mianyi(TeXiaoInfo texiao_xuanyun_mianyi) {
		this.texiao_xuanyun_mianyi = texiao_xuanyun_mianyi;
		this.attachChild(texiao_xuanyun_mianyi);
	}
}
