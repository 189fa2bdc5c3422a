/*
 * Binds the activity_menu_master layout to 38 typed view fields, mostly ImageViews, along with
 * text views, linear, relative, scroll and table containers and one Button. The two inflate
 * methods create the tree from that layout and delegate to bind, which can also take a tree that
 * is already inflated. bind resolves the ids one after another in name order, stops at the first
 * one that is absent and throws with its resource name, so a holder is only ever built with all 38
 * views present. getRoot returns the ConstraintLayout the tree was bound from.
 */
package com.example.astrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

/**
 * Holds references only and keeps no other state; every field is final, so binding a new tree
 * means calling bind again to get a new instance.
 */
public final class ActivityMenuMasterBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind's cast makes a root of any other type fail with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields follow their ids' names in sorted order, the same order in which bind looks
   * them up and the constructor takes them.
   */
  @NonNull
  public final LinearLayout LinLapSerah;

  @NonNull
  public final ImageView btnberita;

  @NonNull
  public final ImageView btndashboard;

  /**
   * The only Button field; btnberita, btndashboard and btngallery are declared as ImageView.
   */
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
  public final ImageView imgbertahap;

  @NonNull
  public final ImageView imgdroppoint;

  @NonNull
  public final ImageView imgkeluar;

  @NonNull
  public final ImageView imglapdoca;

  @NonNull
  public final ImageView imglapdroppoint;

  @NonNull
  public final ImageView imglappkpm;

  @NonNull
  public final ImageView imgoffline;

  @NonNull
  public final ImageView imgsekaligus;

  @NonNull
  public final ImageView imgsptjmpengganti;

  @NonNull
  public final ImageView imgsptjmperwakilan;

  @NonNull
  public final ImageView imgtacking;

  @NonNull
  public final ImageView imgupdatedocout;

  @NonNull
  public final ImageView imguploaddoc;

  @NonNull
  public final ImageView imguploadpdf;

  /**
   * Container fields include this and linsekaligus, LinLapSerah above, plus a RelativeLayout, a
   * ScrollView and a TableLayout with a TableRow.
   */
  @NonNull
  public final LinearLayout lindocout;

  @NonNull
  public final LinearLayout linsekaligus;

  @NonNull
  public final RelativeLayout papankedua;

  @NonNull
  public final ScrollView scrollView2;

  /**
   * tableLayout and tblrow2 are each required on their own; bind does not check that the row sits
   * inside the table.
   */
  @NonNull
  public final TableLayout tableLayout;

  @NonNull
  public final TableRow tblrow2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView31;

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

  /**
   * A TextView here, whereas the login binding has an EditText field with the same name.
   */
  @NonNull
  public final TextView txtuserid;

  /**
   * Takes 39 arguments: the root, then the 38 views in field order. Many neighbouring arguments
   * share a type, so two swapped ImageView arguments would still compile and bind the wrong views.
   */
  private ActivityMenuMasterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout LinLapSerah, @NonNull ImageView btnberita,
      @NonNull ImageView btndashboard, @NonNull Button btndetail, @NonNull ImageView btngallery,
      @NonNull ImageView imageView, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull ImageView imageView5, @NonNull ImageView imgbertahap,
      @NonNull ImageView imgdroppoint, @NonNull ImageView imgkeluar, @NonNull ImageView imglapdoca,
      @NonNull ImageView imglapdroppoint, @NonNull ImageView imglappkpm,
      @NonNull ImageView imgoffline, @NonNull ImageView imgsekaligus,
      @NonNull ImageView imgsptjmpengganti, @NonNull ImageView imgsptjmperwakilan,
      @NonNull ImageView imgtacking, @NonNull ImageView imgupdatedocout,
      @NonNull ImageView imguploaddoc, @NonNull ImageView imguploadpdf,
      @NonNull LinearLayout lindocout, @NonNull LinearLayout linsekaligus,
      @NonNull RelativeLayout papankedua, @NonNull ScrollView scrollView2,
      @NonNull TableLayout tableLayout, @NonNull TableRow tblrow2, @NonNull TextView textView3,
      @NonNull TextView textView31, @NonNull TextView textView4, @NonNull TextView textView6,
      @NonNull TextView txtcekupdate, @NonNull TextView txtkantor, @NonNull TextView txtkordinat,
      @NonNull TextView txttanggal, @NonNull TextView txtuserid) {
    // Plain field stores with no lookup or check; the constructor relies on bind having verified
    // every argument.
    this.rootView = rootView;
    this.LinLapSerah = LinLapSerah;
    this.btnberita = btnberita;
    this.btndashboard = btndashboard;
    this.btndetail = btndetail;
    this.btngallery = btngallery;
    this.imageView = imageView;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imgbertahap = imgbertahap;
    this.imgdroppoint = imgdroppoint;
    this.imgkeluar = imgkeluar;
    this.imglapdoca = imglapdoca;
    this.imglapdroppoint = imglapdroppoint;
    this.imglappkpm = imglappkpm;
    this.imgoffline = imgoffline;
    this.imgsekaligus = imgsekaligus;
    this.imgsptjmpengganti = imgsptjmpengganti;
    this.imgsptjmperwakilan = imgsptjmperwakilan;
    this.imgtacking = imgtacking;
    this.imgupdatedocout = imgupdatedocout;
    this.imguploaddoc = imguploaddoc;
    this.imguploadpdf = imguploadpdf;
    this.lindocout = lindocout;
    this.linsekaligus = linsekaligus;
    this.papankedua = papankedua;
    this.scrollView2 = scrollView2;
    this.tableLayout = tableLayout;
    this.tblrow2 = tblrow2;
    this.textView3 = textView3;
    this.textView31 = textView31;
    this.textView4 = textView4;
    this.textView6 = textView6;
    this.txtcekupdate = txtcekupdate;
    this.txtkantor = txtkantor;
    this.txtkordinat = txtkordinat;
    this.txttanggal = txttanggal;
    this.txtuserid = txtuserid;
  }

  /**
   * Returns the same root instance that bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching: the inflated root is left without layout params from a parent.
   */
  @NonNull
  public static ActivityMenuMasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call; the parent, if any, only supplies layout params, and
    // the root is added afterwards only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_menu_master, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws with the root already attached to
    // parent.
    return bind(root);
  }

  /**
   * The cost grows with the tree, since each of the 38 lookups searches it anew; keeping the
   * returned holder avoids repeating that work.
   */
  @NonNull
  public static ActivityMenuMasterBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block; its id is then reported.
    int id;
    missingId: {
      // First lookup. Ids are checked in sorted name order, uppercase before lowercase, which
      // decides which missing id gets reported when several are absent.
      id = R.id.LinLapSerah;
      LinearLayout LinLapSerah = ViewBindings.findChildViewById(rootView, id);
      if (LinLapSerah == null) {
        break missingId;
      }

      id = R.id.btnberita;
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
      // Declared type Button: if the view carrying btndetail is another class, the assignment
      // throws ClassCastException instead of breaking out.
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
      // Each check assigns id before searching, so id equals the running lookup if that lookup
      // then breaks out.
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

      id = R.id.imgbertahap;
      ImageView imgbertahap = ViewBindings.findChildViewById(rootView, id);
      if (imgbertahap == null) {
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

      id = R.id.imglapdoca;
      ImageView imglapdoca = ViewBindings.findChildViewById(rootView, id);
      if (imglapdoca == null) {
        break missingId;
      }

      id = R.id.imglapdroppoint;
      ImageView imglapdroppoint = ViewBindings.findChildViewById(rootView, id);
      if (imglapdroppoint == null) {
        break missingId;
      }

      id = R.id.imglappkpm;
      ImageView imglappkpm = ViewBindings.findChildViewById(rootView, id);
      if (imglappkpm == null) {
        break missingId;
      }

      id = R.id.imgoffline;
      ImageView imgoffline = ViewBindings.findChildViewById(rootView, id);
      if (imgoffline == null) {
        break missingId;
      }

      id = R.id.imgsekaligus;
      ImageView imgsekaligus = ViewBindings.findChildViewById(rootView, id);
      if (imgsekaligus == null) {
        break missingId;
      }

      id = R.id.imgsptjmpengganti;
      ImageView imgsptjmpengganti = ViewBindings.findChildViewById(rootView, id);
      if (imgsptjmpengganti == null) {
        break missingId;
      }

      id = R.id.imgsptjmperwakilan;
      ImageView imgsptjmperwakilan = ViewBindings.findChildViewById(rootView, id);
      if (imgsptjmperwakilan == null) {
        break missingId;
      }

      id = R.id.imgtacking;
      ImageView imgtacking = ViewBindings.findChildViewById(rootView, id);
      if (imgtacking == null) {
        break missingId;
      }

      id = R.id.imgupdatedocout;
      ImageView imgupdatedocout = ViewBindings.findChildViewById(rootView, id);
      if (imgupdatedocout == null) {
        break missingId;
      }

      id = R.id.imguploaddoc;
      ImageView imguploaddoc = ViewBindings.findChildViewById(rootView, id);
      if (imguploaddoc == null) {
        break missingId;
      }

      id = R.id.imguploadpdf;
      ImageView imguploadpdf = ViewBindings.findChildViewById(rootView, id);
      if (imguploadpdf == null) {
        break missingId;
      }

      // Containers get no special handling: each is found by its own id from rootView, and a
      // missing one fails the bind just as a missing leaf view does.
      id = R.id.lindocout;
      LinearLayout lindocout = ViewBindings.findChildViewById(rootView, id);
      if (lindocout == null) {
        break missingId;
      }

      id = R.id.linsekaligus;
      LinearLayout linsekaligus = ViewBindings.findChildViewById(rootView, id);
      if (linsekaligus == null) {
        break missingId;
      }

      id = R.id.papankedua;
      // The only RelativeLayout; if the layout gives this id to another class, this assignment
      // throws ClassCastException.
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

      id = R.id.tblrow2;
      TableRow tblrow2 = ViewBindings.findChildViewById(rootView, id);
      if (tblrow2 == null) {
        break missingId;
      }

      // textView31 is checked between textView3 and textView4 because the order is by string, not
      // by number.
      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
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

      // Last of 38 checks; passing it means every constructor argument below is non-null.
      id = R.id.txtuserid;
      TextView txtuserid = ViewBindings.findChildViewById(rootView, id);
      if (txtuserid == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is applied only after all views are found, so a wrong root
      // type surfaces as ClassCastException, never as a missing-id error.
      return new ActivityMenuMasterBinding((ConstraintLayout) rootView, LinLapSerah, btnberita,
          btndashboard, btndetail, btngallery, imageView, imageView3, imageView4, imageView5,
          imgbertahap, imgdroppoint, imgkeluar, imglapdoca, imglapdroppoint, imglappkpm, imgoffline,
          imgsekaligus, imgsptjmpengganti, imgsptjmperwakilan, imgtacking, imgupdatedocout,
          imguploaddoc, imguploadpdf, lindocout, linsekaligus, papankedua, scrollView2, tableLayout,
          tblrow2, textView3, textView31, textView4, textView6, txtcekupdate, txtkantor,
          txtkordinat, txttanggal, txtuserid);
    }
    // Example: if imgoffline is absent, the 15 lookups before it succeed, id is R.id.imgoffline,
    // the message ends in a name like package:id/imgoffline, and the 22 later ids are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
