/*
 * Plain Dialog subclass that passes context and theme id straight to Dialog.
 */
package com.brarofen.JQSportsAD.ui.views;

import android.app.Dialog;
import android.content.Context;

public class MyDialog extends Dialog {
    public MyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
