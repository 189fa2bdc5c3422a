/*
 * Wraps the activity_laporansisapbp layout in final, non-null fields. These cover a back image,
 * three buttons, two card views, a list, a relative layout, a PieChart from the eazegraph library
 * and seven text views. The inflate overloads inflate the layout and hand the root to bind. bind
 * resolves the sixteen child ids in declaration order and aborts with a NullPointerException
 * naming the first id it cannot find. An instance either has every field set or is never created.
 */
package com.example.astrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.astrid.R;

import org.eazegraph.lib.charts.PieChart;

public final class ActivityLaporansisapbpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnback;

  @NonNull
  public final Button btnfilter;

  @NonNull
  public final Button btnhide;

  @NonNull
  public final Button btnproses;

  @NonNull
  public final CardView cardViewGraph;

  @NonNull
  public final CardView details;

  @NonNull
  public final ListView listsisapbp;

  @NonNull
  public final RelativeLayout menudashboard;

  /**
   * PieChart is a class from the eazegraph library, not from the Android framework. The view
   * carrying this id must be of that class.
   */
  @NonNull
  public final PieChart piechart;

  @NonNull
  public final TextView txtalokasi;

  @NonNull
  public final TextView txtdiserahkan;

  @NonNull
  public final TextView txtfilter;

  @NonNull
  public final TextView txtnama;

  @NonNull
  public final TextView txtnokpm;

  @NonNull
  public final TextView txtpesannull;

  @NonNull
  public final TextView txtsisa;

  private ActivityLaporansisapbpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnback, @NonNull Button btnfilter, @NonNull Button btnhide,
      @NonNull Button btnproses, @NonNull CardView cardViewGraph, @NonNull CardView details,
      @NonNull ListView listsisapbp, @NonNull RelativeLayout menudashboard,
      @NonNull PieChart piechart, @NonNull TextView txtalokasi, @NonNull TextView txtdiserahkan,
      @NonNull TextView txtfilter, @NonNull TextView txtnama, @NonNull TextView txtnokpm,
      @NonNull TextView txtpesannull, @NonNull TextView txtsisa) {
    this.rootView = rootView;
    this.btnback = btnback;
    this.btnfilter = btnfilter;
    this.btnhide = btnhide;
    this.btnproses = btnproses;
    this.cardViewGraph = cardViewGraph;
    this.details = details;
    this.listsisapbp = listsisapbp;
    this.menudashboard = menudashboard;
    this.piechart = piechart;
    this.txtalokasi = txtalokasi;
    this.txtdiserahkan = txtdiserahkan;
    this.txtfilter = txtfilter;
    this.txtnama = txtnama;
    this.txtnokpm = txtnokpm;
    this.txtpesannull = txtpesannull;
    this.txtsisa = txtsisa;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaporansisapbpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaporansisapbpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses the parent only to create layout params.
    // Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_laporansisapbp, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaporansisapbpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first stores its id in id. A break out of this block therefore leaves id set to
    // the first missing view, which the code after the block reports.
    missingId: {
      id = R.id.btnback;
      ImageView btnback = ViewBindings.findChildViewById(rootView, id);
      if (btnback == null) {
        break missingId;
      }

      id = R.id.btnfilter;
      Button btnfilter = ViewBindings.findChildViewById(rootView, id);
      if (btnfilter == null) {
        break missingId;
      }

      id = R.id.btnhide;
      Button btnhide = ViewBindings.findChildViewById(rootView, id);
      if (btnhide == null) {
        break missingId;
      }

      id = R.id.btnproses;
      Button btnproses = ViewBindings.findChildViewById(rootView, id);
      if (btnproses == null) {
        break missingId;
      }

      id = R.id.cardViewGraph;
      CardView cardViewGraph = ViewBindings.findChildViewById(rootView, id);
      if (cardViewGraph == null) {
        break missingId;
      }

      id = R.id.details;
      CardView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.listsisapbp;
      ListView listsisapbp = ViewBindings.findChildViewById(rootView, id);
      if (listsisapbp == null) {
        break missingId;
      }

      id = R.id.menudashboard;
      RelativeLayout menudashboard = ViewBindings.findChildViewById(rootView, id);
      if (menudashboard == null) {
        break missingId;
      }

      id = R.id.piechart;
      // The generic lookup casts on assignment. A view with this id that is not a PieChart throws
      // ClassCastException here, not NullPointerException.
      PieChart piechart = ViewBindings.findChildViewById(rootView, id);
      if (piechart == null) {
        break missingId;
      }

      id = R.id.txtalokasi;
      TextView txtalokasi = ViewBindings.findChildViewById(rootView, id);
      if (txtalokasi == null) {
        break missingId;
      }

      id = R.id.txtdiserahkan;
      TextView txtdiserahkan = ViewBindings.findChildViewById(rootView, id);
      if (txtdiserahkan == null) {
        break missingId;
      }

      id = R.id.txtfilter;
      TextView txtfilter = ViewBindings.findChildViewById(rootView, id);
      if (txtfilter == null) {
        break missingId;
      }

      id = R.id.txtnama;
      TextView txtnama = ViewBindings.findChildViewById(rootView, id);
      if (txtnama == null) {
        break missingId;
      }

      id = R.id.txtnokpm;
      TextView txtnokpm = ViewBindings.findChildViewById(rootView, id);
      if (txtnokpm == null) {
        break missingId;
      }

      id = R.id.txtpesannull;
      TextView txtpesannull = ViewBindings.findChildViewById(rootView, id);
      if (txtpesannull == null) {
        break missingId;
      }

      id = R.id.txtsisa;
      TextView txtsisa = ViewBindings.findChildViewById(rootView, id);
      if (txtsisa == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned views. The cast also requires the root to
      // be a ConstraintLayout.
      return new ActivityLaporansisapbpBinding((ConstraintLayout) rootView, btnback, btnfilter,
          btnhide, btnproses, cardViewGraph, details, listsisapbp, menudashboard, piechart,
          txtalokasi, txtdiserahkan, txtfilter, txtnama, txtnokpm, txtpesannull, txtsisa);
    }
    // Example: if details were absent, lookups stop after cardViewGraph with id equal to
    // R.id.details. getResourceName yields its full package:id/details name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
