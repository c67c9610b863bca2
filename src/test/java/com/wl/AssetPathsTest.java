package com.wl;

import static org.junit.Assert.assertTrue;

import com.wl.game.common.TeXiaoUtil;
import com.wl.game.transcript.TranscriptUtil;
import com.wl.game.transcript.attack.AttackUtil;
import com.wl.game.wordboss.WoldBossUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * Every asset path that the code names, as a literal or through its id tables, is a file under
 * src/main/assets, and so is the page image that each texture pack or bitmap font names.
 */
public class AssetPathsTest {

	private static final File ASSETS = new File("src/main/assets");
	private static final Pattern LITERALS = Pattern.compile("\"[^\"]*\"(\\s*\\+\\s*\"[^\"]*\")*");
	private static final Pattern COMMENTS = Pattern.compile("(\"(?:\\\\.|[^\"\\\\])*\")|//[^\\n]*|/\\*[\\s\\S]*?\\*/");
	private static final Pattern PAGE = Pattern.compile("file=\"([^\"]+)\"");

	private final Set<String> missing = new TreeSet<String>();

	@Test
	public void everyPathTheCodeLoadsIsInTheAssets() throws IOException {
		Set<String> ids = new TreeSet<String>();
		Set<String> paths = new TreeSet<String>();
		for (File f : javaFiles(new File("src/main/java"), new TreeSet<File>())) {
			String src = COMMENTS.matcher(read(f)).replaceAll("$1");
			Matcher m = LITERALS.matcher(src);
			while (m.find()) {
				// "a" + "b" is one path, as the compiler joins it.
				String path = m.group().replaceAll("\"\\s*\\+\\s*\"", "").replace("\"", "");
				if (path.matches("images/.+\\.(png|jpg|xml|fnt)")) {
					paths.add(path);
				}
			}
			if (f.getName().matches("(TeXiao|Attack|Transcript|WoldBoss)Util\\.java")) {
				Matcher id = Pattern.compile("equals\\(\"(\\w+)\"\\)").matcher(src);
				while (id.find()) {
					ids.add(id.group(1));
				}
			}
		}
		// The tables' own lookups, with the effect variants id_1 and id_2 that AttackSence asks for.
		for (String id : ids) {
			for (String img : new String[] { id, id + "_1", id + "_2" }) {
				paths.add(TeXiaoUtil.getPicPath(img));
				paths.add(AttackUtil.getPicPath(img));
				paths.add(TranscriptUtil.getPicPath(img));
				paths.add(TranscriptUtil.getTranscriptBackground(img));
				paths.add(WoldBossUtil.getBossPic(img));
			}
		}
		paths.add(TranscriptUtil.getShadowPath(1));
		paths.add(TranscriptUtil.getShadowPath(2));
		// QmrUI builds the portraits as pathHead + i + ".jpg" for i = 1..20.
		for (int i = 1; i <= 20; i++) {
			paths.add("images/qiangmeiren/qmr_mr_" + i + ".jpg");
		}
		paths.remove("");
		for (String path : paths) {
			File file = new File(ASSETS, path);
			if (!file.isFile()) {
				missing.add(path);
			} else if (path.endsWith(".xml") || path.endsWith(".fnt")) {
				Matcher page = PAGE.matcher(read(file));
				assertTrue(path + " names no page image", page.find());
				if (!new File(file.getParentFile(), page.group(1)).isFile()) {
					missing.add(path + " -> " + page.group(1));
				}
			}
		}
		assertTrue("paths found: " + paths.size(), paths.size() > 500);
		assertTrue("missing assets: " + missing, missing.isEmpty());
	}

	private static Set<File> javaFiles(File dir, Set<File> out) {
		for (File f : dir.listFiles()) {
			if (f.isDirectory()) {
				javaFiles(f, out);
			} else if (f.getName().endsWith(".java")) {
				out.add(f);
			}
		}
		return out;
	}

	private static String read(File f) throws IOException {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}
}
