/*
 * Sends java.util.logging-style messages to the Android log under one tag. Both log methods drop
 * Level.OFF, convert the level with toAndroidPriority and write through Log.println. The throwable
 * variant appends a newline and the stack trace text to the message. logAvailable is fixed once,
 * when the class loads.
 */
package app.log.android;

import android.util.Log;

import java.util.logging.Level;

import app.log.Logger;

public class AndroidLogger
        implements Logger
{

    public static final boolean logAvailable;
    public final String tag;

    public AndroidLogger(String s)
    {
        tag = s;
    }

    // Maps java.util.logging levels onto android.util.Log priorities
    public final int toAndroidPriority(Level level)
    {
        int i = level.intValue();
        // The thresholds follow the standard Level values. Below 500 (FINER and lower) gives 2,
        // and 500 to 799 (FINE, CONFIG) gives 3, so CONFIG at 700 maps to 3.
        if(i < 800)
        {
            if(i < 500)
                return 2;
            else
                return 3;
        }
        if(i < 900)
            return 4;
        // INFO at 800 gives 4, WARNING at 900 gives 5, and SEVERE at 1000 or anything higher gives
        // 6.
        return i >= 1000 ? 6 : 5;
    }

    @Override
    public void log(Level level, String s)
    {
        if(level != Level.OFF)
            Log.println(toAndroidPriority(level), tag, s);
    }

    @Override
    public void log(Level level, String s, Throwable throwable)
    {
        if(level != Level.OFF)
        {
            int priority = toAndroidPriority(level);
            StringBuilder stringbuilder = new StringBuilder();
            stringbuilder.append(s);
            stringbuilder.append("\n");
            stringbuilder.append(Log.getStackTraceString(throwable));
            Log.println(priority, tag, stringbuilder.toString());
        }
    }

    // Detects whether android.util.Log is on the classpath
    static 
    {
        boolean flag;
        try
        {
            Class.forName("android.util.Log");
            flag = true;
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            flag = false;
        }
        logAvailable = flag;
    }
}
