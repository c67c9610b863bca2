/*
 * Immutable holder for the bottom notice text and the flag that decides whether it is shown.
 */
package wxd.bean;

/**
 * 游戏资讯：底部公告
 */
public class GameInfor {
	/** 0为不显示公告 */
	private int isNotice;
	private String notice;

	public GameInfor(int isNotice, String notice) {
		this.isNotice = isNotice;
		this.notice = notice;
	}

	public int getIsNotice() {
		return isNotice;
	}

	public String getNotice() {
		return notice;
	}
}
