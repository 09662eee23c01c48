/*
 * Describes the app's own processes and wraps logging under the "FirebaseCrashlytics" tag.
 * getAppProcesses asks the ActivityManager for running processes, keeps those whose uid matches
 * the app, and builds one ProcessDetails per process, marking as default the process whose name
 * equals the app's main process name. createProcessDetails builds one record by hand, with flag
 * bits that can zero out the pid and the importance. A missing service or a null process list
 * yields an empty result rather than an error.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import util.Checks;

import process.ProcessDetails;

import java.util.ArrayList;
import java.util.List;

import builder.ValueBuilder;

import collect.CollectionUtils;
import collect.EmptyList;
import collect.IterableUtils;

public final class ProcessUtils {

   public static final ProcessUtils instance = new ProcessUtils();

   // Bits 2 and 4 of flags mean pid and importance fall back to 0.
   public static ProcessDetails createProcessDetails(String processName, int pid, int importance, int flags) {
      int resolvedPid;
      if ((flags & 2) != 0) {
         resolvedPid = 0;
      } else {
         resolvedPid = pid;
      }

      int resolvedImportance;
      if ((flags & 4) != 0) {
         resolvedImportance = 0;
      } else {
         resolvedImportance = importance;
      }

      ValueBuilder builder = new ValueBuilder(11);
      builder.processName = processName;
      builder.pid = resolvedPid;
      builder.importance = resolvedImportance;
      builder.defaultProcess = false;
      return builder.build();
   }

   public static ArrayList getAppProcesses(Context context) {
      Checks.checkParameterNotNull(context, "context");
      int uid = context.getApplicationInfo().uid;
      String currentProcessName = context.getApplicationInfo().processName;
      // Any service that is not an ActivityManager is treated as absent, and a null process list
      // becomes an empty one, so both cases return an empty list.
      Object systemService = context.getSystemService("activity");
      if (!(systemService instanceof ActivityManager)) {
         systemService = null;
      }

      ActivityManager activityManager = (ActivityManager)systemService;
      List<ActivityManager.RunningAppProcessInfo> runningProcesses = null;
      if (activityManager != null) {
         runningProcesses = activityManager.getRunningAppProcesses();
      }

      ArrayList allProcesses = IterableUtils.toArrayList((Iterable)(runningProcesses == null ? EmptyList.INSTANCE : runningProcesses));
      ArrayList ownProcesses = new ArrayList();

      for (Object process : allProcesses) {
         // Only processes run under the app's own uid are kept.
         if (((ActivityManager.RunningAppProcessInfo)process).uid == uid) {
            ownProcesses.add(process);
         }
      }

      ArrayList result = new ArrayList(CollectionUtils.sizeOrDefault(ownProcesses));

      for (Object item : ownProcesses) {
         ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo)item;
         ValueBuilder builder = new ValueBuilder(11);
         String processName = info.processName;
         if (processName != null) {
            builder.processName = processName;
            builder.pid = info.pid;
            builder.importance = info.importance;
            // A process is marked default only when its name equals the application's declared
            // process name.
            builder.defaultProcess = Checks.areEqual(info.processName, currentProcessName);
            result.add(builder.build());
         } else {
            // A single process without a name aborts the whole call with an exception instead of
            // being skipped.
            throw new NullPointerException("Null processName");
         }
      }

      return result;
   }

    public boolean isLoggable(int verbose) {
        // Levels 4 (INFO) and above are always loggable; lower levels depend on the tag's system
        // log level.
        return 4 <= verbose || Log.isLoggable("FirebaseCrashlytics", verbose);
    }

    public void logWarning(String string, Exception exception) {
        // Level 5 is WARN, which is at or above 4, so this check always passes and the warning is
        // always logged.
        if (isLoggable(5)) {
            Log.w("FirebaseCrashlytics", string, exception);
        }
    }
}
