/*
 * Wraps the activity_lapmenuserah layout: the root, a back image and two buttons, each held in a
 * final non-null field. The inflate overloads create the view tree and delegate to bind. bind
 * resolves the three child ids in order and throws on the first one that is missing.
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

public final class ActivityLapmenuserahBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnback;

  @NonNull
  public final Button btnriwayattransaksi;

  @NonNull
  public final Button btnsisapbp;

  private ActivityLapmenuserahBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnback, @NonNull Button btnriwayattransaksi,
      @NonNull Button btnsisapbp) {
    this.rootView = rootView;
    this.btnback = btnback;
    this.btnriwayattransaksi = btnriwayattransaksi;
    this.btnsisapbp = btnsisapbp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLapmenuserahBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLapmenuserahBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to compute layout params here. Attaching happens below, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_lapmenuserah, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLapmenuserahBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so leaving the block reports the right view.
    missingId: {
      id = R.id.btnback;
      ImageView btnback = ViewBindings.findChildViewById(rootView, id);
      if (btnback == null) {
        break missingId;
      }

      id = R.id.btnriwayattransaksi;
      Button btnriwayattransaksi = ViewBindings.findChildViewById(rootView, id);
      if (btnriwayattransaksi == null) {
        break missingId;
      }

      id = R.id.btnsisapbp;
      Button btnsisapbp = ViewBindings.findChildViewById(rootView, id);
      if (btnsisapbp == null) {
        break missingId;
      }

      // Reached only when btnback, btnriwayattransaksi and btnsisapbp were all found. The cast
      // requires a ConstraintLayout root.
      return new ActivityLapmenuserahBinding((ConstraintLayout) rootView, btnback,
          btnriwayattransaksi, btnsisapbp);
    }
    // Example: a missing btnsisapbp leaves id equal to R.id.btnsisapbp, and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
