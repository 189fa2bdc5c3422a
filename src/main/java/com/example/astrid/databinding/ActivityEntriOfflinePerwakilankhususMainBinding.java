/*
 * Ties the views of the activity_entri_offline_perwakilankhusus_main layout to typed, non-null
 * fields. It follows the same scheme as ActivityEntriOfflinePerwakilanBinding but has no txtrt or
 * txtrw fields. inflate creates the view tree and passes it to bind. bind looks up each required
 * child in a fixed order and builds the object only when all are present. Otherwise it throws a
 * NullPointerException that names the first missing id. The object keeps no other state and never
 * re-queries the view tree.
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
 * Only bind creates instances, so each public field of any instance is a non-null view of the
 * declared type.
 */
public final class ActivityEntriOfflinePerwakilankhususMainBinding implements ViewBinding {
  /**
   * Also exposed as main. Both references point to the root passed to bind.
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
  public final Button btnsimpan;

  /**
   * Bound from the id camera_view.
   */
  @NonNull
  public final SurfaceView cameraView;

  @NonNull
  public final CheckBox cekliskolektif;

  @NonNull
  public final FrameLayout framefoto;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * The root view itself, cast in bind, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ScrollView scpage;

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

  /**
   * Any text read from this field is whatever the user or code last put there. The binding holds
   * the reference only.
   */
  @NonNull
  public final TextInputEditText txtscan;

  @NonNull
  public final ImageView viewktp;

  @NonNull
  public final ImageView viewphoto;

  /**
   * Private, so the checks in bind always run first. It stores the arguments and nothing else.
   */
  private ActivityEntriOfflinePerwakilankhususMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout Licamera, @NonNull ImageView btnback, @NonNull Button btneditfoto,
      @NonNull LinearLayout btnphoto, @NonNull LinearLayout btnphotogallery,
      @NonNull LinearLayout btnphotogalleryktp, @NonNull LinearLayout btnphotoktp,
      @NonNull Button btnsimpan, @NonNull SurfaceView cameraView, @NonNull CheckBox cekliskolektif,
      @NonNull FrameLayout framefoto, @NonNull LinearLayout linearLayout2,
      @NonNull ConstraintLayout main, @NonNull ScrollView scpage,
      @NonNull TextInputLayout spinalasana, @NonNull AutoCompleteTextView spinalasanb,
      @NonNull TextView txtalamat, @NonNull TextInputEditText txtalamatpengganti,
      @NonNull TextView txtberat, @NonNull TextView txtdtt, @NonNull TextView txtkpm,
      @NonNull TextView txtnama, @NonNull TextInputEditText txtnamapenerima,
      @NonNull TextView txtnik, @NonNull TextInputEditText txtnikpengganti,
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
    this.txtscan = txtscan;
    this.viewktp = viewktp;
    this.viewphoto = viewphoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the inflated or bound root, the view to pass to setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityEntriOfflinePerwakilankhususMainBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is created standalone, without parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEntriOfflinePerwakilankhususMainBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but false for attach lets it derive LayoutParams while
    // attaching stays under this method's control.
    View root = inflater.inflate(R.layout.activity_entri_offline_perwakilankhusus_main, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflating does not guarantee success here, since bind still checks every id against what the
    // layout actually contains.
    return bind(root);
  }

  @NonNull
  public static ActivityEntriOfflinePerwakilankhususMainBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // The block is left either by returning a finished binding or by break. Only the break path
    // reaches the exception below.
    missingId: {
      // Checks run in this order, and the first failure wins. With both linearLayout2 and viewktp
      // missing, the error names linearLayout2.
      id = R.id.Licamera;
      // Searches below rootView only. The root is never matched, which is why main is taken by a
      // cast instead.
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

      // The id is camera_view while the field is cameraView, so a search for the field name will
      // not find this id.
      id = R.id.camera_view;
      SurfaceView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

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

      // A layout whose root is not a ConstraintLayout fails here with ClassCastException, before
      // any later ids are checked.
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

      // Comes straight after txtnikpengganti, because this layout has no txtrt or txtrw lookups.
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

      // All lookups have succeeded, so passing the views positionally keeps every field non-null.
      // The argument order must match the constructor's parameter order.
      return new ActivityEntriOfflinePerwakilankhususMainBinding((ConstraintLayout) rootView,
          Licamera, btnback, btneditfoto, btnphoto, btnphotogallery, btnphotogalleryktp, btnphotoktp,
          btnsimpan, cameraView, cekliskolektif, framefoto, linearLayout2, main, scpage, spinalasana,
          spinalasanb, txtalamat, txtalamatpengganti, txtberat, txtdtt, txtkpm, txtnama,
          txtnamapenerima, txtnik, txtnikpengganti, txtscan, viewktp, viewphoto);
    }
    // getResourceName turns the numeric id into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, so fixing it may reveal the next one on a later run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
