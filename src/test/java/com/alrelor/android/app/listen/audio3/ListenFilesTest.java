package com.alrelor.android.app.listen.audio3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alrelor.android.app.listen.bean.CourseInfo;
import com.alrelor.android.app.listen.bean.CoursewareFile;
import com.alrelor.android.app.listen.bean.SubtitlesBean;
import com.alrelor.android.app.listen.jni.DzdFileJni;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListenFilesTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private void write(File f, String text) throws Exception {
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes("UTF-8"));
	}

	@Test
	public void coursesAndLessonsAreListedFromTheListenFolder() throws Exception {
		File listen = tmp.getRoot();
		// Only a folder with config.xml counts as a course, so XYZ is not listed.
		write(new File(listen, "ABC/config.xml"), "<course><name>English ABC</name></course>");
		// Written 002 first, so the order checked below does not come from creation order.
		write(new File(listen, "ABC/ABC_002.dzd"), "Lesson Two\n0\tTwo\t二\n");
		write(new File(listen, "ABC/ABC_001.dzd"), "Lesson One\n0\tOne\t一\n");
		write(new File(listen, "XYZ/notes.txt"), "not a course");

		List courses = ListenFiles.listCourses(listen.getPath());
		assertEquals(1, courses.size());
		CourseInfo course = (CourseInfo) courses.get(0);
		assertEquals("English ABC", course.getTitle());
		assertEquals(2, course.getItems().size());

		// Lessons are listed from the course folder together with its name prefix.
		List lessons = ListenFiles.listLessons(listen.getPath() + "/ABC", "ABC");
		assertEquals(2, lessons.size());
		assertEquals("ABC_001.dzd", ((CoursewareFile) lessons.get(0)).getName());
		assertEquals("Lesson One", ((CoursewareFile) lessons.get(0)).getTitle());
	}

	@Test
	public void sampleLessonIsUnpackedAndLoads() throws Exception {
		// Unpacks the sample lesson that getDzdFile() then points to.
		ListenManager.unzipTestResource();
		File dzd = ListenFiles.getDzdFile();
		assertTrue(dzd.exists());
		// A null key is accepted for the sample lesson.
		DzdFileJni lesson = new DzdFileJni(dzd.getParent(), dzd.getName(), null);
		assertEquals(1, lesson.getStatus());
		assertEquals(8, lesson.getList().size());
		long mp3Length = new File(lesson.getSoundFilePath()).length();
		for (Object o : lesson.getList()) {
			SubtitlesBean line = (SubtitlesBean) o;
			assertTrue(line.getStartTime() < lesson.getDuration());
			// Every line's byte range must fall inside the MP3: start + length ≤ file length.
			assertTrue(line.getAudioLength() > 0 && line.getAudioStart() + line.getAudioLength() <= mp3Length);
		}
	}
}
