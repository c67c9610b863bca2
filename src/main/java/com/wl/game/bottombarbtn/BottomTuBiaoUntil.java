/*
 * Maps an integer code to one of the TextureRegion getters on a shared CommonDataObj, so callers
 * holding only a numeric code can fetch the matching region. Codes the switch does not list, such
 * as 3, 5, 8, 14, 19, 22, 0 or anything above 31, yield null.
 */
package com.wl.game.bottombarbtn;

import com.wl.game.city.CommonDataObj;

import org.andengine.opengl.texture.region.TextureRegion;

public class BottomTuBiaoUntil {
    public static TextureRegion getTR_Icon(int num, CommonDataObj cdo) {
        // Every case returns directly, so there is no fall-through and the order of cases does not
        // matter. cdo is only dereferenced for a listed code, and it must be non-null then.
        switch (num) {
            case 7:
                // The result is whatever the getter returns, so a listed code can still give null
                // if that region was never set.
                return cdo.getTR_liangong_icon();
            case 6:
                return cdo.getTR_peishu_icon();
            case 1:
                return cdo.getTR_qianghua_icon();
            case 4:
                return cdo.getTR_zhenfa_icon();
            case 2:
                return cdo.getTR_qmr_icon();
            case 9:
                return cdo.getTR_jiatili_icon();
            case 12:
                return cdo.getTR_meiri_icon();
            case 13:
                return cdo.getTR_bangpai_icon();
            case 27:
                return cdo.getTR_payac_icon();
            case 16:
                return cdo.getTR_tianguan_icon();
            case 18:
                return cdo.getTR_daluandou_icon();
            case 17:
                return cdo.getTR_shujieboss_icon();
            case 15:
                return cdo.getTR_jjc_icon();
            case 21:
                return cdo.getTR_husong_icon();
            case 30:
                return cdo.getTR_mingren_icon();
            case 26:
                return cdo.getTR_firstpay_icon();
            case 28:
                return cdo.getTR_ditu_icon();
            case 23:
                return cdo.getTR_fuhun_icon();
            case 24:
                return cdo.getTR_bailian_icon();
            case 25:
                return cdo.getTR_yuanqi_icon();
            case 20:
                return cdo.getTR_fabao_icon();
            case 31:
                return cdo.getTr_icon_juezhan();
            case 10:
                return cdo.getTR_zhaocai_icon();
            case 11:
                return cdo.getTR_haoyou_icon();
            case 29:
                return cdo.getTR_shop_icon();
        }
        // Reached only when num matches no case: num = 3 skips every case and returns null here,
        // so callers must check for null.
        return null;
    }
}
