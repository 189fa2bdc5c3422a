/*
 * Binds the activity_detilupload layout to typed fields. inflate builds the tree and passes its
 * root to bind, which finds five child views by ID in a fixed order. It throws an exception naming
 * the first one absent, and otherwise creates the binding through the private constructor. The
 * root ConstraintLayout is stored twice, as the private rootView and as the public main.
 */
package com.example.astrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.astrid.R;

public final class ActivityDetiluploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnback;

  @NonNull
  public final Button btnputar;

  @NonNull
  public final Button btnzoomin;

  @NonNull
  public final Button btnzoomout;

  @NonNull
  public final ImageView imgedit;

  /**
   * The same object as rootView, filled by casting the root rather than by a child lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  private ActivityDetiluploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnback, @NonNull Button btnputar, @NonNull Button btnzoomin,
      @NonNull Button btnzoomout, @NonNull ImageView imgedit, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.btnback = btnback;
    this.btnputar = btnputar;
    this.btnzoomin = btnzoomin;
    this.btnzoomout = btnzoomout;
    this.imgedit = imgedit;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetiluploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root neither receives container layout params nor is
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetiluploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does that only when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_detilupload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetiluploadBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID still in "id".
    int id;
    // If both btnzoomin and imgedit are missing, btnzoomin is checked first, so its ID is the one
    // reported.
    missingId: {
      id = R.id.btnback;
      ImageView btnback = ViewBindings.findChildViewById(rootView, id);
      if (btnback == null) {
        break missingId;
      }

      id = R.id.btnputar;
      Button btnputar = ViewBindings.findChildViewById(rootView, id);
      if (btnputar == null) {
        break missingId;
      }

      id = R.id.btnzoomin;
      Button btnzoomin = ViewBindings.findChildViewById(rootView, id);
      if (btnzoomin == null) {
        break missingId;
      }

      id = R.id.btnzoomout;
      Button btnzoomout = ViewBindings.findChildViewById(rootView, id);
      if (btnzoomout == null) {
        break missingId;
      }

      id = R.id.imgedit;
      ImageView imgedit = ViewBindings.findChildViewById(rootView, id);
      if (imgedit == null) {
        break missingId;
      }

      // By this point all five lookups have passed; if the root is not a ConstraintLayout, this
      // cast throws ClassCastException rather than the missing-view error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityDetiluploadBinding((ConstraintLayout) rootView, btnback, btnputar,
          btnzoomin, btnzoomout, imgedit, main);
    }
    // Turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
