/*
 * Wraps an inflated activity_entri_pbp_offline layout and exposes its named views as typed,
 * non-null public fields, so callers need no findViewById calls of their own. Both inflate methods
 * end in bind, and bind can also be called directly on a view tree that already exists. bind looks
 * up every view by resource ID in a fixed order and constructs the object only after all of them
 * are found, so a built instance never holds a null field. The first absent ID stops the lookup
 * with a NullPointerException that names that ID. The fields are final and never change after
 * construction.
 */
package com.example.astrid.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.astrid.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityEntriPbpOfflineBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot(). It is the same object that the public
   * field main refers to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout Licamera;

  @NonNull
  public final ImageView btnback;

  @NonNull
  public final Button btneditfoto;

  @NonNull
  public final LinearLayout btnphoto;

  @NonNull
  public final LinearLayout btnphotogallery;

  @NonNull
  public final LinearLayout btnphotogalleryktp;

  @NonNull
  public final LinearLayout btnphotoktp;

  @NonNull
  public final Button btnreset;

  @NonNull
  public final Button btnsimpan;

  @NonNull
  public final SurfaceView cameraView;

  @NonNull
  public final FrameLayout framefoto;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * bind never looks this up by ID; it assigns the root view itself. main and getRoot() therefore
   * return one and the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ScrollView scpage;

  @NonNull
  public final AutoCompleteTextView spinstatuspenerima;

  @NonNull
  public final TextInputLayout spinstatuspenerimalayout;

  @NonNull
  public final TextView txtalamat;

  @NonNull
  public final TextView txtberat;

  @NonNull
  public final TextView txtdtt;

  @NonNull
  public final TextView txtkpm;

  @NonNull
  public final TextView txtnama;

  @NonNull
  public final TextInputEditText txtnamapenerima;

  @NonNull
  public final TextView txtnik;

  @NonNull
  public final TextInputEditText txtnikpenerima;

  @NonNull
  public final TextInputLayout txtnikpenerimalayout;

  @NonNull
  public final TextInputEditText txtscan;

  @NonNull
  public final ImageView viewktp;

  @NonNull
  public final ImageView viewphoto;

  /**
   * The constructor is private, so bind is the only way to build an instance. It only stores
   * references and checks nothing, because bind has already found every view before calling it.
   */
  private ActivityEntriPbpOfflineBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout Licamera, @NonNull ImageView btnback, @NonNull Button btneditfoto,
      @NonNull LinearLayout btnphoto, @NonNull LinearLayout btnphotogallery,
      @NonNull LinearLayout btnphotogalleryktp, @NonNull LinearLayout btnphotoktp,
      @NonNull Button btnreset, @NonNull Button btnsimpan, @NonNull SurfaceView cameraView,
      @NonNull FrameLayout framefoto, @NonNull LinearLayout linearLayout2,
      @NonNull ConstraintLayout main, @NonNull ScrollView scpage,
      @NonNull AutoCompleteTextView spinstatuspenerima,
      @NonNull TextInputLayout spinstatuspenerimalayout, @NonNull TextView txtalamat,
      @NonNull TextView txtberat, @NonNull TextView txtdtt, @NonNull TextView txtkpm,
      @NonNull TextView txtnama, @NonNull TextInputEditText txtnamapenerima,
      @NonNull TextView txtnik, @NonNull TextInputEditText txtnikpenerima,
      @NonNull TextInputLayout txtnikpenerimalayout, @NonNull TextInputEditText txtscan,
      @NonNull ImageView viewktp, @NonNull ImageView viewphoto) {
    this.rootView = rootView;
    this.Licamera = Licamera;
    this.btnback = btnback;
    this.btneditfoto = btneditfoto;
    this.btnphoto = btnphoto;
    this.btnphotogallery = btnphotogallery;
    this.btnphotogalleryktp = btnphotogalleryktp;
    this.btnphotoktp = btnphotoktp;
    this.btnreset = btnreset;
    this.btnsimpan = btnsimpan;
    this.cameraView = cameraView;
    this.framefoto = framefoto;
    this.linearLayout2 = linearLayout2;
    this.main = main;
    this.scpage = scpage;
    this.spinstatuspenerima = spinstatuspenerima;
    this.spinstatuspenerimalayout = spinstatuspenerimalayout;
    this.txtalamat = txtalamat;
    this.txtberat = txtberat;
    this.txtdtt = txtdtt;
    this.txtkpm = txtkpm;
    this.txtnama = txtnama;
    this.txtnamapenerima = txtnamapenerima;
    this.txtnik = txtnik;
    this.txtnikpenerima = txtnikpenerima;
    this.txtnikpenerimalayout = txtnikpenerimalayout;
    this.txtscan = txtscan;
    this.viewktp = viewktp;
    this.viewphoto = viewphoto;
  }

  /**
   * Returns the top of the layout, which the caller hands to a window or container. Every public
   * field is a descendant of it, except main, which is the root itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes are not resolved against any
   * container. The view is also left unattached, and the caller must add getRoot() somewhere, for
   * example through setContentView.
   */
  @NonNull
  public static ActivityEntriPbpOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEntriPbpOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so that LayoutParams for the root can be generated from it. Attachment
    // is always false here, so the optional addView below is the only place the view joins a
    // parent, and bind runs the same way in both cases.
    View root = inflater.inflate(R.layout.activity_entri_pbp_offline, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree that carries these IDs, not only one inflated by this class. rootView
   * must be a ConstraintLayout, or the casts to ConstraintLayout below throw ClassCastException.
   */
  @NonNull
  public static ActivityEntriPbpOfflineBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.Licamera;
      // findChildViewById returns null when no view with this ID exists below rootView. The result
      // is cast to the declared type on assignment, so a view with the right ID but a different
      // class throws ClassCastException instead of breaking out.
      LinearLayout Licamera = ViewBindings.findChildViewById(rootView, id);
      if (Licamera == null) {
        break missingId;
      }

      id = R.id.btnback;
      ImageView btnback = ViewBindings.findChildViewById(rootView, id);
      if (btnback == null) {
        break missingId;
      }

      id = R.id.btneditfoto;
      Button btneditfoto = ViewBindings.findChildViewById(rootView, id);
      if (btneditfoto == null) {
        break missingId;
      }

      id = R.id.btnphoto;
      LinearLayout btnphoto = ViewBindings.findChildViewById(rootView, id);
      if (btnphoto == null) {
        break missingId;
      }

      id = R.id.btnphotogallery;
      LinearLayout btnphotogallery = ViewBindings.findChildViewById(rootView, id);
      if (btnphotogallery == null) {
        break missingId;
      }

      id = R.id.btnphotogalleryktp;
      LinearLayout btnphotogalleryktp = ViewBindings.findChildViewById(rootView, id);
      if (btnphotogalleryktp == null) {
        break missingId;
      }

      id = R.id.btnphotoktp;
      LinearLayout btnphotoktp = ViewBindings.findChildViewById(rootView, id);
      if (btnphotoktp == null) {
        break missingId;
      }

      id = R.id.btnreset;
      Button btnreset = ViewBindings.findChildViewById(rootView, id);
      if (btnreset == null) {
        break missingId;
      }

      id = R.id.btnsimpan;
      Button btnsimpan = ViewBindings.findChildViewById(rootView, id);
      if (btnsimpan == null) {
        break missingId;
      }

      // The resource ID uses an underscore while the field is camelCase, so a search for the field
      // name will not match the layout's ID.
      id = R.id.camera_view;
      SurfaceView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.framefoto;
      FrameLayout framefoto = ViewBindings.findChildViewById(rootView, id);
      if (framefoto == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      // This step has no lookup and does not update id, so id still holds R.id.linearLayout2. That
      // cannot be reported wrongly, because nothing can break out between here and the next
      // assignment.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.scpage;
      ScrollView scpage = ViewBindings.findChildViewById(rootView, id);
      if (scpage == null) {
        break missingId;
      }

      // The two IDs that follow differ only in the "layout" suffix. Each still needs its own view
      // of the stated type.
      id = R.id.spinstatuspenerima;
      AutoCompleteTextView spinstatuspenerima = ViewBindings.findChildViewById(rootView, id);
      if (spinstatuspenerima == null) {
        break missingId;
      }

      id = R.id.spinstatuspenerimalayout;
      TextInputLayout spinstatuspenerimalayout = ViewBindings.findChildViewById(rootView, id);
      if (spinstatuspenerimalayout == null) {
        break missingId;
      }

      id = R.id.txtalamat;
      TextView txtalamat = ViewBindings.findChildViewById(rootView, id);
      if (txtalamat == null) {
        break missingId;
      }

      id = R.id.txtberat;
      TextView txtberat = ViewBindings.findChildViewById(rootView, id);
      if (txtberat == null) {
        break missingId;
      }

      id = R.id.txtdtt;
      TextView txtdtt = ViewBindings.findChildViewById(rootView, id);
      if (txtdtt == null) {
        break missingId;
      }

      id = R.id.txtkpm;
      TextView txtkpm = ViewBindings.findChildViewById(rootView, id);
      if (txtkpm == null) {
        break missingId;
      }

      id = R.id.txtnama;
      TextView txtnama = ViewBindings.findChildViewById(rootView, id);
      if (txtnama == null) {
        break missingId;
      }

      id = R.id.txtnamapenerima;
      TextInputEditText txtnamapenerima = ViewBindings.findChildViewById(rootView, id);
      if (txtnamapenerima == null) {
        break missingId;
      }

      id = R.id.txtnik;
      TextView txtnik = ViewBindings.findChildViewById(rootView, id);
      if (txtnik == null) {
        break missingId;
      }

      id = R.id.txtnikpenerima;
      TextInputEditText txtnikpenerima = ViewBindings.findChildViewById(rootView, id);
      if (txtnikpenerima == null) {
        break missingId;
      }

      id = R.id.txtnikpenerimalayout;
      TextInputLayout txtnikpenerimalayout = ViewBindings.findChildViewById(rootView, id);
      if (txtnikpenerimalayout == null) {
        break missingId;
      }

      id = R.id.txtscan;
      TextInputEditText txtscan = ViewBindings.findChildViewById(rootView, id);
      if (txtscan == null) {
        break missingId;
      }

      id = R.id.viewktp;
      ImageView viewktp = ViewBindings.findChildViewById(rootView, id);
      if (viewktp == null) {
        break missingId;
      }

      id = R.id.viewphoto;
      ImageView viewphoto = ViewBindings.findChildViewById(rootView, id);
      if (viewphoto == null) {
        break missingId;
      }

      // This is reached only when every lookup succeeded. The root is passed twice, once as
      // rootView and once as main.
      return new ActivityEntriPbpOfflineBinding((ConstraintLayout) rootView, Licamera, btnback,
          btneditfoto, btnphoto, btnphotogallery, btnphotogalleryktp, btnphotoktp, btnreset,
          btnsimpan, cameraView, framefoto, linearLayout2, main, scpage, spinstatuspenerima,
          spinstatuspenerimalayout, txtalamat, txtberat, txtdtt, txtkpm, txtnama,
          txtnamapenerima, txtnik, txtnikpenerima, txtnikpenerimalayout, txtscan, viewktp,
          viewphoto);
    }
    // id holds the last ID assigned before the break, and that is exactly the view that was
    // missing. Example: if Licamera and btnback are present but btneditfoto is absent, id is
    // R.id.btneditfoto, and getResourceName returns a name of the form package:id/btneditfoto.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind and of both inflate
    // methods. A layout that lacks any of these IDs fails here, before any field can be read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
