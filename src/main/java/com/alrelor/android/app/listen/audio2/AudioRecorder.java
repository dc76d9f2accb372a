/*
 * Records 16-bit mono PCM at 8000 Hz from the microphone into one temporary file, and plays that
 * file back, through a single shared instance. record() prepares the file, stores the line's
 * metadata and starts a thread running startRecording, which reads buffers, writes them to the
 * file, passes decoded samples to the record listener and checks for silence until the recording
 * flag clears. finishRecording or a silence timeout clears that flag. play and playWithReference
 * start a thread for startPlaying, which streams the file to an AudioTrack until end of file or
 * stopPlaying. The recording and playing flags are shared between caller and worker threads and
 * keep recording and playback from overlapping.
 */
package com.alrelor.android.app.listen.audio2;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;

import com.alrelor.android.app.listen.audio.PlaybackCallback2;
import com.alrelor.android.app.listen.audio.SoundPlayer;
import com.alrelor.android.app.listen.audio3.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class AudioRecorder {
	/**
	 * Recording and playback share these three values, so the raw PCM bytes in the file play back
	 * in the same format they were written in.
	 */
	static int sampleRate = 8000;
	static int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
	static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
	private static AudioRecorder instance = null;
	
	private AudioRecorder(String baseDir){  
		this.baseDir = baseDir;
	}
	
	/**
	 * Only the first call's baseDir is used; later calls return the same instance and ignore their
	 * argument. The method is synchronized so that two first callers get one instance.
	 */
	public static synchronized AudioRecorder getInstance(String baseDir) 
	{
	    if (instance == null) 
	    {
	       instance = new AudioRecorder(baseDir);
	    }      
	    return instance;
	}
	
	int audioSource = MediaRecorder.AudioSource.MIC;
	AudioRecord audioRecord = null;
	
	AudioTrack audioTrack = null;
	
	/**
	 * Set and cleared from both the caller's thread and the worker threads; each worker loop runs
	 * only while its flag stays true.
	 */
	boolean recording = false;
	boolean playing = false;
	
	private boolean	silenceDetect	= true; 	// 是否启用静音检测
	private int	silenceThreshold= 1000;			// 静音时候采样值的最大阀值
	long lastSoundTime = 0;						// 上次听到声音的时间 
	private long silenceTimeout		= 3 * 1000;	// 静音时间多久后开始停止录音  

	/**
	 * Takes the peak absolute value of the buffer. A peak above 1000 refreshes lastSoundTime;
	 * otherwise, once more than 3000 ms have passed since the last loud buffer, it releases the
	 * recorder, which clears recording and ends the read loop. Example: peaks of 800 for just over
	 * 3 seconds after the last loud buffer stop the recording.
	 */
	private void checkSilence(int[] samples){
		if(!silenceDetect){ return; }
		if(null == samples){return;}
		int max = 0;
		for(int i = 0; i < samples.length; i++){
			max = Math.max(max, Math.abs(samples[i]));
			
		}
		if(max > silenceThreshold){
			lastSoundTime = System.currentTimeMillis();
			return;
		}
		if(System.currentTimeMillis() - lastSoundTime > silenceTimeout){
			Logger.debug("时间到了,还没收到声音.停止.");
			releaseRecorder();
		}
	}
	
	/**
	 * Combines two bytes into one signed 16-bit sample: low byte masked to 0..255, high byte keeps
	 * its sign. Example: bytes 0x34, 0xFF give 0x34 + (-1 << 8) = 52 - 256 = -204. Only the first
	 * size bytes are used; a trailing odd byte is dropped.
	 */
	private static int[] toSamples(byte[] buffer, int size) {
		if(null == buffer){return null;}
		// Integer division floors, so a read of 7 bytes gives 3 samples.
		int[] samples = new int[size / 2];
		for (int i = 0; i < samples.length; i++) {
			// 16bit little-endian sample, low byte unsigned
			samples[i] = ((buffer[i * 2] & 0xFF) + (buffer[i * 2 + 1] << 8));
		}
		return samples;
	}


	private boolean isPlaying(){
		return playing;
	}
	/**
	 * Leaves the device untouched when none is open, so calls from checkSilence and from the
	 * finally block both end with audioRecord null.
	 */
	final void releaseRecorder(){
		recording = false;
		if(null != audioRecord){
			 audioRecord.stop();
			 audioRecord.release();
			 audioRecord = null;
		}
	}
	private void releasePlayer(){
		playing = false;
		if(null != audioTrack){
			audioTrack.stop();
			audioTrack.release();
			audioTrack = null;
		}
	}

	
	/**
	 * Runs on the thread started by record(). When busy, it reports a message and returns without
	 * touching the file. It proceeds only when audioFile exists, which createRecordFile arranges.
	 */
	private void startRecording(){
		if(recording){ 
			if(null != messageListener){
				messageListener.onMessage("录音中...");
			}
			return; 
		}
		if(playing){ 
			if(null != messageListener){
				messageListener.onMessage("正在播放,还不能进行录音.");
			}
			return; 
		}
		if(!recording && null != audioFile && audioFile.exists()){
			releaseRecorder();

			// The same size is used for the AudioRecord and for the read buffer, so each read
			// returns at most recBufSize bytes.
			int recBufSize = AudioRecord.getMinBufferSize(
					sampleRate, channelConfig,
				 	audioFormat
				 	);
			try{
				audioRecord = new AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, recBufSize);
				audioRecord.startRecording();
			}catch(Exception e){
				if(null != messageListener){
					messageListener.onMessage("录音设备启用失败!");
				}
				return;
			}
		
			// Set only after the device starts, so a failed start leaves recording false and
			// record() can be called again.
			recording = true;
			
			lastSoundTime = System.currentTimeMillis();
			
			if(null != recordListener){
				recordListener.onRecordStart();
			}
			
			byte[]  buffer = new byte[recBufSize];
			FileOutputStream fileOutputStream = null;

			try {

				try {
					// Opening the stream writes over the empty file that createRecordFile just
					// made.
					fileOutputStream = new FileOutputStream(audioFile);
				} catch (Exception e) {
					e.printStackTrace();
				}

				while(true){
					if(!recording){
						break;
					}

					int readSize = audioRecord.read(buffer,0, recBufSize);
					// Reads that return ERROR_INVALID_OPERATION are skipped. Other reads are
					// written, decoded, handed to the listener and then checked for silence, so a
					// timeout takes effect after the current buffer is saved.
					if(AudioRecord.ERROR_INVALID_OPERATION != readSize){
						fileOutputStream.write(buffer, 0, readSize);
						int[] samples = toSamples(buffer, readSize);
						if(null != recordListener){
							recordListener.onSamples(samples);
						}
						checkSilence(samples);
					}
				}
			}catch (Exception e) {
				if(null != messageListener){
					messageListener.onMessage("出错了:"+e.toString());
				}
			}finally{
				// Clears the flag and releases the recorder on every exit path, including write
				// errors, so a later record() call is not refused.
				releaseRecorder();
				try {
					fileOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Fires on the recording thread after the recorder and file have been closed.
			if(null != recordListener){
				recordListener.onRecordStop();
			}
		}
	}
	private void startPlaying(){
		if(recording){ 
			if(null != messageListener){
				messageListener.onMessage("正在录音,还不能播放!");
			}
			return; 
		}
		if(playing){ 
			if(null != messageListener){
				messageListener.onMessage("正在播放中...");
			}
			return; 
		}
		// Any track left from an earlier playback is released here before a new one is built,
		// since the finally block below only stops it.
		if(!playing &&  null != audioFile && audioFile.exists()){
			playing = false;
			if(null != audioTrack){
				audioTrack.stop();
				audioTrack.release();
				audioTrack = null;
			}
			playing = true;
			if(null != playListener){
				playListener.onPlayStart();
			}
			FileInputStream fileinputStream = null;
			try {
				int bufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);
				// -- 创建AudioTrack.
				try{
					audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate,
							channelConfig, audioFormat,
							bufferSize, AudioTrack.MODE_STREAM);
					audioTrack.setStereoVolume(1.0F, 1.0F);
					audioTrack.play();
				}catch(Exception e){
					if(null != messageListener)
						messageListener.onMessage("播放设备启用失败!");
					return;
				}
				
				fileinputStream = new FileInputStream(audioFile);

				byte[] buffer = new byte[bufferSize];
				int readSize = 0;
				// The flag is checked before each read, so stopPlaying takes effect after the
				// current buffer has been written to the track.
				while(playing){
					readSize = fileinputStream.read(buffer);
					if(readSize == -1){
						break;
					}
					audioTrack.write(buffer, 0, readSize);
					if(null != playListener){
						playListener.onSamples(toSamples(buffer, readSize));
					}
				}
			}catch(Exception e){
				if(null != messageListener){
					messageListener.onMessage("出错了:"+e.toString());
				}
			}finally{
				playing = false;
				if(null != fileinputStream){
					try {
						fileinputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if(null != audioTrack){
					audioTrack.stop();
				}
			}
			if(null != playListener){
				playListener.onPlayStop();
			}
		}
	}
	
	/**
	 * Set by record() and kept with the recording; in this class only playWithReference reads the
	 * reference fields, and SaveTask receives the whole instance.
	 */
	String title = null;
	String fileBaseName = null;
	int lineIndex = 0;
	String englishText = null;
	String chineseText = null;
	private String referencePath = null;
	private int referenceOffset = 0;
	private int referenceLength = 0;
	
	//录音监听器 
	RecordListener recordListener = null;
	//播放监听器
	PlayListener playListener = null;
	//消息监听器
	MessageCallback messageListener = null;
	//录音产生的文件
	File audioFile = null;
	//文件是否保存了
	boolean saved = false;
	//录音文件存放的目录
	private String baseDir = null; //录音文件存放的目录

	public final File finishRecording(){
		Logger.debug("关闭录音");
		// Only ends the read loop; the recording thread releases the recorder once it leaves it.
		recording = false;
		return audioFile;
	}
	public final void setMessageListener(MessageCallback listener){
		this.messageListener = listener;
	}
	public final void setPlayListener(PlayListener listener){
		this.playListener = listener;
	}
	public final void setRecordListener(RecordListener listener){
		this.recordListener = listener;
	}
	
	/**
	 * Returns at once while a recording runs. If the file cannot be created, the previous metadata
	 * is kept. Otherwise it stores the new values, clears saved and starts a new recording thread.
	 */
	public final void record(
			String title,
			String fileBaseName,
			int lineIndex,
			String englishText,
			String chineseText,
			String referencePath,
			int referenceOffset,
			int referenceLength
			){
		
		if(recording){
			Logger.debug("还在录音呢.");
			return;
		}
		if(!createRecordFile()){
			Logger.debug("文件生成失败");
			return;
		}
		
		this.title = title;
		this.fileBaseName = fileBaseName;
		this.lineIndex = lineIndex;
		this.englishText = englishText;
		this.chineseText = chineseText;
		this.referencePath = referencePath;
		this.referenceOffset = referenceOffset;
		this.referenceLength = referenceLength;
		
		saved = false;
		Logger.debug("开始录音");
		new Thread(new Runnable() {

			@Override
			public void run() {
				startRecording();
			}
		}).start();
		
	}
	public final boolean isRecording(){
		return recording;
	}
	
	/**
	 * Builds baseDir/Record/TEMP_RECORD_FILE.src, deletes any earlier copy and creates it empty,
	 * so each recording replaces the last one. It returns false when the directory is missing
	 * after mkdirs or when createNewFile returns false.
	 */
	private boolean createRecordFile(){
		File dir = new File(baseDir + File.separator + "Record");
		if(!dir.exists()){
			dir.mkdirs();
		}
		if(dir.exists() && dir.isDirectory()){
			try{
				audioFile = new File(dir.getPath() + File.separator + "TEMP_RECORD_FILE" + ".src");
				if(audioFile.exists()){
					audioFile.delete();
				}
				if(audioFile.createNewFile()){
					return true;
				}
			}catch(IOException e){
				e.printStackTrace();
		    }
			
		}
		return false;
	}

	/**
	 * Only clears the flag; the playback thread leaves its loop after the current buffer, stops
	 * the track and then calls onPlayStop.
	 */
	public final void stopPlaying(){
		playing = false;
	}

	/**
	 * Plays the range of the reference file first when it exists and referenceLength > 0, then plays the
	 * recording; otherwise it plays the recording straight away. A null referencePath reports failure
	 * to the message listener.
	 */
	public final void playWithReference(){
		if(null != referencePath){
			File file = new File(referencePath);
			if(file.exists() && referenceLength > 0){
				// onReady is forwarded to the play listener, and onFinished starts playback of the
				// recording, so the reference range is heard first.
				SoundPlayer.getInstance().playFileRange(file, referenceOffset, referenceLength,
						new PlaybackCallback2() {
							
							@Override
							public void onReady() {
								if(null != playListener){
									playListener.onReferenceReady();
								}
							}
							@Override
							public void onFinished() {
								play();
							}
						});
			}else{
				play();
			}
		}else if(null != messageListener){
			messageListener.onResult(false);
			messageListener.onMessage("请先录音!");
		}
	}
	
	/**
	 * Each call starts a new thread; while one playback runs, startPlaying turns later calls away
	 * with a message.
	 */
	public final void play(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				startPlaying();
			}
        }).start();
	}
	
	/**
	 * Once saved is set, repeat calls only report that the recording is already saved; record()
	 * clears the flag for the next take.
	 */
	public final void save() {
		if (!saved) {
			new Thread(new SaveTask(this)).start();
			
		}else{
			if(null != messageListener){
				messageListener.onMessage("已经保存!");
			}
		}
		
	}
	
}
