/*
 * Maps a partner image name such as "r12" to its icon. Two static lookups share the same table of
 * nine names. One returns the PartnerIcon index. The other uses that index to fetch the region
 * from a texture pack library. Both compare exact strings, so "R12" or " r12" is not recognised.
 */
package com.wl.game.partner;

import android.text.TextUtils;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;

public class PartnerIconUitl {

    /**
     * Returns the PartnerIcon index for pImg: "r8" gives 7 and "r16" gives 6. pImg must be
     * non-null because equals is called on it.
     */
    public static int getImgIDForImg(String pImg) {
        int ret = 0;
        if (pImg.equals("r8")) {
            ret = PartnerIcon.R8_ID;
        } else if (pImg.equals("r9")) {
            ret = PartnerIcon.R9_ID;

        } else if (pImg.equals("r10")) {
            ret = PartnerIcon.R10_ID;

        } else if (pImg.equals("r11")) {
            ret = PartnerIcon.R11_ID;

        } else if (pImg.equals("r12") ) {
            ret = PartnerIcon.R12_ID;

        }else if (pImg.equals("r13") ) {
            ret = PartnerIcon.R13_ID;

        }else if (pImg.equals("r14") ) {
            ret = PartnerIcon.R14_ID;

        }else if (pImg.equals("r15") ) {
            ret = PartnerIcon.R15_ID;

        }else if (pImg.equals("r16") ) {
            ret = PartnerIcon.R16_ID;

        }
        // A name outside r8 to r16 leaves ret at 0, which is also the R10_ID value.
        return ret;
    }

    public static TextureRegion getImgTRForImg(TexturePackTextureRegionLibrary tp_icons, String pImg) {
        TextureRegion ret = null;
        // A null library or a null or empty name skips the lookup and returns null. A name that is
        // not recognised also returns null.
        if (tp_icons != null && !TextUtils.isEmpty(pImg)) {
            if (pImg.equals("r8")) {
                ret = tp_icons.get(PartnerIcon.R8_ID);
            } else if (pImg.equals("r9")) {
                ret = tp_icons.get(PartnerIcon.R9_ID);

            } else if (pImg.equals("r10")) {
                ret = tp_icons.get(PartnerIcon.R10_ID);

            } else if (pImg.equals("r11")) {
                ret = tp_icons.get(PartnerIcon.R11_ID);

            }else if (pImg.equals("r12") ) {
                ret = tp_icons.get(PartnerIcon.R12_ID);

            }else if (pImg.equals("r13") ) {
                ret = tp_icons.get(PartnerIcon.R13_ID);

            }else if (pImg.equals("r14") ) {
                ret = tp_icons.get(PartnerIcon.R14_ID);

            }else if (pImg.equals("r15") ) {
                ret = tp_icons.get(PartnerIcon.R15_ID);

            }else if (pImg.equals("r16") ) {
                ret = tp_icons.get(PartnerIcon.R16_ID);

            }
        }
        return ret;
    }
}
