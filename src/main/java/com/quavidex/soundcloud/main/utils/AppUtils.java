/*
 * Stateless static helpers, except for lastClickTime. They cover own-package version data, media
 * permission checks, dp/px conversion, the status bar height, contact lookups, PNG encoding,
 * launching packages and URLs, checks for running services and installed packages, a click
 * debounce, a touch-outside-input test and hex encoding. A Glide transformation also center-crops
 * images and then blurs a reduced copy with RenderScript.
 */
package com.quavidex.soundcloud.main.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.quavidex.soundcloud.SoundApp;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class AppUtils {
    private static long lastClickTime;

    /**
     * Returns the versionName of this app's own package, or an empty string if the lookup throws.
     */
    public static String getVersion() {
        try {
            PackageInfo packageInfo = SoundApp.getInstance().getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(SoundApp.getInstance().getApplicationContext().getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * True only if the permissions this release asks for are granted: READ_MEDIA_AUDIO from API 33,
     * the storage write and read pair before. Any one denied gives false.
     */
    public static boolean checkPermissionAllGet(Context context) {
        PackageManager pm = context.getPackageManager();
        // Each check applies to only one API range, so at most two package-manager lookups run for
        // a given device.
        if (Build.VERSION.SDK_INT < 33 && pm.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", context.getPackageName()) == PackageManager.PERMISSION_DENIED) {
            return false;
        }
        if (Build.VERSION.SDK_INT < 33 && pm.checkPermission("android.permission.READ_EXTERNAL_STORAGE", context.getPackageName()) == PackageManager.PERMISSION_DENIED) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 33 && pm.checkPermission("android.permission.READ_MEDIA_AUDIO", context.getPackageName()) == PackageManager.PERMISSION_DENIED) {
            return false;
        }
        return true;
    }

    public static int Dp2Px(float dp) {
        // Rounds half up. At density 2.75, 10dp gives 27.5 + 0.5 = 28px.
        return (int) ((SoundApp.getInstance().getResources().getDisplayMetrics().density * dp) + 0.5f);
    }

    public static int Px2Dp(float px) {
        // Inverse rounding: 28px at density 2.75 gives 10.18 + 0.5, which truncates to 10dp.
        return (int) ((px / SoundApp.getInstance().getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static DisplayMetrics getScreenMetrics(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the default display's metrics into a new object, so the caller gets a fresh copy
        // each time.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    public static int getStatusBarHeight(Activity activity) {
        return getStatusBarHeight();
    }

    public static int getStatusBarHeight() {
        // Looks up the platform's own status_bar_height dimension in system resources, not in the
        // app's.
        return getInternalDimensionSize(Resources.getSystem(), "status_bar_height");
    }

    private static int getInternalDimensionSize(Resources res, String key) {
        int result = 0;
        int resourceId = res.getIdentifier(key, "dimen", "android");
        // getIdentifier returns 0 when the name is not found, so the height then stays 0.
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 获取联系人电话 0：号码 ，1：名字
     */
    public static String[] getContactPhone(Cursor cursor, Context context) {
        String[] str = new String[2];
        int numberColumn;
        // The caller's cursor must already sit on a contact row that has _ID and DISPLAY_NAME
        // columns.
        int idColumn = cursor.getColumnIndex(ContactsContract.Contacts._ID);
        // Get the ID of the contact to query
        String contactId = cursor.getString(idColumn);
        // Get the display name for the contact
        str[1] = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
        // Query and loop for every phone number of the contact
        Cursor phoneCursor = context.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                        + "=" + contactId, null, null);
        // Each phone row overwrites str[0], so the last number is kept; a contact with no numbers
        // leaves it null.
        if (phoneCursor.moveToFirst()) {
            while (!phoneCursor.isAfterLast()) {
                numberColumn = phoneCursor
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                str[0] = phoneCursor.getString(numberColumn);
                phoneCursor.moveToNext();
            }
        }
        // The phone cursor is closed here, while the caller's cursor is left open.
        if (!phoneCursor.isClosed()) {
            phoneCursor.close();
        }
        return str;
    }

    /**
     * 根据电话号码到联系人查找联系人的名字
     */
    public static String getContactNameFromPhoneBook(Context context, String phoneNum) {
        // An empty string is returned when no contact row matches the number.
        String name = "";
        Cursor cursor = context.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                ContactsContract.CommonDataKinds.Phone.NUMBER + " = ?", new String[]{phoneNum}, null);

        // Only the first matching row's display name is used.
        if (cursor.moveToFirst()) {
            name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
        }
        cursor.close();
        return name;
    }

    /**
     * Bitmap to byte[]
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 has no effect.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling after compress is safe because the bytes are already in the stream, but the
        // caller can no longer use bmp.
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 用来启动包
     */
    public static void start(Context context, String packageName) {
        // Null when the package is missing or has no launcher activity; in that case nothing
        // starts.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // NEW_TASK lets this start the activity from a non-Activity context such as the
            // application.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 判断指定类名的服务是否正在运行
     */
    public static boolean isServiceRunning(Context context, String serviceName) {
        if (TextUtils.isEmpty(serviceName)) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // At most 1000 running services are examined.
        ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) activityManager
                .getRunningServices(1000);
        for (int i = 0; i < runningService.size(); i++) {
            Log.i("服务运行1：", "" + runningService.get(i).service.getClassName().toString());
            // Matches the exact class name string, so serviceName must be fully qualified.
            if (runningService.get(i).service.getClassName().toString()
                    .equals(serviceName)) {
                return true;
            }
        }
        return false;

    }

    /**
     * @param packageNameTarget 与清单文件的包名一致
     * @brief：判断某个应用程序是否安装
     * @return： true已安装，false未安装
     */
    public static boolean appIsExist(Context context, String packageNameTarget) {
        if (TextUtils.isEmpty(packageNameTarget)) {
            return false;
        }

        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);

        for (PackageInfo pi : packages) {
            // Compares exact package names against every package that the installed-package query
            // returns.
            if (pi.packageName.equals(packageNameTarget))
                return true;
        }

        return false;
    }

    /**
     * 使用浏览器打开指定页面
     */
    public static void openUrlWithBrowser(Context context, String url) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            // Any failure here, such as no app able to handle the URL, is caught and only printed.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getVersionCode() {
        try {
            // The legacy int versionCode. It is 0 on failure, which AppUpdateManager treats as
            // "never report an update".
            return SoundApp.getInstance().getPackageManager().getPackageInfo(SoundApp.getInstance().getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        // A 400 ms window. A click at t=1000 returns false and is stored; one at 1300 returns true
        // without being stored; one at 1450 is 450 ms after 1000, so it returns false.
        if (currentTime - lastClickTime > 400) {
            lastClickTime = currentTime;
            return false;
        }
        return true;
    }

    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            ((TextView) v).setCursorVisible(true);
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Bounds are strict, so a touch exactly on an edge counts as outside. For example,
            // with left 0 and width 100, x = 100 returns true.
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    public static String byteArrayToString(byte[] data) {
        StringBuilder buf = new StringBuilder();
        for (byte b : data) {
            // Masking with 0xff stops negative bytes from producing sign-extended hex; a single
            // digit gets a leading 0. For example, bytes 0x0A and 0xFF give "0aff".
            String hex = Integer.toHexString(b & 0xff);
            if (hex.length() == 1) {
                hex = "0" + hex;
            }
            buf.append(hex);
        }
        return buf.toString();
    }

    /**
     * Glide transformation that center-crops to the target size and then returns a blurred copy at
     * one fifth of that size.
     */
    public static class GlideBlurTransformation extends CenterCrop {
        private Context context;

        public GlideBlurTransformation(Context context) {
            this.context = context;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            Bitmap bitmap = super.transform(pool, toTransform, outWidth, outHeight);
            // The blur runs on a bitmap scaled to 20% of the target size, e.g. 500x300 becomes
            // 100x60. Radius 25f is the largest that ScriptIntrinsicBlur accepts.
            return blurBitmap(context, bitmap, 25f, (int) (outWidth * 0.2), (int) (outHeight * 0.2));
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

        }
    }

    /**
     * Scales the bitmap down without filtering and copies it into an output bitmap of the same
     * size. The RenderScript blur then runs from the scaled input into the output allocation, and
     * the result is copied back into the output bitmap. The output bitmap is returned at the
     * reduced size.
     */
    private static Bitmap blurBitmap(Context context, Bitmap bitmap, float radius, int outWidth, int outHeight) {
        //Scale down the bitmap we want to blur
        Bitmap inBitmap = Bitmap.createScaledBitmap(bitmap, outWidth, outHeight, false);
        //Create a bitmap with the same size to hold the result
        Bitmap outBitmap = Bitmap.createBitmap(inBitmap);

        //Instantiate a new Renderscript
        RenderScript rs = RenderScript.create(context);

        //Create an Intrinsic Blur Object using the Renderscript
        ScriptIntrinsicBlur intrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        //Create the in/out Allocations with the Renderscript and the in/out bitmaps
        Allocation allIn = Allocation.createFromBitmap(rs, inBitmap);
        // Separate input and output allocations keep the blur from reading pixels it has already
        // written.
        Allocation allOut = Allocation.createFromBitmap(rs, outBitmap);

        //Set the radius of the blur
        intrinsic.setRadius(radius);

        //Perform the Renderscript
        intrinsic.setInput(allIn);
        // Writes the blurred pixels into allOut only; outBitmap does not change until the copy
        // below.
        intrinsic.forEach(allOut);

        //Copy the final bitmap created by the out Allocation to the outBitmap
        allOut.copyTo(outBitmap);
        // Native RenderScript resources are released only after copyTo, because outBitmap needs
        // allOut's data first.
        allIn.destroy();
        allOut.destroy();
        intrinsic.destroy();
        rs.destroy();
        return outBitmap;
    }
}
