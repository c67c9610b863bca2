/*
 * Serializable profile of a partner character: identity, level and career, resource amounts,
 * attack and defense figures, and shadow and layout values. Nearly every game figure is stored as
 * a String while the layout values are int, so numbers must be parsed by callers before
 * arithmetic. Each setter stores its argument and each getter returns it, with no other logic.
 */
package com.wl.game.data;

import java.io.Serializable;

/**
 * The fixed serialVersionUID of 1 keeps serialized instances readable across field changes, with
 * fields absent from a stream left null or 0.
 */
public class PartnerInfo  implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * id is a String here but a long in PersonInfo, so converting between them needs parsing, e.g.
	 * Long.parseLong("42"), which throws NumberFormatException on non-numeric text.
	 */
	private String id;
	private String nickname;// 名称
	private String avatar;
	/**
	 * level, like the other String stats, is null if never set, so parsing it without a null check
	 * throws.
	 */
	private String level;// 等级
	/**
	 * career is a String here but an int in PersonInfo, so values move between the two only
	 * through parsing or String.valueOf.
	 */
	private String career;// 职业
	private String gongji;// 物理攻击
	private String jineng;// 技能携带数
	private String yuanbao;// 元宝
	private String shengwang;// 声望
	private String gold;// 银币
	private String jueji;// 掌握绝技
	private String fashu;// 法术
	private String  shenti;// 身体
	private String hp;

	/**
	 * Attack and defense come in three pairs, shenling, jueji and shenti, each a gongjili and
	 * fangyuli String set independently.
	 */
	private String shenlinggongjili;
	private String shenlingfangyuli;

	private String juejigongjili;
	private String juejifangyuli;

	private String shentigongjili;
	private String shentifangyuli;

	private String type;
	/**影子显示相关参数*/
	private int shadowType;//影子类型
	/**
	 * height, front and back are int layout values set alongside the shadow fields; nothing here
	 * checks them against each other.
	 */
	private int height;
	private int front;
	private int back;
	private int shadowLeftPading;
	private int shadowBottomPading;
	/**
	 * foot_width and foot_height are plain ints that read 0 until set.
	 */
	private int foot_width;
	private int foot_height;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public String getCareer() {
		return career;
	}
	public void setCareer(String career) {
		this.career = career;
	}
	public String getGongji() {
		return gongji;
	}
	public void setGongji(String gongji) {
		this.gongji = gongji;
	}
	public String getJineng() {
		return jineng;
	}
	public void setJineng(String jineng) {
		this.jineng = jineng;
	}
	public String getYuanbao() {
		return yuanbao;
	}
	public void setYuanbao(String yuanbao) {
		this.yuanbao = yuanbao;
	}
	public String getShengwang() {
		return shengwang;
	}
	public void setShengwang(String shengwang) {
		this.shengwang = shengwang;
	}
	public String getGold() {
		return gold;
	}
	public void setGold(String gold) {
		this.gold = gold;
	}
	public String getHp() {
		return hp;
	}
	public void setHp(String hp) {
		this.hp = hp;
	}
	public String getShenlinggongjili() {
		return shenlinggongjili;
	}
	public void setShenlinggongjili(String shenlinggongjili) {
		this.shenlinggongjili = shenlinggongjili;
	}
	public String getShenlingfangyuli() {
		return shenlingfangyuli;
	}
	public void setShenlingfangyuli(String shenlingfangyuli) {
		this.shenlingfangyuli = shenlingfangyuli;
	}
	public String getJuejigongjili() {
		return juejigongjili;
	}
	public void setJuejigongjili(String juejigongjili) {
		this.juejigongjili = juejigongjili;
	}
	public String getJuejifangyuli() {
		return juejifangyuli;
	}
	public void setJuejifangyuli(String juejifangyuli) {
		this.juejifangyuli = juejifangyuli;
	}
	public String getShentigongjili() {
		return shentigongjili;
	}
	public void setShentigongjili(String shentigongjili) {
		this.shentigongjili = shentigongjili;
	}
	public String getShentifangyuli() {
		return shentifangyuli;
	}
	public void setShentifangyuli(String shentifangyuli) {
		this.shentifangyuli = shentifangyuli;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * shadowType is an int whose meanings are defined by callers, not here; it reads 0 until set.
	 */
	public int getShadowType() {
		return shadowType;
	}
	public void setShadowType(int shadowType) {
		this.shadowType = shadowType;
	}
	public int getShadowLeftPading() {
		return shadowLeftPading;
	}
	public void setShadowLeftPading(int shadowLeftPading) {
		this.shadowLeftPading = shadowLeftPading;
	}
	public int getShadowBottomPading() {
		return shadowBottomPading;
	}
	public void setShadowBottomPading(int shadowBottomPading) {
		this.shadowBottomPading = shadowBottomPading;
	}
	public int getFoot_width() {
		return foot_width;
	}
	public void setFoot_width(int foot_width) {
		this.foot_width = foot_width;
	}
	public int getFoot_height() {
		return foot_height;
	}
	public void setFoot_height(int foot_height) {
		this.foot_height = foot_height;
	}
	public int getHeight() {
		return height;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public int getFront() {
		return front;
	}
	public void setFront(int front) {
		this.front = front;
	}
	public int getBack() {
		return back;
	}
	public void setBack(int back) {
		this.back = back;
	}
	public String getJueji() {
		return jueji;
	}
	public void setJueji(String jueji) {
		this.jueji = jueji;
	}
	public String getFashu() {
		return fashu;
	}
	public void setFashu(String fashu) {
		this.fashu = fashu;
	}
	public String getShenti() {
		return shenti;
	}
	public void setShenti(String shenti) {
		this.shenti = shenti;
	}

}
