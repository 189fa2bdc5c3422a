/*
 * Binds the views of the activity_sptjmperwakilan layout to typed final fields, on the same plan
 * as ActivitySptjmpenggantiBinding: it adds a CheckBox, cekliskolektif, and has no txtpekerjaan.
 * Both inflate methods end in bind, which finds every required child by ID before calling the
 * private constructor. If any view is absent, bind throws and no binding is created, so callers
 * can use each field without a null check.
 */
package com.example.astrid.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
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

/**
 * Each field is final and assigned once in the private constructor; a binding never points at a
 * different view tree, so inflating again needs a new binding.
 */
public final class ActivitySptjmperwakilanBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind casts its argument to ConstraintLayout, so the
   * layout's top element has to be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names repeat the layout IDs exactly, capital L included, so an ID rename in the XML must
   * be matched here and in every caller.
   */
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
  public final Button btnsimpan;

  /**
   * Comes from R.id.camera_view; only this field renames its ID, turning the underscore into camel
   * case.
   */
  @NonNull
  public final SurfaceView cameraView;

  /**
   * Looked up in bind after camera_view and before framefoto; it is as required as every other
   * view, so a layout without this CheckBox makes bind throw.
   */
  @NonNull
  public final CheckBox cekliskolektif;

  @NonNull
  public final FrameLayout framefoto;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ScrollView scpage;

  /**
   * A TextInputLayout; spinalasanb below is the AutoCompleteTextView, and each is found by its own
   * ID, so both must exist in the layout.
   */
  @NonNull
  public final TextInputLayout spinalasana;

  @NonNull
  public final AutoCompleteTextView spinalasanb;

  @NonNull
  public final TextView txtalamat;

  @NonNull
  public final TextInputEditText txtalamatpengganti;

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
  public final TextInputEditText txtnikpengganti;

  @NonNull
  public final TextInputEditText txtrt;

  @NonNull
  public final TextInputEditText txtrw;

  @NonNull
  public final TextInputEditText txtscan;

  @NonNull
  public final ImageView viewktp;

  @NonNull
  public final ImageView viewphoto;

  /**
   * Private, so only bind, after its null checks, can create a binding. Parameters must keep the
   * same order as the arguments in bind's new call: many share a type, such as TextInputEditText,
   * so a swap would compile but wire fields to the wrong views.
   */
  private ActivitySptjmperwakilanBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout Licamera, @NonNull ImageView btnback, @NonNull Button btneditfoto,
      @NonNull LinearLayout btnphoto, @NonNull LinearLayout btnphotogallery,
      @NonNull LinearLayout btnphotogalleryktp, @NonNull LinearLayout btnphotoktp,
      @NonNull Button btnsimpan, @NonNull SurfaceView cameraView, @NonNull CheckBox cekliskolektif,
      @NonNull FrameLayout framefoto, @NonNull LinearLayout linearLayout2, @NonNull ScrollView scpage,
      @NonNull TextInputLayout spinalasana, @NonNull AutoCompleteTextView spinalasanb,
      @NonNull TextView txtalamat, @NonNull TextInputEditText txtalamatpengganti,
      @NonNull TextView txtberat, @NonNull TextView txtdtt, @NonNull TextView txtkpm,
      @NonNull TextView txtnama, @NonNull TextInputEditText txtnamapenerima,
      @NonNull TextView txtnik, @NonNull TextInputEditText txtnikpengganti,
      @NonNull TextInputEditText txtrt, @NonNull TextInputEditText txtrw,
      @NonNull TextInputEditText txtscan, @NonNull ImageView viewktp, @NonNull ImageView viewphoto) {
    this.rootView = rootView;
    this.Licamera = Licamera;
    this.btnback = btnback;
    this.btneditfoto = btneditfoto;
    this.btnphoto = btnphoto;
    this.btnphotogallery = btnphotogallery;
    this.btnphotogalleryktp = btnphotogalleryktp;
    this.btnphotoktp = btnphotoktp;
    this.btnsimpan = btnsimpan;
    this.cameraView = cameraView;
    this.cekliskolektif = cekliskolektif;
    this.framefoto = framefoto;
    this.linearLayout2 = linearLayout2;
    this.scpage = scpage;
    this.spinalasana = spinalasana;
    this.spinalasanb = spinalasanb;
    this.txtalamat = txtalamat;
    this.txtalamatpengganti = txtalamatpengganti;
    this.txtberat = txtberat;
    this.txtdtt = txtdtt;
    this.txtkpm = txtkpm;
    this.txtnama = txtnama;
    this.txtnamapenerima = txtnamapenerima;
    this.txtnik = txtnik;
    this.txtnikpengganti = txtnikpengganti;
    this.txtrt = txtrt;
    this.txtrw = txtrw;
    this.txtscan = txtscan;
    this.viewktp = viewktp;
    this.viewphoto = viewphoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives back the ConstraintLayout root that bind was given, which is the view to put on
    // screen.
    return rootView;
  }

  @NonNull
  public static ActivitySptjmperwakilanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root element's layout_* attributes do not become
    // LayoutParams at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySptjmperwakilanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the result as the layout's own root, not the parent; a non-null
    // parent still supplies LayoutParams built from the root's layout_* attributes.
    View root = inflater.inflate(R.layout.activity_sptjmperwakilan, parent, false);
    // Attaching is done by hand. With attachToParent true and parent null, this call throws
    // NullPointerException, so a parent is a precondition whenever true is passed.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes straight to bind, so lookups start at the layout's top
    // element.
    return bind(root);
  }

  @NonNull
  public static ActivitySptjmperwakilanBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Before each lookup, id is set to the ID about to be searched, so a break carries the failing
    // ID out of this block; the return inside it is reached only when nothing was missing.
    missingId: {
      id = R.id.Licamera;
      // findChildViewById looks only beneath rootView, at any depth, and never matches rootView
      // itself. If rootView is not a ViewGroup, every search returns null, and the error names
      // Licamera, the first ID checked.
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

      id = R.id.btnsimpan;
      Button btnsimpan = ViewBindings.findChildViewById(rootView, id);
      if (btnsimpan == null) {
        break missingId;
      }

      // The lookup uses the ID camera_view, while the field it fills is called cameraView.
      id = R.id.camera_view;
      SurfaceView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      // The one lookup this binding has beyond ActivitySptjmpenggantiBinding; a layout without
      // this CheckBox fails here.
      id = R.id.cekliskolektif;
      CheckBox cekliskolektif = ViewBindings.findChildViewById(rootView, id);
      if (cekliskolektif == null) {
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

      id = R.id.scpage;
      ScrollView scpage = ViewBindings.findChildViewById(rootView, id);
      if (scpage == null) {
        break missingId;
      }

      id = R.id.spinalasana;
      TextInputLayout spinalasana = ViewBindings.findChildViewById(rootView, id);
      if (spinalasana == null) {
        break missingId;
      }

      id = R.id.spinalasanb;
      AutoCompleteTextView spinalasanb = ViewBindings.findChildViewById(rootView, id);
      if (spinalasanb == null) {
        break missingId;
      }

      id = R.id.txtalamat;
      TextView txtalamat = ViewBindings.findChildViewById(rootView, id);
      if (txtalamat == null) {
        break missingId;
      }

      id = R.id.txtalamatpengganti;
      TextInputEditText txtalamatpengganti = ViewBindings.findChildViewById(rootView, id);
      if (txtalamatpengganti == null) {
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

      id = R.id.txtnikpengganti;
      TextInputEditText txtnikpengganti = ViewBindings.findChildViewById(rootView, id);
      if (txtnikpengganti == null) {
        break missingId;
      }

      id = R.id.txtrt;
      TextInputEditText txtrt = ViewBindings.findChildViewById(rootView, id);
      if (txtrt == null) {
        break missingId;
      }

      id = R.id.txtrw;
      TextInputEditText txtrw = ViewBindings.findChildViewById(rootView, id);
      if (txtrw == null) {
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

      // The ConstraintLayout cast is the last check: a root of another type gets through every
      // lookup and then throws ClassCastException here instead of the missing-view exception.
      // Argument order must follow the constructor's parameter list.
      return new ActivitySptjmperwakilanBinding((ConstraintLayout) rootView, Licamera, btnback,
          btneditfoto, btnphoto, btnphotogallery, btnphotogalleryktp, btnphotoktp, btnsimpan,
          cameraView, cekliskolektif, framefoto, linearLayout2, scpage, spinalasana, spinalasanb,
          txtalamat, txtalamatpengganti, txtberat, txtdtt, txtkpm, txtnama, txtnamapenerima,
          txtnik, txtnikpengganti, txtrt, txtrw, txtscan, viewktp, viewphoto);
    }
    // Reached only through a break. getResourceName gives the package:id/entry form, so a missing
    // cekliskolektif yields a message ending in :id/cekliskolektif.
    String missingId = rootView.getResources().getResourceName(id);
    // The String missingId does not conflict with the label missingId, since Java keeps labels in
    // their own namespace apart from variables.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
