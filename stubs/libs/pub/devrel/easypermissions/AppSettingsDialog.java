// Stand-in for EasyPermissions (not served for android.support): a dialog that sends the user to this app's system settings page to grant permissions denied for good.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;

public class AppSettingsDialog {

    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Activity activity;
    private final Fragment fragment;
    private final String positiveButton;
    private final String negativeButton;

    private AppSettingsDialog(Activity activity, Fragment fragment, String positiveButton, String negativeButton) {
        this.activity = activity;
        this.fragment = fragment;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    public void show() {
        Context context = fragment != null ? fragment.getActivity() : activity;
        // Title and message are fixed text in this stub, while the library's builder also offers
        // setTitle and setRationale. Here the negative button only closes the dialog, whereas in
        // the library the caller also gets onActivityResult with DEFAULT_SETTINGS_REQ_CODE when
        // the user cancels.
        new AlertDialog.Builder(context)
                .setTitle("需要权限")
                .setMessage("缺少所需的权限，应用可能无法正常使用。请到应用设置中开启权限。")
                .setCancelable(false)
                .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openSettings();
                    }
                })
                .setNegativeButton(negativeButton, null)
                .show();
    }

    private void openSettings() {
        Context context = fragment != null ? fragment.getActivity() : activity;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (fragment != null) {
            fragment.startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
        } else {
            activity.startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
        }
    }

    public static class Builder {
        private final Activity activity;
        private final Fragment fragment;
        private String positiveButton = "确定";
        private String negativeButton = "取消";

        public Builder(Activity activity) {
            this.activity = activity;
            this.fragment = null;
        }

        public Builder(Fragment fragment) {
            this.activity = null;
            this.fragment = fragment;
        }

        public Builder setPositiveButton(String text) {
            positiveButton = text;
            return this;
        }

        public Builder setNegativeButton(String text) {
            negativeButton = text;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(activity, fragment, positiveButton, negativeButton);
        }
    }
}
