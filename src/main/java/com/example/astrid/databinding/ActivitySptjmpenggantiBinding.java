/*
 * Wraps the views of the activity_sptjmpengganti layout in one object, so callers reach each child
 * through a typed final field instead of repeated lookups. Both inflate methods end in bind, and
 * bind can also take a view tree that was inflated elsewhere. bind looks up every required child
 * by ID and only then calls the private constructor. Construction is all-or-nothing: a binding
 * exists only when every listed view was found and the root is a ConstraintLayout, so no field is
 * ever null.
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

/**
 * Instances never change: every field is final and set once by the private constructor, so a
 * binding stays tied to the one view tree it was built from, and a new tree needs a new call to
 * bind.
 */
public final class ActivitySptjmpenggantiBinding implements ViewBinding {
  /**
   * Top of the bound tree, private and exposed only through getRoot; bind casts the passed-in root
   * to ConstraintLayout, so the layout's outermost element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names match the view IDs as written in the layout, leading capital included, so renaming
   * an ID in the XML means renaming the field and every caller that reads it.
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
   * Bound from R.id.camera_view; this is the one field whose name differs from its ID, dropping
   * the underscore for camel case.
   */
  @NonNull
  public final SurfaceView cameraView;

  @NonNull
  public final FrameLayout framefoto;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ScrollView scpage;

  /**
   * The TextInputLayout and the AutoCompleteTextView below have separate IDs and separate required
   * lookups, so removing either one from the layout makes bind throw.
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
  public final TextInputEditText txtpekerjaan;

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
   * Private so that instances come only from bind, which has already checked each argument for
   * null. The parameter order must match the argument order in bind's final new call: many
   * parameters share a type, such as TextInputEditText, so a swap would still compile but wire the
   * wrong view to a field.
   */
  private ActivitySptjmpenggantiBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout Licamera, @NonNull ImageView btnback, @NonNull Button btneditfoto,
      @NonNull LinearLayout btnphoto, @NonNull LinearLayout btnphotogallery,
      @NonNull LinearLayout btnphotogalleryktp, @NonNull LinearLayout btnphotoktp,
      @NonNull Button btnsimpan, @NonNull SurfaceView cameraView, @NonNull FrameLayout framefoto,
      @NonNull LinearLayout linearLayout2, @NonNull ScrollView scpage,
      @NonNull TextInputLayout spinalasana, @NonNull AutoCompleteTextView spinalasanb,
      @NonNull TextView txtalamat, @NonNull TextInputEditText txtalamatpengganti,
      @NonNull TextView txtberat, @NonNull TextView txtdtt, @NonNull TextView txtkpm,
      @NonNull TextView txtnama, @NonNull TextInputEditText txtnamapenerima,
      @NonNull TextView txtnik, @NonNull TextInputEditText txtnikpengganti,
      @NonNull TextInputEditText txtpekerjaan, @NonNull TextInputEditText txtrt,
      @NonNull TextInputEditText txtrw, @NonNull TextInputEditText txtscan,
      @NonNull ImageView viewktp, @NonNull ImageView viewphoto) {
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
    this.txtpekerjaan = txtpekerjaan;
    this.txtrt = txtrt;
    this.txtrw = txtrw;
    this.txtscan = txtscan;
    this.viewktp = viewktp;
    this.viewphoto = viewphoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received as its root, which is the view to place
    // on screen.
    return rootView;
  }

  @NonNull
  public static ActivitySptjmpenggantiBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching, so the inflater builds no LayoutParams from the
    // root element's layout_* attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySptjmpenggantiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the View returned is the layout's own root and not the
    // parent; a non-null parent still lets the inflater turn the root's layout_* attributes into
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_sptjmpengganti, parent, false);
    // Attaching happens by hand after inflation. Passing true with a null parent throws
    // NullPointerException on this call, so any caller passing true must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the inflated root itself, so its lookups start from the layout's top element.
    return bind(root);
  }

  @NonNull
  public static ActivitySptjmpenggantiBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is reassigned just before each lookup, so a break leaves it holding exactly the ID that
    // failed; only the path where every lookup succeeds reaches the return inside this block.
    missingId: {
      id = R.id.Licamera;
      // findChildViewById searches the children of rootView at any depth but never matches
      // rootView itself. If rootView is not a ViewGroup, every lookup returns null, and bind
      // throws naming Licamera, the first ID tried.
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

      // The layout ID here is camera_view, while the field and local variable are named
      // cameraView.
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

      id = R.id.txtpekerjaan;
      TextInputEditText txtpekerjaan = ViewBindings.findChildViewById(rootView, id);
      if (txtpekerjaan == null) {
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

      // The cast runs only after every lookup has succeeded, so a root of another type passes all
      // lookups and then throws ClassCastException here instead of the missing-view error.
      return new ActivitySptjmpenggantiBinding((ConstraintLayout) rootView, Licamera, btnback,
          btneditfoto, btnphoto, btnphotogallery, btnphotogalleryktp, btnphotoktp, btnsimpan,
          cameraView, framefoto, linearLayout2, scpage, spinalasana, spinalasanb, txtalamat,
          txtalamatpengganti, txtberat, txtdtt, txtkpm, txtnama, txtnamapenerima, txtnik,
          txtnikpengganti, txtpekerjaan, txtrt, txtrw, txtscan, viewktp, viewphoto);
    }
    // Reached only through a break. getResourceName turns the int ID into a full name of the form
    // package:id/entry, so a missing txtrt gives a message ending in :id/txtrt.
    String missingId = rootView.getResources().getResourceName(id);
    // The local String missingId does not clash with the block label of the same name, because
    // Java keeps labels in a separate namespace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
