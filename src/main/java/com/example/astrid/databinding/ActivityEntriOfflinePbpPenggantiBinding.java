/*
 * Binds the activity_entri_offline_pbp_pengganti layout to typed fields. The fields hold text
 * views, TextInputEditText inputs, a TextInputLayout and an AutoCompleteTextView, image views, a
 * SurfaceView, a ScrollView, a FrameLayout, and LinearLayout and Button controls. inflate builds
 * the tree and hands the root to bind. bind looks up twenty-nine child views in a fixed order,
 * takes the root itself as main, and passes thirty-one references to the private constructor, with
 * the root counted twice. If any lookup returns null, bind throws with the resource name of the
 * first missing ID, so a partly filled binding never exists.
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

public final class ActivityEntriOfflinePbpPenggantiBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot as a ConstraintLayout; it is the same object as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field named exactly after its ID, R.id.Licamera, capital letter included.
   */
  @NonNull
  public final LinearLayout Licamera;

  @NonNull
  public final ImageView btnback;

  @NonNull
  public final Button btneditfoto;

  /**
   * Typed as LinearLayout even though the name starts with btn, like the other btnphoto fields. If
   * the layout element is some other view class, the assignment in bind fails with
   * ClassCastException.
   */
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
   * Read from R.id.camera_view; this is the only field whose name differs from its ID, with the
   * underscore form becoming camelCase.
   */
  @NonNull
  public final SurfaceView cameraView;

  @NonNull
  public final FrameLayout framefoto;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * The root itself, not a child, so bind fills it by casting rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ScrollView scpage;

  /**
   * spinalasana and spinalasanb are separate views with their own IDs and types, TextInputLayout
   * and AutoCompleteTextView, and are found independently.
   */
  @NonNull
  public final TextInputLayout spinalasana;

  @NonNull
  public final AutoCompleteTextView spinalasanb;

  @NonNull
  public final TextView txtalamat;

  /**
   * The TextInputEditText fields hold editable inputs, while the plain TextView fields beside them
   * are typed only for display.
   */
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
   * Only bind calls this, after every lookup has succeeded. The parameter order must match the
   * order of arguments bind passes, because several neighbours share a type and a swap would still
   * compile.
   */
  private ActivityEntriOfflinePbpPenggantiBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout Licamera, @NonNull ImageView btnback, @NonNull Button btneditfoto,
      @NonNull LinearLayout btnphoto, @NonNull LinearLayout btnphotogallery,
      @NonNull LinearLayout btnphotogalleryktp, @NonNull LinearLayout btnphotoktp,
      @NonNull Button btnsimpan, @NonNull SurfaceView cameraView, @NonNull FrameLayout framefoto,
      @NonNull LinearLayout linearLayout2, @NonNull ConstraintLayout main,
      @NonNull ScrollView scpage, @NonNull TextInputLayout spinalasana,
      @NonNull AutoCompleteTextView spinalasanb, @NonNull TextView txtalamat,
      @NonNull TextInputEditText txtalamatpengganti, @NonNull TextView txtberat,
      @NonNull TextView txtdtt, @NonNull TextView txtkpm, @NonNull TextView txtnama,
      @NonNull TextInputEditText txtnamapenerima, @NonNull TextView txtnik,
      @NonNull TextInputEditText txtnikpengganti, @NonNull TextInputEditText txtpekerjaan,
      @NonNull TextInputEditText txtrt, @NonNull TextInputEditText txtrw,
      @NonNull TextInputEditText txtscan, @NonNull ImageView viewktp,
      @NonNull ImageView viewphoto) {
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
    this.main = main;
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
    return rootView;
  }

  @NonNull
  public static ActivityEntriOfflinePbpPenggantiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root has no container layout params until
    // it is placed somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEntriOfflinePbpPenggantiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the layout's root; the parent, when given, only
    // supplies layout params at this step.
    View root = inflater.inflate(R.layout.activity_entri_offline_pbp_pengganti, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEntriOfflinePbpPenggantiBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID still in "id".
    int id;
    // The labeled block is the single failure exit. Lookups run in the order listed, so if both
    // txtnama and viewktp are missing, txtnama is reported because it is checked first.
    missingId: {
      id = R.id.Licamera;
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

      // The ID uses an underscore while the field is cameraView; a rename in the layout must
      // update this ID reference.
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

      // The cast sits between the linearLayout2 and scpage lookups. A root that is not a
      // ConstraintLayout throws ClassCastException here, before the remaining eighteen views are
      // checked and without the missing-view message.
      ConstraintLayout main = (ConstraintLayout) rootView;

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

      // Reached only after all twenty-nine lookups pass. The root is cast again for rootView,
      // giving the same object already held as main.
      return new ActivityEntriOfflinePbpPenggantiBinding((ConstraintLayout) rootView, Licamera,
          btnback, btneditfoto, btnphoto, btnphotogallery, btnphotogalleryktp, btnphotoktp,
          btnsimpan, cameraView, framefoto, linearLayout2, main, scpage, spinalasana, spinalasanb,
          txtalamat, txtalamatpengganti, txtberat, txtdtt, txtkpm, txtnama, txtnamapenerima,
          txtnik, txtnikpengganti, txtpekerjaan, txtrt, txtrw, txtscan, viewktp, viewphoto);
    }
    // getResourceName maps the numeric ID to its package:id/entry name, so the message identifies
    // the absent view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
