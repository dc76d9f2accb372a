/* Stand-in for the maker's native library "AndroidMebook" (libAndroidMebook.so, not obtainable).
 * jni/DzdFileJni loads it with System.loadLibrary("AndroidMebook"), but the .dzd reading it backed
 * is done in Java by the stand-in com.dzd.Mebook.MebookKJ (stubs/), so this library is empty. */
