/*
 * Binds the activity_menuadmin layout to an object that holds typed references to twenty-four of
 * its child views plus the root. inflate creates the view tree and passes its root to bind;
 * callers that already have the tree call bind directly. bind looks the ids up one at a time in a
 * fixed order and throws on the first that is absent. An instance therefore exists only when all
 * twenty-four views were found. Every field is final and assigned once in the private constructor,
 * so the references stay fixed for the binding's lifetime.
 */
package com.example.astrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.astrid.R;

/**
 * getRoot is the only ViewBinding method implemented; the children are reached through the public
 * fields.
 */
public final class ActivityMenuadminBinding implements ViewBinding {
  /**
   * No public field refers to the root, so callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnberita;

  /**
   * btndetail is the only Button among the bound views. If the layout gives this id to a view of
   * another type, the lookup's cast fails.
   */
  @NonNull
  public final Button btndetail;

  @NonNull
  public final ImageView btngallery;

  /**
   * btntracking, btnverifikasi and btnverifikasidpoint are bound as LinearLayout, so their layout
   * entries must be a LinearLayout or a subclass for the casts in bind to succeed.
   */
  @NonNull
  public final LinearLayout btntracking;

  @NonNull
  public final LinearLayout btnverifikasi;

  @NonNull
  public final LinearLayout btnverifikasidpoint;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imgkeluar;

  @NonNull
  public final ImageView imglappkpm;

  @NonNull
  public final ImageView imgsaja;

  @NonNull
  public final ImageView imgtracking;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final TableLayout tableLayout;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView txtcekupdate;

  @NonNull
  public final TextView txtkantor;

  @NonNull
  public final TextView txtkordinat;

  @NonNull
  public final TextView txttanggal;

  @NonNull
  public final TextView txtuserid;

  private ActivityMenuadminBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnberita,
      @NonNull Button btndetail, @NonNull ImageView btngallery,
      @NonNull LinearLayout btntracking, @NonNull LinearLayout btnverifikasi,
      @NonNull LinearLayout btnverifikasidpoint, @NonNull ImageView imageView,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull ImageView imageView5, @NonNull ImageView imgkeluar, @NonNull ImageView imglappkpm,
      @NonNull ImageView imgsaja, @NonNull ImageView imgtracking, @NonNull ScrollView scrollView2,
      @NonNull TableLayout tableLayout, @NonNull TextView textView4, @NonNull TextView textView6,
      @NonNull TextView txtcekupdate, @NonNull TextView txtkantor, @NonNull TextView txtkordinat,
      @NonNull TextView txttanggal, @NonNull TextView txtuserid) {
    this.rootView = rootView;
    this.btnberita = btnberita;
    this.btndetail = btndetail;
    this.btngallery = btngallery;
    this.btntracking = btntracking;
    this.btnverifikasi = btnverifikasi;
    this.btnverifikasidpoint = btnverifikasidpoint;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imgkeluar = imgkeluar;
    this.imglappkpm = imglappkpm;
    this.imgsaja = imgsaja;
    this.imgtracking = imgtracking;
    this.scrollView2 = scrollView2;
    this.tableLayout = tableLayout;
    this.textView4 = textView4;
    this.textView6 = textView6;
    this.txtcekupdate = txtcekupdate;
    this.txtkantor = txtkantor;
    this.txtkordinat = txtkordinat;
    this.txttanggal = txttanggal;
    this.txtuserid = txtuserid;
  }

  /**
   * Returns the root view that bind was given, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and attachToParent false.
   */
  @NonNull
  public static ActivityMenuadminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
   * called on it.
   */
  @NonNull
  public static ActivityMenuadminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that the call returns the layout root, which bind expects. A non-null
    // parent only supplies layout parameters at this step.
    View root = inflater.inflate(R.layout.activity_menuadmin, parent, false);
    // Attaching here, after inflation, rather than through the inflater's flag keeps root pointing
    // at the new layout instead of at the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups happen now, so any mismatch between this class and the layout shows up at
    // inflation.
    return bind(root);
  }

  /**
   * Checks each required id beneath rootView and builds the binding, or throws a
   * NullPointerException with the resource name of the first missing id.
   */
  @NonNull
  public static ActivityMenuadminBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labelled block, which skips the return and lands on the
    // throw after it.
    missingId: {
      // Assigning id before each lookup lets the code after the block report which id failed. The
      // order of the checks below decides which id is named when several are missing.
      id = R.id.btnberita;
      // findChildViewById looks through rootView's children and their descendants, but not
      // rootView itself. It returns null when nothing matches or when rootView is not a ViewGroup,
      // and this assignment casts the generic result.
      ImageView btnberita = ViewBindings.findChildViewById(rootView, id);
      if (btnberita == null) {
        break missingId;
      }

      id = R.id.btndetail;
      Button btndetail = ViewBindings.findChildViewById(rootView, id);
      if (btndetail == null) {
        break missingId;
      }

      id = R.id.btngallery;
      ImageView btngallery = ViewBindings.findChildViewById(rootView, id);
      if (btngallery == null) {
        break missingId;
      }

      id = R.id.btntracking;
      LinearLayout btntracking = ViewBindings.findChildViewById(rootView, id);
      if (btntracking == null) {
        break missingId;
      }

      id = R.id.btnverifikasi;
      LinearLayout btnverifikasi = ViewBindings.findChildViewById(rootView, id);
      if (btnverifikasi == null) {
        break missingId;
      }

      id = R.id.btnverifikasidpoint;
      LinearLayout btnverifikasidpoint = ViewBindings.findChildViewById(rootView, id);
      if (btnverifikasidpoint == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imgkeluar;
      ImageView imgkeluar = ViewBindings.findChildViewById(rootView, id);
      if (imgkeluar == null) {
        break missingId;
      }

      id = R.id.imglappkpm;
      ImageView imglappkpm = ViewBindings.findChildViewById(rootView, id);
      if (imglappkpm == null) {
        break missingId;
      }

      id = R.id.imgsaja;
      ImageView imgsaja = ViewBindings.findChildViewById(rootView, id);
      if (imgsaja == null) {
        break missingId;
      }

      id = R.id.imgtracking;
      ImageView imgtracking = ViewBindings.findChildViewById(rootView, id);
      if (imgtracking == null) {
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

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.txtcekupdate;
      TextView txtcekupdate = ViewBindings.findChildViewById(rootView, id);
      if (txtcekupdate == null) {
        break missingId;
      }

      id = R.id.txtkantor;
      TextView txtkantor = ViewBindings.findChildViewById(rootView, id);
      if (txtkantor == null) {
        break missingId;
      }

      id = R.id.txtkordinat;
      TextView txtkordinat = ViewBindings.findChildViewById(rootView, id);
      if (txtkordinat == null) {
        break missingId;
      }

      id = R.id.txttanggal;
      TextView txttanggal = ViewBindings.findChildViewById(rootView, id);
      if (txttanggal == null) {
        break missingId;
      }

      id = R.id.txtuserid;
      TextView txtuserid = ViewBindings.findChildViewById(rootView, id);
      if (txtuserid == null) {
        break missingId;
      }

      // Casting rootView here throws a ClassCastException if the layout root is not a
      // ConstraintLayout. The cast runs only after all twenty-four children have been found.
      return new ActivityMenuadminBinding((ConstraintLayout) rootView, btnberita, btndetail,
          btngallery, btntracking, btnverifikasi, btnverifikasidpoint, imageView, imageView2,
          imageView3, imageView4, imageView5, imgkeluar, imglappkpm, imgsaja, imgtracking,
          scrollView2, tableLayout, textView4, textView6, txtcekupdate, txtkantor, txtkordinat,
          txttanggal, txtuserid);
    }
    // For example, if imgsaja were absent, id would hold R.id.imgsaja and this call would yield
    // its full resource name. An id with no resource name makes getResourceName throw
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
