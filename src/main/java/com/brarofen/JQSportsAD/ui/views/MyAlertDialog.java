/*
 * Builds the app's modal dialogs. Each constructor except the single-Context one inflates a
 * different layout into a MyDialog, stores it in the public dialog field and wires its buttons,
 * after which the caller calls show(). Results go out mostly as android.os.Message objects posted
 * on the default EventBus: what 14 for the invite confirm, 15 for the card transfer, and 13 when
 * back closes the update dialog. showConfirmDialog works apart from that field: it builds its own
 * Dialog from the stored context and reports through the DialogOnclick set by
 * setOnDialogClickListener.
 */
package com.brarofen.JQSportsAD.ui.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.ui.activities.UpdateActivity;
import com.brarofen.JQSportsAD.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * App通用弹窗
 */

public class MyAlertDialog {
    /**
     * Set by every constructor except the single-Context one, so show() and dismiss() only work on
     * objects built through the other constructors.
     */
    public MyDialog dialog;
    /**
     * Assigned only by the single-Context constructor and read only by showConfirmDialog; the
     * other constructors use their own context parameter instead.
     */
    private Context context;
    /**
     * Public so that callers of the plain-content constructor can attach their own listeners to
     * cancelView and sureView, since that constructor sets none; messageView is filled only by the
     * card-transfer constructor.
     */
    public TextView cancelView,sureView,messageView,phoneView,confirmView;
    public ImageView closeView;
    public TextView titleView,toMarketView;
    /**
     * Store packages tried in array order by the update dialog's to-market button; the first one
     * that is installed and accepts the intent takes the click.
     */
    private String[] marketPackages = {"com.huawei.appmarket","com.xiaomi.market","com.tencent.android.qqdownloader","com.oppo.market","com.bbk.appstore","com.qihu.appstore"};
    public TextView inviteType1View,inviteType2View;
    public EditText inputEdit;
    /**
     * Leaves dialog null; this form is meant for showConfirmDialog together with
     * setOnDialogClickListener.
     */
    public MyAlertDialog(Context context) {
        this.context = context;
    }


    /**
     * 分享邀请弹窗
     * @param type
     * @param info
     */
    public MyAlertDialog(Context context, int type, String info) {
        View layout = LayoutInflater.from(context).inflate(R.layout.sug_dialog, null);
        dialog = new MyDialog(context, R.style.dialog);
        dialog.setContentView(layout);
        // With both turned off, neither an outside tap nor the back key closes this dialog; only
        // the close button and confirm do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        inviteType1View =  layout.findViewById(R.id.invite_type1);
        inviteType2View =  layout.findViewById(R.id.invite_type2);
        inputEdit = layout.findViewById(R.id.invite_info);
        confirmView = layout.findViewById(R.id.confirm);
        closeView = layout.findViewById(R.id.close);
        // All click handlers share this one Message. arg1 starts at the opened type (1, else 2) and
        // is changed by the tab clicks (1 or 2). It is posted with what 14 on confirm.
        Message msg = new Message();
        msg.what = 14;
        // Any type other than 1 maps to 2, so type 0 or 3 opens on the second tab, and the block
        // below highlights the same tab.
        msg.arg1 = type == 1 ? 1 : 2;
        if(type == 1){
            inviteType1View.setTextColor(Color.parseColor("#2B74F4"));
            inviteType2View.setTextColor(Color.parseColor("#999999"));
            inviteType1View.setBackgroundResource(R.drawable.round_rectangle_line_bg_2);
            inviteType2View.setBackgroundResource(R.drawable.round_rectangle_line_bg);
        }else{
            inviteType1View.setTextColor(Color.parseColor("#999999"));
            inviteType2View.setTextColor(Color.parseColor("#2B74F4"));
            inviteType1View.setBackgroundResource(R.drawable.round_rectangle_line_bg);
            inviteType2View.setBackgroundResource(R.drawable.round_rectangle_line_bg_2);
        }
        // info prefills the input; the hint is only changed by the tab clicks, so until one is
        // tapped the hint comes from the layout.
        inputEdit.setText(info);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        inviteType1View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the hint and the highlight change; text already typed stays in the field.
                msg.arg1 = 1;
                inputEdit.setHint("请输入健身顾问身份码");
                inviteType1View.setTextColor(Color.parseColor("#2B74F4"));
                inviteType2View.setTextColor(Color.parseColor("#999999"));
                inviteType1View.setBackgroundResource(R.drawable.round_rectangle_line_bg_2);
                inviteType2View.setBackgroundResource(R.drawable.round_rectangle_line_bg);
            }
        });
        inviteType2View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msg.arg1 = 2;
                inputEdit.setHint("请输入会员手机号");
                inviteType1View.setTextColor(Color.parseColor("#999999"));
                inviteType2View.setTextColor(Color.parseColor("#2B74F4"));
                inviteType1View.setBackgroundResource(R.drawable.round_rectangle_line_bg);
                inviteType2View.setBackgroundResource(R.drawable.round_rectangle_line_bg_2);
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // msg.obj is always a String, empty when there is no text, so subscribers can cast
                // it without a null check.
                if(inputEdit.getText()!=null){
                    msg.obj = inputEdit.getText().toString();
                }else{
                    msg.obj = "";
                }
                // The Message is posted as an EventBus event, not sent to a Handler; subscribers
                // tell it apart by what 14 and read the chosen tab from arg1.
                EventBus.getDefault().post(msg);
                dismiss();
            }
        });

    }



    /**
     * App通用提醒
     * @param content
     */
    public MyAlertDialog(Context context,  String content) {
        View layout = LayoutInflater.from(context).inflate(R.layout.my_dialog_layout, null);
        dialog = new MyDialog(context, R.style.alert_dialog);
        // setCancelable is called again below with false, and the later call is the one in effect,
        // so back does not cancel this dialog.
        dialog.setCancelable(true);
        dialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        dialog.setCancelable(false);
        // The content view is set a second time on the same window; this later call is the one in
        // effect.
        dialog.getWindow().setContentView(layout);
        // This local variable hides the messageView field, which therefore stays null for this
        // variant.
        TextView messageView = (TextView) layout.findViewById(R.id.content);
        cancelView = (TextView) layout.findViewById(R.id.cancel);
        sureView = (TextView) layout.findViewById(R.id.sure);
        // Appending "" turns a null content into the text "null" instead of passing null to
        // setText.
        messageView.setText(content + "");
        sureView.setText("确认");
        // No click listeners are set here, so the caller must attach them to cancelView and
        // sureView and dismiss the dialog itself.
        cancelView.setText("取消");
    }



    /**
     * 版本更新弹窗
     * @param url
     */
    public MyAlertDialog(Context context, String content, String url) {
        View layout = LayoutInflater.from(context).inflate(R.layout.my_dialog_layout_update, null);
        dialog = new MyDialog(context, R.style.dialog);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        toMarketView = layout.findViewById(R.id.to_market);
        toMarketView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first installed store from marketPackages that opens the page takes the
                // click. Only when none does it fall back to UpdateActivity with the download url.
                for(String packageName : marketPackages){
                    // The installed check comes first, so openMarket is only tried against stores
                    // on the device; context.getPackageName() supplies this app's id as the store
                    // page to open.
                    if(isAppInstalled(context, packageName) && openMarket(context, packageName,context.getPackageName())){
                        return;
                    }
                }
                Intent intent = new Intent(context, UpdateActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity;
                // the dialog stays open on both this path and the store path.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("url", url);
                context.startActivity(intent);
            }
        });

        titleView = (TextView) layout.findViewById(R.id.dialog_title);
        titleView.setText(content);
        DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
            //监听返回键
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The listener does not check the key action. Every key except back, and back
                // events with a repeat count above 0 (a held key), reach return true and are
                // consumed.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        if (event.getRepeatCount() == 0) {
                            Message msg = new Message();
                            msg.what = 13;//dialog提示框将要关闭
                            EventBus.getDefault().post(msg);
                            dismiss();
                            // Returning false leaves the event to normal handling; the dialog is
                            // not cancelable, so it is only this listener that closes it.
                            return false;
                        }
                        break;
                }
                return true;
            }
        };
        dialog.setOnKeyListener(keyListener);
    }


    /**
     * The click handlers in showConfirmDialog read this field when tapped, so the listener may be
     * set before or after that method runs.
     */
    private DialogOnclick listener;

    /**
     * Builds a separate Dialog from this.context and shows it at once, so it needs the
     * single-Context constructor. show() and dismiss() on this object do not touch it; only its
     * two buttons close it.
     */
    public void showConfirmDialog(String content, String contentLeft, String contentRight) {
        View layout = LayoutInflater.from(context).inflate(R.layout.my_dialog_layout, null);
        Dialog dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setCancelable(true);
        dialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(layout);
        TextView messageView = (TextView) layout.findViewById(R.id.content);
        TextView cancelView = (TextView) layout.findViewById(R.id.cancel);
        TextView sureView = (TextView) layout.findViewById(R.id.sure);
        // Appending "" turns a null argument into the text "null"; the same holds for both button
        // labels.
        messageView.setText(content + "");
        cancelView.setText(contentLeft + "");
        sureView.setText(contentRight + "");
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the listener runs, so a listener can open another
                // dialog without this one still on screen.
                dialog.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }



    public void setOnDialogClickListener(DialogOnclick listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * onCancel is called by the left button and onConfirm by the right one, in both cases after
     * the dialog is dismissed.
     */
    public interface DialogOnclick {
        void onCancel();

        void onConfirm();
    }



    /**
     * 卡片转赠弹窗
     * @param content
     * @param canUse
     */
    public MyAlertDialog(Context context,  String content, String canUse, int courseId) {
        View layout = LayoutInflater.from(context).inflate(R.layout.class_item, null);
        dialog = new MyDialog(context, R.style.dialog);
        dialog.setContentView(layout);
        // Unlike the other variants, this one closes on an outside tap or on back, as well as
        // through the close button.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        messageView = (TextView) layout.findViewById(R.id.message);
        phoneView = (TextView) layout.findViewById(R.id.phone);
        confirmView = (TextView) layout.findViewById(R.id.confirm);
        closeView = (ImageView) layout.findViewById(R.id.close);
        messageView.setText(content);
        // canUse must be non-null. "y" locks the input and hides confirm; any other value enables
        // both. Only "n" posts on confirm, so a value such as "x" shows a working button that
        // posts nothing.
        if(canUse.equals("y")) {
            phoneView.setHint("已经使用的卡片，不可转赠他人");
            phoneView.setEnabled(false);
            confirmView.setVisibility(View.GONE);
        }else{
            phoneView.setHint("请输入接收人手机号");
            phoneView.setEnabled(true);
            confirmView.setVisibility(View.VISIBLE);
        }
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty phone field shows a toast and returns without posting anything.
                if(TextUtils.isEmpty(phoneView.getText())){
                    ToastUtil.showToast("请输入接收人手机号");
                    return;
                }
                if (canUse.equals("n")) {
                    // arg1 carries courseId and obj the phone text as a String. The dialog stays
                    // open after posting; closing it is left to the close button, an outside tap,
                    // back, or the subscriber.
                    Message msg = new Message();
                    msg.what = 15;
                    msg.arg1 = courseId;
                    msg.obj = phoneView.getText().toString();
                    EventBus.getDefault().post(msg);
                }
            }
        });


        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Opens this app's store page. A non-empty packageName pins the intent to that store, and an
     * empty appPkg returns false without doing anything. A failure to start is printed and gives
     * false; true means the page was started.
     */
    public boolean openMarket(Context context,String packageName, String appPkg){
        try {
            if (TextUtils.isEmpty(appPkg))
                return false;
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if(!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }catch(Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Null or empty names return false before PackageManager is queried. Otherwise it returns true
     * when getApplicationInfo finds the package; GET_UNINSTALLED_PACKAGES also matches packages
     * removed with their data kept.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        if(TextUtils.isEmpty(packageName))return false;
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            pm.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

}
