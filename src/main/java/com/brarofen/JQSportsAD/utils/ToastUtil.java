/*
 * Shows a message in a custom toast layout near the bottom of the screen, and converts dip to
 * pixels for that offset.
 */
package com.brarofen.JQSportsAD.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.base.BaseApplication;

public class ToastUtil {

    public static void showToast(String message) {
        // A Toast must be created on a thread with a Looper, such as the main thread.
        Toast toast = new Toast(BaseApplication.getInstance().getApplicationContext());
        toast.setGravity(Gravity.BOTTOM, 0, dipToPx(BaseApplication.getInstance().getApplicationContext(), 60));
        View toastRoot = LayoutInflater.from(BaseApplication.getInstance().getApplicationContext()).inflate(R.layout.toast_view, null);
        TextView tv = toastRoot.findViewById(R.id.tv_message_toast);
        tv.setText(message);
        toast.setView(toastRoot);
        toast.show();
    }

    public static int dipToPx(Context context, float dipValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values: at
        // density 1.5, 15 dip gives 22.5 + 0.5 = 23.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics()) + 0.5);
    }

}
