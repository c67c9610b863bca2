package wxd.util;

/**
 * 游戏页面活动监听器，由游戏实现（如支付完成的回调）
 */
public interface OperateGame {
	/**
	 * 支付完成
	 * 
	 * @param user
	 *            支付的账号
	 */
	void payFinish(String user);
}
