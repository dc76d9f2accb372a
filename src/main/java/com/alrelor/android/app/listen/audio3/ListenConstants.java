/*
 * Holds fixed settings for the listening app: image, thumbnail and list sizes, directory and file
 * names, file extensions, server addresses, a share message, a table of bilingual quotes, and a
 * lookup that turns a numeric play mode into its Chinese label. Every member is static, so callers
 * read the values straight from the class. getPlayModeName is the only behaviour, and it keeps no
 * state between calls. QUOTES is the only field not declared final, so its array reference can be
 * reassigned at runtime, while all other fields are constants.
 */
package com.alrelor.android.app.listen.audio3;

/**
 * 源码中开关设置
 */
public final class ListenConstants {

	// 缩略图大小
	public static final int THUMB_SIZE_SMALL = 72;
	/**
	 * The three thumbnail sizes rise in order, 72 then 142 then 188, so code picking a size by
	 * tier gets a larger value at each step.
	 */
	public static final int THUMB_SIZE_MEDIUM = 142;
	public static final int THUMB_SIZE_LARGE = 188;

	// 在线视频预览图大小
	public static final int IMAGE_WIDTH_WIDE = 320;
	/**
	 * Width and height form one preview size of 320 by 225. Change them together to keep the same
	 * proportions.
	 */
	public static final int IMAGE_HEIGHT_LARGE = 225;

	// 列表中每一项高度
	public static final int LIST_ITEM_HEIGHT = 100;
	/**
	 * A fixed width, kept beside the list item height, so list rows and their progress bars use
	 * shared sizes.
	 */
	public static final int PROGRESS_BAR_WIDTH = 150;

	/**
	 * The app directory name holds a slash, so it stands for a nested path two levels deep rather
	 * than a single folder. The cache name is a separate segment that is not joined to it here.
	 */
	public static final String APP_DIR_NAME = "studyportal/listen";
	public static final String CACHE_DIR_NAME = "cache";

	/**
	 * Each extension includes its leading dot, so it can be added straight onto a base name. For
	 * example, DEFAULT_FILE_NAME plus MP3_EXT gives "000_000.mp3".
	 */
	public static final String ENCRYPTED_AUDIO_EXT = ".dzd";
	public static final String MP3_EXT = ".mp3";
	public static final String LYRICS_EXT = ".lrc";
	public static final String LIST_FILE_EXT = ".ls";
	public static final String TEMP_DOWNLOAD_EXT = ".td";
	public static final boolean IS_ENABLED = true;
	public static final String DEFAULT_FILE_NAME = "000_000";

	/**
	 * These are bare names with no extension attached, unlike the constants above.
	 */
	public static final String TEMP_SOUND_FILE_NAME = "TEMP_SOUND_FILE";
	public static final String RECORD_DIR_NAME = "Record";
	public static final String TEMP_RECORD_FILE_NAME = "TEMP_RECORD_FILE";

	public static final String CONFIG_FILE_NAME = "config.xml";
	public static final String ICON_FILE_NAME = "icon.jpg";

	/**
	 * Server addresses are kept as complete strings, so any query parameters must be added by the
	 * code that uses them.
	 */
	public static final String WIKI_INDEX_URL = "http://www.listenapp.example/wiki/m/index";
	public static final String MOBILE_INDEX_URL = "http://www.listenapp.example/mxml/mobileIndex.jsp";
	public static final String MAIN_PAGE_URL = "http://www.studyportal.example/EnglishListen/main.jsp";
	public static final String LESSON_LIST_URL = "http://www.listenapp.example/lesson/lessonListAndroidType.jsp";
	/** 更新检查 */
	public static final String UPDATE_CHECK_URL = "http://www.listenapp.example/android/AndroidListenUpdate.jsp";
	public static final String AD_URL = "http://www.listenapp.example/android/AndroidListenAd.jsp";
	public static final String MP3_CONFIG_URL = "http://www.listenapp.example/mxml/mp3Config.jsp";
	public static final String DICT_URL = "http://www.listenapp.example/android/AndroidDict.jsp";
	/**
	 * The two string literals are joined at compile time, so SHARE_TEXT is a single constant: the
	 * Chinese invitation followed directly by the address.
	 */
	public static final String SHARE_TEXT = "我正在使用移动英语通，很棒，你也试试:"
			+ "http://www.listenapp.example/android/AndroidListen.jsp";
	public static final int DEFAULT_LIST_SIZE = 100;
	/**
	 * This has the same value as THUMB_SIZE_SMALL, 72, but it is a separate constant. Changing one
	 * does not change the other.
	 */
	public static final int DEFAULT_ICON_SIZE = 72;
	
	
	/**
	 * The array holds MP3_EXT alone, so a check against this list accepts only the mp3 extension.
	 * Its reference is final, but its elements can still be overwritten.
	 */
	public static final String AUDIO_EXTENSIONS[] = { MP3_EXT };
	
	
	
	/**
	 * Each row is a pair: index 0 holds the English sentence and index 1 holds its Chinese
	 * translation. Code that reads a row should expect exactly two entries.
	 */
	public static String[][] QUOTES = { { "Do not, for one repulse, forgo the purpose that you resolved to effort. ( Shakespeare )",
			"不要只因一次挫败，就放弃你原来决心想达到的目的。（莎士比亚）" },
			{ "The man who has made up his mind to win will never say ' Impossible'.( Napoleon )",
					"凡是决心取得胜利的人是从来不说“不可能”的。（拿破仑）" },
			{ "Miracles sometimes occur, but one has to work terribly for them. ( C. Weizmann )",
					"奇迹有时候是会发生的，但是你得为之拼命蒂努力。（魏茨曼）" },
			{ "There is no such thing as darkness; only a failure to see. ( Muggeridge )",
					"没有黑暗这种东西，只有看不见而已。（马格里奇）" },
			{ "Time is a bird for ever on the wing. ( T. W. Robertson )", "时间是一只永远在飞翔的鸟。（罗伯逊）" },
			{ "If you do not learn to think when you are young, you may never learn. ( Edison )",
					"如果你年轻时不学会思考，那就永远不会。（爱迪生）" },
			{ "A day is a miniature of eternity. ( Emerson )", "一天是永恒的缩影。（爱默生）" },
			{ "Morality may consist solely in the courage of making a choice. ( L. Blum )",
					"品德可能仅仅在于有勇气作出抉择。（布鲁斯）" },
			{ "If there were less sympathy in the world, there would be less trouble in the world. ( O. Wilde )",
					"如果世界上少一些同情，世界上也就会少一些麻烦。（王尔德）" },
			{
					"Be it ever so humble , there is no place like home. (John Howard Payne, Averican drmatist and actor)",
					"金窝，银窝，不如自家的草窝。(美国剧作家、演员佩恩. J. H.)" },
			{ "Every soil where he is well, is to a valiand man his natural country. (Masinger Phililp, British dramatist)",
					"勇敢的人随遇而安，所到之处都是故乡。(英国剧作家 菲利普.M.)" },
			{ "Go where he will, the wise man is at home His harth the earth, his hall the azure dome. (R.W.Emerson, American thinker)",
					"明智者四海为家--地球是他的壁炉，蓝天是他的客厅。(美国思想家 爱默生.R.W.)" },
			{
					"Happy are the families where the government of parents is the reign of affection, and obedience of the children the submission to love. (Francis Bacon, British philosopher)",
					"幸福的家庭，父母靠慈爱当家，孩子也是出于对父母的爱而顺从大人。(英国哲学家 培根.F.)" },
			{ "He is the happiest ,be he King or peasant , who finds peace in his home. (Johann Wolfgang von Goethe, German dramstist and poet)",
					"无论是国王还是农夫，家庭和睦是最幸福的。(德国剧作家、诗人歌德. J.W.)" },
			{ "You have to believe in yourself . That's the secret of success .(Charles Chaplin , American actor)",
					"人必须相信自己，这是成功的秘诀。 (美国演员 卓别林. C.)" },
			{ "Achievement provides the only real pleasure in life.( Thomas Edison , American inventor)",
					"有所成就是人生唯一的真正乐趣。( 美国发明家 爱迪生. T.)" },
			{
					"But has the last word been said ? Is all hope to be lost? Is the defeat final No !(Charles De Gaulle , French president)",
					"但是难道败局已定，胜利已经无望？不，不能这样说！ (法国总统 戴高乐. C.)" },
			{
					"If you wish to succeed , you should use persistence as your good friend , experience as your reference , prudence as your brother and hope as your sentry. (Thomas Edison , American inventor )",
					"如果你希望成功，当以恒心为良友、以经验为参谋、以谨慎为兄弟、以希望为哨兵。 (美国发明家 爱迪生. T.)" },
			{
					"Only those who have the patience to do simple things perfectly ever acquire the skill to do difficult things easily.(Friedrich Schiller , German Dramatist and poet).",
					"只有有耐心圆满完成简单工作的人，才能够轻而易举地完成困难的事。(德国剧作家、诗人 席勒. F.)" },
			{ "Power invariably means both responsibility and danger .(Theodore Roosevelt, American president)",
					"实力永远意味着责任和危险。 (美国总统 罗斯福. T.)" },
			{ "Success covers a multitude of blunders .(George Bernard Shaw , British Dramatist)", "成功由大量的失望铸就。( 英国剧作家 肖伯纳. G.)" },
			{
					"The people who get on in this world are the people who get up and look for circumstances they want , and if they cannot find them .they make them.(George Bernard Shaw , British dramatist )",
					"在这个世界上，取得成功的人是那些努力寻找他们想要机会的人，如果找不到机会，他们就去创造机会。( 英国剧作家 肖伯纳. G.)" },
			{ "First love is only a little foolishness and a lot of curiosity. (George Bernard Shaw)",
					"初恋就是一点点笨拙外加许许多多好奇。(英国剧作家 肖伯纳.G)" },
			{ "Genius only means hard-working all one's life .( Mendeleyer , Russian Chemist)",
					"天才只意味着终身不懈的努力。(俄国化学家 门捷列耶夫)" },
			{ "The unexamined life is not worth living. --Socrates",
					"混混噩噩的生活不值得过-苏格拉底" },
			{ "Achievement provides the only real pleasure in life .", "有所成就是人生唯一真正乐趣。——爱迪生" },
			{ "Man errs as long as he strives.", "失误是进取的代价。歌德" },
			{ "Energy and persistence conquer all things.", "能量加毅力可以征服一切--富兰克林" },
			{ "He who seize the right moment, is the right man.", "谁把握机遇，谁就心想事成--歌德 " },
			{ "If you want to understand today, you have to search yesterday.", "想要懂得今天，就必须探究昨天。－Pearl Buck（赛珍珠）" },
			{ "You have to believe in yourself. That's the secret of success.", "人必须有自信，这是成功的秘密。－Charles Chaplin（卓别林）" },
			{ "I am a slow walker, but I never walk backwards", "我走得很慢，但是我从来不会后退。－Abraham Lincoln（林肯）" },
			{ "The important thing in life is to have a great aim ,and the determination to attain it.",
					"人生重要的事情就是确定一个伟大的目标，并决心实现它。－Johan Wolfgang von Goethe（歌德）" },
			{ "To really understand a man we must judge him in misfortune", "要真正了解一个人，需在不幸中考察他。－Napoleon（拿破仑）" } };

	// 播放模式：1 单曲循环，2 逐句播放，3 随机播放
	public static String getPlayModeName(int playMode) {
		// The result starts as an empty string, so an unknown mode such as 0 or 4 returns "" and
		// never null.
		String retVal = "";
		// Each case ends with break, so exactly one label is assigned. For example,
		// getPlayModeName(2) skips case 1, sets the sentence-by-sentence label and returns it.
		switch (playMode) {
		case 1:
			retVal = "单曲循环";
			break;
		case 2:
			retVal = "逐句播放";
			break;
		case 3:
			retVal = "随机播放";
			break;
		// Any value outside 1 to 3 lands here and leaves the empty result unchanged.
		default:
			break;
		}
		return retVal;

	}
	

}
