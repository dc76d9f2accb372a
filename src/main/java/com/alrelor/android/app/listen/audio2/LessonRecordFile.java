/*
 * Reads and writes a single-file lesson recording: a binary header with metadata about one text
 * line (course name, source base name, line index, English and Chinese text, audio parameters),
 * followed by raw PCM bytes copied from another file. One constructor parses an existing file and
 * sets complete only when the header marker, the version and the data marker all match. The other
 * stores the metadata and then writes a new file into a target directory. Writing puts zero
 * placeholders for the PCM start and length, appends the audio, and then seeks back to fill them
 * in, so those header fields hold real values only after the copy finishes.
 */
package com.alrelor.android.app.listen.audio2;

import com.alrelor.android.app.listen.audio3.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Arrays;

/**
 * 完整的课程录音文件
 */
public final class LessonRecordFile {
	/*
	 * 1、第一个4字节为HEADER_MAGIC(魔数)
	 * 2、第二个8字节为PCM数据起始位置
	 * 3、第三个8字节为PCM数据长度
	 * 4、随后为版本号、生成时间、各文本字段、行数及音频参数，以DATA_MAGIC结束
	 * 5、接下来为音频数据块（PCM raw数据）
	 */
	
	/** 时间基数，主要用于取时间倒序名称 */
	public static final long TIME_BASE = 2000000000000L;

	/**
	 * Suffix appended by writeRecording and buildFileName to every generated name.
	 */
	public static final String FILE_EXTENSION = ".mr";
	
	/** 当前文件版本 */
	private final int VERSION = 1001;
	
	/** 头部标记 */
	private final byte[] HEADER_MAGIC = new byte[] { 'L','A','B','U' };
	
	/** 数据区标记 */
	private final byte[] DATA_MAGIC = new byte[] { 'd', 'a', 't', 'a' };
	
	/**
	 * Milliseconds taken when writing, or read from the header; stays 0 if nothing was written or
	 * parsing stopped before this field.
	 */
	private long createTime = 0;
	/** 课程名称 */
	private String courseName = "";
	/** 对应的源文件 */
	private String fileBaseName = "";
	/** 原文中对应的行数 */
	private int lineIndex = 0;
	/** 英文文本 */
	private String englishText;
	/** 中文文本 */
	private String chineseText;
	
	/** 采样率 */
	private int sampleRate = 8000;
	/** 声道数 */
	private int channels = 2;
	/** 数据格式 */
	private int dataFormat = 2;
	
	/** PCM数据开始位 */
	private long pcmStart;  //跳过数据区的标记占用的字节，pcm数据开始的位置
	/** PCM数据长度 */
	private long pcmLength; //pcm数据的长度 

	/**
	 * The parsed file, or the destination path chosen in writeRecording; it is null when the
	 * reading constructor was given null or the write inputs were rejected.
	 */
	private File file = null;
	/**
	 * Becomes true only after the data marker is verified on read, or after the header is
	 * back-patched on write; any early return or exception leaves it false.
	 */
	private boolean complete = false;
	
	/**
	 * Parses fields in exactly the order writeRecording emits them; fields read before a failed
	 * check keep their values even though complete stays false.
	 */
	public LessonRecordFile(File f) {
		file = f;
		
		if (file == null || !file.exists() || !file.isFile()) {
			Logger.debug("文件不存在!" + file);
			return;
		}
		
		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile(file, "r");
			
			//头部标记
			byte[] header_magic = new byte[4];
			// On a file shorter than four bytes the buffer keeps trailing zeros, so the comparison
			// fails and the constructor returns.
			raf.read(header_magic);
			if (!Arrays.equals(header_magic, HEADER_MAGIC)) {
				return;
			}
			
			//PCM数据起始位置
			pcmStart = raf.readLong();
			//PCM数据长度
			pcmLength = raf.readLong();
			
			//版本号
			int version = raf.readInt();
			// Returning here leaves pcmStart and pcmLength set but the text and audio fields at
			// their defaults.
			if (version != VERSION) {
				return;
			}
			
			createTime = raf.readLong();
			
			// All four lengths precede all four byte blocks, so they are read first; a negative
			// length makes the array allocation throw, which the catch below absorbs.
			int courseNameLength = raf.readInt();
			int fileBaseNameLength = raf.readInt();
			int englishTextLength = raf.readInt();
			int chineseTextLength = raf.readInt();
			
			byte[] courseName = new byte[courseNameLength];
			byte[] fileBaseName = new byte[fileBaseNameLength];
			byte[] englishText = new byte[englishTextLength];
			byte[] chineseText = new byte[chineseTextLength];
			raf.read(courseName);
			raf.read(fileBaseName);
			raf.read(englishText);
			raf.read(chineseText);
			
			// decodeUtf8 yields null only if decoding throws; zero-length blocks decode to empty
			// strings.
			this.courseName = decodeUtf8(courseName);
			this.fileBaseName = decodeUtf8(fileBaseName);
			this.englishText = decodeUtf8(englishText);
			this.chineseText = decodeUtf8(chineseText);
			
			//该文本在源文件中的行数
			lineIndex = raf.readInt();
			
			//采样率
			sampleRate = raf.readInt();
			//通道数
			channels = raf.readInt();
			//数据格式 
			dataFormat = raf.readInt();
			
			// The header buffer is reused for the trailing marker; for files written by this
			// class, the file pointer now sits at pcmStart.
			raf.read(header_magic);
			if (!Arrays.equals(header_magic, DATA_MAGIC)) {
				return;
			}
			complete = true;
			
		} catch (Exception e) {
			// Any I/O or allocation failure is printed and the object stays incomplete.
			e.printStackTrace();
			
		} finally {
			if (raf != null) {
				try {
					raf.close();
					
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * 创建音频文件
	 * 
	 * @param courseName 课程名称
	 * @param fileBaseName 源文件基名
	 * @param lineIndex 源文件对应的行数
	 * @param englishTxt 英文文本
	 * @param chineseTxt 中文文本
	 * 
	 * @param sampleRate 采样率
	 * @param channels 声道数
	 * @param dataFormat 数据格式
	 */
	public LessonRecordFile(File dstDir, File raw, String courseName, String fileBaseName, int lineIndex, 
			String englishTxt, String chineseTxt, int sampleRate, int channels, int dataFormat) {
		// The fields must be set before writeRecording, because both the generated name and the
		// header are built from them.
		this.courseName = courseName;
		this.fileBaseName = fileBaseName;
		this.lineIndex = lineIndex;
		this.englishText = englishTxt;
		this.chineseText = chineseTxt;
		
		this.sampleRate = sampleRate;
		this.channels = channels;
		this.dataFormat = dataFormat;
		
		writeRecording(dstDir, raw);
	}
	
	private static String formatDate(long time, String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		return format.format(time);
	}
	
	/**
	 * Returns null instead of propagating a decoding exception, so callers receive null text
	 * rather than an error.
	 */
	private static String decodeUtf8(byte[] bytes) {
		String str = null;
		try {
			str = new String(bytes, "UTF-8");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}
	
	/**
	 * Same parsing as the reading constructor, but it replaces file and the fields on an existing
	 * instance.
	 */
	private void readFile(File f) {
		file = f;
		if (file == null || !file.exists() || !file.isFile()) {
			Logger.debug("文件不存在!" + file);
			return;
		}
		
		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile(file, "r");
			
			//头部标记
			byte[] header_magic = new byte[4];
			raf.read(header_magic);
			if (!Arrays.equals(header_magic, HEADER_MAGIC)) {
				return;
			}
			
			//PCM数据起始位置
			pcmStart = raf.readLong();
			//PCM数据长度
			pcmLength = raf.readLong();
			
			//版本号
			int version = raf.readInt();
			if (version != VERSION) {
				return;
			}
			
			createTime = raf.readLong();
			
			int courseNameLength = raf.readInt();
			int fileBaseNameLength = raf.readInt();
			int englishTextLength = raf.readInt();
			int chineseTextLength = raf.readInt();
			
			byte[] courseName = new byte[courseNameLength];
			byte[] fileBaseName = new byte[fileBaseNameLength];
			byte[] englishText = new byte[englishTextLength];
			byte[] chineseText = new byte[chineseTextLength];
			raf.read(courseName);
			raf.read(fileBaseName);
			raf.read(englishText);
			raf.read(chineseText);
			
			this.courseName = decodeUtf8(courseName);
			this.fileBaseName = decodeUtf8(fileBaseName);
			this.englishText = decodeUtf8(englishText);
			this.chineseText = decodeUtf8(chineseText);
			
			//该文本在源文件中的行数
			lineIndex = raf.readInt();
			
			//采样率
			sampleRate = raf.readInt();
			//通道数
			channels = raf.readInt();
			//数据格式 
			dataFormat = raf.readInt();
			
			raf.read(header_magic);
			if (!Arrays.equals(header_magic, DATA_MAGIC)) {
				return;
			}
			complete = true;
			
		} catch (Exception e) {
			e.printStackTrace();
			
		} finally {
			if (raf != null) {
				try {
					raf.close();
					
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * If either the directory or the raw file is invalid it returns at once, leaving file null and
	 * complete false.
	 */
	private void writeRecording(File dstDir, File raw) {
		if ((dstDir == null || !dstDir.exists() || !dstDir.isDirectory())
				||(raw == null || !raw.exists() || !raw.isFile())) {
			return;
		}
		
		String dstName = dstDir.getPath() + File.separator + getFileBaseName() + "-" + formatLineIndex() 
				+ "-" + Long.toHexString(TIME_BASE - System.currentTimeMillis()) + FILE_EXTENSION;
		file = new File(dstName);
		// RandomAccessFile in "rw" mode does not truncate, so an older, longer file with this name
		// would otherwise keep stale trailing bytes.
		if (file.exists()) {
			file.delete();
		}
		
		FileInputStream is = null;
		RandomAccessFile rf = null;
		try {
			// Null strings become zero-length blocks, so reading the file back gives empty strings
			// rather than null.
			byte[] courseName = this.courseName != null ? this.courseName.getBytes("UTF-8") : new byte[0];
			byte[] fileBaseName = this.fileBaseName != null ? this.fileBaseName.getBytes("UTF-8") : new byte[0];
			byte[] englishText = this.englishText != null ? this.englishText.getBytes("UTF-8") : new byte[0];
			byte[] chineseText = this.chineseText != null ? this.chineseText.getBytes("UTF-8") : new byte[0];
			
			rf = new RandomAccessFile(file, "rw");
			
			//头部标志
			rf.write(HEADER_MAGIC);
			//pcm数据开始位置
			rf.writeLong(0);
			//pcm数据长度
			rf.writeLong(0);
			
			//版本号
			rf.writeInt(VERSION);
			
			//音频生成时间
			rf.writeLong(createTime = System.currentTimeMillis());
			
			//各文本字段长度
			rf.writeInt(courseName.length);
			rf.writeInt(fileBaseName.length);
			rf.writeInt(englishText.length);
			rf.writeInt(chineseText.length);
			
			rf.write(courseName);
			rf.write(fileBaseName);
			rf.write(englishText);
			rf.write(chineseText);
			
			//在源文件中的行数
			rf.writeInt(lineIndex);
			
			//采样率
			rf.writeInt(sampleRate);
			//通道数
			rf.writeInt(channels);
			//数据格式 
			rf.writeInt(dataFormat);
			
			//数据区头部标记
			rf.write(DATA_MAGIC);
			// The length after the data marker is the offset of the first PCM byte; with all four
			// texts empty it is 4+8+8+4+8+16+4+12+4 = 68.
			pcmStart = rf.length();
			
			is = new FileInputStream(raw);
			byte[] buf = new byte[1024];
			
			int length = 0;
			int size = 0;
			// Copies the raw audio in 1024-byte chunks and counts the bytes for the header.
			while ((length = is.read(buf)) != -1) {
				rf.write(buf, 0, length);
				size += length;
			}
			
			pcmLength = size;
			// Offset 4 skips the header marker and lands on the two 8-byte placeholders written
			// earlier.
			rf.seek(4);
			rf.writeLong(pcmStart);
			rf.writeLong(pcmLength);
			
			// If an exception is thrown during the copy, this line is skipped, so a partially
			// written file keeps zero placeholders and complete stays false.
			complete = true;
			
		} catch (Exception e) {
			e.printStackTrace();
			
		} finally {
			if (is != null) {
				try {
					is.close();
					
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (rf != null) {
				try {
					rf.close();
					
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private String getFileBaseName() {
		return fileBaseName;
	}
	
	private String getEnglishText() {
		return englishText;
	}
	
	private String getChineseText() {
		return chineseText;
	}
	
	private long getPcmLength() {
		return pcmLength;
	}
	
	/**
	 * The time component is computed anew at each call, so the result need not match the name
	 * writeRecording chose.
	 */
	private String buildFileName() {
		StringBuilder sb = new StringBuilder();
		sb.append(fileBaseName).append("-").append(formatLineIndex()).append("-") 
				.append(Long.toHexString(TIME_BASE - System.currentTimeMillis())).append(FILE_EXTENSION);
		return sb.toString();
	}
	
	/**
	 * Pads to three digits: 7 gives "007", 42 gives "042", 123 stays "123".
	 */
	private String formatLineIndex() {
		return lineIndex < 10 ? ("00" + lineIndex) : 
				(lineIndex < 100 ? ("0" + lineIndex) : ("" + lineIndex));
	}
	
	/**
	 * Callers should check this before relying on the other getters, since failed parses leave
	 * defaults or partial values.
	 */
	public final boolean isComplete() {
		return complete;
	}
	
	public final long getCreateTime() {
		return createTime;
	}
	
	public final String getCourseName() {
		return courseName;
	}
	
	public final int getLineIndex() {
		return lineIndex;
	}
	
	public final int getSampleRate() {
		return sampleRate;
	}
	
	public final int getChannels() {
		return channels;
	}
	
	public final int getDataFormat() {
		return dataFormat;
	}
	
	/**
	 * Byte offset where the audio begins; together with pcmLength it marks the audio region at the
	 * end of the file.
	 */
	public final long getPcmStart() {
		return pcmStart;
	}
	
	public final File getFile() {
		return file;
	}
	
	@Override
	public final String toString() {
		StringBuilder content = new StringBuilder();
		// Formats in the default time zone; a createTime of 0 prints as the epoch.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		content.append("文件生成时间:").append(format.format(createTime)).append(" ");
		content.append("课件名称:").append(courseName).append(" ");
		content.append("对应文件名:").append(fileBaseName).append(" ");
		content.append("行:").append(lineIndex).append(" ");
		content.append("英文:").append(englishText).append(" ");
		content.append("中文:").append(chineseText).append(" ");
		
		content.append("采样率:").append(sampleRate).append(" ");
		content.append("声道:").append(channels).append(" ");
		content.append("数据格式:").append(dataFormat).append(" ");
		
		content.append("PCM数据起始位置:").append(pcmStart).append(" ");
		content.append("PCM数据长度:").append(pcmLength).append(" ");
		
		return content.toString();
	}
	
}
