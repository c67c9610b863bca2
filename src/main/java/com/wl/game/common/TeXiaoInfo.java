/*
 * Plays one frame range of a tiled animated sprite as a battle effect, placing it so that the part
 * of each frame left after trimming the four constructor margins is centred on a role or a point.
 * Callers store a SpriteAnimSet with setStartAnim and then call one of four start methods. Each
 * start method swaps the left and right margins when its direction flag is true, writes positions
 * into the shared x/y/gx/gy fields, and hands AndEngine a listener that shows the sprite and later
 * hides it. TeXiaoStop halts playback and hides the sprite.
 */
package com.wl.game.common;

import com.wl.game.transcript.attack.XAttackRole;
import com.wl.xmainrols.SpriteAnimSet;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;

/**
 * 特效对象
 */
public class TeXiaoInfo extends AnimatedSprite {

    /**
     * Frame range, timing and looping flag used by every start method; while it is null, each
     * start method returns without moving, showing or animating the sprite.
     */
    private SpriteAnimSet startAnim;

    public boolean isAddBg = false;/** 是否添加进该特效到场景 */
    /**
     * Start point of the flying effect in startTeXiao and the anchor for type 1 in
     * startTeXiaoJueJi; listeners read these fields when they fire, so they see whatever the
     * latest start call stored.
     */
    private float x;
    private float y;
    /**
     * Final or only position of the effect, written by every start method and read by setPosition
     * or by the listeners.
     */
    private float gx;
    private float gy;

    /**
     * Pixel margins trimmed from the frame's top, bottom, left and right before centring, set only
     * by the constructor; e.g. frame height 100 with minus_up 10 and minus_down 30 leaves a
     * 60-pixel band whose centre lies 30 + 10 = 40 pixels below the sprite's top.
     */
    private int minus_up;
    private int minus_down;
    private int minus_left;
    private int minus_right;

    /**
     * Stores the margins; position, texture region and buffer manager go straight to
     * AnimatedSprite.
     */
    public TeXiaoInfo(int minus_up, int minus_down, int minus_left, int minus_right, float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager vertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, vertexBufferObjectManager);
        this.minus_up = minus_up;
        this.minus_down = minus_down;
        this.minus_left = minus_left;
        this.minus_right = minus_right;
    }


    /**
     * 开始绝技特效
     *
     * @param fangxiang   方向
     * @param gongji_type  gongji_type=1:使用 x、y 定位，gongji_type=2:使用 gx、gy 定位
     */
    public void startTeXiaoJueJi(final boolean fangxiang, final int gongji_type, float A_X, float A_Y, float width, float height, float Role_height) {
        // Plays the range once, passing false for looping whatever startAnim says, at a point
        // derived from A_X, A_Y, width, height and Role_height.
        if (startAnim == null) {
            return;
        }
        // A true fangxiang treats the frame as mirrored, so the left offset uses minus_right and
        // the right offset minus_left; the vertical margins are never swapped.
        int left_num = minus_left;
        int right_num = minus_right;
        if (fangxiang) {
            left_num = minus_right;
            right_num = minus_left;
        }
        // Both types aim at the middle of the bottom Role_height band of the box, A_Y + height -
        // Role_height / 2. Type 1 puts the trimmed frame's left edge on the box's horizontal
        // centre, while type 2 centres the trimmed frame on that point. Example: A_X 0, width 80,
        // height 120 and Role_height 60 give the target (40, 90). A 100 x 100 frame with 10 on
        // every side gives gx = 40 - (40 + 10) = -10 and gy = 90 - 50 = 40.
        if (gongji_type == 1) {
            x = (width / 2) + A_X - left_num;
            y = (height - Role_height + A_Y + Role_height / 2) - ((this.getHeight() - minus_up - minus_down) / 2 + +minus_up);
        } else if (gongji_type == 2) {
            gx = (width / 2) + A_X - ((this.getWidth() - left_num - right_num) / 2 + left_num);
            gy = (height - Role_height + A_Y + Role_height / 2) - ((this.getHeight() - minus_up - minus_down) / 2 + +minus_up);
        }

        // Positions are applied only when playback starts: type 1 uses x, y and any other type
        // uses gx, gy, so a type other than 1 or 2 reuses the gx, gy left by an earlier call, or 0
        // on a fresh sprite.
        AnimatedSprite.IAnimationListener iAnimationListener = new AnimatedSprite.IAnimationListener() {

            @Override
            public void onAnimationStarted(AnimatedSprite aAnimatedSprite, int aInitialLoopCount) {
                if (gongji_type == 1) {
                    TeXiaoInfo.this.setPosition(x, y);
                } else {
                    TeXiaoInfo.this.setPosition(gx, gy);
                }
                TeXiaoInfo.this.setVisible(true);
            }

            @Override
            public void onAnimationFrameChanged(AnimatedSprite aAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
            }

            @Override
            public void onAnimationLoopFinished(AnimatedSprite aAnimatedSprite, int aRemainingLoopCount, int aInitialLoopCount) {

            }

            @Override
            public void onAnimationFinished(AnimatedSprite aAnimatedSprite) {
                // Hides the sprite after its single pass, so this effect clears itself without
                // TeXiaoStop.
                TeXiaoInfo.this.setVisible(false);
            }
        };

        this.animate(startAnim.getAnimTime(),
                startAnim.getStartIndex(),
                startAnim.getStopIndex(),
                false,
                iAnimationListener);
    }

    /**
     * 开始特效
     *
     * @param fangxiang        方向
     * @param gongji_type      true:在目标位置直接播放，false:从攻击对象移动到击打对象
     * @param role_attack      攻击对象
     * @param role_hit         击打对象
     * @param pToX,pToY        移动对象，相对于role_attack
     */
    public void startTeXiao(final boolean fangxiang, final boolean gongji_type, final XAttackRole role_attack, final XAttackRole role_hit, final float pToX, final float pToY) {

        // True plays in place at an offset, false flies the effect from role_attack to role_hit;
        // role_hit is read only in the flying mode.
        if (startAnim == null) {
            return;
        }
        int left_num = minus_left;
        int right_num = minus_right;
        if (fangxiang) {
            left_num = minus_right;
            right_num = minus_left;
        }
        if (gongji_type) {
            // The in-place target uses role_attack's size but not its A_X/A_Y: its role-band
            // centre (width / 2, height - Role_height / 2) shifted by pToX, pToY, with the trimmed
            // frame centred there.
            gx = (role_attack.getWidth() / 2) + pToX - ((this.getWidth() - left_num - right_num) / 2 + left_num);
            gy = role_attack.getHeight() - role_attack.getRole_height() + pToY + role_attack.getRole_height() / 2 - ((this.getHeight() - minus_up - minus_down) / 2 + +minus_up);
        } else {
            // The flight starts at the attacker's horizontal centre with only the left margin
            // subtracted, and at the middle of its role band offset by A_X/A_Y. It ends with the
            // trimmed frame centred on role_hit's role band, in the same A_X/A_Y terms.
            x = role_attack.getA_X() + (role_attack.getWidth() / 2) - left_num;
            y = role_attack.getA_Y() + (role_attack.getHeight() - role_attack.getRole_height()) + role_attack.getRole_height() / 2 - ((this.getHeight() - minus_up - minus_down) / 2 + +minus_up);
            gx = role_hit.getA_X() + (role_hit.getWidth() / 2) - ((this.getWidth() - left_num - right_num) / 2 + left_num);
            gy = role_hit.getA_Y() + (role_hit.getHeight() - role_hit.getRole_height()) + role_hit.getRole_height() / 2 - ((this.getHeight() - minus_up - minus_down) / 2 + +minus_up);
        }

        AnimatedSprite.IAnimationListener iAnimationListener = new AnimatedSprite.IAnimationListener() {

            @Override
            public void onAnimationStarted(AnimatedSprite aAnimatedSprite, int aInitialLoopCount) {
                if (gongji_type) {
                    TeXiaoInfo.this.setPosition(gx, gy);
                    TeXiaoInfo.this.setVisible(true);
                } else {
                    // A 0.2-second move from (x, y) to (gx, gy) owns visibility in this mode: the
                    // sprite shows when the move starts and hides when it ends, even if a looping
                    // startAnim keeps cycling frames afterwards.
                    MoveModifier moveModifier = new MoveModifier(0.2f, x, gx, y, gy);
                    moveModifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {

                        @Override
                        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                            TeXiaoInfo.this.setVisible(true);
                        }

                        @Override
                        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                            TeXiaoInfo.this.setVisible(false);
                        }
                    });
                    TeXiaoInfo.this.registerEntityModifier(moveModifier);
                }
            }

            @Override
            public void onAnimationFrameChanged(AnimatedSprite aAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
            }

            @Override
            public void onAnimationLoopFinished(AnimatedSprite aAnimatedSprite, int aRemainingLoopCount, int aInitialLoopCount) {

            }

            @Override
            public void onAnimationFinished(AnimatedSprite aAnimatedSprite) {
                // Only the in-place mode hides here; in flying mode the sprite stays visible until
                // the move ends, even if the frames finish first.
                if (gongji_type) {
                    TeXiaoInfo.this.setVisible(false);
                }
            }
        };

        this.animate(startAnim.getAnimTime(),
                startAnim.getStartIndex(),
                startAnim.getStopIndex(),
                startAnim.isLooping(),
                iAnimationListener);
    }


    /**
     * 开始击中特效
     * @param fangxiang   方向
     * @param role_hit      受伤的人物
     */
    public void startShouJiTeXiao(final boolean fangxiang, final XAttackRole role_hit) {
        // Positions the effect on role_hit using only its size, not A_X/A_Y, centring the trimmed
        // frame on the middle of the bottom Role_height band.
        if (startAnim == null) {
            return;
        }

        int left_num = minus_left;
        int right_num = minus_right;
        if (fangxiang) {
            left_num = minus_right;
            right_num = minus_left;
        }
        gx = (role_hit.getWidth() / 2) - ((this.getWidth() - left_num - right_num) / 2 + left_num);
        gy = role_hit.getHeight() - role_hit.getRole_height() + role_hit.getRole_height() / 2 - ((this.getHeight() - minus_up - minus_down) / 2 + +minus_up);

        // Unlike the other start methods, position and visibility are set before animate, so the
        // sprite appears at once instead of inside the start callback.
        this.setPosition(gx, gy);
        this.setVisible(true);

        AnimatedSprite.IAnimationListener iAnimationListener = new AnimatedSprite.IAnimationListener() {

            @Override
            public void onAnimationStarted(AnimatedSprite aAnimatedSprite, int aInitialLoopCount) {

            }

            @Override
            public void onAnimationFrameChanged(AnimatedSprite aAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
            }

            @Override
            public void onAnimationLoopFinished(AnimatedSprite aAnimatedSprite, int aRemainingLoopCount, int aInitialLoopCount) {

            }

            @Override
            public void onAnimationFinished(AnimatedSprite aAnimatedSprite) {
                // Hides after the last frame; with a looping startAnim this point is not reached
                // by normal playback, and TeXiaoStop hides the sprite directly instead.
                TeXiaoInfo.this.setVisible(false);
            }
        };

        this.animate(startAnim.getAnimTime(),
                startAnim.getStartIndex(),
                startAnim.getStopIndex(),
                startAnim.isLooping(),
                iAnimationListener);
    }

    /**
     * 开始状态特效
     * @param fangxiang   方向
     * @param role_hit      受伤的人物
     * @param height        向上偏移的高度
     */
    public void startStateXiao(final boolean fangxiang, final XAttackRole role_hit,final float height) {
        // Placed like startShouJiTeXiao but raised by height pixels; e.g. height 20 lowers gy by
        // 20, moving the effect up the screen.
        if (startAnim == null) {
            return;
        }

        int left_num = minus_left;
        int right_num = minus_right;
        if (fangxiang) {
            left_num = minus_right;
            right_num = minus_left;
        }
        gx = (role_hit.getWidth() / 2) - ((this.getWidth() - left_num - right_num) / 2 + left_num);
        gy = role_hit.getHeight() - role_hit.getRole_height() + role_hit.getRole_height() / 2 - height - ((this.getHeight() - minus_up - minus_down) / 2 + +minus_up);

        this.setPosition(gx, gy);
        this.setVisible(true);

        AnimatedSprite.IAnimationListener iAnimationListener = new AnimatedSprite.IAnimationListener() {

            @Override
            public void onAnimationStarted(AnimatedSprite aAnimatedSprite, int aInitialLoopCount) {

            }

            @Override
            public void onAnimationFrameChanged(AnimatedSprite aAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
            }

            @Override
            public void onAnimationLoopFinished(AnimatedSprite aAnimatedSprite, int aRemainingLoopCount, int aInitialLoopCount) {

            }

            @Override
            public void onAnimationFinished(AnimatedSprite aAnimatedSprite) {
                TeXiaoInfo.this.setVisible(false);
            }
        };

        this.animate(startAnim.getAnimTime(),
                startAnim.getStartIndex(),
                startAnim.getStopIndex(),
                startAnim.isLooping(),
                iAnimationListener);
    }

    /**
     * Stops the frame playback and hides the sprite; a move modifier started by startTeXiao stays
     * registered and still hides the sprite when it finishes.
     */
    public void TeXiaoStop() {
        this.stopAnimation();
        this.setVisible(false);
    }

    public SpriteAnimSet getStartAnim() {
        return startAnim;
    }

    /**
     * Must be called before any start method, since each start reads the range at the time it is
     * called.
     */
    public void setStartAnim(SpriteAnimSet startAnim) {
        this.startAnim = startAnim;
    }
}
