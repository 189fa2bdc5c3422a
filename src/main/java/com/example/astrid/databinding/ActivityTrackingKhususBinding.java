/*
 * Binds the views of the activity_tracking_khusus layout to typed, final fields, so callers get
 * each view without a lookup of their own. A caller either inflates the layout through one of the
 * two inflate methods or hands an already inflated root to bind; both paths end in bind. Bind
 * looks up 25 child views by id in a fixed order, casts the root to ConstraintLayout, and builds
 * the object only if every lookup succeeded. If a lookup finds nothing, no object is made and the
 * call throws instead.
 */
package com.example.astrid.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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

public final class ActivityTrackingKhususBinding implements ViewBinding {
  /**
   * Held privately and handed out only through getRoot; it is the same ConstraintLayout object as
   * the public field main.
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
   * Filled from the id camera_view, so the field name and the id in the layout differ in spelling.
   */
  @NonNull
  public final SurfaceView cameraView;

  @NonNull
  public final FrameLayout framefoto;

  @NonNull
  public final FrameLayout framektp;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * Not looked up by id: bind assigns the cast root view here, so this field and getRoot return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RelativeLayout mainmenu;

  @NonNull
  public final TextView txtalamat;

  @NonNull
  public final TextView txtberat;

  @NonNull
  public final TextView txtdocdukung;

  @NonNull
  public final TextView txtdtt;

  @NonNull
  public final TextView txtfotopen;

  @NonNull
  public final TextView txtinfosvra;

  @NonNull
  public final TextView txtketerangan;

  @NonNull
  public final TextView txtkpm;

  @NonNull
  public final TextView txtnama;

  /**
   * Typed as TextInputEditText, not TextView, so the layout element with this id must be of that
   * class or a subclass.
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

  private ActivityTrackingKhususBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout Licamera, @NonNull ImageView btnback, @NonNull Button btnkordinat,
      @NonNull Button btnputar, @NonNull Button btnzoomin, @NonNull Button btnzoomout,
      @NonNull SurfaceView cameraView, @NonNull FrameLayout framefoto,
      @NonNull FrameLayout framektp, @NonNull LinearLayout linearLayout2,
      @NonNull ConstraintLayout main, @NonNull RelativeLayout mainmenu,
      @NonNull TextView txtalamat, @NonNull TextView txtberat, @NonNull TextView txtdocdukung,
      @NonNull TextView txtdtt, @NonNull TextView txtfotopen, @NonNull TextView txtinfosvra,
      @NonNull TextView txtketerangan, @NonNull TextView txtkpm, @NonNull TextView txtnama,
      @NonNull TextInputEditText txtscan, @NonNull TextView txtstatuspbp,
      @NonNull TextView txttglserah, @NonNull ImageView viewfoto, @NonNull ImageView viewktp) {
    this.rootView = rootView;
    this.Licamera = Licamera;
    this.btnback = btnback;
    this.btnkordinat = btnkordinat;
    this.btnputar = btnputar;
    this.btnzoomin = btnzoomin;
    this.btnzoomout = btnzoomout;
    this.cameraView = cameraView;
    this.framefoto = framefoto;
    this.framektp = framektp;
    this.linearLayout2 = linearLayout2;
    this.main = main;
    this.mainmenu = mainmenu;
    this.txtalamat = txtalamat;
    this.txtberat = txtberat;
    this.txtdocdukung = txtdocdukung;
    this.txtdtt = txtdtt;
    this.txtfotopen = txtfotopen;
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
  public static ActivityTrackingKhususBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller places the root itself, for
    // example by passing getRoot to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackingKhususBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed, but the flag is false, so LayoutInflater can build the root's layout
    // params from the parent without adding the root to it yet.
    View root = inflater.inflate(R.layout.activity_tracking_khusus, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException; adding the root here gives the same result as attaching during
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups and the missing-view check happen only in bind, so both inflate paths fail the same
    // way if the layout lacks a view.
    return bind(root);
  }

  @NonNull
  public static ActivityTrackingKhususBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id kept for the error message.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below while id
    // still holds the id that was being sought. If Licamera is found but btnback is not, id equals
    // R.id.btnback at the break, and the error names btnback. Because the lookups run in this
    // order, only the first missing view is reported.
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

      id = R.id.framefoto;
      FrameLayout framefoto = ViewBindings.findChildViewById(rootView, id);
      if (framefoto == null) {
        break missingId;
      }

      id = R.id.framektp;
      FrameLayout framektp = ViewBindings.findChildViewById(rootView, id);
      if (framektp == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it never leaves the block early; if the root is not a
      // ConstraintLayout, the cast throws ClassCastException before the remaining lookups run.
      ConstraintLayout main = (ConstraintLayout) rootView;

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

      id = R.id.txtdocdukung;
      TextView txtdocdukung = ViewBindings.findChildViewById(rootView, id);
      if (txtdocdukung == null) {
        break missingId;
      }

      id = R.id.txtdtt;
      TextView txtdtt = ViewBindings.findChildViewById(rootView, id);
      if (txtdtt == null) {
        break missingId;
      }

      id = R.id.txtfotopen;
      TextView txtfotopen = ViewBindings.findChildViewById(rootView, id);
      if (txtfotopen == null) {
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

      // This is reached only when all 25 lookups found a view; the root is cast again for the
      // rootView parameter.
      return new ActivityTrackingKhususBinding((ConstraintLayout) rootView, Licamera, btnback,
          btnkordinat, btnputar, btnzoomin, btnzoomout, cameraView, framefoto, framektp,
          linearLayout2, main, mainmenu, txtalamat, txtberat, txtdocdukung, txtdtt, txtfotopen,
          txtinfosvra, txtketerangan, txtkpm, txtnama, txtscan, txtstatuspbp, txttglserah, viewfoto,
          viewktp);
    }
    // getResourceName returns the full name in package:type/entry form; for a missing btnback this
    // gives com.example.astrid:id/btnback.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view throws rather than returning null, so the caller of bind or inflate gets an
    // exception during setup instead of a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
