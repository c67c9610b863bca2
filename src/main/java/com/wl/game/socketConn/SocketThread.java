/*
 * Keeps one TCP connection to a game server and exchanges newline-delimited JSON messages over it.
 * run() opens the socket, marks the connection live, schedules a delayed Server.connect login and
 * then reads lines, handing each one to dealWithSeverMsg. dealWithSeverMsg routes each line by its
 * "method" field to a ConnService callback. Each request method builds a JSONObject with a
 * "method" name and its arguments and passes it to sendMsg, which adds "pid" and the stored
 * session id and writes one line. The volatile flag isthreadRun and the writer are shared between
 * the reading thread, the login thread and callers; stopSelf clears them and closes the socket
 * when the stream ends or fails. Three helpers inflate gzip or zlib byte arrays into strings.
 */
package com.wl.game.socketConn;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.wl.game.data.ParseData;
import com.wl.game.data.ServerNotifyInfo;
import com.wl.game.data.SocketData;
import com.wl.util.MyUtil;
import com.wl.util.XPoint;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.zip.DataFormatException;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Runnable, so the caller chooses the thread; run() stays blocked in socket reads for as long as
 * the connection lasts.
 */
public class SocketThread implements Runnable{
	/**
	 * Volatile because run() and stopSelf write it while sendMsg reads it from other threads. It
	 * is null before the connection opens and after stopSelf.
	 */
	private volatile PrintWriter writer=null;
	/**
	 * Buffered wrapper over the socket input, created in run() and closed by stopSelf. Incoming
	 * lines are read through a separate reader created in run(), not through this field.
	 */
	private BufferedInputStream reader=null;
	/**
	 * Set in run() once the connection opens; stopSelf closes it and sets it back to null.
	 */
	private Socket socket = null;
	private String theUrl;
	private int port;
	/**
	 * Gate shared across threads. It is true only between a successful connect in run() and
	 * stopSelf. The read loop runs while it is true, and sendMsg writes nothing while it is false,
	 * so requests made before the connect or after a disconnect are dropped without an error.
	 */
	private volatile boolean isthreadRun = false;
	/**
	 * Source of the SharedPreferences that hold the session and user ids, and of the point sent by
	 * beginGame. It also receives every routed server reply.
	 */
	private ConnService connService;
	/**
	 * Sent as "sid" in the Server.connect login built by intoServer.
	 */
	private int serverID;
	
	/**
	 * 构造方法
	 * @param url       服务器地址
	 * @param port      服务器端口
	 * @param serverID  服务器ID
	 * @param conn      后台Service的对象
	 */
	public SocketThread(String url,int port,int serverID, ConnService conn) {
		// The constructor only stores its arguments; no network work happens until run() is
		// called.
		Log.i("test", "newSocketThread-url:"+url+",port:"+port+",serverID:"+serverID);
		this.theUrl = url;
		this.port = port;
		this.serverID=serverID;
		connService = conn;
	}
	
	/**
	 * Connects, starts the login and then loops over incoming lines until the stream ends or
	 * fails. Every failure path ends in stopSelf.
	 */
	@Override
	public void run() {
		
		try {
			
			// This constructor resolves the host and connects in one call. An unresolvable host
			// throws UnknownHostException and a refused connection throws IOException; both happen
			// while isthreadRun is still false.
			socket = new Socket(theUrl,port);
			// The PrintWriter has no autoflush, which is why sendMsg flushes after every write.
			writer=new PrintWriter(socket.getOutputStream());
			reader=new BufferedInputStream(socket.getInputStream());
			
			// Lines are decoded with the platform default charset. This reader does its own
			// buffering directly on the socket input, so all incoming data is consumed here.
			BufferedReader inPerR = new BufferedReader(new InputStreamReader(socket.getInputStream())); 
			
			Log.i("test", "成功连接Socket...:"+socket);
			
			// Must be set before intoServer(). The delayed login goes through sendMsg, which
			// refuses to write while this flag is false.
			isthreadRun = true;
			// Returns at once. The login is sent from another thread about a second later, while
			// this thread already waits in readLine.
			intoServer();
			
			// 按行读取服务器消息
			while(isthreadRun){
				// Blocks until a whole line arrives; the \n or \r\n terminator is stripped before
				// dispatch.
				String str=inPerR.readLine();
				if(str!=null){
					// Each reply is handled on this reading thread, so a slow ConnService callback
					// delays reading the next line.
					dealWithSeverMsg(str);
				} else {
					// readLine returns null when the server closes its end. Turning that into an
					// IOException reuses the catch below, so both a clean close and a read error
					// end in stopSelf.
					throw new IOException("connection closed");
				}
			}
		} catch (UnknownHostException e) {
			// Only the Socket constructor raises this, so no streams exist yet. stopSelf then only
			// publishes the disconnect notice, and its exitGame request is dropped because
			// isthreadRun is false.
			Log.i("test", "非法地址");
			this.stopSelf();
		} catch (IOException e) {
			// Also reached when stopSelf runs on another thread and closes the socket under a
			// blocked readLine. That makes a second stopSelf call, which finds writer, reader and
			// socket already null and only publishes the notice again.
			Log.i("test", "IO异常");
			this.stopSelf();
		}
		
	}
	
	/**
	 * 登入服务器
	 * 延迟一秒后发送服务器ID和方法名
	 */
	public void intoServer(){
		// Sends the Server.connect login from a new short-lived thread after a 1000 ms sleep, so
		// run() can enter its read loop first. The Server.connect branch of dealWithSeverMsg
		// handles the reply. If the connection is stopped during the sleep, sendMsg sees
		// isthreadRun false and the login is dropped. An interrupt during the sleep skips the
		// login entirely.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					Thread.sleep(1000);
					JSONObject loginJson = new JSONObject();
					try {
						// The line that goes out carries sid and method from here, plus pid and
						// session_id added by sendMsg.
						loginJson.put("sid", serverID);
						loginJson.put("method", "Server.connect");
						sendMsg(loginJson);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 解压gzip数据
	 * @param str:压缩的数据
	 * @return
	 * @throws IOException
	 */
	public String PaserGzip(byte[] str) throws IOException
	{
		// Inflates a complete gzip byte array and returns the text decoded with the platform
		// default charset, as noted below. The caller must pass the whole compressed stream; a
		// truncated one makes read throw.
		ByteArrayOutputStream out=new ByteArrayOutputStream();
		ByteArrayInputStream in=new ByteArrayInputStream(str);
		// The constructor reads and checks the gzip header at once. A non-gzip input throws
		// IOException here, before the try, and nothing is left open.
		GZIPInputStream gunzip=new GZIPInputStream(in);
		try {
		byte[] buffer=new byte[256];
		int n;
		// read returns -1 at the end of the data and at most 256 bytes per call. For example, 600
		// inflated bytes need at least three reads (256, 256, 88) before the -1 ends the loop.
		while((n=gunzip.read(buffer))>=0)
		{
		out.write(buffer,0,n);
		}
		} finally {
			// Closing the gzip stream also closes the byte input beneath it. The in-memory output
			// stream needs no closing.
			gunzip.close();
		}
		// toString()使用平台默认编码，也可以显式的指定如toString("GBK")
		return out.toString();
	}
	
	/**
	 * Inflates byteCont bytes of b, starting at index off, as zlib data and decodes the result as
	 * UTF-8. On any failure it instead returns all of b decoded as UTF-8, not just the requested
	 * slice, as if the input had not been compressed.
	 */
	@SuppressLint("NewApi")
	public String PaserZlib(byte[] b,int off,int byteCont) {
		Log.i("zlib", "aaaaaaaaaaaaaaaa");
	    // Decompress the bytes
		Inflater decompresser = new Inflater();
		byte[] output = null;
		decompresser.reset();
		// setInput throws for a range outside b. That happens before the try, so that case escapes
		// to the caller instead of taking the fallback.
		decompresser.setInput(b,off,byteCont);
		// byteCont is only the starting capacity; the stream grows when the inflated data is
		// larger, and zero is allowed.
		ByteArrayOutputStream o = new ByteArrayOutputStream(byteCont);
		try {
		    byte[] buf = new byte[1024];
			// finished() is tested before each inflate, so the collected bytes are taken as soon
			// as the end of the zlib stream has been consumed. Example: data that inflates to 2500
			// bytes typically gives inflate results of 1024, 1024 and 452, after which finished()
			// is true and output holds 2500 bytes.
			while(true){
				if (decompresser.finished()) {
					output = o.toByteArray();
					break;
				}
				int i1 = decompresser.inflate(buf);
				// A zero result while the inflater wants more input or a preset dictionary means
				// the slice ends before the zlib stream does, or that a dictionary is needed that
				// this code never supplies. Without this check the loop would repeat forever on
				// such data.
				if (i1 == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
					throw new DataFormatException("incomplete zlib data");
				}
				o.write(buf,0,i1);
			}
		}catch(Exception e) {
		    // Catches DataFormatException for corrupt or truncated data as well as any runtime
		    // failure. The caller cannot tell this fallback from a successful inflate.
		    output = b;
		    e.printStackTrace();
		}finally {
			try {
				// Closing a ByteArrayOutputStream has no effect on its buffer; its checked
				// exception only forces this try.
				o.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// end() releases the inflater's native memory. It runs after both the normal path and the
		// fallback.
		decompresser.end();
		Log.i("zlib", "bbbbbbbbbbbbbbbbbb");
		// output is never null at this point: the finished branch or the catch has set it.
		return new String(output,Charset.forName("UTF-8"));
	}
	
	/**
	 * 使用java自带的解压缩工具类解压zlib数据
	 * @param ba 压缩的数据
	 * @return
	 */
	@SuppressLint("NewApi")
	public String DecodeZlib(byte[] ba){
		// Inflates a whole zlib byte array through InflaterOutputStream into memory and decodes it
		// as UTF-8. Any IOException, including ZipException for corrupt data, leaves the marker
		// string UNZIP_ERR as the result, so callers must compare against it.
		Log.i("zlib", "111111111111111");
		String result = "UNZIP_ERR";
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			InflaterOutputStream zos = new InflaterOutputStream(bos);
			zos.write(ba);
			// close() finishes inflating and flushes the last bytes into bos. Reading bos before
			// close could miss the end of the data.
			zos.close();
			Log.i("zlib", "2222222222222222");
			result = new String(bos.toByteArray(),Charset.forName("UTF-8"));
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		return result;
	}
	
	/**
	 * 发送消息到服务器
	 * 把session_id放进json中
	 * @param theMsg
	 * @return
	 */
	public boolean sendMsg(JSONObject theMsg) {
		// Adds the common fields to the request and writes it as one line. It returns true only
		// when the line was handed to the writer, and false when not connected or when a put
		// fails. A true result does not prove delivery, because PrintWriter never throws on write
		// errors and only sets an internal error flag.
		boolean isSucess = false;
		// Reads the volatile writer once. A concurrent stopSelf, which sets it to null, then
		// cannot cause a NullPointerException between the check and the write.
		PrintWriter w = writer;
		if(isthreadRun && w!=null){
			try {
				// The id is read from preferences on every send, so one stored after connecting is
				// used by later requests. When the key is absent, session_id is sent as an empty
				// string.
				String sessionID = connService.getSharedPreferences("userLoginInfo", 0).getString("gm_sessionid", "");
				// pid is put on the caller's own object, so the JSONObject passed in is changed by
				// this call.
				theMsg.put("pid", "1");
				// 日志中不输出session_id
				String logged = theMsg.toString();
				theMsg.put("session_id", sessionID);
				// The \r\n ends the message for the server's line reader. JSONObject.toString()
				// escapes newlines inside values, so one object always fills exactly one line.
				String s = theMsg.toString()+"\r\n";
				w.write(s);
				// Flushing after every message sends each request at once instead of leaving it in
				// the PrintWriter buffer.
				w.flush();
				isSucess = true;
				Log.i("data", "发送数据："+logged);
			} catch (JSONException e) {}
		}
		return isSucess;
	}
	/**
	 * 创建人物
	 * @param theName 名字
	 * @param theRole 职业
	 * @param theSex  性别
	 */
	public void createRole(String theName,String theRole,String theSex){
		// puid comes from the "pt_user" preference and is empty when absent. The reply comes back
		// as role.create and goes to createRoleResult.
		String puid = connService.getSharedPreferences("userLoginInfo", 0).getString("pt_user", "");
		JSONObject jsonCR = new JSONObject();
		try {
			jsonCR.put("puid", puid);
			jsonCR.put("nickname", theName);
			jsonCR.put("sex", theSex);
			jsonCR.put("career", theRole);
			jsonCR.put("method", "role.create");
			sendMsg(jsonCR);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The role.randname reply is parsed by ParseData.parseRandomName and forwarded to
	 * randomRoleResult only when the name is non-empty.
	 */
	public void randomRole() {
		JSONObject jsonCR = new JSONObject();
		try {
			jsonCR.put("method", "role.randname");
			sendMsg(jsonCR);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends Fight.begin with fixed values type 2 and map_id 1, plus bailian 1 and the floor. The
	 * reply arrives as Fight.begin and goes to AttackResult.
	 */
	public void bailianstart(long boss_id, long monster_id, int floor){
		JSONObject jsonCR = new JSONObject();
		try {
			jsonCR.put("method", "Fight.begin");
			jsonCR.put("uid1", boss_id);
			jsonCR.put("uid2", monster_id);
			jsonCR.put("type", 2);
			jsonCR.put("map_id", 1);
			jsonCR.put("bailian", 1);
			jsonCR.put("floor", floor);
			
			sendMsg(jsonCR);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The same request as bailianstart, with bailian_vip set to 1 in addition.
	 */
	public void bailianzidongstart(long boss_id, long monster_id, int floor){
		JSONObject jsonCR = new JSONObject();
		try {
			jsonCR.put("method", "Fight.begin");
			jsonCR.put("uid1", boss_id);
			jsonCR.put("uid2", monster_id);
			jsonCR.put("bailian_vip", 1);
			jsonCR.put("type", 2);
			jsonCR.put("map_id", 1);
			jsonCR.put("bailian", 1);
			jsonCR.put("floor", floor);
			
			sendMsg(jsonCR);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The Escort.list reply goes to husonglistResult.
	 */
	public void husongact(){
		JSONObject jsonCR = new JSONObject();
		try {
			jsonCR.put("method", "Escort.list");
			sendMsg(jsonCR);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * rid is sent under the key "rob"; the reply goes to husongrobResult.
	 */
	public void husongrob(long rid){
		JSONObject jsonCR = new JSONObject();
		try {
			jsonCR.put("method", "Escort.rob");
			jsonCR.put("rob", rid);
			sendMsg(jsonCR);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The Escort.change reply goes to husonglistchangeResult.
	 */
	public void husongshuaxin(){
		JSONObject jsonCR = new JSONObject();
		try {
			jsonCR.put("method", "Escort.change");
			sendMsg(jsonCR);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The Escort.guard reply goes to husongstartResult.
	 */
	public void husongstart(){
		JSONObject jsonCR = new JSONObject();
		try {
			jsonCR.put("method", "Escort.guard");
			sendMsg(jsonCR);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The Escort.fast reply goes to husongquickResult.
	 */
	public void husongquick(){
		JSONObject jsonCR = new JSONObject();
		try {
			jsonCR.put("method", "Escort.fast");
			sendMsg(jsonCR);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The Escort.refresh reply goes to husongrefreshResult.
	 */
	public void husongmore(){
		JSONObject jsonCR = new JSONObject();
		try {
			jsonCR.put("method", "Escort.refresh");
			sendMsg(jsonCR);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The Duel.info reply goes to juedouResult.
	 */
	public void juezhan(){
		JSONObject jsonCR = new JSONObject();
		try {
			jsonCR.put("method", "Duel.info");
			sendMsg(jsonCR);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void juezhanjieshu(){
		JSONObject jsonCR = new JSONObject();
		try {
			jsonCR.put("method", "Duel.finish");
			sendMsg(jsonCR);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Rank.level, Rank.arena and Rank.zhanli replies go to levelrankResult, arenarankResult and
	 * zhanlirankResult.
	 */
	public void famper(){
		JSONObject jsonCR = new JSONObject();
		try {
			jsonCR.put("method", "Rank.level");
			sendMsg(jsonCR);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void famperjingji(){
		JSONObject jsonCR = new JSONObject();
		try {
			jsonCR.put("method", "Rank.arena");
			sendMsg(jsonCR);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void famperzhanli(){
		JSONObject jsonCR = new JSONObject();
		try {
			jsonCR.put("method", "Rank.zhanli");
			sendMsg(jsonCR);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * fuben_id is sent as "mid" together with the count; the reply goes to saodangtimeresult.
	 */
	public void saodangtime(int fuben_id,int number){
		JSONObject jsonCR = new JSONObject();
		try {
			jsonCR.put("method", "map.get_finish_time");
			jsonCR.put("mid", fuben_id);
			jsonCR.put("number", number);
			sendMsg(jsonCR);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The reply goes to saodangguaiwuresult.
	 */
	public void saodangguaiwu(int fuben_id){
		JSONObject jsonCR = new JSONObject();
		try {
			jsonCR.put("method", "Map.get_monster_name_list");
			jsonCR.put("mid", fuben_id);
			sendMsg(jsonCR);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The argument is sent under "number", not "mid" as in the neighbouring map requests. The
	 * reply goes to saodangpriceresult.
	 */
	public void saodangprice(int fuben_id){
		JSONObject jsonCR = new JSONObject();
		try {
			jsonCR.put("method", "Map.quick_saodang_price");
			jsonCR.put("number", fuben_id);
			sendMsg(jsonCR);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The argument is also sent under "number" here. The reply goes to saodangquickresult.
	 */
	public void saodangquick(int fuben_id){
		JSONObject jsonCR = new JSONObject();
		try {
			jsonCR.put("method", "Map.quick_saodang");
			jsonCR.put("number", fuben_id);
			sendMsg(jsonCR);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * map_id is passed on as a string. The reply goes to mijingresult.
	 */
	public void mijingaction(int first,String mapid){
		JSONObject jsonCR = new JSONObject();
		try {
			jsonCR.put("method", "Mijing.get_list");
			jsonCR.put("first", first);
			jsonCR.put("map_id", mapid);
			sendMsg(jsonCR);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The Rank.shengwang reply goes to shengwangrankResult.
	 */
	public void fampershengwang(){
		JSONObject jsonCR = new JSONObject();
		try {
			jsonCR.put("method", "Rank.shengwang");
			sendMsg(jsonCR);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The Func.get_list reply goes to the ConnService method richanghuodong.
	 */
	public void richanghuodong(){
		JSONObject jsonCR = new JSONObject();
		try {
			jsonCR.put("method", "Func.get_list");
			sendMsg(jsonCR);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The caller's flag is sent as "auto".
	 */
	public void selfcanzhan(int self){
		JSONObject jsonCR = new JSONObject();
		try {
			jsonCR.put("method", "Duel.auto");
			jsonCR.put("auto", self);
			sendMsg(jsonCR);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void saodang_btn(int fuben_id,int quick){
		JSONObject jsonCR = new JSONObject();
		try {
			jsonCR.put("method", "Map.saodang");
			jsonCR.put("mid", fuben_id);
			// quick is sent only when it equals 1. A value of 0 or any other value leaves the key
			// out. The reply goes to saodangResult.
			if(quick == 1){
				jsonCR.put("quick", quick);
			}
			sendMsg(jsonCR);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The reply goes to fubenaward_listResult.
	 */
	public void map_award(int fuben_id){
		JSONObject jsonCR = new JSONObject();
		try {
			jsonCR.put("method", "Map.get_map_award_list");
			jsonCR.put("mid", fuben_id);
			sendMsg(jsonCR);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The Vip.get_list reply goes to viplistResult.
	 */
	public void viptequan(){
		JSONObject jsonCR = new JSONObject();
		try {
			jsonCR.put("method", "Vip.get_list");
			sendMsg(jsonCR);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The Func.public reply goes to gongnengkaifangResult.
	 */
	public void skillnotice(){
		JSONObject jsonCR = new JSONObject();
		try {
			jsonCR.put("method", "Func.public");
			sendMsg(jsonCR);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Pay.info replies go to firstpayResult. Pay.first, sent below, goes to firstlingquResult.
	 */
	public void first_btn(){
		JSONObject jsonCR = new JSONObject();
		try {
			jsonCR.put("method", "Pay.info");
			sendMsg(jsonCR);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void first_lingqu_btn(){
		JSONObject jsonCR = new JSONObject();
		try {
			jsonCR.put("method", "Pay.first");
			sendMsg(jsonCR);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The reply goes to msgResult, which also receives lines whose method is msg_list.
	 */
	public void msg_btn(){
		JSONObject jsonCR = new JSONObject();
		try {
			jsonCR.put("method", "Message.get_list");
			sendMsg(jsonCR);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The reply goes to husongfinishResult.
	 */
	public void husongfinish(){
		JSONObject jsonCR = new JSONObject();
		try {
			jsonCR.put("method", "Escort.finish");
			sendMsg(jsonCR);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The reply goes to huodonglingquResult.
	 */
	public void huodonglingqu(int id){
		JSONObject jsonCR = new JSONObject();
		try {
			jsonCR.put("method", "Activity.receive");
			jsonCR.put("id", id);
			sendMsg(jsonCR);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The Escort.info reply goes to husongResult.
	 */
	public void husong(){
		JSONObject jsonCR = new JSONObject();
		try {
			jsonCR.put("method", "Escort.info");
			sendMsg(jsonCR);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void husongexit(){
		JSONObject jsonCR = new JSONObject();
		try {
			jsonCR.put("method", "Escort.exit");
			sendMsg(jsonCR);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The Activity.get_list reply goes to huodongResult.
	 */
	public void huodong(){
		JSONObject jsonCR = new JSONObject();
		try {
			jsonCR.put("method", "Activity.get_list");
			sendMsg(jsonCR);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The id is sent under "mid"; the reply goes to msginfoResult.
	 */
	public void msginfo_btn(int id){
		JSONObject jsonCR = new JSONObject();
		try {
			jsonCR.put("method", "Message.get_info");
			jsonCR.put("mid", id);
			sendMsg(jsonCR);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Bailian.get_info, Bailian.resurrection and Bailian.reset replies go to bailianResult,
	 * bailianfuhuoResult and bailianchongzhiResult.
	 */
	public void bailian(){
		JSONObject jsonCR = new JSONObject();
		try {
			jsonCR.put("method", "Bailian.get_info");
			sendMsg(jsonCR);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void bailianresu(){
		JSONObject jsonCR = new JSONObject();
		try {
			jsonCR.put("method", "Bailian.resurrection");
			sendMsg(jsonCR);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void bailianreset(int free){
		JSONObject jsonCR = new JSONObject();
		try {
			jsonCR.put("method", "Bailian.reset");
			jsonCR.put("free", free);
			sendMsg(jsonCR);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void fabaoup(long yuanbao){
		JSONObject jsonCR = new JSONObject();
		try {
			jsonCR.put("method", "Trump.upgrade");
			// -1 means leave out "yuanbao"; any other value, including 0, is sent. The reply goes
			// to fabaoupResult.
			if(yuanbao != -1){
				jsonCR.put("yuanbao", yuanbao);
			}
			sendMsg(jsonCR);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 发送一些玩家的信息过去
	 
	 */
	public void beginGame(){
		// The point is taken from MyUtil.getPoint at call time, and its x and y are copied into
		// the Game.begin request.
		XPoint theXPoint = MyUtil.getPoint(connService);
		Log.i("test", "beginGame:"+theXPoint);
		JSONObject jsonCR = new JSONObject();
		try {
			jsonCR.put("x", theXPoint.getX());
			jsonCR.put("y", theXPoint.getY());
			jsonCR.put("method", "Game.begin");
			sendMsg(jsonCR);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The Trump.skill reply goes to fabaoskillResult.
	 */
	public void juezhao_btn(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Trump.skill");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void zbchakan(int uuid){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Equip.view");
			// 0 means leave out "uuid". The reply goes to ConnService.zbchakan.
			if(uuid != 0){
				json.put("uuid", uuid);
			}
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The three values fill grid0, grid1 and grid2 in argument order. The reply goes to
	 * fabaoskillsaveResult.
	 */
	public void juezhaosave_btn(int one,int two,int three){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Trump.save");
		    json.put("grid0", one);
		    json.put("grid1", two);
		    json.put("grid2", three);
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The reply goes to fabaoskilljihuoResult.
	 */
	public void juezhaojihuo_btn(int one){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Trump.activate");
		    json.put("id", one);
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The three Lbs requests below get replies routed to LbsGet_history, LbsGet_award_list and
	 * LbsGet_info.
	 */
	public void LbsGet_history(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Lbs.get_history");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void LbsGet_award_list(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Lbs.get_award_list");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void LbsGet_info(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Lbs.get_info");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Both coordinates are sent as the strings the caller passes, without conversion.
	 */
	public void getLocation(String jingdu,String weidu){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Lbs.save");
			json.put("jingdu", jingdu);
			json.put("weidu", weidu);
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The reply goes to PersonResult.
	 */
	public void PersonBtn(long uid){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Equip.get_info");
			json.put("uid", uid);
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The Zazen.start reply goes to DaZUoResult.
	 */
	public void DaZuoBtn(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Zazen.start");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * DaZuoover and DaZuoClose send the same Zazen.stop request. Its reply goes to
	 * DaZUoCloseResult.
	 */
	public void DaZuoover(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Zazen.stop");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void DaZuoClose(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Zazen.stop");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 发送聊天信息
	 * @param msg
	 * @param method
	 * @param toID
	 * @param uuid
	 */
	public void SendMsgBtn(String msg,String method,long toID,int uuid){
		// The caller chooses the chat method. method must not be null because equals is called on
		// it.
		JSONObject json = new JSONObject();
		try {
			json.put("method", method);
			// The target id is added only for Chat.personal; other chat methods send no "id".
			if(method.equals("Chat.personal"))
			    json.put("id", toID);
			json.put("msg", msg);
			// -1 means leave out "uuid". Replies named Chat.gang, Chat.world, Chat.personal and
			// Chat.system all go to ChatResult.
			if(uuid != -1){
				json.put("uuid", uuid);
			}
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The Skill.list reply goes to SkillResult.
	 */
	public void SkillBtn(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Skill.list");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The Charm.use reply goes to ZhaoCaiuseResult. Charm.info, sent below, goes to ZhaoCaiResult.
	 */
	public void ZhaocaiUse(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Charm.use");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void ZhaocaiBtn(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Charm.info");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The Gang.list reply goes to GangListResult.
	 */
	public void BangPaiBtn(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Gang.list");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void LookGangBtn(int id){
		JSONObject json = new JSONObject();
		// -1 returns before anything is built or sent. The Gang.view reply goes to GangLookResult.
		if(id == -1)
			return;
		try {
			json.put("id", id);
			json.put("method", "Gang.view");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void JoinGangBtn(int id){
		JSONObject json = new JSONObject();
		// -1 returns before anything is built or sent. The Gang.apply reply goes to
		// GangApplyResult.
		if(id == -1)
			return;
		try {
			json.put("id", id);
			json.put("method", "Gang.apply");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The Equip.load reply goes to loadResult; Equip.unload, sent below, goes to unloadResult.
	 */
	public void ChuandaiBtn(int number,long role_id){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Equip.load");
			json.put("number", number);
			json.put("role_id", role_id);
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void XiexiaBtn(int eid,long role_id){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Equip.unload");
			json.put("eid", eid);
			json.put("role_id", role_id);
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void SkilluplevelBtn(int id){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Skill.upgrade");
			// -1 means leave out "id". The reply goes to SkilluplevelResult.
			if(id != -1){
				json.put("id", id);
			}
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The method name is lower-case, and the reply is matched as gang.create and routed to
	 * CreatGang.
	 */
	public void CreatGangBtn(String name){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "gang.create");
			json.put("name", name);
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The User.refresh reply goes to updataResult.
	 */
	public void UpdataBtn(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "User.refresh");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The Trump.info reply goes to FaBaoResult.
	 */
	public void FaBaoBtn(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Trump.info");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The reply goes to StrengThenZBBCEquip.
	 */
	public void StrengthenZBBtn(int eid,long rid,int yuanbao){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "refine.save");
			json.put("eid", eid);
			json.put("rid", rid);
			json.put("yuanbao", yuanbao);
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void StrengthenBtn(int uid){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "refine.list");
			// 0 means leave out "uid". The reply goes to StrengThenEquip.
			if(uid != 0){
				json.put("uid", uid);
			}
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The reply goes to PersonShuxingResult.
	 */
	public void PersonShuXingBtn(long uid){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Equip.get_profile");
			json.put("uid", uid);
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The Task.npclist reply goes to TaskList.
	 */
	public void npcList(String npcid){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Task.npclist");
			json.put("npcid", npcid);
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void Task_accept(String tid,String npcid){
		JSONObject json = new JSONObject();
		try {
			// The npc id is sent under "nid". The Task.accept reply goes to TaskAccept, and
			// Task.finish goes to TaskFinish.
			json.put("method", "Task.accept");
			json.put("tid", tid);
			json.put("nid", npcid);
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void Task_finish(String tid,String npcid){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Task.finish");
			json.put("tid", tid);
			json.put("nid", npcid);
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void FuBen_List(String cityid,int taskID,int mijing){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "map.get_monster_list");
			// A non-zero mijing sends only that key and ignores cityid and taskID. For example,
			// ("3",12,0) sends city_id "3" and task_id 12, while ("3",12,5) sends only mijing 5.
			// The reply goes to FuBenList.
			if(mijing != 0){
				json.put("mijing", mijing);
				sendMsg(json);
			}else{
				json.put("city_id", cityid);
				// 0 means leave out "task_id".
				if(taskID !=0){
					json.put("task_id", taskID);
				}
			    sendMsg(json);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The partner.get_list reply goes to PartnerList.
	 */
	public void Partner_List(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "partner.get_list");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The id is sent under "p_id". The reply goes to zhaomuResultOK.
	 */
	public void Partner_Result(String pid){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "partner.invite");
			json.put("p_id", pid);
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The Training.list reply goes to getFosterList.
	 */
	public void getFoster(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Training.list");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The reply is split by its "status" field in dealWithSeverMsg.
	 */
	public void getFosterNumber(String id,String level){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Training.rand");
			json.put("id", id);
			json.put("level", level);
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The Training.save reply goes to getFosterSave.
	 */
	public void getFosterSave(String id){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Training.save");
			json.put("id", id);
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void ElixirUse(long id,int kind,int grade,int yuanbao){
		JSONObject json = new JSONObject();
		int i = 0;
		// Any value below 1 is sent as 0, and other values pass unchanged: -3 becomes 0 and 5
		// stays 5. The reply goes to getElixirUseResult.
		if(yuanbao < 1){
			i = 0;
		}else{
			i = yuanbao;
		}
		try {
			json.put("yuanbao", i);
			json.put("grade", grade);
			json.put("kind", kind);
			json.put("id", id);
			json.put("method", "Elixir.use");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 发送移动的起点和终点坐标
	 * @param mid
	 * @param x1 起点x
	 * @param x2 终点x
	 * @param y1 起点y
	 * @param y2 终点y
	 */
	public void moveRole(int mid,float x1,float x2,float y1,float y2){
		// The casts truncate toward zero: 12.9 becomes 12 and -0.5 becomes 0. The start point is
		// sent as x and y and the end point as xx and yy. The parameter order is x1, x2, y1, y2.
		int x1_=(int) x1;
		int y1_=(int) y1;
		int x2_=(int) x2;
		int y2_=(int) y2;
		JSONObject json = new JSONObject();
		try {
			json.put("mid", mid);
			json.put("x", x1_);
			json.put("xx", x2_);
			json.put("y", y1_);
			json.put("yy", y2_);
			json.put("method", "Move.move");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The Battle.update request has no matching branch in dealWithSeverMsg. The Battle.refresh,
	 * Battle.guwu and Battle.info replies go to the ConnService methods with the same names.
	 */
	public void BattleUpdate(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Battle.update");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void BattleRefresh(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Battle.refresh");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void BattleGuwu(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Battle.guwu");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void BattleInfo(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Battle.info");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The Battle.fight reply goes to ConnService.BattleFight.
	 */
	public void BattleFight(long role_id,int sid){
		JSONObject json = new JSONObject();
		try {
			json.put("sid", sid);
			json.put("role_id", role_id);
			json.put("method", "Battle.fight");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The Battle.exit reply goes to ConnService.BattleExit.
	 */
	public void BattleExit(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Battle.exit");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void BattleMove(float x,float y){
		// As in moveRole, the coordinates are truncated toward zero. Other players' Battle.move
		// lines go to LuanDouOtherPlayerMove.
		int x_ = (int)x;
		int y_ = (int)y;
		JSONObject json = new JSONObject();
		try {
			json.put("x", x_);
			json.put("y", y_);
			json.put("method", "Battle.move");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Bag.get_info and Bag.tidy replies both go to getBagInfoResult.
	 */
	public void getGoodsInfo(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Bag.get_info");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void tidyGoodsInfo(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Bag.tidy");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The Bag.delete reply goes to maichuResult.
	 */
	public void deleteGoods(int number){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Bag.delete");
			json.put("number", number);
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The Bag.unlock reply goes to bagUnlockResult.
	 */
	public void unlockGezi(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Bag.unlock");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The Formation.get_info reply goes to getFormationInfoResult.
	 */
	public void getFormationInfo(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Formation.get_info");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * This request and the two after it each move a partner id between the list and a formation
	 * slot. All three replies go to formationmoveResult.
	 */
	public void moveListToFormation(int fid,long pid,int pos){
		JSONObject json = new JSONObject();
		try {
			json.put("fid", fid);
			json.put("p_id", pid);
			json.put("pos", pos);
			json.put("method", "Formation.list_to_formation");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void moveFormationToList(int fid,long pid,int pos){
		JSONObject json = new JSONObject();
		try {
			json.put("fid", fid);
			json.put("p_id", pid);
			json.put("pos", pos);
			json.put("method", "Formation.formation_to_list");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void moveFormationToFormation(int fid,long pid,int pos1,int pos2){
		JSONObject json = new JSONObject();
		try {
			json.put("fid", fid);
			json.put("p_id", pid);
			json.put("pos1", pos1);
			json.put("pos2", pos2);
			json.put("method", "Formation.formation_to_formation");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The reply goes to setFormationEnableResult.
	 */
	public void makeFormationEnable(int fid){
		JSONObject json = new JSONObject();
		try {
			json.put("fid", fid);
			json.put("method", "Formation.enable");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The Elixir.list reply goes to getElixirListResult.
	 */
	public void getElixirList(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Elixir.list");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void Transcript(String map_id,int type,String npcID){
		JSONObject json = new JSONObject();
		try {
			// TextUtils.isEmpty treats null and "" alike, so task_npc is sent only for a non-empty
			// id. The reply is split by its "kind" field in dealWithSeverMsg.
			if(!TextUtils.isEmpty(npcID))
				json.put("task_npc", npcID);
			json.put("map_id", map_id);
			json.put("method", "map.switch_map");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The Yuanqigu.resurrection reply goes to ConnService.YuanqiguResurrection.
	 */
	public void YuanqiguResurrection() {
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Yuanqigu.resurrection");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void YuanqiguGoCity() {
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Yuanqigu.go_city");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Duel.guwu, Duel.rank, Duel.join and Duel.exit replies go to guwuResult, rankResult,
	 * joinResult and duelexitResult.
	 */
	public void juezhanguwu(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Duel.guwu");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void juezhanrank(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Duel.rank");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void juezhanjoin(int self){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Duel.join");
			json.put("auto", self);
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void juezhanexit(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Duel.exit");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The three Boss requests send mid as a string. Their replies go to the ConnService methods
	 * with the same names.
	 */
	public void BossFuhuo(String mid,int type){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Boss.fuhuo");
			json.put("mid", mid);
			json.put("type", type);
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void BossGuwu(String mid,int type){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Boss.guwu");
			json.put("mid", mid);
			json.put("type", type);
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void BossGet_hp(String mid){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Boss.get_hp");
			json.put("mid", mid);
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The Func.up_list reply goes to ConnService.Func_up_list.
	 */
	public void Func_up_list(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Func.up_list");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The map.get_map_award reply goes to Award_End.
	 */
	public void Award_End(String mid){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "map.get_map_award");
			json.put("mid", mid);
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void Attack(long uid1,long uid2,String type,int map_id,int boss,int yuanqigu,int bailian,int resurrection,
			int fuben,int floor,int mijing,int yaozhan){
		// Builds one Fight.begin request for several fight kinds. A value of -1 in an optional
		// argument leaves its keys out. yuanqigu also brings resurrection, and bailian also brings
		// floor, so those two companions are sent only with their gate. The reply goes to
		// AttackResult.
		JSONObject json = new JSONObject();
		try {
			json.put("uid1", uid1);
			json.put("uid2", uid2);
			json.put("type", type);
			json.put("map_id", map_id);
			json.put("boss", boss);
			json.put("method", "Fight.begin");
			// Example: yuanqigu -1, bailian 1, resurrection -1, fuben -1, floor 5, mijing -1 and
			// yaozhan -1 send the fixed keys plus bailian 1 and floor 5 only.
			if(fuben != -1){
			    json.put("fuben", fuben);
			}
			if(yuanqigu != -1){
			    json.put("yuanqigu", yuanqigu);
			    json.put("resurrection", resurrection);
			}
			if(bailian != -1){
				json.put("bailian", bailian);
				json.put("floor", floor);
			}
			if(mijing != -1){
				// The mijing argument is sent under the key "mijingzhandou".
				json.put("mijingzhandou", mijing);
			}
			if(yaozhan != -1){
				json.put("yaozhan", yaozhan);
			}
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The caller supplies the whole method name; nothing else is sent.
	 */
	public void AttackSendFinish(String action){
		JSONObject json = new JSONObject();
		try {
			json.put("method", action);
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The Boss.get_list reply goes to getBossList.
	 */
	public void getBossList(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Boss.get_list");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The Arena requests below get replies routed to getArenaInfo, getArenaFight, getArenaView,
	 * getArenaRankInfo, getArenaBuy_number, getArenaUnfreeze and getArenaAwardInfo.
	 */
	public void getArenaInfo(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Arena.info");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void getArenaFightInfo(long id){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Arena.fight");
			json.put("id", id);
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void getArenaViewInfo(int id){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Arena.view");
			json.put("id", id);
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void getArenaRankInfo(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Arena.rank");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void getArenaBuy_number(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Arena.buy_number");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void getArenaUnfreeze(int time){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Arena.unfreeze");
			json.put("time", time);
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void getArenaAwardInfo(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Arena.award");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The method name comes from the caller. Battle.enter and Battle.back replies both go to
	 * ConnService.BattleEnter, which is told which of the two arrived.
	 */
	public void BattleEnter(String action){
		JSONObject json = new JSONObject();
		try {
			json.put("method", action);
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Friend.list, Friend.add, Friend.remove and Friend.block replies go to FriendList, Friendadd,
	 * Friendremove and Frienblock.
	 */
	public void getFriendList(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Friend.list");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void getFriendadd(String name){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Friend.add");
			json.put("name", name);
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void getFriendremove(long fuid){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Friend.remove");
			json.put("fuid", fuid);
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void getFriendblock(String rid){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Friend.block");
			json.put("rid", rid);
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The Task.list reply goes to TaskListinfo, and Task.cancel goes to TaskListCancel.
	 */
	public void gettasklist(String status){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Task.list");
			json.put("status", status);
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}	}
	public void gettaskcancel(String tid){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Task.cancel");
			json.put("tid", tid);
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}	
		}
	/**退出游戏
	 * 
	 */
	public void exitGame(){
		// stopSelf also calls this method. The request is written only while isthreadRun is still
		// true.
		JSONObject json = new JSONObject();
		try {
			json.put("method", "user.exit");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The Map.world reply goes to worldMapInfoResult.
	 */
	public void getWorldMapInfo(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Map.world");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Elixir.npc, Elixir.info and Elixir.make replies go to danyaoNpcList, danyaoMakeInfo and
	 * danyaoMakeResult.
	 */
	public void getNPCDanyao(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Elixir.npc");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void getMakeDanyaoInfo(int id){
		JSONObject json = new JSONObject();
		try {
			json.put("id", id);
			json.put("method", "Elixir.info");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void actionMakeDanyao(int id){
		JSONObject json = new JSONObject();
		try {
			json.put("id", id);
			json.put("method", "Elixir.make");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The Thew.buy reply goes to buyEnergyResult, and Thew.info goes to buyEnergyinfoResult.
	 */
	public void buyEnergy(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Thew.buy");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void buyinfoEnergy(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Thew.info");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The four Pray replies go to paryInfoResult, paryResultResult, paryTimerResult and
	 * paryUnfreezeResult.
	 */
	public void getPrayInfo(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Pray.info");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void getPrayResult(long uid){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Pray.pray");
			json.put("uid", uid);
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void getPrayTimerResult(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Pray.timer");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void getPrayUnfreezeResult(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Pray.unfreeze");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void getQmrList(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Beauty.list");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void getQmrChanmian(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Beauty.kiss");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void getQmrAction(int id){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Beauty.rob");
			// The id is sent under "bid". The reply goes to qmrActionResult.
			json.put("bid", id);
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void getProtectList(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Beauty.guardlist");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void getProtect(int hourNum){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Beauty.guard");
			// The count is sent under "hour". The reply goes to qmrProtectAction.
			json.put("hour", hourNum);
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Day_task replies go to erverydayTargetListResult and dayTargetAwardResult.
	 */
	public void getEveryDayTarget(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Day_task.get_list");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void getDayTargetAward(int id){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Day_task.award");
			json.put("id", id);
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The three Signin replies go to daySignInInfoResult, signInAwardInfoResult and
	 * signInAwardInfoVIPResult.
	 */
	public void getSignInInfo(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Signin.info");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void getSignInAward(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Signin.award");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void getSignInAwardVIP(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Signin.vip");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Yuanqigu info, award and ranking replies go to yuanqiguGetInfoResult, yuanqiguAwardResult
	 * and yuanqiguRankingResult.
	 */
	public void getYuanqiguInfo(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Yuanqigu.get_info");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void getYuanqiguAward(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Yuanqigu.award");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void BattleRank(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Battle.rank");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void getYuanqiguRanking(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Yuanqigu.ranking");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The three shop list requests get replies routed to liquanShopGoodsInfoResult,
	 * yuabaoShopGoodsInfoResult and zhuangbeiShopGoodsInfoResult.
	 */
	public void getLiquanShopGoodsInfo(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Shop.list");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void getYuanbaoShopGoodsInfo(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Shop.yuanbao");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void getZhuangbeiShopGoodsInfo(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Shop.equip");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Sends the item id, the quantity and the caller's "by" value. The reply goes to
	 * shopBuyGoodsResult.
	 */
	public void getBuyShopGoods(int id,int num,int by){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Shop.buy");
			json.put("num", num);
			json.put("id", id);
			json.put("by", by);
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The Items.use reply goes to useDaojvResult.
	 */
	public void getDaojvUsed(int number){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Items.use");
			json.put("number", number);
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The three Formation requests here get replies routed to formationUpdateResult,
	 * formationGuanzhuResult and formationLearnResult.
	 */
	public void getFormationUpdateInfo(String name){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Formation.get_update_info");
			json.put("name", name);
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void getGuanzhuFahun(int fid){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Formation.insert_fahun");
			json.put("fid", fid);
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void getFormationLearn(int fid){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Formation.learning");
			json.put("fid", fid);
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Soul.info and Soul.start replies go to soulInfoResult and soulResultResult.
	 */
	public void getSoulInfo(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Soul.info");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void getSoulStartResult(long uid){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Soul.start");
			json.put("uid", uid);
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The Func.zhanhun_list reply goes to ZhanhunGetList.
	 */
	public void getZhanhunGetListResult(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Func.zhanhun_list");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The reply goes to eatDanyaoHuobanList.
	 */
	public void getDanyaoHuoBanList(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Elixir.get_user_list");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The Message.get_notice reply goes to gonggaoBanList.
	 */
	public void getGonggaoList(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Message.get_notice");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The Lbs.get_target reply goes to ConnService.LbsGet_target.
	 */
	public void LbsGet_target(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Lbs.get_target");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The six Auction requests get replies routed to paimaiListResult, paimaiMyInfolistReslut,
	 * paimaiSellResult, paimaiXiajiaResult, paimaiBuyResult and paimaiGoodsInfoResult.
	 */
	public void AuctionList(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Auction.list");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void AuctionMy(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Auction.my");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Sends the source, uuid and price values unchanged.
	 */
	public void AuctionSell(int src,int uuid,int price){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Auction.sell");
			json.put("src", src);
			json.put("uuid", uuid);
			json.put("price", price);
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void AuctionOff(int paimaiID){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Auction.off");
			json.put("id", paimaiID);
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void AuctionBuy(int paimaiID){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Auction.buy");
			json.put("id", paimaiID);
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void AuctionInfo(int paimaiID){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Auction.info");
			json.put("id", paimaiID);
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The id is sent under "item_id". The reply goes to zhuangbeiUseResult.
	 */
	public void EquipUseEquip(int zbID){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "Equip.use_equip");
			json.put("item_id", zbID);
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The id is sent under "p_id". The reply goes to huobanDelelteResult.
	 */
	public void DeleteHuoban(long huobanID){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "partner.delete");
			json.put("p_id", huobanID);
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The User.ha reply goes to UserHaResult.
	 */
	public void getUserHa(){
		JSONObject json = new JSONObject();
		try {
			json.put("method", "User.ha");
			sendMsg(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 处理服务器返回的数据
	 * @param theJsonStr
	 */
	void dealWithSeverMsg(String theJsonStr){
		// Runs on the reading thread for each line. The line is parsed once to find "method", and
		// most handlers receive the raw string, so they parse it again themselves. Each branch
		// compares exact, case-sensitive names. A method that matches no branch is ignored without
		// a log.
		try {
			JSONObject jsonOb = new JSONObject(theJsonStr);
			// getString throws JSONException when "method" is absent. The catch at the end then
			// drops the line and the read loop goes on.
			String method = jsonOb.getString("method");
			
			// Reply to the login sent by intoServer.
			if(method.equals("Server.connect")){ //连接服务器验证
				int state = jsonOb.getInt("error");
				 
				// error 0 means success. In that case "hasrole" picks which broadcast ConnService
				// sends to the app.
				if(state == 0){
					Log.i("test", "链接服务器成功");
					// 0 means no character exists yet, so LogionOK is broadcast. Any other value
					// broadcasts LogionAndBegin.
					int roles=jsonOb.getInt("hasrole");
					if(roles==0){
						//LogionOK：连接游戏服务器成功，并且还没有创建人物
						connService.sendBroadcastToAll("LogionOK", null);
					}else{
						//LogionAndBegin：连接游戏服务器成功，并且有人物
						connService.sendBroadcastToAll("LogionAndBegin", null);
					}
				}else if(1 == state){
					// Only error 1 shows the server's msg text. Other error values fall through
					// with no action.
					String errorMsg = jsonOb.getString("msg");
					connService.showToast(errorMsg);
					}
			}else if(method.equals("role.create")){ //创建角色
				connService.createRoleResult(theJsonStr);
			}else if(method.equals("User.upgrade")){ //人物升级
				Log.i("love", "aaa="+theJsonStr);
				// parseUpRole returns an int array. Index 0 is stored as the current level and
				// index 1 as the upgrade level in the SocketData singleton, without going through
				// connService.
				int[] result = ParseData.parseUpRole(theJsonStr);
				SocketData.getInstance().setUplevel(result[1]);
				SocketData.getInstance().setCurrentlevel(result[0]);	
			}else if(method.equals("role.randname")) {
				String result = ParseData.parseRandomName(theJsonStr);
				// An empty or null parsed name is not forwarded.
				if(!TextUtils.isEmpty(result))
				    connService.randomRoleResult(result);
			}else if(method.equals("Bailian.get_info")) {
				connService.bailianResult(theJsonStr);
			}else if(method.equals("Activity.get_list")) {
				connService.huodongResult(theJsonStr);
			}else if(method.equals("Escort.info")) {
				connService.husongResult(theJsonStr);
			}else if(method.equals("Escort.new")) {
				connService.husongnewResult(theJsonStr);
			}else if(method.equals("Escort.del")) {
				connService.husongdelResult(theJsonStr);
			}else if(method.equals("Activity.receive")) {
				connService.huodonglingquResult(theJsonStr);
			}else if(method.equals("Vip.get_list")) {
				connService.viplistResult(theJsonStr);
			}else if(method.equals("Duel.info")) {
				connService.juedouResult(theJsonStr);
			}else if(method.equals("Duel.log")) {
				connService.juedoulogResult(theJsonStr);
			}else if(method.equals("Duel.guwu")) {
				connService.guwuResult(theJsonStr);
			}else if(method.equals("Duel.top")) {
				connService.dueltopResult(theJsonStr);
			}else if(method.equals("Duel.del")) {
				// Duel.del and Duel.exit are routed to the same handler.
				connService.duelexitResult(theJsonStr);
			}else if(method.equals("Duel.exit")) {
				connService.duelexitResult(theJsonStr);
			}else if(method.equals("Duel.new")) {
				connService.duelnewResult(theJsonStr);
			}else if(method.equals("Duel.join")) {
				connService.joinResult(theJsonStr);
			}else if(method.equals("Duel.fight")) {
				connService.juezhanfightResult(theJsonStr);
			}else if(method.equals("Duel.rank")) {
				connService.rankResult(theJsonStr);
			}else if(method.equals("Func.get_list")) {
				connService.richanghuodong(theJsonStr);
			}else if(method.equals("Rank.level")) {
				connService.levelrankResult(theJsonStr);
			}else if(method.equals("Rank.arena")) {
				connService.arenarankResult(theJsonStr);
			}else if(method.equals("Rank.zhanli")) {
				connService.zhanlirankResult(theJsonStr);
			}else if(method.equals("Rank.shengwang")) {
				connService.shengwangrankResult(theJsonStr);
			}else if(method.equals("Func.public")) {
				connService.gongnengkaifangResult(theJsonStr);
			}else if(method.equals("Map.get_monster_name_list")) {
				connService.saodangguaiwuresult(theJsonStr);
			}else if(method.equals("Map.quick_saodang_price")) {
				connService.saodangpriceresult(theJsonStr);
			}else if(method.equals("Mijing.get_list")) {
				connService.mijingresult(theJsonStr);
			}else if(method.equals("Map.quick_saodang")) {
				connService.saodangquickresult(theJsonStr);
			}else if(method.equals("map.get_finish_time")) {
				connService.saodangtimeresult(theJsonStr);
			}else if(method.equals("Map.saodang")) {
				connService.saodangResult(theJsonStr);
			}else if(method.equals("Map.get_map_award_list")) {
				connService.fubenaward_listResult(theJsonStr);
			}else if(method.equals("Pay.info")) {
				connService.firstpayResult(theJsonStr);
			}else if(method.equals("Bag.delete")) {
				connService.maichuResult(theJsonStr);
			}else if(method.equals("Message.get_info")) {
				connService.msginfoResult(theJsonStr);
			}else if(method.equals("Message.get_list")) {
				// Message.get_list replies and msg_list lines both go to msgResult.
				connService.msgResult(theJsonStr);
			}else if(method.equals("msg_list")) {
				connService.msgResult(theJsonStr);
			}else if(method.equals("Pay.first")) {
				connService.firstlingquResult(theJsonStr);
			}else if(method.equals("Escort.guard")) {
				connService.husongstartResult(theJsonStr);
			}else if(method.equals("Escort.fast")) {
				connService.husongquickResult(theJsonStr);
			}else if(method.equals("Escort.refresh")) {
				connService.husongrefreshResult(theJsonStr);
			}else if(method.equals("Escort.list")) {
				connService.husonglistResult(theJsonStr);
			}else if(method.equals("Escort.notice")) {
				connService.husongnoticeResult(theJsonStr);
			}else if(method.equals("update_button")) {
				connService.updata_btnResult(theJsonStr);
			}else if(method.equals("Escort.finish")) {
				connService.husongfinishResult(theJsonStr);
			}else if(method.equals("Escort.change")) {
				connService.husonglistchangeResult(theJsonStr);
			}else if(method.equals("Escort.rob")) {
				connService.husongrobResult(theJsonStr);
			}else if(method.equals("Escort.counter")) {
				connService.husongcountResult(theJsonStr);
			}else if(method.equals("Bailian.resurrection")) {
				connService.bailianfuhuoResult(theJsonStr);
			}else if(method.equals("Bailian.reset")) {
				connService.bailianchongzhiResult(theJsonStr);
			}else if(method.equals("init_game")){ //初始化游戏信息
				connService.beginGameResult(theJsonStr);
			}else if(method.equals("User.refresh")){
				connService.updataResult(theJsonStr); //更新人物信息
			}else if(method.equals("Trump.upgrade")){
				connService.fabaoupResult(theJsonStr); //升级法宝
			}else if(method.equals("Trump.skill")){
				connService.fabaoskillResult(theJsonStr); //法宝技能
			}else if(method.equals("Trump.save")){
				connService.fabaoskillsaveResult(theJsonStr); //保存技能
			}else if(method.equals("Trump.activate")){
				connService.fabaoskilljihuoResult(theJsonStr); //激活技能
			}else if(method.equals("Equip.view")){
				connService.zbchakan(theJsonStr); //查看装备
			}else if(method.equals("Equip.get_info")){
				connService.PersonResult(theJsonStr); //查看人物属性
			}else if(method.equals("Trump.info")){
				connService.FaBaoResult(theJsonStr); //查看法宝
			}else if(method.equals("Equip.load")){
				connService.loadResult(theJsonStr);  //穿戴结果
			}else if(method.equals("Equip.unload")){
				connService.unloadResult(theJsonStr); //卸下装备
			}else if(method.equals("Equip.get_profile")){
				connService.PersonShuxingResult(theJsonStr); //其他人属性
			}else if(method.equals("Chat.gang")){
				// The gang, world, personal and system chat lines all share ChatResult. Horn and
				// speaker lines each have their own handler below.
				connService.ChatResult(theJsonStr); //帮派聊天
			}else if(method.equals("Chat.world")){
				connService.ChatResult(theJsonStr); //世界聊天
			}else if(method.equals("Chat.personal")){
				connService.ChatResult(theJsonStr); //私聊
			}else if(method.equals("Chat.horn")){
				connService.ChatLaBaResult(theJsonStr); //聊天号角
			}else if(method.equals("Chat.speaker")){
				connService.LaBaResult(theJsonStr); //聊天喇叭
			}else if(method.equals("Chat.system")){
				connService.ChatResult(theJsonStr); //系统聊天
			}else if(method.equals("Skill.list")){
				connService.SkillResult(theJsonStr); 
			}else if(method.equals("Zazen.start")){
				connService.DaZUoResult(theJsonStr); 
			}else if(method.equals("Charm.info")){
				connService.ZhaoCaiResult(theJsonStr); 
			}else if(method.equals("Gang.list")){
				connService.GangListResult(theJsonStr); 
			}else if(method.equals("Gang.view")){
				connService.GangLookResult(theJsonStr); 
			}else if(method.equals("Gang.apply")){
				connService.GangApplyResult(theJsonStr); 
			}else if(method.equals("Charm.use")){
				connService.ZhaoCaiuseResult(theJsonStr); 
			}else if(method.equals("Zazen.stop")){
				connService.DaZUoCloseResult(theJsonStr); 
			}else if(method.equals("Skill.upgrade")){
				connService.SkilluplevelResult(theJsonStr); 
			}else if(method.equals("refine.list")){
				connService.StrengThenEquip(theJsonStr); 
			}else if(method.equals("refine.save")){
				connService.StrengThenZBBCEquip(theJsonStr); 
			}else if(method.equals("gang.create")){
				connService.CreatGang(theJsonStr);
			}else if(method.equals("init_player")){
				connService.beginGameOtherPlayerInfoResult(theJsonStr);
			}else if(method.equals("new_player")){
				connService.newPlayerInfoResult(theJsonStr);
			}else if(method.equals("Battle.info")){
				connService.BattleInfo(theJsonStr);
			}else if(method.equals("Battle.guwu")){
				connService.BattleGuwu(theJsonStr);
			}else if(method.equals("Battle.rank")){
				connService.BattleRank(theJsonStr);
			}else if(method.equals("Battle.refresh")){
				connService.BattleRefresh(theJsonStr);
			}else if(method.equals("Battlefield.enter")){ //进入帮派战场
				connService.BattlefieldEnter(theJsonStr);
			}else if(method.equals("Battle.exit")){
				connService.BattleExit(theJsonStr);
			}else if(method.equals("Battle.fight")){
				connService.BattleFight(theJsonStr);
			}else if(method.equals("Battlefield.fight")){ //帮派战场
				connService.BattlefieldFight(theJsonStr);
			}else if(method.equals("Battle.move") || method.equals("Battlefield.move")){ //战场中其他玩家移动
				connService.LuanDouOtherPlayerMove(theJsonStr);
			}else if(method.equals("player_move")){
				connService.OtherPlayerMove(theJsonStr);
			}else if(method.equals("Yuanqigu.resurrection")){
				connService.YuanqiguResurrection(theJsonStr);
			}else if(method.equals("map.switch_map")){
				// Parses the line again to read "kind".
				JSONObject jsonStr = new JSONObject(theJsonStr);
				// isNull is true both when "kind" is absent and when it is JSON null. Either case
				// goes to the log branch.
				if(jsonStr!=null && !jsonStr.isNull("kind"))
				{
					int kind=jsonStr.getInt("kind");
					if(0==kind){
						// kind 0 is an ordinary map switch. Kinds 1 and 2 go to TranscriptResult,
						// and any other kind is ignored.
						connService.SwitchMapInfoResult(theJsonStr);
					}else if(1==kind || 2==kind){
						connService.TranscriptResult(theJsonStr);
					}
				}else{
					// Only logged; no ConnService callback is made.
					Log.i("test", "切换副本错误。。。。");
				}
			}else if(method.equals("Boss.guwu")){
				connService.BossGuwu(theJsonStr);
			}else if(method.equals("Boss.fuhuo")){
				connService.BossFuhuo(theJsonStr);
			}else if(method.equals("Boss.get_hp")){
				connService.BossGet_hp(theJsonStr);
			}else if(method.equals("Func.up_list")){
				connService.Func_up_list(theJsonStr);
			}else if(method.equals("map.get_map_award")){
				connService.Award_End(theJsonStr);
			}else if(method.equals("Fight.begin")){
				connService.AttackResult(theJsonStr);
			}else if(method.equals("Lbs.get_award_list")){
				connService.LbsGet_award_list(theJsonStr);
			}else if(method.equals("Lbs.get_history")){
				connService.LbsGet_history(theJsonStr);
			}else if(method.equals("Lbs.get_info")){
				connService.LbsGet_info(theJsonStr);
			}else if(method.equals("Bag.get_info")){
				connService.getBagInfoResult(theJsonStr);
			}else if(method.equals("Bag.tidy")){
				connService.getBagInfoResult(theJsonStr);
			}else if(method.equals("Formation.formation_to_formation") || method.equals("Formation.formation_to_list") || method.equals("Formation.list_to_formation")){
				connService.formationmoveResult(theJsonStr);
			}else if(method.equals("Bag.unlock")){
				connService.bagUnlockResult(theJsonStr);
			}else if(method.equals("Task.npclist")){
				connService.TaskList(theJsonStr);
				Log.i("mzc", "npcList :"+theJsonStr.toString());
			}else if(method.equals("Task.accept")){
				Log.i("mzc", "json接受任务 :"+theJsonStr.toString());
				connService.TaskAccept(theJsonStr);
			}else if(method.equals("Task.finish")){
				Log.i("mzc", "接受完成数据 :"+theJsonStr.toString());
				connService.TaskFinish(theJsonStr);
			}else if(method.equals("map.get_monster_list")){
				connService.FuBenList(theJsonStr);
			}else if(method.equals("partner.get_list")){
				connService.PartnerList(theJsonStr);
			}else if(method.equals("Formation.get_info")){
				connService.getFormationInfoResult(theJsonStr);
			}else if(method.equals("Formation.enable")){
				connService.setFormationEnableResult(theJsonStr);
			}else if(method.equals("partner.invite")){
				connService.zhaomuResultOK(theJsonStr);
			}else if(method.equals("Training.list")){
				Log.i("mzc", "培养数据 : "+theJsonStr.toString());
				connService.getFosterList(theJsonStr);
			}else if(method.equals("Training.rand")){
				Log.i("mzc", "培养数据 : "+theJsonStr.toString());
				// status is read as a string, so the server's values must match "-1", "-2" or "0"
				// as text. An absent status throws and skips every handler, including
				// getFosterNulber.
				JSONObject sitJ = new JSONObject(theJsonStr);
				String status=sitJ.getString("status");
				// -1, -2 and 0 each call their own failure handler. Other values call none of
				// them.
				if(status.equals("-1")) connService.getFosterYuanFalse(theJsonStr);
				else if(status.equals("-2")) connService.getFosterGoldFalse(theJsonStr);
				else if(status.equals("0")) connService.getFosterFalse(theJsonStr);
				// Called for every Training.rand reply, after any failure handler above.
				connService.getFosterNulber(theJsonStr);
			}else if(method.equals("Training.save")){
				Log.i("mzc", "保存培养 : "+theJsonStr.toString());
				connService.getFosterSave(theJsonStr);
			}else if(method.equals("Elixir.list")){
				connService.getElixirListResult(theJsonStr);
			}else if(method.equals("Elixir.use")){
				connService.getElixirUseResult(theJsonStr);
			}else if(method.equals("Battle.fighting")){
				// Battle.fighting passes 1 and Battlefield.status passes 0 to the same status
				// handler.
				connService.updateBattleStatus(theJsonStr, 1);
			}else if(method.equals("Battlefield.status")){
				connService.updateBattleStatus(theJsonStr, 0);
			}else if(method.equals("Battle.enter")){
				// Both enter and back replies reuse BattleEnter, with the method name passed
				// along.
				connService.BattleEnter(theJsonStr, "Battle.enter");
			}else if(method.equals("Battle.back")){
				connService.BattleEnter(theJsonStr, "Battle.back");
			}else if(method.equals("Battlefield.leave")){
				connService.BattlefieldLeave(theJsonStr);
			}else if(method.equals("Boss.get_list")){
				connService.getBossList(theJsonStr);
			}else if(method.equals("Boss.new_boss")){
				connService.getBossDialog(theJsonStr);
			}else if(method.equals("Duel.start")){
				connService.getDuelStartDialog(theJsonStr);
			}else if(method.equals("Duel.stop")){
				connService.getDuelStopDialog(theJsonStr);
			}else if(method.equals("Battle.start")){
				connService.getBattleStartDialog(theJsonStr);
			}else if(method.equals("Battle.stop")){
				connService.getBattleStopDialog(theJsonStr);
			}else if(method.equals("Arena.info")){
				connService.getArenaInfo(theJsonStr);
			}else if(method.equals("Arena.notice")){
				connService.getArenaNotice(theJsonStr);
			}else if(method.equals("Arena.fight")){
				connService.getArenaFight(theJsonStr);
			}else if(method.equals("Arena.view")){
				connService.getArenaView(theJsonStr);
			}else if(method.equals("Arena.rank")){
				connService.getArenaRankInfo(theJsonStr);
			}else if(method.equals("Arena.buy_number")){
				connService.getArenaBuy_number(theJsonStr);
			}else if(method.equals("Arena.unfreeze")){
				connService.getArenaUnfreeze(theJsonStr);
			}else if(method.equals("Arena.award")){
				connService.getArenaAwardInfo(theJsonStr);
			}else if(method.equals("Friend.list")){
				Log.i("mzc", "我的好友列表 : "+theJsonStr.toString());
				connService.FriendList(theJsonStr);
			}else if(method.equals("Friend.add")){
				Log.i("mzc", "添加好友 :"+theJsonStr.toString());
				connService.Friendadd(theJsonStr);
			}else if(method.equals("Friend.remove")){
				Log.i("mzc", "删除好友 ： "+theJsonStr.toString());
				connService.Friendremove(theJsonStr);
			}else if(method.equals("Friend.block")){
				connService.Frienblock(theJsonStr);
			}else if(method.equals("Task.list")){
				Log.i("mzc", "我的任务 : "+theJsonStr.toString());
				connService.TaskListinfo(theJsonStr);
			}else if(method.equals("Map.world")){
				connService.worldMapInfoResult(theJsonStr);
			}else if(method.equals("Task.cancel")){
				connService.TaskListCancel(theJsonStr);
			}else if(method.equals("Elixir.npc")){
				connService.danyaoNpcList(theJsonStr);
			}else if(method.equals("Elixir.info")){
				connService.danyaoMakeInfo(theJsonStr);
			}else if(method.equals("Elixir.make")){
				connService.danyaoMakeResult(theJsonStr);
			}else if(method.equals("Thew.buy")){
				connService.buyEnergyResult(theJsonStr);
			}else if(method.equals("Thew.info")){
				connService.buyEnergyinfoResult(theJsonStr);
			}else if(method.equals("player_out")){
				connService.playerExit(theJsonStr);
			}else if(method.equals("Pray.info")){
				connService.paryInfoResult(theJsonStr);
			}else if(method.equals("Pray.pray")){
				connService.paryResultResult(theJsonStr);
			}else if(method.equals("Pray.timer")){
				connService.paryTimerResult(theJsonStr);
			}else if(method.equals("Pray.unfreeze")){
				connService.paryUnfreezeResult(theJsonStr);
			}else if(method.equals("System.broad")){
				connService.systemNotice(theJsonStr);
			}else if(method.equals("role.resettili1")){
				connService.systemAddTiliResult(theJsonStr);
			}else if(method.equals("Beauty.list")){
				connService.qmrListInfoResult(theJsonStr);
			}else if(method.equals("Beauty.rob")){
				connService.qmrActionResult(theJsonStr);
			}else if(method.equals("Beauty.kiss")){
				connService.getChanMian(theJsonStr);
			}else if(method.equals("Beauty.guardlist")){
				connService.qmrProtectList(theJsonStr);
			}else if(method.equals("Beauty.guard")){
				connService.qmrProtectAction(theJsonStr);
			}else if(method.equals("Day_task.get_list")){
				connService.erverydayTargetListResult(theJsonStr);
			}else if(method.equals("Day_task.award")){
				connService.dayTargetAwardResult(theJsonStr);
			}else if(method.equals("Signin.info")){
				connService.daySignInInfoResult(theJsonStr);
			}else if(method.equals("Signin.award")){
				connService.signInAwardInfoResult(theJsonStr);
			}else if(method.equals("Signin.vip")){
				connService.signInAwardInfoVIPResult(theJsonStr);
			}else if(method.equals("Yuanqigu.get_info")){
				connService.yuanqiguGetInfoResult(theJsonStr);
			}else if(method.equals("Yuanqigu.award")){
				connService.yuanqiguAwardResult(theJsonStr);
			}else if(method.equals("Yuanqigu.ranking")){
				connService.yuanqiguRankingResult(theJsonStr);
			}else if(method.equals("Shop.list")){
				connService.liquanShopGoodsInfoResult(theJsonStr);
			}else if(method.equals("Shop.yuanbao")){
				connService.yuabaoShopGoodsInfoResult(theJsonStr);
			}else if(method.equals("Shop.equip")){
				connService.zhuangbeiShopGoodsInfoResult(theJsonStr);
			}else if(method.equals("Shop.buy")){
				connService.shopBuyGoodsResult(theJsonStr);
			}else if(method.equals("Items.use")){
				connService.useDaojvResult(theJsonStr);
			}else if(method.equals("Formation.get_update_info")){
				connService.formationUpdateResult(theJsonStr);
			}else if(method.equals("Formation.insert_fahun")){
				connService.formationGuanzhuResult(theJsonStr);
			}else if(method.equals("Formation.learning")){
				connService.formationLearnResult(theJsonStr);
			}else if(method.equals("Soul.info")){
				connService.soulInfoResult(theJsonStr);
			}else if(method.equals("Soul.start")){
				connService.soulResultResult(theJsonStr);
			}
			else if(method.equals("Server.close")){
				connService.soulServerCloseResult(theJsonStr);
			}
			else if(method.equals("Server.notify")){
				connService.soulServerNotifyResult(theJsonStr);
			}else if(method.equals("User.ha")){
				connService.UserHaResult(theJsonStr);
			}else if(method.equals("Func.zhanhun_list")){
				connService.ZhanhunGetList(theJsonStr);
			}else if(method.equals("Elixir.get_user_list")){
				connService.eatDanyaoHuobanList(theJsonStr);
			}else if(method.equals("Message.get_notice")){
				connService.gonggaoBanList(theJsonStr);
			}else if(method.equals("Lbs.get_target")){
				connService.LbsGet_target(theJsonStr);
			}else if(method.equals("Auction.list")){
				connService.paimaiListResult(theJsonStr);
			}else if(method.equals("Auction.my")){
				connService.paimaiMyInfolistReslut(theJsonStr);
			}else if(method.equals("Auction.sell")){
				connService.paimaiSellResult(theJsonStr);
			}else if(method.equals("Auction.off")){
				connService.paimaiXiajiaResult(theJsonStr);
			}else if(method.equals("Auction.buy")){
				connService.paimaiBuyResult(theJsonStr);
			}else if(method.equals("Auction.info")){
				connService.paimaiGoodsInfoResult(theJsonStr);
			}else if(method.equals("Equip.use_equip")){
				connService.zhuangbeiUseResult(theJsonStr);
			}else if(method.equals("partner.delete")){
				connService.huobanDelelteResult(theJsonStr);
			}
			
		} catch (JSONException e) {
			// A line that is not valid JSON, or that has no "method", is dropped here after a
			// stack trace; reading continues.
			e.printStackTrace();
		}
	}
	
	// 关闭Socket
	public void stopSelf(){
		// Publishes a disconnect notice and closes the connection. run()'s catch blocks call it,
		// and it is public, so others can call it too. Repeat calls are harmless: each resource is
		// closed only while its field is still non-null.
		ServerNotifyInfo serverNotifyInfo = new ServerNotifyInfo();
		// Notice type 1 and its message are stored in the SocketData singleton, where other code
		// can read them.
		serverNotifyInfo.setServiceNotifyType(1);
		serverNotifyInfo.setMsg("与服务器链接断开，请重新登录!");
		SocketData.getInstance().setServerNotifyInfo(serverNotifyInfo);
		// exitGame must come before isthreadRun is cleared, because sendMsg writes nothing once
		// the flag is false. While the link is still up, user.exit goes out as the last request.
		// After a read error it is written into a broken stream, and PrintWriter swallows the
		// error.
		this.exitGame();
		// Clearing the flag stops further sends at once and ends the read loop once its current
		// readLine returns or throws.
		isthreadRun=false;
		if(writer!=null){
			// Closing the PrintWriter closes the socket's output stream. The field is then set to
			// null so later sendMsg and stopSelf calls skip it.
			writer.close();
			writer=null;
		}
		if(reader!=null){
			try {
				// Closing a socket stream closes the socket, so a thread blocked in readLine in
				// run() gets an IOException and calls stopSelf again.
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			reader=null;
		}
		if(socket!=null){
			try {
				// The stream closes above have usually closed the socket already. This covers the
				// case where neither stream was created, and the field is then cleared.
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			socket=null;
		}
	}
}
