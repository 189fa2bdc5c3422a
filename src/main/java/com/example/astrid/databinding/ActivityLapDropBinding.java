/*
 * Wraps the activity_lap_drop layout in final, non-null fields: a back image, three buttons, a
 * list, a linear layout and four text views. Both inflate overloads inflate the layout and pass
 * the root to bind. bind looks up every id once, in a fixed order, and fails on the first one that
 * is absent. Code holding an instance can then use the fields with no further lookups or null
 * checks.
 */
package com.example.astrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.astrid.R;

public final class ActivityLapDropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnback;

  @NonNull
  public final Button btnfilter;

  @NonNull
  public final Button btnproses;

  @NonNull
  public final Button btnrekap;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ListView listdrop;

  @NonNull
  public final TextView txtfilter;

  @NonNull
  public final TextView txtpesannull;

  @NonNull
  public final TextView txttglakhir;

  @NonNull
  public final TextView txttglawal;

  private ActivityLapDropBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnback,
      @NonNull Button btnfilter, @NonNull Button btnproses, @NonNull Button btnrekap,
      @NonNull LinearLayout linearLayout2, @NonNull ListView listdrop,
      @NonNull TextView txtfilter, @NonNull TextView txtpesannull, @NonNull TextView txttglakhir,
      @NonNull TextView txttglawal) {
    this.rootView = rootView;
    this.btnback = btnback;
    this.btnfilter = btnfilter;
    this.btnproses = btnproses;
    this.btnrekap = btnrekap;
    this.linearLayout2 = linearLayout2;
    this.listdrop = listdrop;
    this.txtfilter = txtfilter;
    this.txtpesannull = txtpesannull;
    this.txttglakhir = txttglakhir;
    this.txttglawal = txttglawal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLapDropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLapDropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build matching layout params. Attaching
    // is left to the addView below.
    View root = inflater.inflate(R.layout.activity_lap_drop, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null. A null parent
      // here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLapDropBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup, id is set to the id being searched for. When a lookup misses and the
    // block is left, the code after it can name exactly the view that was absent.
    missingId: {
      id = R.id.btnback;
      // findChildViewById returns null when no descendant has this id. The assignment also casts
      // the result to the declared type, so a view with this id but of another class throws
      // ClassCastException.
      ImageView btnback = ViewBindings.findChildViewById(rootView, id);
      if (btnback == null) {
        break missingId;
      }

      id = R.id.btnfilter;
      Button btnfilter = ViewBindings.findChildViewById(rootView, id);
      if (btnfilter == null) {
        break missingId;
      }

      id = R.id.btnproses;
      Button btnproses = ViewBindings.findChildViewById(rootView, id);
      if (btnproses == null) {
        break missingId;
      }

      id = R.id.btnrekap;
      Button btnrekap = ViewBindings.findChildViewById(rootView, id);
      if (btnrekap == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.listdrop;
      ListView listdrop = ViewBindings.findChildViewById(rootView, id);
      if (listdrop == null) {
        break missingId;
      }

      id = R.id.txtfilter;
      TextView txtfilter = ViewBindings.findChildViewById(rootView, id);
      if (txtfilter == null) {
        break missingId;
      }

      id = R.id.txtpesannull;
      TextView txtpesannull = ViewBindings.findChildViewById(rootView, id);
      if (txtpesannull == null) {
        break missingId;
      }

      id = R.id.txttglakhir;
      TextView txttglakhir = ViewBindings.findChildViewById(rootView, id);
      if (txttglakhir == null) {
        break missingId;
      }

      id = R.id.txttglawal;
      TextView txttglawal = ViewBindings.findChildViewById(rootView, id);
      if (txttglawal == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The root cast requires the inflated root to
      // be a ConstraintLayout.
      return new ActivityLapDropBinding((ConstraintLayout) rootView, btnback, btnfilter, btnproses,
          btnrekap, linearLayout2, listdrop, txtfilter, txtpesannull, txttglakhir, txttglawal);
    }
    // Example: if the layout lacked btnproses, the block is left with id equal to R.id.btnproses.
    // getResourceName turns that into its full package:id/btnproses name, and the message reports
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
