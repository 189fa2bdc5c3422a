/*
 * Binds the views of the activity_updatedocout layout to typed final fields, so screen code can
 * reach each view without its own id lookups. Callers either inflate the layout through one of the
 * two inflate methods or pass an already inflated tree to bind. Both paths end in bind, which
 * looks up each of the twenty-one required child views by id and hands them, with the root, to the
 * private constructor. A binding therefore exists only when every view was found. The first
 * missing view makes bind throw instead of returning a partly filled object.
 */
package com.example.astrid.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.astrid.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityUpdatedocoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed as ConstraintLayout because bind casts
   * the root it receives to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout LINcamera;

  @NonNull
  public final LinearLayout LINgallery;

  @NonNull
  public final LinearLayout Licamera;

  @NonNull
  public final LinearLayout Licamera2;

  @NonNull
  public final ImageView btnback;

  @NonNull
  public final Button btnsimpan;

  /**
   * Filled from the id camera_view, and cameraView2 from camera_view2, so a field name does not
   * always match the spelling of its id.
   */
  @NonNull
  public final SurfaceView cameraView;

  @NonNull
  public final SurfaceView cameraView2;

  @NonNull
  public final TextInputLayout filledText;

  @NonNull
  public final ImageView imgtakefoto;

  @NonNull
  public final ImageView imgtakegallery;

  @NonNull
  public final TableLayout tableLayout;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextInputEditText txtdriver;

  @NonNull
  public final TextInputEditText txtgudang;

  @NonNull
  public final TextInputEditText txtnodo;

  @NonNull
  public final TextInputEditText txtnodocout;

  @NonNull
  public final TextInputEditText txtnohp;

  @NonNull
  public final TextInputEditText txtnotruk;

  @NonNull
  public final TextInputEditText txttgldocout;

  @NonNull
  public final TextInputEditText txttujuan;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees every argument
   * was found and is non-null.
   */
  private ActivityUpdatedocoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout LINcamera, @NonNull LinearLayout LINgallery,
      @NonNull LinearLayout Licamera, @NonNull LinearLayout Licamera2, @NonNull ImageView btnback,
      @NonNull Button btnsimpan, @NonNull SurfaceView cameraView, @NonNull SurfaceView cameraView2,
      @NonNull TextInputLayout filledText, @NonNull ImageView imgtakefoto,
      @NonNull ImageView imgtakegallery, @NonNull TableLayout tableLayout,
      @NonNull TextView textView3, @NonNull TextInputEditText txtdriver,
      @NonNull TextInputEditText txtgudang, @NonNull TextInputEditText txtnodo,
      @NonNull TextInputEditText txtnodocout, @NonNull TextInputEditText txtnohp,
      @NonNull TextInputEditText txtnotruk, @NonNull TextInputEditText txttgldocout,
      @NonNull TextInputEditText txttujuan) {
    this.rootView = rootView;
    this.LINcamera = LINcamera;
    this.LINgallery = LINgallery;
    this.Licamera = Licamera;
    this.Licamera2 = Licamera2;
    this.btnback = btnback;
    this.btnsimpan = btnsimpan;
    this.cameraView = cameraView;
    this.cameraView2 = cameraView2;
    this.filledText = filledText;
    this.imgtakefoto = imgtakefoto;
    this.imgtakegallery = imgtakegallery;
    this.tableLayout = tableLayout;
    this.textView3 = textView3;
    this.txtdriver = txtdriver;
    this.txtgudang = txtgudang;
    this.txtnodo = txtnodo;
    this.txtnodocout = txtnodocout;
    this.txtnohp = txtnohp;
    this.txtnotruk = txtnotruk;
    this.txttgldocout = txttgldocout;
    this.txttujuan = txttujuan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, the tree in which every field's view was
    // found.
    return rootView;
  }

  @NonNull
  public static ActivityUpdatedocoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the layout_
    // attributes on the XML root are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatedocoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the inflated root itself rather than
    // parent, so bind always receives the layout's own root. A non-null parent still supplies
    // layout params for it.
    View root = inflater.inflate(R.layout.activity_updatedocout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatedocoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The labelled block lets each failed lookup jump straight to the exception below with id
    // still holding the id that failed. The only normal way out of the block is the return.
    missingId: {
      // Lookups run in a fixed order, so when several views are missing the error names the first
      // one in this order. For example, if both LINgallery and btnsimpan are absent, the message
      // names LINgallery.
      id = R.id.LINcamera;
      LinearLayout LINcamera = ViewBindings.findChildViewById(rootView, id);
      if (LINcamera == null) {
        break missingId;
      }

      id = R.id.LINgallery;
      LinearLayout LINgallery = ViewBindings.findChildViewById(rootView, id);
      if (LINgallery == null) {
        break missingId;
      }

      id = R.id.Licamera;
      LinearLayout Licamera = ViewBindings.findChildViewById(rootView, id);
      if (Licamera == null) {
        break missingId;
      }

      id = R.id.Licamera2;
      LinearLayout Licamera2 = ViewBindings.findChildViewById(rootView, id);
      if (Licamera2 == null) {
        break missingId;
      }

      id = R.id.btnback;
      ImageView btnback = ViewBindings.findChildViewById(rootView, id);
      if (btnback == null) {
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

      id = R.id.camera_view2;
      SurfaceView cameraView2 = ViewBindings.findChildViewById(rootView, id);
      if (cameraView2 == null) {
        break missingId;
      }

      id = R.id.filledText;
      TextInputLayout filledText = ViewBindings.findChildViewById(rootView, id);
      if (filledText == null) {
        break missingId;
      }

      id = R.id.imgtakefoto;
      ImageView imgtakefoto = ViewBindings.findChildViewById(rootView, id);
      if (imgtakefoto == null) {
        break missingId;
      }

      id = R.id.imgtakegallery;
      ImageView imgtakegallery = ViewBindings.findChildViewById(rootView, id);
      if (imgtakegallery == null) {
        break missingId;
      }

      id = R.id.tableLayout;
      TableLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.txtdriver;
      TextInputEditText txtdriver = ViewBindings.findChildViewById(rootView, id);
      if (txtdriver == null) {
        break missingId;
      }

      id = R.id.txtgudang;
      TextInputEditText txtgudang = ViewBindings.findChildViewById(rootView, id);
      if (txtgudang == null) {
        break missingId;
      }

      id = R.id.txtnodo;
      TextInputEditText txtnodo = ViewBindings.findChildViewById(rootView, id);
      if (txtnodo == null) {
        break missingId;
      }

      id = R.id.txtnodocout;
      TextInputEditText txtnodocout = ViewBindings.findChildViewById(rootView, id);
      if (txtnodocout == null) {
        break missingId;
      }

      id = R.id.txtnohp;
      TextInputEditText txtnohp = ViewBindings.findChildViewById(rootView, id);
      if (txtnohp == null) {
        break missingId;
      }

      id = R.id.txtnotruk;
      TextInputEditText txtnotruk = ViewBindings.findChildViewById(rootView, id);
      if (txtnotruk == null) {
        break missingId;
      }

      id = R.id.txttgldocout;
      TextInputEditText txttgldocout = ViewBindings.findChildViewById(rootView, id);
      if (txttgldocout == null) {
        break missingId;
      }

      id = R.id.txttujuan;
      TextInputEditText txttujuan = ViewBindings.findChildViewById(rootView, id);
      if (txttujuan == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout. It runs
      // only after all lookups succeed, so a missing view is reported before a wrong root type.
      return new ActivityUpdatedocoutBinding((ConstraintLayout) rootView, LINcamera, LINgallery,
          Licamera, Licamera2, btnback, btnsimpan, cameraView, cameraView2, filledText, imgtakefoto,
          imgtakegallery, tableLayout, textView3, txtdriver, txtgudang, txtnodo, txtnodocout,
          txtnohp, txtnotruk, txttgldocout, txttujuan);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message identifies the view rather than showing a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here at bind time, not later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
