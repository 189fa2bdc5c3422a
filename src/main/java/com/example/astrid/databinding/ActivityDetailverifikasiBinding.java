/*
 * Binds the activity_detailverifikasi layout to typed fields. inflate builds the view tree from
 * the layout resource and hands its root to bind. bind looks up fifteen child views by ID and
 * passes them, with the root ConstraintLayout, to the private constructor, which stores each in a
 * final field. A binding therefore holds every view or is never created, because a missing view
 * makes bind throw instead. getRoot gives callers the root to put on screen.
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

public final class ActivityDetailverifikasiBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and exposed through getRoot, which narrows the
   * ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and set once by the constructor, so it cannot be null on a
   * binding that bind returned.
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
  public final TextView txtinfosvra;

  @NonNull
  public final TextView txtkelurahan;

  @NonNull
  public final TextView txtnamadoc;

  @NonNull
  public final TextView txtnodoc;

  @NonNull
  public final TextView txtnospm;

  @NonNull
  public final TextView txttgldoc;

  @NonNull
  public final TextView txttglentri;

  @NonNull
  public final ImageView viewfoto;

  /**
   * Private, so instances come only from bind, after each lookup has returned a non-null view.
   */
  private ActivityDetailverifikasiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnback, @NonNull Button btnbrowser, @NonNull Button btnputar,
      @NonNull Button btnterima, @NonNull Button btntolak, @NonNull Button btnzoomin,
      @NonNull Button btnzoomout, @NonNull TextView txtinfosvra, @NonNull TextView txtkelurahan,
      @NonNull TextView txtnamadoc, @NonNull TextView txtnodoc, @NonNull TextView txtnospm,
      @NonNull TextView txttgldoc, @NonNull TextView txttglentri, @NonNull ImageView viewfoto) {
    this.rootView = rootView;
    this.btnback = btnback;
    this.btnbrowser = btnbrowser;
    this.btnputar = btnputar;
    this.btnterima = btnterima;
    this.btntolak = btntolak;
    this.btnzoomin = btnzoomin;
    this.btnzoomout = btnzoomout;
    this.txtinfosvra = txtinfosvra;
    this.txtkelurahan = txtkelurahan;
    this.txtnamadoc = txtnamadoc;
    this.txtnodoc = txtnodoc;
    this.txtnospm = txtnospm;
    this.txttgldoc = txttgldoc;
    this.txttglentri = txttglentri;
    this.viewfoto = viewfoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailverifikasiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailverifikasiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's own root rather than the parent; the
    // parent, when given, is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_detailverifikasi, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailverifikasiBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID still in "id".
    int id;
    // The labeled block is the single failure exit. Checks run in field order, so if btnputar and
    // txtnodoc are both absent, btnputar is the one reported.
    missingId: {
      id = R.id.btnback;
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

      id = R.id.txtinfosvra;
      TextView txtinfosvra = ViewBindings.findChildViewById(rootView, id);
      if (txtinfosvra == null) {
        break missingId;
      }

      id = R.id.txtkelurahan;
      TextView txtkelurahan = ViewBindings.findChildViewById(rootView, id);
      if (txtkelurahan == null) {
        break missingId;
      }

      id = R.id.txtnamadoc;
      TextView txtnamadoc = ViewBindings.findChildViewById(rootView, id);
      if (txtnamadoc == null) {
        break missingId;
      }

      id = R.id.txtnodoc;
      TextView txtnodoc = ViewBindings.findChildViewById(rootView, id);
      if (txtnodoc == null) {
        break missingId;
      }

      id = R.id.txtnospm;
      TextView txtnospm = ViewBindings.findChildViewById(rootView, id);
      if (txtnospm == null) {
        break missingId;
      }

      id = R.id.txttgldoc;
      TextView txttgldoc = ViewBindings.findChildViewById(rootView, id);
      if (txttgldoc == null) {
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

      // Reached only when all fifteen lookups succeed. The cast assumes the layout root is a
      // ConstraintLayout and throws ClassCastException if it is not.
      return new ActivityDetailverifikasiBinding((ConstraintLayout) rootView, btnback, btnbrowser,
          btnputar, btnterima, btntolak, btnzoomin, btnzoomout, txtinfosvra, txtkelurahan,
          txtnamadoc, txtnodoc, txtnospm, txttgldoc, txttglentri, viewfoto);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry, so
    // the message names the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
