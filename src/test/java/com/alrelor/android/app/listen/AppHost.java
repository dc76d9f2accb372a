package com.alrelor.android.app.listen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.alrelor.android.app.listen.activity.ListenServices;
import com.alrelor.android.app.listen.audio3.AudioFile;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import server.ContentServer;

/**
 * The host's part of running the app under Robolectric, which does less than a phone: it serves the stand-in
 * content server through the proxy setting, mounts external storage, creates ListenServices (as the first
 * bindService would) and registers its binder, hands the app's startService/stopService intents to that service
 * and its startActivity intents to new (or, for singleTop/singleTask, existing) activities with window focus (a singleTask
 * one finishes those above it; one that comes back on top is restarted and resumed), gives the
 * MediaPlayer shadow each file's real duration (a byte range's, for a source with an offset and length) and feeds
 * the microphone a tone. It does none of the app's work.
 */
public final class AppHost {

	public final Application app = RuntimeEnvironment.getApplication();
	public final ServiceController<ListenServices> service;
	public final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
	/** Activities covered by another one; the one that comes back on top is restarted and resumed. */
	private final Set<Activity> stopped = new HashSet<>();
	/** Intents for other apps (browser, dictionary): kept here, as no such app is installed. */
	public final List<Intent> outside = new ArrayList<>();
	private final ContentServer server;
	private ShadowAudioRecord.AudioRecordSource tone;
	private int startId;

	public AppHost() throws Exception {
		// Serves files from stubs/server/content; stop() must be called to release it.
		server = ContentServer.startAsProxy(new File("stubs/server/content"));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Each source gets the duration its file really has, so playback ends when it would on a
		// phone.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(durationOf(ds), 0));
		ShadowAudioRecord.setSource(tone = new ShadowAudioRecord.AudioRecordSource() {
			private long n;

			@Override
			public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
				for (int i = 0; i < size; i++) {
					// A 440 Hz sine at amplitude 8000, as if sampled at 16000 Hz; n is shared by
					// both reads, so the phase runs on between calls.
					buffer[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * n++ / 16000));
				}
				return size;
			}

			@Override
			public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
				// 16-bit little-endian PCM, low byte first; with an odd size the last byte is left
				// as it was but still counted.
				for (int i = 0; i + 1 < size; i += 2) {
					short s = (short) (8000 * Math.sin(2 * Math.PI * 440 * n++ / 16000));
					buffer[offset + i] = (byte) s;
					buffer[offset + i + 1] = (byte) (s >> 8);
				}
				return size;
			}
		});
		// Created before the binder is registered, so every bindService gets this one service.
		service = Robolectric.buildService(ListenServices.class).create();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ListenServices.class),
				service.get().onBind(new Intent(app, ListenServices.class)));
	}

	/** Starts the launcher activity, as a tap on the app's icon does. */
	public Activity launch() {
		start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		return top();
	}

	/** Lets the app run for the given time on the fake clock, handing on what it starts, until it settles. */
	public void run(long millis) {
		// Even 0 runs one pass; each pass idles the main looper 50 ms, then sleeps 20 ms so the
		// app's own threads get to run.
		long end = System.currentTimeMillis() + millis;
		do {
			shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
			handOn();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return;
			}
		} while (System.currentTimeMillis() < end);
		// Picks up what worker threads started during the last sleep.
		handOn();
	}

	/** Runs until an activity of the given class is on top, or the time is up. */
	public Activity runUntil(Class<? extends Activity> cls, long millis) {
		long end = System.currentTimeMillis() + millis;
		// Returns at once if the class is already on top; on timeout it returns whatever is on
		// top, so callers should check the class.
		while (!cls.isInstance(top()) && System.currentTimeMillis() < end) {
			run(100);
		}
		return top();
	}

	public Activity top() {
		// Newest first; finishing activities stay in the list until handOn destroys them, but
		// never count as on top.
		for (int i = activities.size() - 1; i >= 0; i--) {
			Activity a = activities.get(i).get();
			if (!a.isFinishing() && !a.isDestroyed()) {
				return a;
			}
		}
		return null;
	}

	private void handOn() {
		Intent intent;
		boolean moved = true;
		// Repeats until a pass changes nothing, as starting one thing can start another.
		while (moved) {
			moved = false;
			while ((intent = shadowOf(app).getNextStartedService()) != null) {
				// Each start gets a fresh id, as the system gives.
				service.withIntent(intent).startCommand(0, ++startId);
				moved = true;
			}
			while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
				start(intent);
				moved = true;
			}
			for (ActivityController<? extends Activity> c : new ArrayList<>(activities)) {
				if (c.get().isFinishing() && !c.get().isDestroyed()) {
					(stopped.remove(c.get()) ? c : c.pause().stop()).destroy();
					activities.remove(c);
					moved = true;
				}
			}
			Activity top = top();
			for (ActivityController<? extends Activity> c : activities) {
				// The stopped activity that is on top again is brought back.
				if (c.get() == top && stopped.remove(top)) {
					c.restart().resume().windowFocusChanged(true);
					moved = true;
				}
			}
			// Runs what these lifecycle calls posted before the next pass checks again.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@SuppressWarnings("unchecked")
	private void start(Intent intent) {
		// Implicit intents and those for other packages land in outside.
		if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app.getPackageName())) {
			outside.add(intent);
			return;
		}
		try {
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			int mode = app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
			Activity top = top();
			// Standard launch mode always makes a new instance.
			if (mode != ActivityInfo.LAUNCH_MULTIPLE) {
				for (ActivityController<? extends Activity> c : activities) {
					// && binds tighter than ||: reuse the top if it is of this class, or, for
					// singleTask, any unfinished instance of the class.
					if (c.get() == top && cls.isInstance(top) || mode == ActivityInfo.LAUNCH_SINGLE_TASK && cls.isInstance(c.get())
							&& !c.get().isFinishing()) {
						// Everything above the reused activity finishes; handOn destroys it later.
						for (ActivityController<? extends Activity> above : activities.subList(activities.indexOf(c) + 1, activities.size())) {
							above.get().finish();
						}
						c.newIntent(intent);
						return;
					}
				}
			}
			for (ActivityController<? extends Activity> c : activities) {
				// add() fails for one already stopped, so it is never stopped twice.
				if (c.get() == top && stopped.add(top)) {
					c.pause().stop();
				}
			}
			// setup() runs create, start and resume; focus is given as a device would.
			activities.add(Robolectric.buildActivity(cls, intent).setup().windowFocusChanged(true));
		} catch (Exception e) {
			throw new IllegalStateException("can't start " + intent, e);
		}
	}

	/** Writes a PNG of the screen on top to target/NAME.png. */
	public File screenshot(String name) throws Exception {
		View v = top().getWindow().getDecorView();
		// A view not yet laid out has size 0, and createBitmap rejects 0; 1 px is the least.
		Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		// The target directory must already exist.
		File png = new File("target", name + ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return png;
	}

	/**
	 * Makes the speaker and the microphone keep time as a phone's do: a write to an AudioTrack and a read from an
	 * AudioRecord return only once their sound has had its time. Otherwise both run as fast as the app drives them.
	 */
	public void realTimeAudio() {
		ShadowAudioTrack.addAudioDataListener((track, data, format) ->
				LockSupport.parkNanos(data.length * 1000000000L / (format.getSampleRate() * format.getChannelCount() * 2L)));
		ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
				// 1600 samples at 16000 Hz wait 100 ms.
				LockSupport.parkNanos(size * 1000000000L / record.getSampleRate());
				// Reads from the same tone, so its phase runs on.
				return tone.readInShortArray(buffer, offset, size, blocking);
			}

			@Override
			public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
				// Bytes are halved to 16-bit samples: 3200 bytes at 16000 Hz wait 100 ms.
				LockSupport.parkNanos(size / 2 * 1000000000L / record.getSampleRate());
				return tone.readInByteArray(buffer, offset, size, blocking);
			}
		});
	}

	public void stop() {
		server.stop();
	}

	private static String pathOf(FileDescriptor fd) {
		try {
			// Reads the descriptor's number through reflection and resolves it under /proc, which
			// exists on Linux only; an empty path on any failure.
			Field f = FileDescriptor.class.getDeclaredField("fd");
			f.setAccessible(true);
			return Files.readSymbolicLink(Paths.get("/proc/self/fd/" + f.getInt(fd))).toString();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Robolectric's DataSource drops a file descriptor source's length, so a range would play to the end of the file;
	 * this names the source PATH@OFFSET+LENGTH instead (registered in robolectric.properties).
	 */
	@Implements(MediaPlayer.class)
	public static class RangeMediaPlayer extends ShadowMediaPlayer {
		@Implementation
		@Override
		protected void setDataSource(FileDescriptor fd, long offset, long length) throws IOException {
			// durationOf splits this name at the last '@' and the '+'.
			setDataSource(DataSource.toDataSource(pathOf(fd) + "@" + offset + "+" + length));
		}
	}

	/** The real duration of the file, or of its byte range for a file descriptor source. */
	private static int durationOf(DataSource ds) {
		try {
			Field f = DataSource.class.getDeclaredField("dataSource");
			f.setAccessible(true);
			String s = (String) f.get(ds);
			// lastIndexOf, so an '@' inside the path does not split it.
			int at = s.lastIndexOf('@');
			AudioFile file = new AudioFile(at > 0 ? s.substring(0, at) : s);
			if (at <= 0) {
				return Math.max(1, file.getDuration());
			}
			String[] range = s.substring(at + 1).split("\\+");
			long offset = Long.parseLong(range[0]), end = offset + Long.parseLong(range[1]);
			// A range running past the file's end lasts to the end of the file.
			int to = end < file.length() ? file.millisForOffset(end) : file.getDuration();
			// The range's time is the time at its end less that at its start, e.g. offset 1000 and
			// length 2000 give millisForOffset(3000) - millisForOffset(1000); at least 1 ms.
			return Math.max(1, to - (offset > 0 ? file.millisForOffset(offset) : 0));
		} catch (Exception e) {
			// 1000 ms when the source can't be read.
			return 1000;
		}
	}
}
