/*
 * Keeps three int counters in the private "LoveVideoStatus" preferences file. Each is read with a
 * default of 0 and written by a setter that commits at once.
 */
package com.md.lovevideostatus;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {

    private static final String count = "Count";
    private static final String AdCount = "AdCount";

    // Shared Preferences
    SharedPreferences pref;

    // Editor for Shared preferences
    SharedPreferences.Editor editor;

    // Context
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    // Sharedpref file name
    private static final String PREF_NAME = "LoveVideoStatus";


    // Constructor
    public SessionManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // One editor is made here and reused by every setter. Each put is followed by commit, so
        // the value is on disk before the setter returns; commit's boolean result is dropped.
        editor = pref.edit();
    }

    //Setting Count
    public void setCount(int count) {
        // The keys are the literal strings "count", "AdCount" and "AdCount2", so any other reader
        // of this file must use the same spelling, case included.
        editor.putInt("count", count);
        editor.commit();
    }

    //Getting Count
    public int getCount() {
        return pref.getInt("count", 0);
    }


    //Setting AdCount
    public void setAdCount(int AdCount) {
        editor.putInt("AdCount", AdCount);
        editor.commit();
    }
    //Getting AdCount
    public int getAdCount() {
        return pref.getInt("AdCount", 0);
    }

    //Setting AdCount2
    public void setAdCount2(int AdCount2) {
        editor.putInt("AdCount2", AdCount2);
        editor.commit();
    }
    //Getting AdCount2
    public int getAdCount2() {
        return pref.getInt("AdCount2", 0);
    }
}
