/*
 * Manages listening files under StorageUtils.getListenDir: it moves loose .dzd downloads into
 * per-course folders, builds a CourseInfo from each folder's config.xml, icon.jpg and .dzd
 * lessons, and loads .mr recordings as LessonRecordFile objects. Since listCourses reads only
 * subdirectories, loose files show up only after processDzdFiles runs. It also deletes lessons
 * with their companion files, unzips archives and writes logs, all through static methods sharing
 * no state.
 */
package com.alrelor.android.app.listen.audio3;

import android.util.Log;

import com.alrelor.android.app.listen.audio2.LessonRecordFile;
import com.alrelor.android.app.listen.bean.CourseInfo;
import com.alrelor.android.app.listen.bean.CoursewareFile;
import com.alrelor.android.app.listen.jni.DzdFileJni;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 听力文件管理
 *
 */
public final class ListenFiles {

	/**
	 * 将指定的扩展名的文件列出来
	 * @param dir
	 * @param extensions
	 */
	public static List listFilesByExtensions(File dir,String[] extensions){
		List items = new ArrayList();
		if(dir.exists()){
			ExtensionFilter filter = new ExtensionFilter(extensions);
			// listFiles returns null when the path is not a directory or cannot be read, hence the
			// check below.
			File[] files = dir.listFiles(filter);
			//目录在前,按名称排序
			if(files != null && files.length > 0){
				Arrays.sort(files,new FileOrderComparator());
				for(File f : files){
					items.add(f);
				}
			}
		}
		return items;
	}

	/**
	 * Wraps each .dzd file, sorted by name, in a CoursewareFile titled by
	 * DzdFileJni.getListenFileName; a null keyword takes every .dzd file.
	 */
	public static List listLessons(String dir,String keyword){
		List items = new ArrayList();
		File d = new File(dir);
		if(d.exists()){
			final File[] files = d.listFiles(new DzdKeywordFilter(keyword));
			if(files != null && files.length > 0){
				//按名称排序
				Arrays.sort(files,new DzdNameComparator());
				for(File f : files){
					CoursewareFile item = new CoursewareFile(f.getPath());
					String name = DzdFileJni.getListenFileName(f.getPath());
					item.setTitle(name);
					items.add(item);
				}
			}
		}
		return items;
	}
	
	/**
	 * 加载当前听力课程的所有课程文件
	 * @param dir
	 * @return
	 */
	public static List listCourses(String dir){
		// Subdirectories for which loadCourse returns null, those without any .dzd file, are left
		// out; the rest are sorted by total, largest first.
		List items = new ArrayList();
		File path = new File(dir);
		if(path.exists()){
			//获得所有的目录名,就是课程名称
			File[] files = path.listFiles(new DirectoryFilter());
			for(int i = 0; files != null && i < files.length; i++){
				File dirFile = files[i];
				//解析课程目录
				CourseInfo course = loadCourse(dirFile);
				if(course != null){
					items.add(course);
				}
			}
			//将课程按照数量降序排序
			Collections.sort(items,new CourseCountComparator());
		}
		return items;
	}
	
	/**
	 * 处理当前目录下面未执行分组的下载文件
	 */
	public static void processDzdFiles(){
		String dir = StorageUtils.getListenDir();
		List dzds = new ArrayList();
		File d = new File(dir);
		if(d.exists()){
			File[] files = d.listFiles(new DzdFilter());
			if(files != null && files.length > 0){
				for(File dzd : files){
					dzds.add(dzd);
				}
			}
		}
		for(int i = 0; i < dzds.size(); i++){
			File f = (File)dzds.get(i);
			Logger.debug("处理文件:" + f.getPath());
			int idx = f.getName().indexOf("_");
			// The course folder is the name part before the first underscore, e.g. abc_001.dzd
			// moves to abc/abc_001.dzd; names with no underscore, or starting with one, stay put.
			if(idx > 0){
				try{
					String courseName = f.getName().substring(0,idx);
					//创建分组目录
					File newDir = new File(f.getParent() + File.separator + courseName);
					newDir.mkdirs();
					//将文件移动到新的目录
					File newFile = new File(newDir.getPath() + File.separator + f.getName());
					Logger.debug("移动到新的位置:" + newFile.getPath());
					f.renameTo(newFile);
					//操作声音文件
					File mp3 = new File(f.getParent() + File.separator + getBaseName(f) + ".mp3");
					if(mp3.exists()){
						File newMp3 = new File(newDir.getPath() + File.separator + getBaseName(f) + ".mp3");
						mp3.renameTo(newMp3);
					}
				}catch(Exception e){}
			}
		}
	}
	
	/**
	 * 将收集到的课程目录进行整理并解析出课程列表项目
	 * @param file
	 * @return
	 */
	private static CourseInfo loadCourse(File file){
		// Returns null for a non-directory or a folder with no .dzd file; otherwise the course
		// gets its lessons, title, cover icon path and the highest lesson count.
		if(file.isDirectory()){
			CourseInfo item = new CourseInfo();
			//读取目录下面的config.xml文件，检查课程的名称
			try {
				File config = new File(file.getPath() + File.separator + "config.xml");
				Element root = parseXml(config);
				if(root != null){
					item.setTitle(getElementText(root,"name"));
				}
			} catch (Exception e) {}
			//检查封面
			File icon = new File(file.getPath() + File.separator + "icon.jpg");
			if(icon.exists()){
				item.setSubtitle(icon.getPath());
			}
			//在目录下面查找所有的dzd文件
			List lessons = listLessons(file.getPath(),null);
			if(lessons != null && lessons.size() > 0){
				item.setItems(lessons);
				//找出计数最大的课件
				int count = 0;
				String newerTag = null;
				String latestCover = null;
				for(Object dzd : lessons){
					CoursewareFile f = (CoursewareFile)dzd;
					if(count < f.getCount()){
						count = f.getCount();
						latestCover = f.getName();
						newerTag = f.getTitle();
					}
					//如果课程没有标题，就先使用第一个课程的标题
					if(item.getTitle() == null || item.getTitle().length() <= 0){
						if(f.getName().startsWith(file.getName())){
							String title = f.getTitle();
							int tidx = title.indexOf("-");
							if(tidx > 0){
								title = title.substring(0,tidx);
							}
							item.setTitle(title);
						}
					}
				}
				// When no lesson count is above zero, total, cover and tag stay unset but the
				// course is still returned.
				if(count > 0){
					item.setTotal(count);
					//封面使用计数最大的课件的名称
					item.setCover(latestCover);
					item.setTag(newerTag);
				}
				return item;
			}
		}
		return null;
	}
	
	/**
	 * 从文件名中获取扩展名
	 * @param file
	 * @return
	 */
	public static String getExtension(File file){
		if(file != null){
			// The result keeps the dot, e.g. "a.mp3" gives ".mp3"; a name with no dot or only a
			// leading dot, such as ".nomedia", is returned whole.
			int idx = file.getName().lastIndexOf(".");
			if(idx > 0){
				return file.getName().substring(idx,file.getName().length());
			}else{
				return file.getName();
			}
		}
		return null;
	}
	
	/**
	 * 从文件名中获得基本名称
	 * @param file
	 * @return
	 */
	public static String getBaseName(File file){
		if(file != null){
			// Cuts at the last dot: "a.b.mp3" gives "a.b"; names without a dot past the first
			// character are returned whole.
			int idx = file.getName().lastIndexOf(".");
			if(idx > 0){
				return file.getName().substring(0,idx);
			}else{
				return file.getName();
			}
		}
		return null;
	}
	
	/**
	 * 列出目录下面的所有下载文件
	 * @return
	 */
	public static List listDzdFiles(String dir){
		// Unlike listLessons, the files are not sorted, so order follows what listFiles returns.
		List items = new ArrayList();
		File d = new File(dir);
		if(d.exists()){
			File[] files = d.listFiles(new DzdFilter());
			if(files != null && files.length > 0){
				for(File dzd : files){
					items.add(dzd);
				}
			}
		}
		return items;
	}
	
	
	
	/**
	 * 将指定的目录下面的所有mr文件按照名称的顺序排列
	 * @param dir
	 * @return
	 */
	public static List loadRecords(String dir){
		List items = new ArrayList();
		File d = new File(dir);
		if(d.exists()){
			File[] files = d.listFiles(new MrFileFilter());
			if(files != null && files.length > 0){
				//按名称排序
				Arrays.sort(files,new MrNameComparator());
				for(File file : files){
					LessonRecordFile mr = new LessonRecordFile(file);
					Logger.debug(mr.toString());
					// Records failing isComplete are dropped; the rest stay in ascending name
					// order.
					if(mr.isComplete()){
						items.add(mr);
					}
				}
			}
		}
		return items;
	}
	
	/**
	 * 将录音文件装入一个Map
	 * @param dir
	 * @param keyword
	 * @return
	 */
	public static HashMap loadRecordMap(String dir,String keyword){
		// Maps each record's getLineIndex value to one LessonRecordFile; the keyword narrows the
		// .mr files by name, and null takes them all.
		HashMap items = new HashMap();
		File d = new File(dir);
		if(d.exists()){
			File[] files = d.listFiles(new MrKeywordFilter(keyword));
			//按名称排序
			Arrays.sort(files,new FileNameComparator());
			for(File file : files){
				LessonRecordFile mr = new LessonRecordFile(file);
				Logger.debug(mr.toString());
				// Only the first complete record per line index is kept, so the name order decides
				// which one wins.
				if(mr.isComplete() && items.get(mr.getLineIndex()) == null){
					items.put(mr.getLineIndex(), mr);
				}
			}
		}
		return items;
	}
	
	/**
	 * 删除指定的课程下的所有课件
	 * @param lessons
	 * @return
	 */
	public static int deleteLessons(List lessons){
		// Counts only lessons whose .dzd file was really deleted; companion files do not affect
		// the total.
		int result = 0;
		for(Object o : lessons){
			CoursewareFile courseware = (CoursewareFile)o;
			if(deleteLesson(courseware)){
				result ++;
			}
		}
		return result;
	}
	
	/**
	 * 删除指定的课程
	 * @param lesson 课程对象
	 */
	private static boolean deleteLesson(CoursewareFile lesson){
		if(lesson != null){
			//删除声音文件
			try{
				// Drops the last four characters, the length of ".dzd", so x/abc.dzd leads to
				// x/abc.mp3 here and x/abc.mp3.ls below.
				File mp3File = new File(lesson.getPath().substring(0,lesson.getPath().length() - 4) + ".mp3");
				if(mp3File.exists()){
					mp3File.delete();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			//删除同名的.ls文件
			try{
				File lsFile = new File(lesson.getPath().substring(0,lesson.getPath().length() - 4) + ".mp3.ls");
				if(lsFile.exists()){
					lsFile.delete();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			//删除dzd文件
			File dzd = new File(lesson.getPath());
			// Returns true only when the .dzd existed and delete succeeded; companion files are
			// removed first either way.
			if(dzd.exists()){
				return dzd.delete();
			}
		}
		return false;
	}
	
	/**
	 * 获得听力课件的默认文件
	 * @return
	 */
	public static File getDzdFile(){
		// Builds the fixed path listenDir/000/000_001.dzd without checking that it exists.
		return new File(StorageUtils.getListenDir() + File.separator + "000" + File.separator + "000_001.dzd");
	}
	
	/**
	 * 列出指定目录下面的所有的带有指定后缀的文件
	 * @param sufix
	 * @return
	 */
	public static List listFilesWithSuffix(String dir,String sufix){
		// A null suffix gives null rather than an empty list, so callers must check for it.
		if(sufix == null){
			return null;
		}
		List list = new ArrayList();
		File d = new File(dir);
		if(d.exists()){
			File[] files = d.listFiles(new SuffixFilter(sufix));
			if(files != null && files.length > 0){
				Arrays.sort(files,new FileNameComparator());
				for(File f : files){
					list.add(f);
				}
			}
		}
		return list;
	}
	
	/**
	 * 解压文件到指定目录
	 * @param file
	 * @param dir
	 */
	public static void unzip(File file,String dir){
		// Returns silently for null arguments or a missing, non-regular or empty archive.
		if(file == null || dir == null || !file.exists() || !file.isFile() || file.length() <= 0){
			return;
		}
		ZipInputStream in = null;
		try{
			in = new ZipInputStream(new FileInputStream(file));
			// Each entry's canonical path must start with this canonical root plus separator; an
			// entry such as ../x resolves outside and is skipped.
			String root = new File(dir).getCanonicalPath() + File.separator;
			for(ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()){
				//执行解压
				File f = new File(dir + File.separator + entry.getName());
				//跳过会写到目标目录之外的条目
				if(!f.getCanonicalPath().startsWith(root)){
					continue;
				}
				if(entry.isDirectory()){
					Logger.debug("解压,是目录." + f.getPath());
					if(!f.exists()){
						f.mkdirs();
					}
				}else{
					Logger.debug("解压:" + f.getPath());
					// An existing file under 128 bytes is deleted and extracted again, while a
					// larger existing file is kept as is.
					if(f.exists() && f.length() < 128){
						f.delete();
					}
					if(!f.exists()){
						f.getParentFile().mkdirs();
						FileOutputStream out = new FileOutputStream(f);
						try{
							byte[] data = new byte[1024];
							// in.read returns -1 at the end of the current entry, not of the
							// archive, so each file gets only its own bytes.
							for(int cnt = in.read(data); cnt != -1; cnt = in.read(data)){
								out.write(data,0,cnt);
							}
						}finally{
							out.close();
						}
					}else{
						Logger.debug("文件已经存在,不解压了.");
					}
				}
			}
		}catch(Exception e){
			// Any failure ends the whole extraction; entries already written stay on disk.
			e.printStackTrace();
		}finally{
			if(in != null){
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	
	private static Element parseXml(File file){
		if(file != null && file.exists()){
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			//禁止加载外部实体
			try {
				// If the factory rejects either feature, the exception is ignored and parsing goes
				// on with its defaults.
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception e) {}
			DocumentBuilder builder;
			try {
				builder = factory.newDocumentBuilder();
				Document document = builder.parse(file);
				return document.getDocumentElement();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	private static String getElementText(Element root,String tag){
		try{
			if(root != null){
				NodeList nodes = root.getElementsByTagName(tag);
				if(nodes != null && nodes.getLength() > 0 ){
					// Takes the first matching element anywhere below root and trims its first
					// child's value; a missing child or any exception gives null.
					return nodes.item(0).getFirstChild().getNodeValue().trim();
				}
			}
		}catch(Exception e){}
		return null;
	}
	
	/**
	 * 将日志写入文件
	 * @param log
	 */
	public static void writeLog(String log){
		// Each call names a new file after the current time in milliseconds; two calls in the same
		// millisecond append to one file.
		File file = new File(StorageUtils.getListenDir() + File.separator + System.currentTimeMillis() + ".txt");
		Log.d("applog","写入文件：" + file.getPath());
		FileOutputStream output = null;
		try {
			output = new FileOutputStream(file,true);
			output.write(log.getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(output != null){
				try {
					output.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
