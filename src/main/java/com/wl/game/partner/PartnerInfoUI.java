/*
 * Builds one partner's card as a sprite with text children and a recruit button. The constructor
 * does all the layout. The button and the name and attack lines sit at fixed offsets. Each later
 * line is placed under whichever line was attached last, so missing stats leave no gap. Callers
 * attach a click listener afterwards, and the button carries the PartnerInfo so the listener can
 * tell which card was clicked.
 */
package com.wl.game.partner;

import android.graphics.Color;
import android.text.TextUtils;

import com.wl.game.data.PartnerInfo;

import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.ColorUtils;

public class PartnerInfoUI extends Sprite {
    /**
     * Set from the constructor argument; when false, the card adds a red notice line.
     */
    private boolean isGet;
    private PartnerInfo partnerInfo;
    private ButtonSprite btn;

    private BaseGameActivity bga;

    /**
     * 伙伴信息
     * @param pX
     * @param pY
     * @param pTextureRegion
     * @param pTRBtn
     * @param font_18
     * @param font_20
     * @param partnerInfo
     * @param isGet 是否得到伙伴
     * @param bga
     * @param pVertexBufferObjectManager
     */
    public PartnerInfoUI(float pX, float pY, ITextureRegion pTextureRegion,
                         ITextureRegion pTRBtn, Font font_18,
                         Font font_20
                        , PartnerInfo partnerInfo, boolean isGet,BaseGameActivity bga,
                         VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        this.isGet = isGet;
        this.bga = bga;
        this.partnerInfo = partnerInfo;

        // The button is a child of the card, so (152, 260) is in the card's local coordinates.
        btn = new ButtonSprite(152, 260, pTRBtn, pVertexBufferObjectManager);
        // Lets one shared listener read the partner from whichever button was clicked.
        btn.setUserData(this.partnerInfo);
        Text text_btn = new Text(0, 0, font_18, "招募", 10, pVertexBufferObjectManager);
        // Centres the label on the button: a 100x40 button with a 36x20 label puts it at (32, 10).
        text_btn.setPosition((btn.getWidth() - text_btn.getWidth()) / 2, (btn.getHeight()
                - text_btn.getHeight()) / 2);
        btn.attachChild(text_btn);
        attachChild(btn);

        // The last number given to each Text is its character capacity: 10 for the name, 30 for
        // attack and 50 for the later lines.
        Text text_name = new Text(15, 15, font_20, partnerInfo.getNickname(), 10, pVertexBufferObjectManager);
        text_name.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 120, 0)));
        attachChild(text_name);

        Text text_gonngji = new Text(15, 39, font_20, "攻击：" + partnerInfo.getGongji(), 30, pVertexBufferObjectManager);
        attachChild(text_gonngji);

        // Starts right below the attack line and wraps CJK text at 228 pixels, so a long skill
        // description grows taller and pushes every later line down.
        Text text_jineng = new Text(15, text_gonngji.getY() + text_gonngji.getHeight(), font_20, "技能：" + partnerInfo.getJineng()
                , 50, new TextOptions(AutoWrap.CJK, 228), pVertexBufferObjectManager);
        attachChild(text_jineng);
        // beforeText always points at the lowest attached line; each optional line takes its Y
        // plus height as its own Y, then becomes the new beforeText.
        Text beforeText=text_jineng;
        // HP is shown only when it is non-empty and not the string "0"; the other stats only need
        // to be non-empty.
        if (!TextUtils.isEmpty(partnerInfo.getHp())&&!partnerInfo.getHp().equals("0")) {
            // If the skill line sits at Y 63 with height 48, the HP line goes at Y 111.
            Text text_hp = new Text(15, beforeText.getY() + beforeText.getHeight(), font_20, "生命值：" + partnerInfo.getHp()
                    , 50, pVertexBufferObjectManager);
            attachChild(text_hp);
            beforeText=text_hp;
        }
        if (!TextUtils.isEmpty(partnerInfo.getShenti())) {
            Text text_shentigongji = new Text(15, beforeText.getY() + beforeText.getHeight(), font_20, "神体：" + partnerInfo.getShenti()
                    , 50, pVertexBufferObjectManager);
            attachChild(text_shentigongji);
            beforeText=text_shentigongji;
        }

        if (!TextUtils.isEmpty(partnerInfo.getFashu())) {
            Text text_fashugongji = new Text(15, beforeText.getY() + beforeText.getHeight(), font_20, "法术：" + partnerInfo.getFashu()
                    , 50, pVertexBufferObjectManager);
            attachChild(text_fashugongji);
            beforeText=text_fashugongji;
        }

        if (!TextUtils.isEmpty(partnerInfo.getJueji())) {
            Text text_juejigongji = new Text(15, beforeText.getY() + beforeText.getHeight(), font_20, "绝技：" + partnerInfo.getJueji()
                    , 50, pVertexBufferObjectManager);
            attachChild(text_juejigongji);
            beforeText=text_juejigongji;
        }

        // The notice does not update beforeText because no stacked line comes after it.
        if(!isGet){
            Text text_notice= new Text(15, beforeText.getY() + beforeText.getHeight(), font_20, "声望不足"
                    ,50, pVertexBufferObjectManager);
            text_notice.setColor(1,0,0);
            attachChild(text_notice);
        }

        // Gold and reputation use fixed Y values, 256 and 280, beside the button rather than
        // joining the stack.
        Text text_tongqian = new Text(70, 256, font_18, partnerInfo.getGold(), 50, pVertexBufferObjectManager);
        text_tongqian.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 255, 0)));
        attachChild(text_tongqian);

        Text text_shengwang = new Text(70, 280, font_18, partnerInfo.getShengwang(), 50, pVertexBufferObjectManager);
        text_shengwang.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 255, 0)));
        attachChild(text_shengwang);
    }

    /**
     * Gives callers the recruit button itself; its user data is this card's PartnerInfo.
     */
    public ButtonSprite getButtonSprite() {
        return btn;
    }

    /**
     * Delegates to the button, so only clicks on the button area reach the listener, not clicks on
     * the whole card.
     */
    public void setOnClickListener(ButtonSprite.OnClickListener pOnClickListener) {
        this.btn.setOnClickListener(pOnClickListener);
    }
}
