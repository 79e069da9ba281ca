/*
 * Gives the tests one PHP built-in server, shared through system properties, that answers as both
 * portal and SMS gateway, and direct access to the JSON files it keeps. The first start launches
 * it and records its URL and data folder in eaduan.portal, eaduan.sms and eaduan.data; later
 * calls, even from other test classes, find eaduan.portal set and only reattach data. The other
 * helpers read and write state.json and outbox.json in that folder to seed records and check
 * results without HTTP.
 */
package com.talsano.eaduan;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.talsano.eaduan.data.LoginPrefs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

/**
 * Runs the portal and SMS stand-in (stubs/portal/router.php) for the tests, once per JVM, and
 * points AduanApi at it.
 */
final class StandIn {

	/**
	 * The server's data folder; null until start runs.
	 */
	static File data;
	static String base;

	static void start() throws Exception {
		base = System.getProperty("eaduan.portal");
		if (base == null) {
			int port;
			// Port 0 asks the system for a free port, which is released again so the server can
			// bind it.
			try (ServerSocket socket = new ServerSocket(0)) {
				port = socket.getLocalPort();
			}
			File dir = new File("target/standin-" + port).getAbsoluteFile();
			ProcessBuilder builder = new ProcessBuilder("php", "-S", "127.0.0.1:" + port, "stubs/portal/router.php");
			// The same folder that data points to later, which is what lets the helpers read what
			// the server keeps.
			builder.environment().put("EADUAN_DATA", dir.getPath());
			builder.redirectErrorStream(true).redirectOutput(new File(dir.getPath() + ".log"));
			Process php = builder.start();
			Runtime.getRuntime().addShutdownHook(new Thread(php::destroy));
			// Tries to connect every 100 ms and rethrows the connection error once 101 attempts
			// have failed, about 10 s.
			for (int i = 0; ; i++) {
				try (Socket socket = new Socket("127.0.0.1", port)) {
					break;
				} catch (Exception e) {
					if (i > 100) throw e;
					Thread.sleep(100);
				}
			}
			base = "http://127.0.0.1:" + port;
			System.setProperty("eaduan.portal", base);
			System.setProperty("eaduan.sms", base);
			System.setProperty("eaduan.data", dir.getPath());
		}
		// Made here too, since the server may not have created the folder yet.
		data = new File(System.getProperty("eaduan.data"));
		data.mkdirs();
	}

	static void reset() throws Exception {
		// A missing file is fine; state and outbox then return their empty defaults.
		new File(data, "state.json").delete();
		new File(data, "outbox.json").delete();
	}

	static JSONObject state() throws Exception {
		File file = new File(data, "state.json");
		return new JSONObject(file.exists() ? read(file)
				: "{\"users\":{},\"complaints\":{},\"next\":1}");
	}

	static void saveState(JSONObject state) throws Exception {
		Files.write(new File(data, "state.json").toPath(), state.toString().getBytes(StandardCharsets.UTF_8));
	}

	static JSONArray outbox() throws Exception {
		File file = new File(data, "outbox.json");
		return new JSONArray(file.exists() ? read(file) : "[]");
	}

	static String seedUser(String name, String idType, String idNo, String mobile) throws Exception {
		JSONObject state = state();
		// The user count plus the id number, so the first user with id 900101015555 gets
		// reg0900101015555.
		String regId = "reg" + state.getJSONObject("users").length() + idNo;
		state.getJSONObject("users").put(regId, new JSONObject().put("usr_name", name)
				.put("usr_id_type", idType).put("usr_id_no", idNo).put("usr_mobile", mobile)
				.put("usr_question_id", "1").put("usr_answer", "Aminah").put("device_token", ""));
		saveState(state);
		return regId;
	}

	static String seedComplaint(String regId, String indicator, String rating, int attachments) throws Exception {
		JSONObject state = state();
		int next = state.getInt("next");
		// next 1 gives EAD202600001; next is stored incremented below so each seeded complaint
		// gets a new id.
		String id = String.format("EAD2026%05d", next);
		JSONArray files = new JSONArray();
		for (int i = 0; i < attachments; i++) {
			File file = new File(data, "files/" + id + "_" + i + ".png");
			file.getParentFile().mkdirs();
			Files.copy(new File("src/main/res/drawable/icohome.png").toPath(), file.toPath(),
					StandardCopyOption.REPLACE_EXISTING);
			// The URL is base plus /files/ and the file name, the form uploaded maps back to a
			// path.
			files.put(new JSONObject().put("adu_filename", base + "/files/" + file.getName()));
		}
		state.getJSONObject("complaints").put(id, new JSONObject().put("id_aduan", id).put("regid2", regId)
				.put("adu_tarikh", "2026-12-01").put("adu_portfolio", "1").put("adu_details", "Lampu jalan rosak")
				.put("adu_upa_indikator", indicator).put("adu_rating", rating).put("attachments", files)
				.put("adu_maklumbalas", new JSONArray()));
		saveState(state.put("next", next + 1));
		return id;
	}

	/** The stand-in's copy of an uploaded attachment, from the URL it answers with. */
	static File uploaded(JSONObject attachment) throws Exception {
		// The greedy pattern drops everything up to the last /files, so base/files/X.png becomes
		// data/files/X.png.
		return new File(data, attachment.getString("adu_filename").replaceAll(".*/files", "files"));
	}

	static void login(Context context, String regId) {
		LoginPrefs session = new LoginPrefs(context);
		session.hasLogin = true;
		session.regId = regId;
		session.saveLoginState(context);
	}

	/** Idles the main looper, where the HTTP client hands its replies, until done or 15 s pass. */
	static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
		// 300 rounds of 50 ms give the 15 s limit; done is checked before each sleep, so a quick
		// success costs no waiting.
		for (int i = 0; i < 300; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) return true;
			Thread.sleep(50);
		}
		return false;
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}
}
