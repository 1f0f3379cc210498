/*
 * Installs a downloaded APK, first through PackageManager's installPackage method, found by
 * reflection, and, if anything on that path throws, by launching the system package installer with
 * a view intent. The reflective path reports through ApkInstallObserver, which retries on failure
 * and then posts one Message to the caller's Handler. In that Message, what holds a result code
 * and obj holds the package name. InstallObserver and UnInstallObserver adapt the binder callbacks
 * to abstract methods, and getPackageNameFromApk supplies a name when the callback gives none.
 */
package com.coloros.findphone.client.upgrade;

import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageDeleteObserver;
import android.content.pm.IPackageInstallObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.provider.Settings;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ApkUtil
{
    private static AtomicBoolean installFlag = new AtomicBoolean(false);

    static final class ApkInstallObserver extends InstallObserver
    {

        @Override
        public final void onPackageInstalled(String packageName, int returnCode)
        {
            // Retries while retryCount is below 2 and the code is not 1. Starting from 0, a
            // failing install runs three times: attempts at counts 0 and 1 each retry with the
            // count raised, and the attempt at 2 reports.
            if(retryCount < 2 && returnCode != 1)
            {
                retryCount = 1 + retryCount;
                ApkUtil.installApk(context, apkPath, handler, retryCount);
            } else
            {
                // The callback may give a null name, in which case it is read from the APK file.
                // The file must still exist, so this runs before any delete.
                if(packageName == null)
                    packageName = ApkUtil.getPackageNameFromApk(context, apkPath);
                Message message = handler.obtainMessage();
                message.obj = packageName;
                switch(returnCode)
                {
                // Code 1 is never retried. The handler gets what 0 at once, and the APK is removed
                // 2 s later on a daemon Timer thread.
                case 1:
                    (new Timer(true)).schedule(new TimerTask() {
                        @Override
                        public final void run()
                        {
                            deleteApkFile();
                        }
                    }, 2000L);
                    message.what = 0;
                    handler.sendMessage(message);
                    break;

                // Deletes the file now and reports -5.
                case -2:
                    deleteApkFile();
                    message.what = -5;
                    handler.sendMessage(message);
                    break;

                // Reports -4 and keeps the file.
                case -4:
                    message.what = -4;
                    handler.sendMessage(message);
                    break;

                // Any other code deletes the file and reports -6.
                default:
                    deleteApkFile();
                    message.what = -6;
                    handler.sendMessage(message);
                    break;
                }
            }
        }

        /**
         * Deletes the APK at apkPath if it is present; the result of delete is not checked.
         */
        private void deleteApkFile()
        {
            File file = new File(apkPath);
            if(file.exists())
            {
                file.delete();
            }
            return;
        }

        public ApkInstallObserver(Context context, String apkPath, Handler handler, int retryCount)
        {
            this.apkPath = apkPath;
            this.handler = handler;
            this.retryCount = retryCount;
            this.context = context;
        }

        private String apkPath;
        private Handler handler;
        private int retryCount;
        private Context context;
    }

    public static abstract class InstallObserver extends
            IPackageInstallObserver.Stub
    {
        /**
         * Binder entry point that forwards to onPackageInstalled, which subclasses implement.
         */
        public void packageInstalled(String packageName, int returnCode) throws RemoteException
        {
            onPackageInstalled(packageName, returnCode);
        }

        public abstract void onPackageInstalled(String packageName, int returnCode);
    }

    public static abstract class UnInstallObserver extends
            IPackageDeleteObserver.Stub
    {
        /**
         * Binder entry point that forwards to onPackageDeleted, which subclasses implement.
         */
        @Override
        public void packageDeleted(String packageName, int returnCode) throws RemoteException
        {
            onPackageDeleted(packageName, returnCode);
        }

        public abstract void onPackageDeleted(String packageName, int returnCode);
    }

    /**
     * Returns -2 only for a null path and 0 otherwise, whether the install was started by
     * reflection, handed to the package installer, or neither. The real outcome arrives later
     * through the handler, and retryCount is passed on to the observer.
     */
    public static int installApk(Context ctx, String apkPath, Handler handler, int retryCount)
    {
        if(apkPath == null)
            return -2;
        
        {
            try
            {
                Context cx = ctx.getApplicationContext();
                PackageManager pm = cx.getPackageManager();
                // Looked up on the runtime class of the PackageManager with the parameters (Uri,
                // observer, int, String). If the method is missing, the exception sends control to
                // the fallback below.
                Method m = pm.getClass().getDeclaredMethod(
                        "installPackage", new Class[] {
                                Uri.class, IPackageInstallObserver.class, Integer.TYPE,
                                String.class });
                m.setAccessible(true);
                
                if(Build.VERSION.SDK_INT < 17)
                {
                	Class<?> setClz = ReflectUtil.forName("android.provider.Settings$Secure");
                	String fieldname = (String) ReflectUtil.getStaticFieldValue(setClz, "DEFAULT_INSTALL_LOCATION");
                    /*
                     * read the install location setting, using the secure
                     * setting when the system one is not set
                     */
                    int preInst = -100;
                    preInst = Settings.System.getInt(
                            cx.getContentResolver(),  
                            fieldname, 
                            -100);
                    if(preInst == -100)
                    {
                        preInst = Settings.Secure.getInt(
                    		cx.getContentResolver(), 
                    		fieldname, 
                            -100);
                    }
                }
                else
                {
                	
                	Class<?> setClz = ReflectUtil.forName("android.provider.Settings$Global");
                	String fieldname = (String) ReflectUtil.getStaticFieldValue(setClz, "DEFAULT_INSTALL_LOCATION");
                	Settings.Global.getInt(
                            cx.getContentResolver(),  
                            fieldname, 
                            -100);
                }
 
                    // The observer carries the application context, path, handler and retry count,
                    // so a failed attempt can call installApk again.
                    InstallObserver obs = new ApkInstallObserver(cx, apkPath, handler, retryCount);
                    m.invoke(pm,
                                new Object[] {
                                        Uri.fromFile(new File(apkPath)),
                                        obs,
                                        18, null });
            }

            catch (Exception e)
            {
                // Any exception from the reflective path lands here, including one thrown inside
                // the invoked method, which arrives wrapped. FLAG_ACTIVITY_NEW_TASK is needed
                // because ctx need not be an Activity.
                try
                {
                    // fall back to the package installer
                    Intent newintent = new Intent(Intent.ACTION_VIEW);
                    newintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    newintent.setDataAndType(
                            Uri.fromFile(new File(apkPath)),
                            "application/vnd.android.package-archive");
                    ctx.startActivity(newintent);
                }
                catch (Exception e2)
                {
                    e2.printStackTrace();
                }

                // Both exceptions are only printed, and the method still returns 0.
                e.printStackTrace();
            }
            
        }

        return 0;
    }

    /**
     * Obtain package name by apk name
     *
     * @param ctx Context
     * @param apkPath path of apk
     * @return package name if succeed
     */
    public static String getPackageNameFromApk(Context ctx, String apkPath)
    {
        String pkgName = null;

        if(apkPath == null)
        {
            return null;
        }

        // A path not ending in .apk is taken to be a package name already and returned as is. For
        // an .apk, null comes back when the archive cannot be parsed.
        if(apkPath.endsWith(".apk"))
        {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(apkPath,
                    PackageManager.GET_ACTIVITIES);

            if(info != null)
                pkgName = info.applicationInfo.packageName;
        }
        else
        {
            pkgName = apkPath;
        }

        return pkgName;
    }
}
