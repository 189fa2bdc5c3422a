/*
 * Binds the views of activity_detail_verifikasi_dpoint, a ConstraintLayout holding buttons, text
 * views and two image views, to public final fields. Callers get an instance from inflate, which
 * builds the layout and calls bind, or from bind on a view inflated elsewhere. bind checks each ID
 * in a fixed order and stops at the first absent one, so a binding exists only when every view was
 * found.
 */
package com.example.astrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.astrid.R;

public final class ActivityDetailVerifikasiDpointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and every view field below are set once in the constructor and are never null,
   * since the constructor runs only after all lookups in bind have passed.
   */
  @NonNull
  public final ImageView btnback;

  @NonNull
  public final Button btnbrowser;

  @NonNull
  public final Button btnputar;

  @NonNull
  public final Button btnterima;

  @NonNull
  public final Button btntolak;

  @NonNull
  public final Button btnzoomin;

  @NonNull
  public final Button btnzoomout;

  @NonNull
  public final TextView txtalamat;

  @NonNull
  public final TextView txtberat;

  @NonNull
  public final TextView txtidgudang;

  @NonNull
  public final TextView txtidkantor;

  @NonNull
  public final TextView txtinfosvra;

  @NonNull
  public final TextView txtjumlahpaket;

  @NonNull
  public final TextView txtnobast;

  @NonNull
  public final TextView txtnodtt;

  @NonNull
  public final TextView txtnospm;

  @NonNull
  public final TextView txtnotruk;

  @NonNull
  public final TextView txttahap;

  @NonNull
  public final TextView txttglentri;

  @NonNull
  public final ImageView viewfoto;

  /**
   * Private, so bind is the only way in. It stores the arguments as given, without checking them
   * again.
   */
  private ActivityDetailVerifikasiDpointBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnback, @NonNull Button btnbrowser, @NonNull Button btnputar,
      @NonNull Button btnterima, @NonNull Button btntolak, @NonNull Button btnzoomin,
      @NonNull Button btnzoomout, @NonNull TextView txtalamat, @NonNull TextView txtberat,
      @NonNull TextView txtidgudang, @NonNull TextView txtidkantor, @NonNull TextView txtinfosvra,
      @NonNull TextView txtjumlahpaket, @NonNull TextView txtnobast, @NonNull TextView txtnodtt,
      @NonNull TextView txtnospm, @NonNull TextView txtnotruk, @NonNull TextView txttahap,
      @NonNull TextView txttglentri, @NonNull ImageView viewfoto) {
    this.rootView = rootView;
    this.btnback = btnback;
    this.btnbrowser = btnbrowser;
    this.btnputar = btnputar;
    this.btnterima = btnterima;
    this.btntolak = btntolak;
    this.btnzoomin = btnzoomin;
    this.btnzoomout = btnzoomout;
    this.txtalamat = txtalamat;
    this.txtberat = txtberat;
    this.txtidgudang = txtidgudang;
    this.txtidkantor = txtidkantor;
    this.txtinfosvra = txtinfosvra;
    this.txtjumlahpaket = txtjumlahpaket;
    this.txtnobast = txtnobast;
    this.txtnodtt = txtnodtt;
    this.txtnospm = txtnospm;
    this.txtnotruk = txtnotruk;
    this.txttahap = txttahap;
    this.txttglentri = txttglentri;
    this.viewfoto = viewfoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailVerifikasiDpointBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, giving a detached view tree
    // that the caller places itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailVerifikasiDpointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the returned view is the layout's root, which bind
    // casts to ConstraintLayout. If attachToParent is true, parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_detail_verifikasi_dpoint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view surfaces here as the exception thrown by bind, before any binding is
    // returned.
    return bind(root);
  }

  @NonNull
  public static ActivityDetailVerifikasiDpointBinding bind(@NonNull View rootView) {
    int id;
    // The block ends in a return, so control reaches the code after it only through a break, with
    // id left at the ID that failed.
    missingId: {
      id = R.id.btnback;
      // The lookup walks the children of rootView and searches within each, so the root's own ID
      // is never tested.
      ImageView btnback = ViewBindings.findChildViewById(rootView, id);
      if (btnback == null) {
        break missingId;
      }

      id = R.id.btnbrowser;
      Button btnbrowser = ViewBindings.findChildViewById(rootView, id);
      if (btnbrowser == null) {
        break missingId;
      }

      id = R.id.btnputar;
      Button btnputar = ViewBindings.findChildViewById(rootView, id);
      if (btnputar == null) {
        break missingId;
      }

      id = R.id.btnterima;
      Button btnterima = ViewBindings.findChildViewById(rootView, id);
      if (btnterima == null) {
        break missingId;
      }

      id = R.id.btntolak;
      Button btntolak = ViewBindings.findChildViewById(rootView, id);
      if (btntolak == null) {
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

      // The text view lookups follow the buttons in the same pattern. Order matters only for which
      // missing ID is reported: if txtberat and txtnospm are both absent, the message names
      // txtberat, because it is checked first.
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

      id = R.id.txtidgudang;
      TextView txtidgudang = ViewBindings.findChildViewById(rootView, id);
      if (txtidgudang == null) {
        break missingId;
      }

      id = R.id.txtidkantor;
      TextView txtidkantor = ViewBindings.findChildViewById(rootView, id);
      if (txtidkantor == null) {
        break missingId;
      }

      id = R.id.txtinfosvra;
      TextView txtinfosvra = ViewBindings.findChildViewById(rootView, id);
      if (txtinfosvra == null) {
        break missingId;
      }

      id = R.id.txtjumlahpaket;
      TextView txtjumlahpaket = ViewBindings.findChildViewById(rootView, id);
      if (txtjumlahpaket == null) {
        break missingId;
      }

      id = R.id.txtnobast;
      TextView txtnobast = ViewBindings.findChildViewById(rootView, id);
      if (txtnobast == null) {
        break missingId;
      }

      id = R.id.txtnodtt;
      TextView txtnodtt = ViewBindings.findChildViewById(rootView, id);
      if (txtnodtt == null) {
        break missingId;
      }

      id = R.id.txtnospm;
      TextView txtnospm = ViewBindings.findChildViewById(rootView, id);
      if (txtnospm == null) {
        break missingId;
      }

      id = R.id.txtnotruk;
      TextView txtnotruk = ViewBindings.findChildViewById(rootView, id);
      if (txtnotruk == null) {
        break missingId;
      }

      id = R.id.txttahap;
      TextView txttahap = ViewBindings.findChildViewById(rootView, id);
      if (txttahap == null) {
        break missingId;
      }

      id = R.id.txttglentri;
      TextView txttglentri = ViewBindings.findChildViewById(rootView, id);
      if (txttglentri == null) {
        break missingId;
      }

      id = R.id.viewfoto;
      ImageView viewfoto = ViewBindings.findChildViewById(rootView, id);
      if (viewfoto == null) {
        break missingId;
      }

      // Reached only when all twenty lookups have passed, so every constructor argument is
      // non-null.
      return new ActivityDetailVerifikasiDpointBinding((ConstraintLayout) rootView, btnback,
          btnbrowser, btnputar, btnterima, btntolak, btnzoomin, btnzoomout, txtalamat, txtberat,
          txtidgudang, txtidkantor, txtinfosvra, txtjumlahpaket, txtnobast, txtnodtt, txtnospm,
          txtnotruk, txttahap, txttglentri, viewfoto);
    }
    // getResourceName gives the package, type and entry, such as com.example.astrid:id/viewfoto.
    // That name is appended to the message of the NullPointerException thrown to the caller of
    // bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
