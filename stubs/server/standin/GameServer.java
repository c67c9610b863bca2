/*
 * Stand-in for the game's servers: plain, on loopback only, written from the client's callers
 * (RequestData, LoadDataActivity, SocketThread, ConnService, ParseData). It is not the game's
 * server: it keeps only accounts, their roles and their last server, and answers everything else
 * from data files.
 *
 * HTTP (127.0.0.1, or System property standin.ip, a loopback address): port 887 path /login (session_id, uid, pid, version) and port 8800 path
 * /serverlist (pid); each takes a GET query or a POST form. /login answers
 * {success, force, session_id, addr, port, sid, name}, where addr/port/sid/name name the
 * account's last server, or are empty when the account never entered one; with System property
 * standin.force.url set it answers force 1 with that url and a note (standin.force.note), and
 * /update.apk serves a small stand-in package to download. /serverlist answers the data file
 * serverlist.json.
 *
 * Socket (127.0.0.1:8801): one JSON object per line, UTF-8, lines end with "\r\n". Every client
 * message carries method, pid and session_id; the session_id that /login handed out names the
 * account (an unknown one is taken as an account name of its own).
 * - Server.connect{sid} remembers sid as the account's last server and answers error 0 and
 *   hasrole 1 when the account has a role on that server, else 0.
 * - role.randname answers a name drawn from a small list.
 * - role.create{nickname, sex, career} answers data "1" and remembers the role, or data "0"
 *   when the name is taken on that server.
 * - User.ha answers r 1.
 * - Any other method is answered from the data directory (System property standin.data, default
 *   stubs/server/data): the file <method>.<param>=<value>.json when the request carries that
 *   param with that value (e.g. map.switch_map.map_id=101.json, a dungeon), else <method>.json;
 *   no file, no reply (Move.move, Lbs.save, user.exit ...). A JSON object is one line; a JSON
 *   array is several lines sent in order, where a string element names another data file sent
 *   as a push (Game.begin.json = ["init_game","init_player"], Duel.finish.json = ["Duel.info"]). A line without "method"
 *   gets the file's name as its method. Before parsing, ${name} in a file is replaced by the
 *   request's param of that name, or by the account's role: ${role.nickname}, ${role.sex},
 *   ${role.career}, ${role.img}, ${role.id} (an unknown name gives "").
 * Tests: reply(method, json) replaces a data file for the running server (also "/login" and
 * "/serverlist"; null removes it), received() lists the request lines that reached the socket,
 * push(json or data file name) sends a line to every connected client.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameServer {
	private static final String HOST = System.getProperty("standin.ip", "127.0.0.1");
	private static final int LOGIN_PORT = 887;
	private static final int LIST_PORT = 8800;
	private static final int GAME_PORT = 8801;

	private static final String[] NAMES = { "云中子", "杨蛟", "琼霄", "邓婵玉", "韦护", "龙吉", "殷郊", "余化" };
	private static final Pattern VAR = Pattern.compile("\\$\\{([\\w.]+)\\}");

	private static GameServer running;

	private final File dir = new File(System.getProperty("standin.data", "stubs/server/data"));
	private final Map<String, String> overrides = new HashMap<String, String>();
	private final List<String> received = new ArrayList<String>();
	private final List<Writer> clients = new ArrayList<Writer>();
	private final Map<String, String> sessions = new HashMap<String, String>(); // session_id -> uid
	private final Map<String, Integer> lastServer = new HashMap<String, Integer>(); // uid -> sid
	private final Map<String, Role> roles = new HashMap<String, Role>(); // uid + "@" + sid -> role
	private final Random random = new Random();
	private HttpServer login, list;
	private ServerSocket game;
	private Thread acceptor;
	private int nextRoleId = 10001;

	static class Role {
		String nickname;
		int sex, career, sid;
		long id;
	}

	public static synchronized void start() {
		if (running != null) return;
		GameServer s = new GameServer();
		try {
			s.open();
		} catch (IOException e) {
			s.close();
			throw new RuntimeException("game server stand-in: " + e, e);
		}
		running = s;
	}

	public static synchronized void stop() {
		if (running != null) running.close();
		running = null;
	}

	/** Answers method with json (an object or an array, as a data file) instead of its file. */
	public static void reply(String method, String json) {
		GameServer s = server();
		synchronized (s) {
			if (json == null) s.overrides.remove(method);
			else s.overrides.put(method, json);
		}
	}

	/** The request lines received on the socket so far, oldest first. */
	public static List<String> received() {
		GameServer s = server();
		synchronized (s) {
			return new ArrayList<String>(s.received);
		}
	}

	/** Sends a JSON object, or the data file of that name, to every connected client. */
	public static void push(String jsonOrName) {
		GameServer s = server();
		synchronized (s) {
			try {
				List<String> out = new ArrayList<String>();
				if (jsonOrName.trim().startsWith("{")) out.add(new JSONObject(jsonOrName).toString());
				else out = s.load(jsonOrName, null, null);
				for (String line : out) {
					for (Writer w : s.clients) s.send(w, line);
				}
			} catch (Exception e) {
				throw new IllegalArgumentException(e);
			}
		}
	}

	private static GameServer server() {
		GameServer s = running;
		if (s == null) throw new IllegalStateException("game server stand-in not started");
		return s;
	}

	private void open() throws IOException {
		InetAddress host = InetAddress.getByName(HOST);
		login = HttpServer.create(new InetSocketAddress(host, LOGIN_PORT), 0);
		login.createContext("/login", ex -> answer(ex, login(params(ex))));
		login.createContext("/update.apk", ex -> answer(ex, "stand-in update package"));
		login.start();
		list = HttpServer.create(new InetSocketAddress(host, LIST_PORT), 0);
		list.createContext("/serverlist", ex -> answer(ex, serverList()));
		list.start();
		game = new ServerSocket();
		game.setReuseAddress(true);
		game.bind(new InetSocketAddress(host, GAME_PORT));
		acceptor = new Thread(this::accept, "standin-game-accept");
		acceptor.setDaemon(true);
		acceptor.start();
	}

	private void close() {
		if (login != null) login.stop(0);
		if (list != null) list.stop(0);
		try {
			if (game != null) game.close();
			if (acceptor != null) acceptor.join(2000);
		} catch (IOException | InterruptedException e) {
		}
		synchronized (this) {
			for (Writer w : clients) {
				try {
					w.close();
				} catch (IOException e) {
				}
			}
			clients.clear();
		}
	}

	// ---- HTTP ----

	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<String, String>();
		String query = ex.getRequestURI().getRawQuery();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
			int eq = part.indexOf('=');
			if (eq > 0) p.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
		}
		return p;
	}

	private static void answer(HttpExchange ex, String text) throws IOException {
		byte[] b = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(200, b.length);
		OutputStream out = ex.getResponseBody();
		out.write(b);
		out.close();
	}

	private synchronized String login(Map<String, String> p) {
		if (overrides.containsKey("/login")) return overrides.get("/login");
		String uid = p.get("uid");
		JSONObject r = new JSONObject();
		try {
			if (uid == null || uid.isEmpty()) return r.put("success", "0").put("force", 0).put("msg", "no account").toString();
			String session = "gm-" + uid;
			sessions.put(session, uid);
			r.put("success", "1").put("force", 0).put("session_id", session);
			String url = System.getProperty("standin.force.url");
			if (url != null) return r.put("force", 1).put("url", url).put("note", System.getProperty("standin.force.note", "发现新版本，请更新后进入游戏。")).toString();
			Integer sid = lastServer.get(uid);
			JSONObject server = sid == null ? null : findServer(sid);
			r.put("addr", server == null ? "" : server.optString("addr", HOST));
			r.put("port", server == null ? "" : server.optString("port", "" + GAME_PORT));
			r.put("sid", server == null ? "" : "" + sid);
			r.put("name", server == null ? "" : server.optString("name"));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return r.toString();
	}

	private synchronized String serverList() throws IOException {
		return overrides.containsKey("/serverlist") ? overrides.get("/serverlist") : read("serverlist").replace("127.0.0.1", HOST);
	}

	private JSONObject findServer(int sid) {
		try {
			JSONArray a = new JSONArray(serverList());
			for (int i = 0; i < a.length(); i++) {
				if (a.getJSONObject(i).optInt("id") == sid) return a.getJSONObject(i);
			}
		} catch (Exception e) {
		}
		return null;
	}

	// ---- socket ----

	private void accept() {
		while (!game.isClosed()) {
			try {
				final Socket c = game.accept();
				Thread t = new Thread(() -> serve(c), "standin-game-client");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				return;
			}
		}
	}

	private void serve(Socket c) {
		Writer w = null;
		try {
			w = new OutputStreamWriter(c.getOutputStream(), StandardCharsets.UTF_8);
			synchronized (this) {
				clients.add(w);
			}
			BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8));
			String line;
			while ((line = in.readLine()) != null) {
				if (line.trim().isEmpty()) continue;
				List<String> out;
				synchronized (this) {
					received.add(line);
					out = handle(line);
				}
				for (String o : out) send(w, o);
			}
		} catch (IOException e) {
		} finally {
			synchronized (this) {
				clients.remove(w);
			}
			try {
				c.close();
			} catch (IOException e) {
			}
		}
	}

	private void send(Writer w, String line) {
		synchronized (w) {
			try {
				w.write(line + "\r\n");
				w.flush();
			} catch (IOException e) {
			}
		}
	}

	/** The lines that answer one request line. */
	private List<String> handle(String line) {
		List<String> out = new ArrayList<String>();
		try {
			JSONObject req = new JSONObject(line);
			String method = req.optString("method");
			String uid = sessions.containsKey(req.optString("session_id")) ? sessions.get(req.optString("session_id")) : req.optString("session_id");
			if (!overrides.containsKey(method)) {
				JSONObject r = new JSONObject().put("method", method);
				if (method.equals("Server.connect")) {
					int sid = req.optInt("sid");
					lastServer.put(uid, sid);
					out.add(r.put("error", 0).put("hasrole", roles.containsKey(uid + "@" + sid) ? 1 : 0).put("msg", "").toString());
					return out;
				} else if (method.equals("role.randname")) {
					out.add(r.put("randname", NAMES[random.nextInt(NAMES.length)]).toString());
					return out;
				} else if (method.equals("role.create")) {
					if (createRole(uid, req)) r.put("data", "1").put("yuanbao", 100).put("gold", 1000);
					else r.put("data", "0");
					out.add(r.toString());
					return out;
				} else if (method.equals("User.ha")) {
					out.add(r.put("r", 1).toString());
					return out;
				}
			}
			out.addAll(load(method, req, roles.get(uid + "@" + lastServer.get(uid))));
		} catch (JSONException e) {
			System.err.println("game server stand-in: " + e + " in " + line);
		} catch (IOException e) {
			System.err.println("game server stand-in: " + e);
		}
		return out;
	}

	private boolean createRole(String uid, JSONObject req) {
		Integer sid = lastServer.get(uid);
		String nickname = req.optString("nickname").trim();
		if (sid == null || nickname.isEmpty()) return false;
		for (Role r : roles.values()) {
			if (r.sid == sid && r.nickname.equals(nickname)) return false;
		}
		Role r = new Role();
		r.nickname = nickname;
		r.sex = req.optInt("sex");
		r.career = req.optInt("career", 1);
		r.sid = sid;
		r.id = nextRoleId++;
		roles.put(uid + "@" + sid, r);
		return true;
	}

	/** The lines of data file name (or its override), for request req of a player with role. */
	private List<String> load(String name, JSONObject req, Role role) throws IOException, JSONException {
		String text = overrides.get(name);
		if (text == null) {
			File f = variant(name, req);
			if (f == null) return new ArrayList<String>();
			text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
		}
		text = fill(text, req, role);
		List<String> out = new ArrayList<String>();
		if (text.trim().startsWith("[")) {
			JSONArray a = new JSONArray(text);
			for (int i = 0; i < a.length(); i++) {
				Object o = a.get(i);
				if (o instanceof String) out.addAll(load((String) o, req, role));
				else out.add(line((JSONObject) o, name));
			}
		} else {
			out.add(line(new JSONObject(text), name));
		}
		return out;
	}

	private File variant(String name, JSONObject req) {
		if (req != null) {
			for (Iterator<String> k = req.keys(); k.hasNext();) {
				String key = k.next();
				File f = new File(dir, name + "." + key + "=" + req.opt(key) + ".json");
				if (!key.equals("method") && !key.equals("session_id") && f.isFile()) return f;
			}
		}
		File f = new File(dir, name + ".json");
		return f.isFile() ? f : null;
	}

	private String read(String name) throws IOException {
		return new String(Files.readAllBytes(new File(dir, name + ".json").toPath()), StandardCharsets.UTF_8);
	}

	private static String line(JSONObject o, String method) throws JSONException {
		if (!o.has("method") && method != null) o.put("method", method);
		return o.toString();
	}

	private static String fill(String text, JSONObject req, Role role) {
		Matcher m = VAR.matcher(text);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			String key = m.group(1);
			Object v = "";
			if (key.startsWith("role.")) {
				Role r = role;
				if (r == null) {
					r = new Role();
					r.nickname = "无名";
					r.career = 1;
					r.id = 10000;
				}
				if (key.equals("role.nickname")) v = r.nickname;
				else if (key.equals("role.sex")) v = r.sex;
				else if (key.equals("role.career")) v = r.career;
				else if (key.equals("role.img")) v = "r" + (2 * (r.career - 1) + r.sex + 1);
				else if (key.equals("role.id")) v = r.id;
			} else if (req != null && req.has(key)) {
				v = req.opt(key);
			}
			String q = JSONObject.quote(String.valueOf(v));
			m.appendReplacement(sb, Matcher.quoteReplacement(q.substring(1, q.length() - 1)));
		}
		m.appendTail(sb);
		return sb.toString();
	}
}
