/*
 * Binds the activity_menu_utama layout: it inflates a new root or accepts an existing one, looks
 * up eleven required child views by id, and keeps them in final fields of one object. The lookups
 * run in a fixed order, and the first missing id aborts binding with a NullPointerException that
 * names it. A returned binding therefore never holds a null view.
 */
package com.example.astrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.astrid.R;

/**
 * Exposes the root through getRoot, as the ViewBinding contract requires; the public fields are
 * the named children.
 */
public final class ActivityMenuUtamaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btndroppoint;

  @NonNull
  public final LinearLayout btnkeluar;

  @NonNull
  public final LinearLayout btnlapdrop;

  @NonNull
  public final LinearLayout btnlappkpm;

  @NonNull
  public final LinearLayout btnpkpm;

  @NonNull
  public final LinearLayout btnpkpmsekaligus;

  @NonNull
  public final ImageView imgprofile;

  @NonNull
  public final TextView txtidkantor;

  @NonNull
  public final TextView txtkordinat;

  @NonNull
  public final TextView txtnama;

  @NonNull
  public final TextView txtnamakantor;

  /**
   * Private; only bind calls it, and only after all eleven lookups have succeeded.
   */
  private ActivityMenuUtamaBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btndroppoint, @NonNull LinearLayout btnkeluar,
      @NonNull LinearLayout btnlapdrop, @NonNull LinearLayout btnlappkpm,
      @NonNull LinearLayout btnpkpm, @NonNull LinearLayout btnpkpmsekaligus,
      @NonNull ImageView imgprofile, @NonNull TextView txtidkantor, @NonNull TextView txtkordinat,
      @NonNull TextView txtnama, @NonNull TextView txtnamakantor) {
    this.rootView = rootView;
    this.btndroppoint = btndroppoint;
    this.btnkeluar = btnkeluar;
    this.btnlapdrop = btnlapdrop;
    this.btnlappkpm = btnlappkpm;
    this.btnpkpm = btnpkpm;
    this.btnpkpmsekaligus = btnpkpmsekaligus;
    this.imgprofile = imgprofile;
    this.txtidkantor = txtidkantor;
    this.txtkordinat = txtkordinat;
    this.txtnama = txtnama;
    this.txtnamakantor = txtnamakantor;
  }

  /**
   * Returns the same ConstraintLayout that bind received and cast from rootView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach.
   */
  @NonNull
  public static ActivityMenuUtamaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuUtamaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflater.inflate returning the new layout root rather than parent, and
    // bind needs that root. Attaching, if requested, is done afterwards.
    View root = inflater.inflate(R.layout.activity_menu_utama, parent, false);
    // If attachToParent is true while parent is null, parent.addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws a NullPointerException naming the first required id that has no matching view under
   * rootView. rootView must be a ConstraintLayout, or the cast at the return fails.
   */
  @NonNull
  public static ActivityMenuUtamaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed check jumps past the return to the throw after this block, and id still holds the
    // id that failed.
    missingId: {
      id = R.id.btndroppoint;
      // Returns null when no view beneath rootView has this id; otherwise this assignment casts
      // the found view to LinearLayout.
      LinearLayout btndroppoint = ViewBindings.findChildViewById(rootView, id);
      if (btndroppoint == null) {
        break missingId;
      }

      id = R.id.btnkeluar;
      LinearLayout btnkeluar = ViewBindings.findChildViewById(rootView, id);
      if (btnkeluar == null) {
        break missingId;
      }

      id = R.id.btnlapdrop;
      LinearLayout btnlapdrop = ViewBindings.findChildViewById(rootView, id);
      if (btnlapdrop == null) {
        break missingId;
      }

      id = R.id.btnlappkpm;
      LinearLayout btnlappkpm = ViewBindings.findChildViewById(rootView, id);
      if (btnlappkpm == null) {
        break missingId;
      }

      id = R.id.btnpkpm;
      LinearLayout btnpkpm = ViewBindings.findChildViewById(rootView, id);
      if (btnpkpm == null) {
        break missingId;
      }

      id = R.id.btnpkpmsekaligus;
      LinearLayout btnpkpmsekaligus = ViewBindings.findChildViewById(rootView, id);
      if (btnpkpmsekaligus == null) {
        break missingId;
      }

      id = R.id.imgprofile;
      ImageView imgprofile = ViewBindings.findChildViewById(rootView, id);
      if (imgprofile == null) {
        break missingId;
      }

      id = R.id.txtidkantor;
      TextView txtidkantor = ViewBindings.findChildViewById(rootView, id);
      if (txtidkantor == null) {
        break missingId;
      }

      id = R.id.txtkordinat;
      TextView txtkordinat = ViewBindings.findChildViewById(rootView, id);
      if (txtkordinat == null) {
        break missingId;
      }

      id = R.id.txtnama;
      TextView txtnama = ViewBindings.findChildViewById(rootView, id);
      if (txtnama == null) {
        break missingId;
      }

      id = R.id.txtnamakantor;
      TextView txtnamakantor = ViewBindings.findChildViewById(rootView, id);
      if (txtnamakantor == null) {
        break missingId;
      }

      // The root cast happens here, after all eleven children have been found, so every field
      // passed in is non-null.
      return new ActivityMenuUtamaBinding((ConstraintLayout) rootView, btndroppoint, btnkeluar,
          btnlapdrop, btnlappkpm, btnpkpm, btnpkpmsekaligus, imgprofile, txtidkantor, txtkordinat,
          txtnama, txtnamakantor);
    }
    // Converts the failing numeric id into its resource name. If btnpkpm and txtnama were both
    // missing, the name reported would be btnpkpm's, because its check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
