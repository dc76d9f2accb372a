/*
 * Loads an .lrc lyric file and turns its timed lines into a start-time-sorted list of
 * SubtitlesBean entries, stored in fields it inherits, with a result code in status. The
 * constructor and parseFile run the same steps. They check the file, find the .mp3 with the same
 * base name, pick a text encoding with detectEncoding, and parse each timed line with
 * isTimeTagLine, parseTimeTags and extractLyricText. They then add a title entry, sort with
 * SubtitleTimeComparator, and, when an audio duration is known, give each entry a byte start and
 * length in the audio file.
 */
package com.alrelor.android.app.listen.audio2;

import com.alrelor.android.app.listen.audio3.AudioFile;
import com.alrelor.android.app.listen.audio3.ListenFiles;
import com.alrelor.android.app.listen.audio3.Logger;
import com.alrelor.android.app.listen.audio3.StorageUtils;
import com.alrelor.android.app.listen.bean.SubtitlesBean;

import info.monitorenter.cpdetector.io.ASCIIDetector;
import info.monitorenter.cpdetector.io.CodepageDetectorProxy;
import info.monitorenter.cpdetector.io.JChardetFacade;
import info.monitorenter.cpdetector.io.ParsingDetector;
import info.monitorenter.cpdetector.io.UnicodeDetector;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// loader of lrc
public final class LrcLoader extends ListenItem {

	/**
	 * Builds a cpdetector chain and returns the detected charset name, falling back to GBK when
	 * detection yields nothing or throws, so the caller always gets a non-null name.
	 */
	private static String detectEncoding(File f) {
		String charsetName = "GBK";

		try {
			CodepageDetectorProxy detector = CodepageDetectorProxy.getInstance();
			detector.add(new ParsingDetector(false));
			detector.add(JChardetFacade.getInstance());
			detector.add(ASCIIDetector.getInstance());
			detector.add(UnicodeDetector.getInstance());

			Charset charset = null;

			try {
				// A failure here only leaves charset null, which the next branch turns into GBK.
				charset = detector.detectCodepage(f.toURI().toURL());
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (charset != null) {
				charsetName = charset.name();
			} else {
				charsetName = "GBK";
			}

			// Any windows-prefixed result, such as windows-1252, is replaced with GBK.
			if (charsetName.startsWith("windows")) {
				charsetName = "GBK";
			}

		} catch (Exception e) {
			// no-op
		}

		return charsetName;
	}

    /**
     * Sets status to -1 for a missing folder or file, -2 for a non-.lrc name, -3 for an exception
     * while reading, -4 when no timed lines were found, and 1 on success.
     */
    private void parseFile(String localFileDirectory, String localFileName) {
        File fDirectory = new File(localFileDirectory);
        if (!fDirectory.exists() || !fDirectory.isDirectory()) {
        	status = -1;
        	return;
        }

        String fFullName = fDirectory.getPath() + File.separator + localFileName;
        File file = new File(fFullName);
        if (!file.exists()) {
        	status = -1;
        	return;
        }

        fileParent = fDirectory.getPath();
        fileName = file.getName();
        haveCnText = false;

        if (file.getName().toLowerCase().endsWith(".lrc")) {
        	// The audio is expected beside the lyrics with the same base name, so song.lrc pairs
        	// with song.mp3.
        	soundFilePath = file.getParent() + File.separator + ListenFiles.getBaseName(file) + ".mp3";
        	AudioFile audioFile = new AudioFile(soundFilePath);
    		// If the .mp3 is absent, duration is not set here, and the offset loop below runs only
    		// when duration is above zero.
    		if (audioFile.exists() && audioFile.isFile()) {
    			duration = audioFile.getDuration();
    			Logger.debug("得到音频总时长:" + duration);
    		}

    		name = ListenFiles.getBaseName(file);
    		list = new ArrayList<SubtitlesBean>();

    		BufferedReader bis = null;
			try {
				// 先判断文字编码
    			String charset = detectEncoding(file);
    			Logger.debug("字符编码:" + charset);

				bis = new BufferedReader(new InputStreamReader(new FileInputStream(file), charset));
		    	String line = null;
		    	String lyric = null;

		    	while ((line = bis.readLine()) != null) {
		    		// A byte-order mark left at the start of the first line would stop it from
		    		// beginning with '[' and the time-tag check would fail.
		    		if (line.startsWith("\uFEFF")) line = line.substring(1);
		    		if (isTimeTagLine(line)) {
		    			// A line with several tags, such as "[00:12][01:30]Hello", yields one
		    			// entry per tag, each with the same text.
		    			List<Integer> timeTags = parseTimeTags(line);
		    			lyric = extractLyricText(line);
		    			for (int i = 0; timeTags != null && i < timeTags.size(); i++) {
		    				SubtitlesBean subtitlesBean = new SubtitlesBean();
		    				subtitlesBean.setStartTime(timeTags.get(i));
		    				subtitlesBean.setEnText(lyric);
		    				list.add(subtitlesBean);
		    			}
		    		}	// if (isTimeTagLine(line)) end
		    	}	// while ((line = bis.readLine()) != null) end

		    	// 添加文件名作为第一句
		    	if (list != null && list.size() > 0) {
		    		// The title entry gets start time 0 so sorting puts it at the front.
		    		// Collections.sort is stable, so a lyric already stamped 0 stays ahead of it.
		    		SubtitlesBean firstSubtitlesBean = new SubtitlesBean();
		    		firstSubtitlesBean.setStartTime(0);
		    		firstSubtitlesBean.setEnText("< " + ListenFiles.getBaseName(file) + " >");
		    		list.add(firstSubtitlesBean);

		    		Collections.sort(list, new SubtitleTimeComparator(this));
		    	}

		    	// 设置每一句的时长
		    	for (int i = 0; duration > 0 && list != null && i < list.size(); i++) {
		    		SubtitlesBean subtitlesBean = (SubtitlesBean) list.get(i);
		    		int audioStart = audioFile.toAudioOffset(subtitlesBean.getStartTime());
		    		int audioLength = 0;
		    		if ((i + 1) < list.size()) {
		    			SubtitlesBean nextSubtitlesBean = (SubtitlesBean) list.get(i + 1);
		    			int nextAudioStart = audioFile.toAudioOffset(nextSubtitlesBean.getStartTime());
		    			audioLength = nextAudioStart - audioStart;
		    		} else {	// 如果为最后一句的情况
		    			audioLength = (int)(audioFile.getDataOffset() + audioFile.getAudioLength() - audioStart);
		    		}
		    		subtitlesBean.setAudioStart(audioStart);
		    		subtitlesBean.setAudioLength(audioLength);
		    	}

		    	// status 1 needs at least one timed line. An empty list leaves -4 and skips the
		    	// title entry.
		    	if (list != null && list.size() > 0) {
		    		status = 1;
		    	} else {
		    		status = -4;
		    	}
			} catch (Exception e) {
				// Any exception, such as an unsupported charset name from InputStreamReader or a
				// read error, ends parsing with -3. Entries already added stay in the list.
				status = -3;
				Logger.debug("出错了." + e.toString());
			} finally {
				if (bis != null) {
					try {
						bis.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
        } else {	// if (file.getName().toLowerCase().endsWith(".lrc")) else
        	status = -2;
        }
	}

	/**
	 * Uses the trimmed line, which must open with a tag of two-digit minutes and seconds from 00
	 * to 59, with an optional one- to three-digit fraction. "[01:05.3]x" passes, but "[ti:Title]"
	 * and "[1:05]" do not.
	 */
	private static boolean isTimeTagLine(String timeTagLine) {
	    if (timeTagLine != null && timeTagLine.trim().length() > 0) {
	        return StorageUtils.matchesRegex(timeTagLine.trim(),
	        		"\\[[0-5][0-9][:][0-5][0-9](?:[.][0-9]{1,3})?\\].*");
	    } else {
	        return false;
	    }
	}

    /**
     * Collects every time tag in the line, even ones after the text. Tags that parseTimeToMillis
     * rejects are skipped. The result is never null and may be empty.
     */
    private static List<Integer> parseTimeTags(String timeTagLine) {
        List<Integer> timeTags = new ArrayList<Integer>();
        try {
            if (timeTagLine != null && timeTagLine.trim().length() > 0) {
                Pattern p = Pattern.compile(
                		"\\[([0-5][0-9][:][0-5][0-9](?:[.][0-9]{1,3})?)\\]", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
                Matcher m = p.matcher(timeTagLine.trim());
                while (m.find()) {
                    // The pattern has exactly one capture group, so this check always passes.
                    if (m.groupCount() > 0) {
                    	try {
                    		timeTags.add(StorageUtils.parseTimeToMillis(m.group(1)));
                    	} catch (Exception e) {
                    		// no-op
                    	}
                    }
                }	// while (m.find()) end
            }	// if (timeTagLine != null && timeTagLine.trim().length() > 0) end
        } catch (Exception e) {
        	e.printStackTrace();
        }
        return timeTags;
    }

    /**
     * Drops the leading run of tags and returns the rest, trimmed, so "[00:01][00:02] Hi " gives
     * "Hi". A line with only tags gives null, and its entries still get added with null text.
     */
    private static String extractLyricText(String timeTagLine) {
        try {
            if (timeTagLine != null && timeTagLine.trim().length() > 0) {
                String lyric = StorageUtils.extractGroup(timeTagLine.trim(),
                		"(?:\\[[0-5][0-9][:][0-5][0-9](?:[.][0-9]{1,3})?\\])+(.*)");

                if (lyric != null && lyric.trim().length() > 0) {
                    return lyric.trim();
                }
            }
        } catch (Exception e) {
        	// no-op
        }
        return null;
    }

    /**
     * Does all loading during construction. A caller reads status afterwards to tell success (1)
     * from the failure codes, since no exception escapes.
     */
    public LrcLoader(String localFileDirectory, String localFileName) {
        File fDirectory = new File(localFileDirectory);
        if (!fDirectory.exists() || !fDirectory.isDirectory()) {
        	status = -1;
        	return;
        }

        String fFullName = fDirectory.getPath() + File.separator + localFileName;
        File file = new File(fFullName);
        if (!file.exists()) {
        	status = -1;
        	return;
        }

        fileParent = fDirectory.getPath();
        fileName = file.getName();
        haveCnText = false;

        // Only the .lrc extension is accepted, in any letter case. Any other name sets status -2
        // and leaves list unset.
        if (file.getName().toLowerCase().endsWith(".lrc")) {
        	soundFilePath = file.getParent() + File.separator + ListenFiles.getBaseName(file) + ".mp3";
        	AudioFile audioFile = new AudioFile(soundFilePath);
    		if (audioFile.exists() && audioFile.isFile()) {
    			duration = audioFile.getDuration();
    			Logger.debug("得到音频总时长:" + duration);
    		}

    		name = ListenFiles.getBaseName(file);
    		list = new ArrayList<SubtitlesBean>();

    		BufferedReader bis = null;
			try {
				// 先判断文字编码
    			String charset = detectEncoding(file);
    			Logger.debug("字符编码:" + charset);

				bis = new BufferedReader(new InputStreamReader(new FileInputStream(file), charset));
		    	String line = null;
		    	String lyric = null;

		    	while ((line = bis.readLine()) != null) {
		    		if (line.startsWith("\uFEFF")) line = line.substring(1);
		    		if (isTimeTagLine(line)) {
		    			List<Integer> timeTags = parseTimeTags(line);
		    			lyric = extractLyricText(line);
		    			for (int i = 0; timeTags != null && i < timeTags.size(); i++) {
		    				SubtitlesBean subtitlesBean = new SubtitlesBean();
		    				subtitlesBean.setStartTime(timeTags.get(i));
		    				subtitlesBean.setEnText(lyric);
		    				list.add(subtitlesBean);
		    			}
		    		}	// if (isTimeTagLine(line)) end
		    	}	// while ((line = bis.readLine()) != null) end

		    	// 添加文件名作为第一句
		    	if (list != null && list.size() > 0) {
		    		SubtitlesBean firstSubtitlesBean = new SubtitlesBean();
		    		firstSubtitlesBean.setStartTime(0);
		    		firstSubtitlesBean.setEnText("< " + ListenFiles.getBaseName(file) + " >");
		    		list.add(firstSubtitlesBean);

		    		// Sorting by start time is needed before the offset loop, which pairs each
		    		// entry with the one after it.
		    		Collections.sort(list, new SubtitleTimeComparator(this));
		    	}

		    	// 设置每一句的时长
		    	for (int i = 0; duration > 0 && list != null && i < list.size(); i++) {
		    		SubtitlesBean subtitlesBean = (SubtitlesBean) list.get(i);
		    		int audioStart = audioFile.toAudioOffset(subtitlesBean.getStartTime());
		    		int audioLength = 0;
		    		if ((i + 1) < list.size()) {
		    			SubtitlesBean nextSubtitlesBean = (SubtitlesBean) list.get(i + 1);
		    			int nextAudioStart = audioFile.toAudioOffset(nextSubtitlesBean.getStartTime());
		    			audioLength = nextAudioStart - audioStart;
		    		} else {	// 如果为最后一句的情况
		    			// The cast to int truncates the long sum, so this length fits only audio
		    			// data under about 2 GB.
		    			audioLength = (int)(audioFile.getDataOffset() + audioFile.getAudioLength() - audioStart);
		    		}
		    		subtitlesBean.setAudioStart(audioStart);
		    		subtitlesBean.setAudioLength(audioLength);
		    	}

		    	if (list != null && list.size() > 0) {
		    		status = 1;
		    	} else {
		    		status = -4;
		    	}
			} catch (Exception e) {
				status = -3;
				Logger.debug("出错了." + e.toString());
			} finally {
				if (bis != null) {
					try {
						bis.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
        } else {	// if (file.getName().toLowerCase().endsWith(".lrc")) else
        	status = -2;
        }
	}

}
