/*
 * Independent formatting, keyboard-cleanup and picture-list helpers. Numbers become two-decimal
 * strings, the input method manager's hidden view references are cleared for one context, and
 * picture URLs are pulled from ImageInfo lists, with indexOfPicture searching the list that
 * getPictureUrls builds.
 */
package com.brarofen.JQSportsAD.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brarofen.JQSportsAD.bean.ImageInfo;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AppUtil {

    /**
     * Both format methods share this instance. DecimalFormat is not synchronized, so concurrent
     * calls need outside locking. The pattern rounds to two places and uses default-locale
     * symbols.
     */
    private static final DecimalFormat decimalFormat = new DecimalFormat("0.00");

    /**
     * Float, Double and Integer values at or below zero become "0.00"; for example, -3.5f gives
     * "0.00" and 3.456 gives "3.46". Any other Number, such as a Long, is formatted without
     * clamping, and a non-Number makes format throw IllegalArgumentException.
     */
    public static String formatNonNegative(Object f) {
        if (f instanceof Float) {
            float zero = 0;
            if ((float) f <= 0) {
                return decimalFormat.format(zero);
            }
        } else if (f instanceof Double) {
            double zero = 0;
            if ((double) f <= 0) {
                return decimalFormat.format(zero);
            }
        } else if (f instanceof Integer) {
            int zero = 0;
            if ((int) f <= 0) {
                return decimalFormat.format(zero);
            }
        }
        return decimalFormat.format(f);
    }

    public static String formatTwoDecimals(Object f) {
        return decimalFormat.format(f);
    }

    public static void clearInputMethodViews(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        Class<?> clazz = imm.getClass();
        // These private field names are looked up by reflection. A name absent on the running
        // platform version throws inside the try, and the loop moves on to the next name.
        String[] fields = {"mCurRootView", "mServedView", "mNextServedView", "mLastSrvView"};
        Object reflectField;
        for (int i = 0; i < fields.length; i++) {
            String filed = fields[i];
            try {
                Field declaredField = clazz.getDeclaredField(filed);
                if (!declaredField.isAccessible()) {
                    declaredField.setAccessible(true);
                }
                reflectField = declaredField.get(imm);
                if (reflectField != null && reflectField instanceof View) {
                    // 只清除属于该context的View，遇到其他context的View就停止
                    View fieldView = (View) reflectField;
                    // The comparison is by identity, so a view whose context merely wraps this one
                    // counts as foreign. The return ends the whole scan, so fields after a foreign
                    // view keep their values.
                    if (fieldView.getContext() == context) {
                        declaredField.set(imm, null);
                    } else {
                        return;
                    }
                }
            } catch (Throwable tr) {
                tr.printStackTrace();
            }
        }
    }

    // 长度是否小于12
    public static boolean isShortText(String s) {
        // A null argument throws NullPointerException, and length counts UTF-16 units.
        return s.length() < 12;
    }


    // 查找某个照片在列表中的位置
    public static int indexOfPicture(List<ImageInfo> imageInfos, String mPicUrl) {
        // The index refers to the filtered list from getPictureUrls, not to imageInfos. For
        // [video, picture "a"], the video entry is dropped, so "a" returns 0. No match also
        // returns 0.
        int index = 0;
        List<String> mPhotoList = getPictureUrls(imageInfos);
        for (int i = 0; i < mPhotoList.size(); i++) {
            if (TextUtils.equals(mPicUrl, mPhotoList.get(i))) {
                index = i;
                break;
            }
        }
        return index;
    }

    // 如果图片为空,就添加空字符串,如果不为空,就添加图片地址
    public static List<String> getPictureUrls(List<ImageInfo> imageInfos) {
        // Null or empty input gives an empty list. Entries whose type is neither empty nor
        // "picture" add nothing, so the result can be shorter than the input.
        List<String> mPhotoList = new ArrayList<>();
        if (imageInfos != null && imageInfos.size() > 0) {
            for (ImageInfo info : imageInfos) {
                if (info.getType() == null || TextUtils.isEmpty(info.getType())) {
                    mPhotoList.add("");
                } else {
                    if ("picture".equals(info.getType())) {
                        if (!TextUtils.isEmpty(info.getPictureUrl())) {
                            mPhotoList.add(info.getPictureUrl());
                        } else {
                            mPhotoList.add("");
                        }
                    }
                }
            }
        } else {
            return mPhotoList;
        }
        return mPhotoList;
    }
}
