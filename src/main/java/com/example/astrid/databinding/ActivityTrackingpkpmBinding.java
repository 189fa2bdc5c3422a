/*
 * Binds the views of the activity_trackingpkpm layout to typed, final fields, in the same way as
 * the other binding class in this document. Both inflate methods inflate the layout and pass the
 * root to bind. Bind looks up 21 child views by id in a fixed order and builds the object only
 * when all of them are found; otherwise it throws, naming the first missing id. Compared with the
 * other class, this layout has no framefoto, framektp, txtdocdukung or txtfotopen, and the root
 * has no public field of its own: it is reached only through getRoot.
 */
package com.example.astrid.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.astrid.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityTrackingpkpmBinding implements ViewBinding {
  /**
   * The only reference to the root view; there is no public field for it, so callers use getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout Licamera;

  @NonNull
  public final ImageView btnback;

  @NonNull
  public final Button btnkordinat;

  @NonNull
  public final Button btnputar;

  @NonNull
  public final Button btnzoomin;

  @NonNull
  public final Button btnzoomout;

  /**
   * Filled from the id camera_view, whose spelling differs from this field name.
   */
  @NonNull
  public final SurfaceView cameraView;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final RelativeLayout mainmenu;

  @NonNull
  public final TextView txtalamat;

  @NonNull
  public final TextView txtberat;

  @NonNull
  public final TextView txtdtt;

  @NonNull
  public final TextView txtinfosvra;

  @NonNull
  public final TextView txtketerangan;

  @NonNull
  public final TextView txtkpm;

  @NonNull
  public final TextView txtnama;

  /**
   * Requires the layout element with id txtscan to be a TextInputEditText or a subclass of it.
   */
  @NonNull
  public final TextInputEditText txtscan;

  @NonNull
  public final TextView txtstatuspbp;

  @NonNull
  public final TextView txttglserah;

  @NonNull
  public final ImageView viewfoto;

  @NonNull
  public final ImageView viewktp;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is left null.
   */
  private ActivityTrackingpkpmBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout Licamera, @NonNull ImageView btnback, @NonNull Button btnkordinat,
      @NonNull Button btnputar, @NonNull Button btnzoomin, @NonNull Button btnzoomout,
      @NonNull SurfaceView cameraView, @NonNull LinearLayout linearLayout2,
      @NonNull RelativeLayout mainmenu, @NonNull TextView txtalamat, @NonNull TextView txtberat,
      @NonNull TextView txtdtt, @NonNull TextView txtinfosvra, @NonNull TextView txtketerangan,
      @NonNull TextView txtkpm, @NonNull TextView txtnama, @NonNull TextInputEditText txtscan,
      @NonNull TextView txtstatuspbp, @NonNull TextView txttglserah, @NonNull ImageView viewfoto,
      @NonNull ImageView viewktp) {
    this.rootView = rootView;
    this.Licamera = Licamera;
    this.btnback = btnback;
    this.btnkordinat = btnkordinat;
    this.btnputar = btnputar;
    this.btnzoomin = btnzoomin;
    this.btnzoomout = btnzoomout;
    this.cameraView = cameraView;
    this.linearLayout2 = linearLayout2;
    this.mainmenu = mainmenu;
    this.txtalamat = txtalamat;
    this.txtberat = txtberat;
    this.txtdtt = txtdtt;
    this.txtinfosvra = txtinfosvra;
    this.txtketerangan = txtketerangan;
    this.txtkpm = txtkpm;
    this.txtnama = txtnama;
    this.txtscan = txtscan;
    this.txtstatuspbp = txtstatuspbp;
    this.txttglserah = txttglserah;
    this.viewfoto = viewfoto;
    this.viewktp = viewktp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackingpkpmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving it to the caller to place getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackingpkpmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the flag is false, so attaching is left to the
    // step below.
    View root = inflater.inflate(R.layout.activity_trackingpkpm, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so the missing-view check is the same for all three entry
    // points.
    return bind(root);
  }

  @NonNull
  public static ActivityTrackingpkpmBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id kept for the error message.
    int id;
    // A failed lookup breaks out of this block, leaving id set to the view that was missing. If
    // the lookups through camera_view succeed but linearLayout2 is absent, id is
    // R.id.linearLayout2 when the error is built.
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

      id = R.id.btnkordinat;
      Button btnkordinat = ViewBindings.findChildViewById(rootView, id);
      if (btnkordinat == null) {
        break missingId;
      }

      id = R.id.btnputar;
      Button btnputar = ViewBindings.findChildViewById(rootView, id);
      if (btnputar == null) {
        break missingId;
      }

      id = R.id.btnzoomin;
      Button btnzoomin = ViewBindings.findChildViewById(rootView, id);
      if (btnzoomin == null) {
        break missingId;
      }

      id = R.id.btnzoomout;
      Button btnzoomout = ViewBindings.findChildViewById(rootView, id);
      if (btnzoomout == null) {
        break missingId;
      }

      id = R.id.camera_view;
      SurfaceView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.mainmenu;
      RelativeLayout mainmenu = ViewBindings.findChildViewById(rootView, id);
      if (mainmenu == null) {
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

      id = R.id.txtinfosvra;
      TextView txtinfosvra = ViewBindings.findChildViewById(rootView, id);
      if (txtinfosvra == null) {
        break missingId;
      }

      id = R.id.txtketerangan;
      TextView txtketerangan = ViewBindings.findChildViewById(rootView, id);
      if (txtketerangan == null) {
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

      id = R.id.txtscan;
      TextInputEditText txtscan = ViewBindings.findChildViewById(rootView, id);
      if (txtscan == null) {
        break missingId;
      }

      id = R.id.txtstatuspbp;
      TextView txtstatuspbp = ViewBindings.findChildViewById(rootView, id);
      if (txtstatuspbp == null) {
        break missingId;
      }

      id = R.id.txttglserah;
      TextView txttglserah = ViewBindings.findChildViewById(rootView, id);
      if (txttglserah == null) {
        break missingId;
      }

      id = R.id.viewfoto;
      ImageView viewfoto = ViewBindings.findChildViewById(rootView, id);
      if (viewfoto == null) {
        break missingId;
      }

      id = R.id.viewktp;
      ImageView viewktp = ViewBindings.findChildViewById(rootView, id);
      if (viewktp == null) {
        break missingId;
      }

      // Reached only when all 21 lookups returned views; the root is cast here, so a root that is
      // not a ConstraintLayout throws ClassCastException.
      return new ActivityTrackingpkpmBinding((ConstraintLayout) rootView, Licamera, btnback,
          btnkordinat, btnputar, btnzoomin, btnzoomout, cameraView, linearLayout2, mainmenu,
          txtalamat, txtberat, txtdtt, txtinfosvra, txtketerangan, txtkpm, txtnama, txtscan,
          txtstatuspbp, txttglserah, viewfoto, viewktp);
    }
    // getResourceName gives the full name, for example com.example.astrid:id/mainmenu when
    // mainmenu is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view throws rather than producing a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
