/*
 * Binds the views of the activity_uploadpdf layout, including a PDFView from the barteksc
 * pdfviewer library, to typed final fields. The inflate overloads inflate the layout and hand its
 * root to bind. bind looks up thirteen required child views by id in a fixed order and takes the
 * main field from the root itself, then passes everything to the private constructor. The first
 * view not found stops bind with a NullPointerException naming that id's resource, so no partly
 * filled binding is ever returned.
 */
package com.example.astrid.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.astrid.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityUploadpdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout Licamera;

  @NonNull
  public final ImageView btnback;

  @NonNull
  public final LinearLayout btnsimpan;

  @NonNull
  public final SurfaceView cameraView;

  @NonNull
  public final TextInputLayout filledText;

  @NonNull
  public final TextInputLayout filledTextField;

  @NonNull
  public final LinearLayout imgtakefile;

  @NonNull
  public final TextView infokirim;

  /**
   * Not a separate child view. bind sets it to the root cast to ConstraintLayout, so main and
   * getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * The PDF viewer is a required view like the others; a layout without pdfView cannot be bound.
   */
  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final TextInputLayout spinhubkeluargaicon;

  @NonNull
  public final AutoCompleteTextView spinnerwargaa;

  @NonNull
  public final TextInputEditText txtnodocument;

  @NonNull
  public final TextInputEditText txttgl;

  /**
   * Private, so only bind can create an instance, once every argument has been found.
   */
  private ActivityUploadpdfBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout Licamera, @NonNull ImageView btnback,
      @NonNull LinearLayout btnsimpan, @NonNull SurfaceView cameraView,
      @NonNull TextInputLayout filledText, @NonNull TextInputLayout filledTextField,
      @NonNull LinearLayout imgtakefile, @NonNull TextView infokirim,
      @NonNull ConstraintLayout main, @NonNull PDFView pdfView,
      @NonNull TextInputLayout spinhubkeluargaicon, @NonNull AutoCompleteTextView spinnerwargaa,
      @NonNull TextInputEditText txtnodocument, @NonNull TextInputEditText txttgl) {
    this.rootView = rootView;
    this.Licamera = Licamera;
    this.btnback = btnback;
    this.btnsimpan = btnsimpan;
    this.cameraView = cameraView;
    this.filledText = filledText;
    this.filledTextField = filledTextField;
    this.imgtakefile = imgtakefile;
    this.infokirim = infokirim;
    this.main = main;
    this.pdfView = pdfView;
    this.spinhubkeluargaicon = spinhubkeluargaicon;
    this.spinnerwargaa = spinnerwargaa;
    this.txtnodocument = txtnodocument;
    this.txttgl = txttgl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object held in main.
    return rootView;
  }

  @NonNull
  public static ActivityUploadpdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadpdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, not parent; parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_uploadpdf, parent, false);
    // parent must not be null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadpdfBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Any failed lookup breaks out here with id holding the failed id, which the code after the
    // block turns into the error message.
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

      id = R.id.btnsimpan;
      LinearLayout btnsimpan = ViewBindings.findChildViewById(rootView, id);
      if (btnsimpan == null) {
        break missingId;
      }

      id = R.id.camera_view;
      SurfaceView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.filledText;
      TextInputLayout filledText = ViewBindings.findChildViewById(rootView, id);
      if (filledText == null) {
        break missingId;
      }

      id = R.id.filledTextField;
      TextInputLayout filledTextField = ViewBindings.findChildViewById(rootView, id);
      if (filledTextField == null) {
        break missingId;
      }

      id = R.id.imgtakefile;
      LinearLayout imgtakefile = ViewBindings.findChildViewById(rootView, id);
      if (imgtakefile == null) {
        break missingId;
      }

      id = R.id.infokirim;
      TextView infokirim = ViewBindings.findChildViewById(rootView, id);
      if (infokirim == null) {
        break missingId;
      }

      // main is taken from the root directly instead of looked up. The cast runs between lookups,
      // so a root that is not a ConstraintLayout throws ClassCastException before pdfView and the
      // later ids are checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.spinhubkeluargaicon;
      TextInputLayout spinhubkeluargaicon = ViewBindings.findChildViewById(rootView, id);
      if (spinhubkeluargaicon == null) {
        break missingId;
      }

      id = R.id.spinnerwargaa;
      AutoCompleteTextView spinnerwargaa = ViewBindings.findChildViewById(rootView, id);
      if (spinnerwargaa == null) {
        break missingId;
      }

      id = R.id.txtnodocument;
      TextInputEditText txtnodocument = ViewBindings.findChildViewById(rootView, id);
      if (txtnodocument == null) {
        break missingId;
      }

      id = R.id.txttgl;
      TextInputEditText txttgl = ViewBindings.findChildViewById(rootView, id);
      if (txttgl == null) {
        break missingId;
      }

      // The same cast as for main, so the rootView field and main refer to one object.
      return new ActivityUploadpdfBinding((ConstraintLayout) rootView, Licamera, btnback,
          btnsimpan, cameraView, filledText, filledTextField, imgtakefile, infokirim, main, pdfView,
          spinhubkeluargaicon, spinnerwargaa, txtnodocument, txttgl);
    }
    // Reached only through a break. getResourceName gives the package:type/entry name of the first
    // id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
