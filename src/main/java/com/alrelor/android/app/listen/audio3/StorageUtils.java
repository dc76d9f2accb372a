/*
 * Static helpers for a listening feature: they find a lesson folder on external storage, build
 * local file paths and remote URLs from lesson file names, and format durations, sizes, dates and
 * "time ago" labels. The folder and cache paths are worked out on first use and kept in two static
 * fields, so later calls return them without touching storage again. getCacheDir,
 * getPlaceholderPath, getSdCardDisplayPath and buildLocalPath all build on getListenDir. Most
 * helpers catch their own exceptions and return a fixed value (null, "", 0, -1 or false) instead
 * of throwing.
 */
package com.alrelor.android.app.listen.audio3;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class StorageUtils {
	// Folder names used for an external SD card on various devices
	private static String[] sdCardNames = new String[] { "external_sd", "sdcard2",
			"_ExternalSD", "ext-sd", "extsd","tflash", "extSdCard" };
	/**
	 * Filled in lazily by getListenDir; while it is null or empty, the next call searches storage
	 * again.
	 */
	private static String storageDir = null;
	/**
	 * Filled in lazily by getCacheDir.
	 */
	private static String cacheDirPath = null;

	private static void ensurePublicDirs() {
		Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_ALARMS);
		Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
		Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
		Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_NOTIFICATIONS);
		Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PODCASTS);
		Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES);
		Environment.getExternalStoragePublicDirectory(Environment.MEDIA_BAD_REMOVAL);
	}

	/**
	 * Returns true only if the whole array was written. Any exception is swallowed and gives
	 * false; the finally block still closes the stream before either result is returned.
	 */
	public static boolean writeBytes(File file, byte[] data) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			out.write(data);
			return true;
		} catch (Exception e) {
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
			}
		}
		return false;
	}

	/**
	 * Keeps the lesson's folder and swaps its extension for ".mp3.ls". Returns null for a null
	 * file.
	 */
	public static String getLsFilePath(File lessonFile) {
		return lessonFile != null ? lessonFile.getParent() + File.separator
				+ ListenFiles.getBaseName(lessonFile) + ".mp3" + ".ls" : null;
	}

	public static String getMp3FilePath(File lessonFile) {
		return lessonFile != null ? lessonFile.getParent() + File.separator
				+ ListenFiles.getBaseName(lessonFile) + ".mp3" : null;
	}

	private static String getMp3FileName(File lessonFile) {
		return lessonFile != null ? ListenFiles.getBaseName(lessonFile) + ".mp3"
				: null;
	}

	/**
	 * Gives the current epoch milliseconds in lowercase hex, with no padding.
	 */
	public static String getHexTimestamp() {
		return Long.toHexString(System.currentTimeMillis());
	}

	/**
	 * An MD5 hex string has 32 characters, so this returns the middle 16 (indices 8 to 23). The
	 * null and length checks only fall through when hashing produced nothing.
	 */
	public static String getMd5Key(String mp3FileUrl) {
		String md5Hex = md5Hex(mp3FileUrl);
		if (md5Hex != null && md5Hex.length() > 24) {
			return md5Hex.substring(8, 24);
		}
		return null;
	}

	/**
	 * Creates "<listen dir>/cache" on the first call and returns the cached path after that.
	 */
	public static String getCacheDir() {
		if (cacheDirPath != null && cacheDirPath.length() > 0) {
			return cacheDirPath;
		}
		File file = new File(StorageUtils.getListenDir() + File.separator
				+ "cache");
		if (!file.exists()) {
			file.mkdirs();
		}
		cacheDirPath = file.getPath();
		return cacheDirPath;
	}

	public static String getPlaceholderPath() {
		return getListenDir() + File.separator + "000_000";
	}

	public static boolean isExternalStorageMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
	}

	@SuppressWarnings("deprecation")
	public static String getListenDir() {
		// Prefers a known external SD card folder, falling back to the primary external storage
		if (storageDir == null || storageDir.length() == 0) {
			File externalStorageDirectory = Environment
					.getExternalStorageDirectory();
			if (externalStorageDirectory == null
					|| !externalStorageDirectory.exists()) {
				// Without external storage nothing is cached, so this returns the current field
				// value (null or empty) and the next call tries again.
				return storageDir;
			}
			String sdCardDir = externalStorageDirectory.getPath();
			for (int i = 0; i < sdCardNames.length; i++) {
				File sdCardFile = new File(externalStorageDirectory.getPath()
						+ File.separator + sdCardNames[i]);
				if (sdCardFile.exists()) {
					sdCardDir = sdCardFile.getPath();
					break;
				}
			}
			File file = new File(sdCardDir + File.separator + "eolearn/listen");
			if (!file.exists()) {
				file.mkdirs();
			}
			storageDir = file.getPath();
		}
		return storageDir;
	}

	public static String getSdCardDisplayPath() {
		// Calling getListenDir here also sets storageDir, which is read on the next line. The
		// storage root prefix is then replaced with a display label.
		if (StorageUtils.getListenDir() != null) {
			return storageDir.replaceFirst(Environment
					.getExternalStorageDirectory().getPath(), "/存储卡");
		} else {
			return "";
		}
	}

	public static String getJsonMsg(String json) {
		return getJsonString(json, "msg");
	}

	/**
	 * Returns 0 both for unparsable JSON and for a missing key, so a stored 0 looks the same as a
	 * failure.
	 */
	public static int getJsonInt(String json, String key) {
		int result = 0;
		try {
			JSONObject obj = new JSONObject(json);
			result = obj.getInt(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns "" on any parse failure or missing key.
	 */
	public static String getJsonString(String json, String key) {
		String result = "";
		try {
			JSONObject obj = new JSONObject(json);
			result = obj.getString(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	private static String resolveUrl(String link, String baseUrl) {
		if (link == null || baseUrl == null || link.length() <= 0 || baseUrl.length() <= 0) {
			return null;
		}
		try {
			URL domain = new URL(baseUrl);
			if (link.trim().toLowerCase().startsWith("http://")) {
				return link.trim().replaceAll("&amp;", "&");
			} else if (link.trim().startsWith("/")) {
				return domain.getProtocol() + "://" + domain.getAuthority()
						+ link.trim().replaceAll("&amp;", "&");
			} else {
				return baseUrl.substring(0, baseUrl.lastIndexOf('/') + 1)
						+ link.trim().replaceAll("&amp;", "&");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static int minutesRoundUp(int seconds) {
		return seconds > 0 ? seconds / 60 + 1 : 0;
	}

	public static String formatDate(long millis, String pattern) {
		return new SimpleDateFormat(pattern).format(millis);
	}

	/**
	 * Converts milliseconds to "mm:ss". Minutes are not capped at 59: 3725000 ms is 3725 s, which
	 * gives "62:05".
	 */
	public static String formatDuration(long duration) {
		duration = (int) (duration / 1000);
		String minute = duration / 60 + "";
		String second = duration % 60 + "";

		minute = duration / 60 < 10 ? ("0" + minute) : minute;
		second = duration % 60 < 10 ? ("0" + second) : second;

		return minute + ":" + second;
	}

	/**
	 * Sizes above 1 MiB are shown in megabytes and the rest in kilobytes, each with one decimal.
	 * For example, 1572864 gives "1.5M" and 512 gives "0.5K".
	 */
	public static String formatSize(int size) {
		String filesize = null;
		if (size > (1 << 20)) {
			DecimalFormat df = new DecimalFormat();
			df.applyPattern("###0.0M");
			filesize = df.format(size / 1048576f);
		} else {
			DecimalFormat df = new DecimalFormat();
			df.applyPattern("###0.0K");
			filesize = df.format(size / 1024f);
		}
		return filesize;
	}

	/**
	 * Without a leading "/", the name is looked up relative to this class's package. The bytes are
	 * decoded with the platform default charset. Returns null if the resource is missing or
	 * reading fails.
	 */
	public static String readResourceText(String resName) {
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		byte[] b = new byte[1024];
		try {
			InputStream is = StorageUtils.class.getResourceAsStream(resName);
			if (is != null) {
				while (true) {
					int n = is.read(b, 0, b.length);
					if (n == -1)
						break;
					bao.write(b, 0, n);
				}
				String txt = new String(bao.toByteArray());
				is.close();
				bao.close();
				return txt;
			} else {
				return null;
			}
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * timeStamp is in epoch seconds. The values 0 and -4 have fixed labels of their own.
	 */
	public static String describeTimeAgo(int timeStamp) {
		String desc = "从未学习";
		if (timeStamp == 0) {
			return desc;
		}
		if (timeStamp == -4) {
			return "文件打开失败";
		}
		int currentStamp = (int) (System.currentTimeMillis() / 1000);
		// Timestamps are in seconds, so this is the number of whole days
		int diff = (currentStamp - timeStamp) / (60 * 60 * 24);
		if (diff == 0) {
			// When less than 24 hours have passed, the calendar day decides. A stamp from 23:00
			// checked at 01:00 gives diff 0 but falls on a different day, so it gets the yesterday
			// label.
			desc = formatDayKey(timeStamp).equals(formatDayKey(currentStamp)) ? "今天"
					: "昨天";
		}
		// Each later line can override the earlier ones, so the largest threshold that holds wins.
		// For diff 10, the "> 7" label survives because "> 30" is false.
		desc = diff == 1 ? "昨天" : desc;
		desc = diff == 2 ? "前天" : desc;
		desc = diff > 2 ? "三天前" : desc;
		desc = diff > 7 ? "一周前" : desc;
		desc = diff > 30 ? "一个月前" : desc;
		desc = diff > 60 ? "两个月前" : desc;
		desc = diff > 90 ? "三个月前" : desc;
		desc = diff > 120 ? "好久好久以前了" : desc;
		return desc;
	}

	private static String formatDayKey(int timeStamp) {
		// Widened to long before multiplying, so seconds far past 2038 do not overflow when turned
		// into milliseconds.
		return new SimpleDateFormat("yyyyMMdd").format(timeStamp * 1000L);
	}

	/**
	 * Keeps only the part from the last "/" onward, slash included. relativePath must contain "/",
	 * or substring(-1) throws.
	 */
	public static String buildLocalPath(String relativePath) {
		return getListenDir() + File.separator
				+ relativePath.substring(relativePath.lastIndexOf("/"));
	}

	/**
	 * The text before the first "_" becomes a folder, and the extension is replaced with ".mp3".
	 * For "abc_12.ls" this gives ".../abc/tsw/abc_12.mp3". Returns null when there is no "_" or
	 * the name starts with one; a name without "." throws.
	 */
	public static String buildRemoteMp3Url(String fileName) {
		int pos = fileName.indexOf("_");
		return pos > 0 ? "http://w.audiolearn.example/Product/B001/"
				+ fileName.substring(0, pos) + "/tsw/"
				+ fileName.substring(0, fileName.lastIndexOf(".")) + ".mp3"
				: null;
	}

	public static String buildConfigUrl(String fileName) {
		return "http://www.audiolearn.example/mxml/mp3Config.jsp?name="
				+ fileName;
	}

	/**
	 * Builds two hex digits per byte: -1 becomes 255, which is "ff", and 10 becomes "0a". The
	 * input is encoded with the platform default charset.
	 */
	private static String md5Hex(String s) {
		StringBuffer result = new StringBuffer();
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(s.getBytes());
			byte[] bb = md.digest();
			for (int i = 0; i < bb.length; i++) {
				int v = bb[i];
				if (v < 0)
					v += 256;
				if (v < 16)
					result.append("0");
				result.append(Integer.toHexString(v));
			}
			System.out.println("result: " + result.toString());
			System.out.println("result: " + result.toString().substring(8, 24));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return result.toString();
	}

	private static String urlDecode(String url) {
		if (url != null) {
			try {
				url = URLDecoder.decode(url, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return url;
	}

	/**
	 * Keeps only the ASCII characters '0' to '9'. A null input gives "".
	 */
	public static String keepDigits(String text) {
		StringBuilder result = new StringBuilder();
		if (text != null) {
			for (char c : text.toCharArray()) {
				if (c > 47 && c < 58) {
					result.append(c);
				}
			}
		}
		return result.toString();
	}

	/**
	 * Returns group 1 of the first match, found case-insensitively with "." also matching
	 * newlines. Returns null for empty input, no match, no group or an invalid pattern.
	 */
	public static String extractGroup(String expr, String regexPattern) {
		String result = null;
		if (expr != null && regexPattern != null && expr.length() > 0
				&& regexPattern.length() > 0) {
			Pattern pattern = null;
			Matcher matcher = null;
			try {
				pattern = Pattern.compile(regexPattern, Pattern.DOTALL
						| Pattern.CASE_INSENSITIVE);
				matcher = pattern.matcher(expr);
				if (matcher.find() && matcher.groupCount() > 0
						&& matcher.group(1) != null) {
					result = matcher.group(1);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Always prepends exactly ten zeros and never trims the result to a fixed width. A null input
	 * gives "0000000000".
	 */
	public static String padWithZeros(String text) {
		StringBuilder sb = new StringBuilder();
		sb.append("0000000000").append(text == null ? "" : text);
		return sb.toString();
	}

	/**
	 * True only for ASCII letters, an apostrophe or a hyphen.
	 */
	public static boolean isWordChar(char ch) {
		return (ch > 64 && ch < 91) || (ch > 96 && ch < 123) || ch == '\''
				|| ch == '-';
	}

	/**
	 * An empty string counts as all word characters and returns true, while null returns false.
	 */
	public static boolean isAllWordChars(String text) {
		if (text != null) {
			for (char ch : text.toCharArray()) {
				if (!isWordChar(ch)) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * For example, "don't!" gives "don't". Null or empty input gives null rather than "".
	 */
	public static String filterWordChars(String text) {
		if (text != null && text.length() > 0) {
			StringBuilder sb = new StringBuilder();
			for (char ch : text.toCharArray()) {
				if (isWordChar(ch)) {
					sb.append(ch);
				}
			}
			return sb.toString();
		}
		return null;
	}

	/**
	 * After trimming, the text must be exactly one character: one of the ASCII marks listed or its
	 * full-width form.
	 */
	public static boolean isPunctuation(String text) {
		if (text != null && text.trim().length() == 1) {
			char ch = text.trim().charAt(0);
			if (ch == ',' || ch == '.' || ch == '?' || ch == '!' || ch == '>'
					|| ch == ';' || ch == '。' || ch == '，' || ch == '？'
					|| ch == '！' || ch == '》' || ch == '；') {
				return true;
			}
		}
		return false;
	}

	private static boolean isNewline(String mark) {
		return mark != null && mark.length() == 1 && mark.charAt(0) == '\n';
	}

	public static int parseTimeToMillis(String timeText) {
		try {
			// Accepts only "mm:ss" with minutes and seconds from 00 to 59, plus an optional
			// fraction of 1 to 3 digits.
			if (matchesRegex(timeText,
					"[0-5][0-9][:][0-5][0-9](?:[.][0-9]{1,3})?")) {
				String minuteText = timeText.substring(0, 2);
				String secondText = timeText.substring(3).replace(".", "");
				// Pads the seconds digits to five, which turns them into milliseconds. For
				// "01:23.4", "234" becomes 23400, and the total is 60000 + 23400 = 83400.
				for (int i = secondText.length(); i < 5; i++) {
					secondText += "0";
				}
				int millis = parseIntOrDefault(minuteText, 0) * 60 * 1000
						+ parseIntOrDefault(secondText, 0);
				return millis;
			}
		} catch (Exception e) {
		}
		return -1;
	}

	/**
	 * The whole input must match, not just part of it. A null input or an invalid regex gives
	 * false.
	 */
	public static boolean matchesRegex(String input, String regex) {
		boolean matches = false;
		if (input != null) {
			try {
				Pattern p = Pattern.compile(regex);
				Matcher m = p.matcher(input);
				matches = m.matches();
			} catch (Exception e) {
			}
		}
		return matches;
	}

	/**
	 * Parses value.toString(), so an Integer, a Long in int range or a numeric String all work.
	 * Null or unparsable values return defValue.
	 */
	public static int parseIntOrDefault(Object value, int defValue) {
		try {

			if (value != null)
				defValue = Integer.parseInt(value.toString());

		} catch (Exception e) {
		}

		return defValue;
	}
}
