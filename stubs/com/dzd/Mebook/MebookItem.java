// Stand-in for com.dzd.Mebook.MebookItem, the maker's own lesson-reader class (not obtainable):
// one subtitle item of a .dzd lesson, with only the fields jni/DzdFileJni reads.
package com.dzd.Mebook;

public class MebookItem {

    /** Start of the item in the lesson's audio, in ms. */
    public int startTime;

    public String enText;

    public String cnText;

    public String extra;
}
