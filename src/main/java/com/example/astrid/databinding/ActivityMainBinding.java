/*
 * Gives typed access to the activity_main views: three buttons, an image and two text views.
 * Either inflate method creates the view tree from that layout and passes it to bind, which can
 * also be called on an existing tree. bind looks up the six ids in a fixed order and fails on the
 * first one that is absent, so a holder exists only when every field is set.
 */
package com.example.astrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.astrid.R;

/**
 * Each field is fixed at construction and annotated non-null, which bind guarantees by checking
 * every lookup before it calls the private constructor.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnlogin;

  @NonNull
  public final Button btnloginoffline;

  @NonNull
  public final Button btnrefresh;

  @NonNull
  public final ImageView imgmain;

  @NonNull
  public final TextView txtselamat;

  @NonNull
  public final TextView txtstatus;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnlogin,
      @NonNull Button btnloginoffline, @NonNull Button btnrefresh, @NonNull ImageView imgmain,
      @NonNull TextView txtselamat, @NonNull TextView txtstatus) {
    this.rootView = rootView;
    this.btnlogin = btnlogin;
    this.btnloginoffline = btnloginoffline;
    this.btnrefresh = btnrefresh;
    this.imgmain = imgmain;
    this.txtselamat = txtselamat;
    this.txtstatus = txtstatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the root's layout params; adding the root is done separately,
    // so the same bind path runs either way.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block; its id is then reported.
    int id;
    missingId: {
      id = R.id.btnlogin;
      // The generic lookup returns the view cast to the target type, so a view with this id that
      // is not a Button throws ClassCastException here rather than returning null.
      Button btnlogin = ViewBindings.findChildViewById(rootView, id);
      if (btnlogin == null) {
        break missingId;
      }

      id = R.id.btnloginoffline;
      Button btnloginoffline = ViewBindings.findChildViewById(rootView, id);
      if (btnloginoffline == null) {
        break missingId;
      }

      id = R.id.btnrefresh;
      Button btnrefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnrefresh == null) {
        break missingId;
      }

      id = R.id.imgmain;
      ImageView imgmain = ViewBindings.findChildViewById(rootView, id);
      if (imgmain == null) {
        break missingId;
      }

      id = R.id.txtselamat;
      TextView txtselamat = ViewBindings.findChildViewById(rootView, id);
      if (txtselamat == null) {
        break missingId;
      }

      id = R.id.txtstatus;
      TextView txtstatus = ViewBindings.findChildViewById(rootView, id);
      if (txtstatus == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, btnlogin, btnloginoffline,
          btnrefresh, imgmain, txtselamat, txtstatus);
    }
    // Example: if btnrefresh is missing, the first two checks pass, id is R.id.btnrefresh, and the
    // last three ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
