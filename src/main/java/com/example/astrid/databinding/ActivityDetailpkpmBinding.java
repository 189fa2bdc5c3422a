/*
 * Wraps one inflated activity_detailpkpm layout and exposes twenty-two of its children, Buttons,
 * ImageViews, LinearLayouts and TextViews, as final public fields beside the ConstraintLayout
 * root. Instances come only from the static factories. inflate builds the tree and forwards its
 * root to bind, and bind resolves each required id in turn before handing the results to the
 * private constructor. Because bind throws when any id is missing, a returned binding never holds
 * a null field.
 */
package com.example.astrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.astrid.R;

public final class ActivityDetailpkpmBinding implements ViewBinding {
  /**
   * Root passed to bind and cast there to ConstraintLayout; getRoot hands back this same object
   * each time.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnback;

  /**
   * btnputar, btnzoomin and btnzoomout are typed as Button, so the layout elements with these ids
   * must be Buttons or subclasses for bind's assignments to succeed.
   */
  @NonNull
  public final Button btnputar;

  @NonNull
  public final Button btnzoomin;

  @NonNull
  public final Button btnzoomout;

  @NonNull
  public final LinearLayout linalokasi;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linjumlah;

  @NonNull
  public final LinearLayout linnik;

  @NonNull
  public final LinearLayout linsisa;

  @NonNull
  public final TextView txtalamat;

  @NonNull
  public final TextView txtberat;

  @NonNull
  public final TextView txtberatawal;

  @NonNull
  public final TextView txtbsu;

  @NonNull
  public final TextView txtinfosvra;

  @NonNull
  public final TextView txtnama;

  @NonNull
  public final TextView txtnik;

  @NonNull
  public final TextView txtnodsk;

  @NonNull
  public final TextView txtnokpm;

  @NonNull
  public final TextView txtsisa;

  @NonNull
  public final TextView txttanggal;

  @NonNull
  public final ImageView viewfoto;

  @NonNull
  public final ImageView viewktp;

  /**
   * Private so that bind is the only caller; bind passes the twenty-two views in this parameter
   * order, and both lists must change together when a view is added or removed.
   */
  private ActivityDetailpkpmBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnback,
      @NonNull Button btnputar, @NonNull Button btnzoomin, @NonNull Button btnzoomout,
      @NonNull LinearLayout linalokasi, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linjumlah, @NonNull LinearLayout linnik, @NonNull LinearLayout linsisa,
      @NonNull TextView txtalamat, @NonNull TextView txtberat, @NonNull TextView txtberatawal,
      @NonNull TextView txtbsu, @NonNull TextView txtinfosvra, @NonNull TextView txtnama,
      @NonNull TextView txtnik, @NonNull TextView txtnodsk, @NonNull TextView txtnokpm,
      @NonNull TextView txtsisa, @NonNull TextView txttanggal, @NonNull ImageView viewfoto,
      @NonNull ImageView viewktp) {
    this.rootView = rootView;
    this.btnback = btnback;
    this.btnputar = btnputar;
    this.btnzoomin = btnzoomin;
    this.btnzoomout = btnzoomout;
    this.linalokasi = linalokasi;
    this.linearLayout2 = linearLayout2;
    this.linjumlah = linjumlah;
    this.linnik = linnik;
    this.linsisa = linsisa;
    this.txtalamat = txtalamat;
    this.txtberat = txtberat;
    this.txtberatawal = txtberatawal;
    this.txtbsu = txtbsu;
    this.txtinfosvra = txtinfosvra;
    this.txtnama = txtnama;
    this.txtnik = txtnik;
    this.txtnodsk = txtnodsk;
    this.txtnokpm = txtnokpm;
    this.txtsisa = txtsisa;
    this.txttanggal = txttanggal;
    this.viewfoto = viewfoto;
    this.viewktp = viewktp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attach, so the caller is responsible for
   * placing the returned root.
   */
  @NonNull
  public static ActivityDetailpkpmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied by hand after inflating with attach off, since
   * LayoutInflater.inflate returns the parent instead of the new root when it attaches, while bind
   * needs the root itself. A true flag with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityDetailpkpmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_detailpkpm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes the layout's ConstraintLayout root and checks the twenty-two required ids one by one,
   * from btnback through viewktp, returning only when all are present.
   */
  @NonNull
  public static ActivityDetailpkpmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step records the id before searching, so a failed step breaks out with exactly that
      // id; findChildViewById searches rootView's descendants and returns null when nothing
      // matches.
      id = R.id.btnback;
      ImageView btnback = ViewBindings.findChildViewById(rootView, id);
      if (btnback == null) {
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

      id = R.id.linalokasi;
      LinearLayout linalokasi = ViewBindings.findChildViewById(rootView, id);
      if (linalokasi == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linjumlah;
      LinearLayout linjumlah = ViewBindings.findChildViewById(rootView, id);
      if (linjumlah == null) {
        break missingId;
      }

      id = R.id.linnik;
      LinearLayout linnik = ViewBindings.findChildViewById(rootView, id);
      if (linnik == null) {
        break missingId;
      }

      id = R.id.linsisa;
      LinearLayout linsisa = ViewBindings.findChildViewById(rootView, id);
      if (linsisa == null) {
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

      id = R.id.txtberatawal;
      TextView txtberatawal = ViewBindings.findChildViewById(rootView, id);
      if (txtberatawal == null) {
        break missingId;
      }

      id = R.id.txtbsu;
      TextView txtbsu = ViewBindings.findChildViewById(rootView, id);
      if (txtbsu == null) {
        break missingId;
      }

      id = R.id.txtinfosvra;
      TextView txtinfosvra = ViewBindings.findChildViewById(rootView, id);
      if (txtinfosvra == null) {
        break missingId;
      }

      id = R.id.txtnama;
      TextView txtnama = ViewBindings.findChildViewById(rootView, id);
      if (txtnama == null) {
        break missingId;
      }

      id = R.id.txtnik;
      TextView txtnik = ViewBindings.findChildViewById(rootView, id);
      if (txtnik == null) {
        break missingId;
      }

      id = R.id.txtnodsk;
      TextView txtnodsk = ViewBindings.findChildViewById(rootView, id);
      if (txtnodsk == null) {
        break missingId;
      }

      id = R.id.txtnokpm;
      TextView txtnokpm = ViewBindings.findChildViewById(rootView, id);
      if (txtnokpm == null) {
        break missingId;
      }

      id = R.id.txtsisa;
      TextView txtsisa = ViewBindings.findChildViewById(rootView, id);
      if (txtsisa == null) {
        break missingId;
      }

      id = R.id.txttanggal;
      TextView txttanggal = ViewBindings.findChildViewById(rootView, id);
      if (txttanggal == null) {
        break missingId;
      }

      // viewfoto and viewktp are checked last, so the exception names one of them only when every
      // earlier view was found; with both absent, viewfoto is reported.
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

      // The cast to ConstraintLayout throws ClassCastException when the layout's top element is
      // another type, even though every child was found.
      return new ActivityDetailpkpmBinding((ConstraintLayout) rootView, btnback, btnputar, btnzoomin,
          btnzoomout, linalokasi, linearLayout2, linjumlah, linnik, linsisa, txtalamat, txtberat,
          txtberatawal, txtbsu, txtinfosvra, txtnama, txtnik, txtnodsk, txtnokpm, txtsisa, txttanggal,
          viewfoto, viewktp);
    }
    // getResourceName converts the failed id into its package:type/entry name for the message;
    // this resource lookup happens only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here with a NullPointerException that names the id surfaces a layout that no longer
    // matches these fields at bind time, not at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
