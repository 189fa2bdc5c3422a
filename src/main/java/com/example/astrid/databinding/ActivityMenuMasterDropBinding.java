/*
 * Wraps one inflated activity_menu_master_drop layout and gives callers typed, non-null references
 * to its named views, so they need no findViewById calls of their own. Either inflate builds the
 * view tree and hands its root to bind, or a caller passes an existing root straight to bind. bind
 * looks up twenty-one child ids in a fixed order, stops at the first one that is absent and
 * throws. A returned object therefore always holds all twenty-one children plus the root, which is
 * also exposed as main. Every field is final and set once by the private constructor, so the
 * references never change after binding.
 */
package com.example.astrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
 * getRoot is the one ViewBinding method implemented here; the layout's children are reached
 * through the public fields.
 */
public final class ActivityMenuMasterDropBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts it to ConstraintLayout, so a layout whose root is another
   * type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnberita;

  @NonNull
  public final ImageView btndashboard;

  @NonNull
  public final Button btndetail;

  @NonNull
  public final ImageView btngallery;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imgdroppoint;

  @NonNull
  public final ImageView imgkeluar;

  @NonNull
  public final ImageView imglapdroppoint;

  /**
   * Holds the same object as rootView, because bind assigns it from the root itself rather than
   * from a child lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RelativeLayout papankedua;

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

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup has returned a view.
   */
  private ActivityMenuMasterDropBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnberita, @NonNull ImageView btndashboard, @NonNull Button btndetail,
      @NonNull ImageView btngallery, @NonNull ImageView imageView, @NonNull ImageView imageView3,
      @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imgdroppoint,
      @NonNull ImageView imgkeluar, @NonNull ImageView imglapdroppoint,
      @NonNull ConstraintLayout main, @NonNull RelativeLayout papankedua,
      @NonNull ScrollView scrollView2, @NonNull TableLayout tableLayout,
      @NonNull TextView textView4, @NonNull TextView textView6, @NonNull TextView txtcekupdate,
      @NonNull TextView txtkantor, @NonNull TextView txtkordinat, @NonNull TextView txttanggal,
      @NonNull TextView txtuserid) {
    this.rootView = rootView;
    this.btnberita = btnberita;
    this.btndashboard = btndashboard;
    this.btndetail = btndetail;
    this.btngallery = btngallery;
    this.imageView = imageView;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imgdroppoint = imgdroppoint;
    this.imgkeluar = imgkeluar;
    this.imglapdroppoint = imglapdroppoint;
    this.main = main;
    this.papankedua = papankedua;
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
   * Returns the object bind received as its root, not a copy or a fresh lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and attachToParent false, so the root gets no layout
   * parameters from a parent.
   */
  @NonNull
  public static ActivityMenuMasterDropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. When attachToParent is true, parent must not be null, since
   * parent.addView is called on it.
   */
  @NonNull
  public static ActivityMenuMasterDropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is always false, so this call returns the layout root rather
    // than the parent. parent, when given, still supplies layout parameters, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_menu_master_drop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every id lookup runs here, so a layout missing any required view fails at inflation rather
    // than on first use of a field.
    return bind(root);
  }

  /**
   * Resolves each required child of rootView by id and returns the binding, or throws a
   * NullPointerException naming the first id that is not found.
   */
  @NonNull
  public static ActivityMenuMasterDropBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block gives all failed lookups one shared exit: each check breaks out, which
    // skips the return and falls through to the throw below.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id whose lookup
      // failed. If both btnberita and txtuserid were absent, the message would name btnberita,
      // because the checks run in this order.
      id = R.id.btnberita;
      // findChildViewById searches the children of rootView and their descendants, but not
      // rootView itself, and returns null when nothing matches or when rootView is not a
      // ViewGroup. The generic result is cast to ImageView by this assignment, so a view of
      // another type with this id raises a ClassCastException.
      ImageView btnberita = ViewBindings.findChildViewById(rootView, id);
      if (btnberita == null) {
        break missingId;
      }

      id = R.id.btndashboard;
      ImageView btndashboard = ViewBindings.findChildViewById(rootView, id);
      if (btndashboard == null) {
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

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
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

      id = R.id.imgdroppoint;
      ImageView imgdroppoint = ViewBindings.findChildViewById(rootView, id);
      if (imgdroppoint == null) {
        break missingId;
      }

      id = R.id.imgkeluar;
      ImageView imgkeluar = ViewBindings.findChildViewById(rootView, id);
      if (imgkeluar == null) {
        break missingId;
      }

      id = R.id.imglapdroppoint;
      ImageView imglapdroppoint = ViewBindings.findChildViewById(rootView, id);
      if (imglapdroppoint == null) {
        break missingId;
      }

      // main needs no lookup, because it is the root view cast to ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.papankedua;
      RelativeLayout papankedua = ViewBindings.findChildViewById(rootView, id);
      if (papankedua == null) {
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

      // Reached only when every lookup has succeeded, so no null reaches the constructor.
      return new ActivityMenuMasterDropBinding((ConstraintLayout) rootView, btnberita, btndashboard,
          btndetail, btngallery, imageView, imageView3, imageView4, imageView5, imgdroppoint,
          imgkeluar, imglapdroppoint, main, papankedua, scrollView2, tableLayout, textView4,
          textView6, txtcekupdate, txtkantor, txtkordinat, txttanggal, txtuserid);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
