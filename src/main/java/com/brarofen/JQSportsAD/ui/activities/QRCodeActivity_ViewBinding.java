/*
 * Binds QRCodeActivity's four action buttons, its result image and its result text to their
 * fields, and routes clicks on the four buttons to onViewClicked through debouncing listeners.
 * Each button view is also kept in its own field so unbind can detach its listener. unbind clears
 * everything and throws if called a second time.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;

public class QRCodeActivity_ViewBinding implements Unbinder {
  private QRCodeActivity target;

  private View viewOpenCamera;

  private View viewOpenFile;

  private View viewScan;

  private View viewShengc;

  public QRCodeActivity_ViewBinding(final QRCodeActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail on a layout without the id; the description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.open_camera, "field 'openCamera' and method 'onViewClicked'");
    target.openCamera = Utils.castView(view, R.id.open_camera, "field 'openCamera'", TextView.class);
    viewOpenCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_file, "field 'openFile' and method 'onViewClicked'");
    target.openFile = Utils.castView(view, R.id.open_file, "field 'openFile'", TextView.class);
    viewOpenFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The scan button is stored in the field jixi.
    view = Utils.findRequiredView(source, R.id.scan, "field 'jixi' and method 'onViewClicked'");
    target.jixi = Utils.castView(view, R.id.scan, "field 'jixi'", TextView.class);
    viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shengc, "field 'shengc' and method 'onViewClicked'");
    target.shengc = Utils.castView(view, R.id.shengc, "field 'shengc'", TextView.class);
    viewShengc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two views only display output, so they get no listener.
    target.qrImage = Utils.findRequiredViewAsType(source, R.id.qr_image, "field 'qrImage'", ImageView.class);
    target.resultTV = Utils.findRequiredViewAsType(source, R.id.result, "field 'resultTV'", TextView.class);
  }

  @Override
  public void unbind() {
    QRCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.openCamera = null;
    target.openFile = null;
    target.jixi = null;
    target.shengc = null;
    target.qrImage = null;
    target.resultTV = null;

    // Listeners are detached through the saved views because the activity's fields are already
    // null at this point.
    viewOpenCamera.setOnClickListener(null);
    viewOpenCamera = null;
    viewOpenFile.setOnClickListener(null);
    viewOpenFile = null;
    viewScan.setOnClickListener(null);
    viewScan = null;
    viewShengc.setOnClickListener(null);
    viewShengc = null;
  }
}
