package com.oppo.upgrade.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Paths, device details and parsing helpers of the upgrade SDK.
 */
public class Util {
    /** Free space a fresh download needs on external storage. */
    private static final long MIN_FREE_SPACE = 20 * 1024 * 1024;

    public static String getPackageName(Context context) {
        return TextUtils.isEmpty(Constants.PACKAGE_NAME) ? context.getPackageName() : Constants.PACKAGE_NAME;
    }

    /** The directory given to UpgradeManager.checkUpgrade, else the app's files directory. */
    public static String getDownloadDir(Context context) {
        String dir = PrefUtil.getAppDir(context);
        return dir != null ? dir : context.getFilesDir().getAbsolutePath();
    }

    /** Where the whole new apk is downloaded. */
    public static String getDownloadPath(Context context) {
        return getDownloadDir(context) + File.separator + getPackageName(context) + ".apk";
    }

    /** Where a patch is downloaded. */
    public static String getPatchFileDownloadPath(Context context) {
        return getDownloadDir(context) + File.separator + getPackageName(context) + ".patch";
    }

    /** Where the new apk is made from the installed one and a patch. */
    public static String getNewApkFilePath(Context context) {
        return getDownloadDir(context) + File.separator + getPackageName(context) + ".new.apk";
    }

    public static String getProductCode(Context context) {
        return getPackageName(context);
    }

    public static String getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public static String getMobileRom(Context context) {
        return Build.DISPLAY;
    }

    /** The device id, or "" when it can't be read. */
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            return imei != null ? imei : "";
        } catch (Exception e) {
            return "";
        }
    }

    /** Language and country, e.g. zh-CN. */
    public static String getSystemLanguage() {
        Locale locale = Locale.getDefault();
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    public static boolean isDownloadFileExist(Context context) {
        File file = new File(isDownloadPatchFile(context) ? getPatchFileDownloadPath(context) : getDownloadPath(context));
        return file.exists() && file.length() > 0;
    }

    /** A patch is downloaded instead of the whole apk when the server offered one. */
    public static boolean isDownloadPatchFile(Context context) {
        return !TextUtils.isEmpty(PrefUtil.getPatchFileUrl(context)) && PrefUtil.getPatchFileSize(context) > 0;
    }

    public static boolean hasEnoughDownloadSpace() {
        return Environment.getExternalStorageDirectory().getUsableSpace() > MIN_FREE_SPACE;
    }

    /** Lower-case hex MD5 of the file, or null when it can't be read. */
    public static String getMD5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            for (int len; (len = in.read(buffer)) != -1; ) {
                md.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** The root element of an XML text. */
    public static Node parseXmlStr(String xml) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
    }

    /** The first child element with the given name, or null. */
    public static Node getChildNode(Node node, String name) {
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE && name.equals(child.getNodeName())) {
                return child;
            }
        }
        return null;
    }

    /** The attribute's value, or null when the node or attribute is missing. */
    public static String getAttributeValue(Node node, String name) {
        if (node instanceof Element && ((Element) node).hasAttribute(name)) {
            return ((Element) node).getAttribute(name);
        }
        return null;
    }

    public static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    public static long parseLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getUTF8String(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
