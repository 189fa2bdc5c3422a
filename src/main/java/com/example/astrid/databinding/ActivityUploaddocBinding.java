/*
 * Binds the views of the activity_uploaddoc layout to typed final fields. Both inflate overloads
 * inflate the layout without attaching it through the inflater and pass the root to bind. bind
 * finds fourteen required child views by id, in a fixed order, and hands them with the root to the
 * private constructor. A binding exists only when every view was found. The first missing id makes
 * bind throw a NullPointerException carrying that id's resource name. The fields are assigned once
 * in the constructor and never reassigned.
 */
package com.example.astrid.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.astrid.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityUploaddocBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout Licamera;

  @NonNull
  public final ImageView btnback;

  @NonNull
  public final Button btneditfoto;

  /**
   * A LinearLayout here, while the field of the same name in ActivityUpdatedocoutBinding is a
   * Button. Each field's type follows its own layout, so code shared between these bindings cannot
   * treat btnsimpan as one type.
   */
  @NonNull
  public final LinearLayout btnsimpan;

  @NonNull
  public final SurfaceView cameraView;

  @NonNull
  public final TextInputLayout filledText;

  @NonNull
  public final TextInputLayout filledTextField;

  /**
   * imgtakefoto and imgtakegallery are LinearLayouts here but ImageViews in
   * ActivityUpdatedocoutBinding. Listeners work on both, but image-specific calls do not.
   */
  @NonNull
  public final LinearLayout imgtakefoto;

  @NonNull
  public final LinearLayout imgtakegallery;

  @NonNull
  public final TextInputLayout spinhubkeluargaicon;

  @NonNull
  public final AutoCompleteTextView spinnerwargaa;

  @NonNull
  public final TextInputEditText txtnodocument;

  @NonNull
  public final TextInputEditText txttgl;

  @NonNull
  public final ImageView viewphoto;

  /**
   * Private, so only bind creates instances, after every argument has been checked for null.
   */
  private ActivityUploaddocBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout Licamera, @NonNull ImageView btnback, @NonNull Button btneditfoto,
      @NonNull LinearLayout btnsimpan, @NonNull SurfaceView cameraView,
      @NonNull TextInputLayout filledText, @NonNull TextInputLayout filledTextField,
      @NonNull LinearLayout imgtakefoto, @NonNull LinearLayout imgtakegallery,
      @NonNull TextInputLayout spinhubkeluargaicon, @NonNull AutoCompleteTextView spinnerwargaa,
      @NonNull TextInputEditText txtnodocument, @NonNull TextInputEditText txttgl,
      @NonNull ImageView viewphoto) {
    this.rootView = rootView;
    this.Licamera = Licamera;
    this.btnback = btnback;
    this.btneditfoto = btneditfoto;
    this.btnsimpan = btnsimpan;
    this.cameraView = cameraView;
    this.filledText = filledText;
    this.filledTextField = filledTextField;
    this.imgtakefoto = imgtakefoto;
    this.imgtakegallery = imgtakegallery;
    this.spinhubkeluargaicon = spinhubkeluargaicon;
    this.spinnerwargaa = spinnerwargaa;
    this.txtnodocument = txtnodocument;
    this.txttgl = txttgl;
    this.viewphoto = viewphoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same view that was passed to bind, cast to ConstraintLayout, and the tree in which every
    // field's view was found.
    return rootView;
  }

  @NonNull
  public static ActivityUploaddocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploaddocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root rather than parent; a non-null
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_uploaddoc, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploaddocBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Every failed lookup breaks out of this block with id still set, so the code after it knows
    // which view was missing.
    missingId: {
      // Because the order is fixed, only the first missing view is reported. If Licamera and
      // viewphoto are both absent, the message names Licamera.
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

      id = R.id.imgtakefoto;
      LinearLayout imgtakefoto = ViewBindings.findChildViewById(rootView, id);
      if (imgtakefoto == null) {
        break missingId;
      }

      id = R.id.imgtakegallery;
      LinearLayout imgtakegallery = ViewBindings.findChildViewById(rootView, id);
      if (imgtakegallery == null) {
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

      id = R.id.viewphoto;
      ImageView viewphoto = ViewBindings.findChildViewById(rootView, id);
      if (viewphoto == null) {
        break missingId;
      }

      // Casting the root happens only after all fourteen lookups pass, so a missing view is
      // reported before a root of the wrong class raises ClassCastException.
      return new ActivityUploaddocBinding((ConstraintLayout) rootView, Licamera, btnback,
          btneditfoto, btnsimpan, cameraView, filledText, filledTextField, imgtakefoto,
          imgtakegallery, spinhubkeluargaicon, spinnerwargaa, txtnodocument, txttgl, viewphoto);
    }
    // Reached only via break. The resource name gives the readable package:type/entry form of the
    // failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
