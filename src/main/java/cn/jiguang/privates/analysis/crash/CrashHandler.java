/*
 * Records uncaught exceptions as "crash_log" events and then passes them on to the default handler
 * that was installed before. init captures that previous handler once and installs this singleton
 * as the process-wide default. disable reinstalls the captured handler only if this instance is
 * still the default, then forgets it, so the next init captures afresh. uncaughtException relies
 * on the context and the enabled flag, both written by init.
 */
package cn.jiguang.privates.analysis.crash;

import android.content.Context;

import cn.jiguang.privates.analysis.business.BaseTask;
import cn.jiguang.privates.analysis.business.EventSender;
import cn.jiguang.privates.analysis.api.Event;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.regex.PatternSyntaxException;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static volatile CrashHandler instance;

    public static CrashHandler getInstance() {

        if (null == instance) {
            synchronized (CrashHandler.class) {
                if (null == instance) {
                    instance = new CrashHandler();
                }
            }
        }

        return instance;
    }

    /**
     * Captured only while null, so a repeated init does not capture this instance as its own
     * predecessor.
     */
    private Thread.UncaughtExceptionHandler defaultHandler = null;
    private boolean enabled = false;

    private Context context = null;


    public final void init(Context context) {
        // A null argument falls back to the shared context held by BaseTask.
        this.context = (null != context) ? context.getApplicationContext() : BaseTask.context;
        this.enabled = true;
        if (null == defaultHandler) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Puts the previous handler back where this instance is installed, so later crashes reach it
     * unrecorded; a later init captures it again.
     */
    public final void disable() {
        this.enabled = false;
        if (Thread.getDefaultUncaughtExceptionHandler() == this) {
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        }
        this.defaultHandler = null;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        // If no init has set a context yet, the exception is neither recorded nor forwarded.
        if (null == context) {
            return;
        }

        if (enabled) {
            long ts = System.currentTimeMillis();
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            ex.printStackTrace(printWriter);
            String strStackTrace = writer.toString();
            String strThrowable = getExceptionName(ex);

            Event event = new Event("crash_log");
            event.putExtraAttr("crashtime", ts);
            event.putExtraAttr("stacktrace", strStackTrace);
            event.putExtraAttr("message", strThrowable);
            EventSender.send(context, event);

            // Gives the send 200 ms to proceed before the previous handler runs, which on Android
            // normally ends the process.
            try {
                Thread.sleep(200);
            } catch (Exception e) {

            }
        }

        // The identity check keeps the handler from calling itself in a loop.
        if (defaultHandler != null && defaultHandler != this) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * Example: "java.lang.RuntimeException: wrapped java.io.IOException" splits into two tokens.
     * Scanning from the end, the second ends with "Exception", so " wrapped java.io.IOException"
     * is returned, leading space included. With no colon, or with no token ending in Exception or
     * Error, the whole toString text is returned.
     */
    private static String getExceptionName(Throwable throwable) {
        String exceptionDescription = throwable.toString();
        try {
            String[] tokens = exceptionDescription.split(":");
            if (tokens.length > 1) {
                for (int idx = tokens.length - 1; idx >= 0; idx--) {
                    if (tokens[idx].endsWith("Exception") || tokens[idx].endsWith("Error")) {
                        return tokens[idx];
                    }
                }
            }
        } catch (NullPointerException e) {
        } catch (PatternSyntaxException e) {
        }
        return exceptionDescription;
    }

}
