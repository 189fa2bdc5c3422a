/*
 * Binds the activity_pesan_main layout to a RelativeLayout root with a RelativeLayout, an
 * ImageView, a LinearLayout and two TextViews found beneath it. inflate produces the tree and
 * passes its root to bind. bind resolves the five views by id in order and returns the holder only
 * when every one is present. Otherwise the first missing id is named in a NullPointerException.
 */
package com.example.astrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.astrid.R;

public final class ActivityPesanMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A separate RelativeLayout from rootView: findChildViewById searches only the root's
   * descendants, so this id cannot match the root itself.
   */
  @NonNull
  public final RelativeLayout bodynya;

  @NonNull
  public final ImageView imgwarning;

  @NonNull
  public final LinearLayout linpesan;

  @NonNull
  public final TextView txtOK;

  @NonNull
  public final TextView txtpesan;

  private ActivityPesanMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bodynya, @NonNull ImageView imgwarning,
      @NonNull LinearLayout linpesan, @NonNull TextView txtOK, @NonNull TextView txtpesan) {
    this.rootView = rootView;
    this.bodynya = bodynya;
    this.imgwarning = imgwarning;
    this.linpesan = linpesan;
    this.txtOK = txtOK;
    this.txtpesan = txtpesan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPesanMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against a container, and the view
    // comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPesanMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's root rather than parent, which bind needs;
    // parent still supplies layout params. With attachToParent true, parent must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.activity_pesan_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPesanMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks run in field order. For example, if linpesan and txtOK are both missing, the
    // break happens at linpesan, and only its name appears in the message.
    missingId: {
      id = R.id.bodynya;
      RelativeLayout bodynya = ViewBindings.findChildViewById(rootView, id);
      if (bodynya == null) {
        break missingId;
      }

      id = R.id.imgwarning;
      ImageView imgwarning = ViewBindings.findChildViewById(rootView, id);
      if (imgwarning == null) {
        break missingId;
      }

      id = R.id.linpesan;
      LinearLayout linpesan = ViewBindings.findChildViewById(rootView, id);
      if (linpesan == null) {
        break missingId;
      }

      id = R.id.txtOK;
      TextView txtOK = ViewBindings.findChildViewById(rootView, id);
      if (txtOK == null) {
        break missingId;
      }

      id = R.id.txtpesan;
      TextView txtpesan = ViewBindings.findChildViewById(rootView, id);
      if (txtpesan == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new ActivityPesanMainBinding((RelativeLayout) rootView, bodynya, imgwarning, linpesan,
          txtOK, txtpesan);
    }
    // getResourceName gives package:type/entry text, such as com.example.astrid:id/txtOK, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
