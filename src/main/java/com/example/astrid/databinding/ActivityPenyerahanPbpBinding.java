/*
 * Binds the activity_penyerahan_pbp layout to an immutable holder. The root is a ConstraintLayout,
 * and the holder has twenty-nine public view fields: buttons, image and surface views, a checkbox,
 * plain text views and Material text-input widgets. inflate creates the tree and passes its root
 * to bind. bind searches the root's descendants for twenty-eight ids in a fixed sequence and
 * builds the holder only after every lookup succeeds. Otherwise it throws a NullPointerException
 * that names the first id not found. The main field is not searched for: it is the root itself, so
 * main and getRoot return the same object.
 */
package com.example.astrid.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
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

public final class ActivityPenyerahanPbpBinding implements ViewBinding {
  /**
   * The root of the inflated tree; main holds the same reference.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout Licamera;

  @NonNull
  public final ImageView btnback;

  @NonNull
  public final Button btneditfoto;

  /**
   * btnphoto and btnphotogallery are typed as LinearLayout, not Button. Only LinearLayout and View
   * methods are available on them without a cast.
   */
  @NonNull
  public final LinearLayout btnphoto;

  @NonNull
  public final LinearLayout btnphotogallery;

  @NonNull
  public final Button btnsimpan;

  /**
   * Filled from the lookup of R.id.camera_view. The field and local use the camel-case form of
   * that id.
   */
  @NonNull
  public final SurfaceView cameraView;

  @NonNull
  public final CheckBox cekliskolektif;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * Points at the root ConstraintLayout, not at a child, because bind assigns it straight from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ScrollView scrollview3;

  /**
   * The TextInputLayout fields are held separately from the AutoCompleteTextView and
   * TextInputEditText fields. bind checks every one of these as an independent id, so each must
   * exist in the layout.
   */
  @NonNull
  public final TextInputLayout spinalasana;

  @NonNull
  public final AutoCompleteTextView spinalasanb;

  @NonNull
  public final TextInputLayout spinjenispbpa;

  @NonNull
  public final AutoCompleteTextView spinjenispbpb;

  @NonNull
  public final TextView txtalamat;

  @NonNull
  public final TextInputEditText txtalamatpengganti;

  @NonNull
  public final TextView txtberat;

  @NonNull
  public final TextView txtdtt;

  @NonNull
  public final TextInputLayout txtinputlayoutalamat;

  @NonNull
  public final TextInputLayout txtinputlayoutnama;

  @NonNull
  public final TextInputLayout txtinputlayoutnik;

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
  public final TextInputEditText txtscan;

  @NonNull
  public final ImageView viewphoto;

  /**
   * Private, so instances come only from bind. It stores the references as given and checks
   * nothing, relying on bind having already rejected every null lookup.
   */
  private ActivityPenyerahanPbpBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout Licamera, @NonNull ImageView btnback, @NonNull Button btneditfoto,
      @NonNull LinearLayout btnphoto, @NonNull LinearLayout btnphotogallery, @NonNull Button btnsimpan,
      @NonNull SurfaceView cameraView, @NonNull CheckBox cekliskolektif,
      @NonNull LinearLayout linearLayout2, @NonNull ConstraintLayout main,
      @NonNull ScrollView scrollview3, @NonNull TextInputLayout spinalasana,
      @NonNull AutoCompleteTextView spinalasanb, @NonNull TextInputLayout spinjenispbpa,
      @NonNull AutoCompleteTextView spinjenispbpb, @NonNull TextView txtalamat,
      @NonNull TextInputEditText txtalamatpengganti, @NonNull TextView txtberat,
      @NonNull TextView txtdtt, @NonNull TextInputLayout txtinputlayoutalamat,
      @NonNull TextInputLayout txtinputlayoutnama, @NonNull TextInputLayout txtinputlayoutnik,
      @NonNull TextView txtkpm, @NonNull TextView txtnama,
      @NonNull TextInputEditText txtnamapenerima, @NonNull TextView txtnik,
      @NonNull TextInputEditText txtnikpengganti, @NonNull TextInputEditText txtscan,
      @NonNull ImageView viewphoto) {
    this.rootView = rootView;
    this.Licamera = Licamera;
    this.btnback = btnback;
    this.btneditfoto = btneditfoto;
    this.btnphoto = btnphoto;
    this.btnphotogallery = btnphotogallery;
    this.btnsimpan = btnsimpan;
    this.cameraView = cameraView;
    this.cekliskolektif = cekliskolektif;
    this.linearLayout2 = linearLayout2;
    this.main = main;
    this.scrollview3 = scrollview3;
    this.spinalasana = spinalasana;
    this.spinalasanb = spinalasanb;
    this.spinjenispbpa = spinjenispbpa;
    this.spinjenispbpb = spinjenispbpb;
    this.txtalamat = txtalamat;
    this.txtalamatpengganti = txtalamatpengganti;
    this.txtberat = txtberat;
    this.txtdtt = txtdtt;
    this.txtinputlayoutalamat = txtinputlayoutalamat;
    this.txtinputlayoutnama = txtinputlayoutnama;
    this.txtinputlayoutnik = txtinputlayoutnik;
    this.txtkpm = txtkpm;
    this.txtnama = txtnama;
    this.txtnamapenerima = txtnamapenerima;
    this.txtnik = txtnik;
    this.txtnikpengganti = txtnikpengganti;
    this.txtscan = txtscan;
    this.viewphoto = viewphoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPenyerahanPbpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container, and the
    // returned tree is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPenyerahanPbpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's root instead of parent, so bind receives the right
    // view; parent only supplies layout params. With attachToParent true, parent must be non-null
    // or addView fails.
    View root = inflater.inflate(R.layout.activity_penyerahan_pbp, parent, false);
    if (attachToParent) {
      // Adds the root using the layout params built against parent by the inflate call above.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPenyerahanPbpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // ViewBindings.findChildViewById walks the root's direct children and searches each child's
    // subtree. Views nested inside scrollview3 or other containers are therefore found, but the
    // root's own id is never matched.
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

      id = R.id.btnsimpan;
      Button btnsimpan = ViewBindings.findChildViewById(rootView, id);
      if (btnsimpan == null) {
        break missingId;
      }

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

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      // No lookup here, because findChildViewById never returns the root itself. A root that is
      // not a ConstraintLayout throws ClassCastException at this cast, before the remaining
      // lookups run, so that error wins over any later missing id.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // Order decides the error: if scrollview3 and viewphoto are both absent, id still holds
      // R.id.scrollview3 at the break, so only scrollview3 is named.
      id = R.id.scrollview3;
      ScrollView scrollview3 = ViewBindings.findChildViewById(rootView, id);
      if (scrollview3 == null) {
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

      id = R.id.spinjenispbpa;
      TextInputLayout spinjenispbpa = ViewBindings.findChildViewById(rootView, id);
      if (spinjenispbpa == null) {
        break missingId;
      }

      id = R.id.spinjenispbpb;
      AutoCompleteTextView spinjenispbpb = ViewBindings.findChildViewById(rootView, id);
      if (spinjenispbpb == null) {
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

      id = R.id.txtinputlayoutalamat;
      TextInputLayout txtinputlayoutalamat = ViewBindings.findChildViewById(rootView, id);
      if (txtinputlayoutalamat == null) {
        break missingId;
      }

      id = R.id.txtinputlayoutnama;
      TextInputLayout txtinputlayoutnama = ViewBindings.findChildViewById(rootView, id);
      if (txtinputlayoutnama == null) {
        break missingId;
      }

      id = R.id.txtinputlayoutnik;
      TextInputLayout txtinputlayoutnik = ViewBindings.findChildViewById(rootView, id);
      if (txtinputlayoutnik == null) {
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

      id = R.id.txtscan;
      TextInputEditText txtscan = ViewBindings.findChildViewById(rootView, id);
      if (txtscan == null) {
        break missingId;
      }

      id = R.id.viewphoto;
      ImageView viewphoto = ViewBindings.findChildViewById(rootView, id);
      if (viewphoto == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups returned non-null. The root goes in twice, once
      // cast here as rootView and once as main.
      return new ActivityPenyerahanPbpBinding((ConstraintLayout) rootView, Licamera, btnback,
          btneditfoto, btnphoto, btnphotogallery, btnsimpan, cameraView, cekliskolektif,
          linearLayout2, main, scrollview3, spinalasana, spinalasanb, spinjenispbpa, spinjenispbpb,
          txtalamat, txtalamatpengganti, txtberat, txtdtt, txtinputlayoutalamat, txtinputlayoutnama,
          txtinputlayoutnik, txtkpm, txtnama, txtnamapenerima, txtnik, txtnikpengganti, txtscan,
          viewphoto);
    }
    // id holds the lookup that failed. getResourceName turns it into package:type/entry text such
    // as com.example.astrid:id/txtscan, and throws Resources.NotFoundException if the id has no
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps bind's @NonNull result true for every binding
    // it returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
