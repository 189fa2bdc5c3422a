/*
 * Wraps one inflated activity_detaildrop layout, holding its ConstraintLayout root and references
 * to twenty-two of its child views so callers reach them as fields instead of searching by id.
 * Instances come only from the static factories. inflate builds the view tree and hands its root
 * to bind, which looks up every required child once and passes them all to the private
 * constructor. If any required id is absent, bind throws instead of returning a partial object, so
 * no public field of a returned binding is null.
 */
package com.example.astrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.astrid.R;

public final class ActivityDetaildropBinding implements ViewBinding {
  /**
   * Root that bind received, cast to ConstraintLayout; getRoot returns this same object on every
   * call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout LINcameraGudang;

  @NonNull
  public final LinearLayout LINcamerapengiriman;

  @NonNull
  public final LinearLayout LINcamerapenyerahan;

  @NonNull
  public final LinearLayout LINcamerasuratjalan;

  @NonNull
  public final ImageView btnback;

  @NonNull
  public final ImageView imggudang;

  @NonNull
  public final ImageView imgpengirim;

  @NonNull
  public final ImageView imgpenyerahan;

  @NonNull
  public final ImageView imgsuratjalan;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final TableLayout tableLayout;

  @NonNull
  public final TableRow tr1;

  @NonNull
  public final TextView txtberat;

  @NonNull
  public final TextView txtidgudang;

  @NonNull
  public final TextView txtinfosvra;

  @NonNull
  public final TextView txtjumlah;

  @NonNull
  public final TextView txtnobast;

  @NonNull
  public final TextView txtnodtt;

  @NonNull
  public final TextView txtnospm;

  @NonNull
  public final TextView txtpenerima;

  @NonNull
  public final TextView txttanggal;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the parameter order must match the call in bind when a view is added or removed.
   */
  private ActivityDetaildropBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout LINcameraGudang, @NonNull LinearLayout LINcamerapengiriman,
      @NonNull LinearLayout LINcamerapenyerahan, @NonNull LinearLayout LINcamerasuratjalan,
      @NonNull ImageView btnback, @NonNull ImageView imggudang, @NonNull ImageView imgpengirim,
      @NonNull ImageView imgpenyerahan, @NonNull ImageView imgsuratjalan,
      @NonNull LinearLayout linearLayout2, @NonNull ScrollView scrollView2,
      @NonNull TableLayout tableLayout, @NonNull TableRow tr1, @NonNull TextView txtberat,
      @NonNull TextView txtidgudang, @NonNull TextView txtinfosvra, @NonNull TextView txtjumlah,
      @NonNull TextView txtnobast, @NonNull TextView txtnodtt, @NonNull TextView txtnospm,
      @NonNull TextView txtpenerima, @NonNull TextView txttanggal) {
    this.rootView = rootView;
    this.LINcameraGudang = LINcameraGudang;
    this.LINcamerapengiriman = LINcamerapengiriman;
    this.LINcamerapenyerahan = LINcamerapenyerahan;
    this.LINcamerasuratjalan = LINcamerasuratjalan;
    this.btnback = btnback;
    this.imggudang = imggudang;
    this.imgpengirim = imgpengirim;
    this.imgpenyerahan = imgpenyerahan;
    this.imgsuratjalan = imgsuratjalan;
    this.linearLayout2 = linearLayout2;
    this.scrollView2 = scrollView2;
    this.tableLayout = tableLayout;
    this.tr1 = tr1;
    this.txtberat = txtberat;
    this.txtidgudang = txtidgudang;
    this.txtinfosvra = txtinfosvra;
    this.txtjumlah = txtjumlah;
    this.txtnobast = txtnobast;
    this.txtnodtt = txtnodtt;
    this.txtnospm = txtnospm;
    this.txtpenerima = txtpenerima;
    this.txttanggal = txttanggal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given layout params from a
   * container; the caller must place the returned root itself.
   */
  @NonNull
  public static ActivityDetaildropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach forced off and attaches by hand, because LayoutInflater.inflate returns
   * the parent rather than the new root when told to attach, and bind needs the layout's own root.
   * Passing parent still lets the inflater build layout params for it. A true attachToParent needs
   * a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ActivityDetaildropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_detaildrop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child of rootView by id in a fixed order and builds the binding only
   * after all twenty-two are found; rootView must be the ConstraintLayout root of this layout.
   */
  @NonNull
  public static ActivityDetaildropBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order only decides which id is reported: if txtnobast and txttanggal are both
      // absent, txtnobast fails first and is the id named in the exception.
      id = R.id.LINcameraGudang;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id. The search does not check the declared type, so a same-id view of another class
      // fails with ClassCastException on assignment.
      LinearLayout LINcameraGudang = ViewBindings.findChildViewById(rootView, id);
      if (LINcameraGudang == null) {
        break missingId;
      }

      id = R.id.LINcamerapengiriman;
      LinearLayout LINcamerapengiriman = ViewBindings.findChildViewById(rootView, id);
      if (LINcamerapengiriman == null) {
        break missingId;
      }

      id = R.id.LINcamerapenyerahan;
      LinearLayout LINcamerapenyerahan = ViewBindings.findChildViewById(rootView, id);
      if (LINcamerapenyerahan == null) {
        break missingId;
      }

      id = R.id.LINcamerasuratjalan;
      LinearLayout LINcamerasuratjalan = ViewBindings.findChildViewById(rootView, id);
      if (LINcamerasuratjalan == null) {
        break missingId;
      }

      id = R.id.btnback;
      ImageView btnback = ViewBindings.findChildViewById(rootView, id);
      if (btnback == null) {
        break missingId;
      }

      id = R.id.imggudang;
      ImageView imggudang = ViewBindings.findChildViewById(rootView, id);
      if (imggudang == null) {
        break missingId;
      }

      id = R.id.imgpengirim;
      ImageView imgpengirim = ViewBindings.findChildViewById(rootView, id);
      if (imgpengirim == null) {
        break missingId;
      }

      id = R.id.imgpenyerahan;
      ImageView imgpenyerahan = ViewBindings.findChildViewById(rootView, id);
      if (imgpenyerahan == null) {
        break missingId;
      }

      id = R.id.imgsuratjalan;
      ImageView imgsuratjalan = ViewBindings.findChildViewById(rootView, id);
      if (imgsuratjalan == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.tableLayout;
      TableLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      id = R.id.tr1;
      TableRow tr1 = ViewBindings.findChildViewById(rootView, id);
      if (tr1 == null) {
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

      id = R.id.txtinfosvra;
      TextView txtinfosvra = ViewBindings.findChildViewById(rootView, id);
      if (txtinfosvra == null) {
        break missingId;
      }

      id = R.id.txtjumlah;
      TextView txtjumlah = ViewBindings.findChildViewById(rootView, id);
      if (txtjumlah == null) {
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

      id = R.id.txtpenerima;
      TextView txtpenerima = ViewBindings.findChildViewById(rootView, id);
      if (txtpenerima == null) {
        break missingId;
      }

      id = R.id.txttanggal;
      TextView txttanggal = ViewBindings.findChildViewById(rootView, id);
      if (txttanggal == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if the
      // layout's top element is not a ConstraintLayout.
      return new ActivityDetaildropBinding((ConstraintLayout) rootView, LINcameraGudang,
          LINcamerapengiriman, LINcamerapenyerahan, LINcamerasuratjalan, btnback, imggudang,
          imgpengirim, imgpenyerahan, imgsuratjalan, linearLayout2, scrollView2, tableLayout, tr1,
          txtberat, txtidgudang, txtinfosvra, txtjumlah, txtnobast, txtnodtt, txtnospm, txtpenerima,
          txttanggal);
    }
    // The id still holds the value set just before the failed lookup; getResourceName turns it
    // into a readable name of the form package:type/entry, resolved only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that drops or renames any required id therefore fails at bind time with this
    // NullPointerException rather than later at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
