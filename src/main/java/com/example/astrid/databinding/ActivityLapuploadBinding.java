/*
 * Wraps the activity_lapupload layout in final, non-null fields for a back image, a button, a
 * linear layout, a list and three text views. The main field is the root itself. The inflate
 * overloads inflate the layout and pass it to bind. bind looks up each child id in order and
 * throws a NullPointerException naming the first one it cannot find.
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

public final class ActivityLapuploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnback;

  @NonNull
  public final Button btnproses;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ListView listpkpm;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView txtpesannull;

  @NonNull
  public final TextView txttglakhir;

  @NonNull
  public final TextView txttglawal;

  private ActivityLapuploadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnback,
      @NonNull Button btnproses, @NonNull LinearLayout linearLayout2, @NonNull ListView listpkpm,
      @NonNull ConstraintLayout main, @NonNull TextView txtpesannull,
      @NonNull TextView txttglakhir, @NonNull TextView txttglawal) {
    this.rootView = rootView;
    this.btnback = btnback;
    this.btnproses = btnproses;
    this.linearLayout2 = linearLayout2;
    this.listpkpm = listpkpm;
    this.main = main;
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
  public static ActivityLapuploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLapuploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to addView.
    View root = inflater.inflate(R.layout.activity_lapupload, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLapuploadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id currently being looked up. Leaving the block early therefore reports
    // that exact view.
    missingId: {
      id = R.id.btnback;
      ImageView btnback = ViewBindings.findChildViewById(rootView, id);
      if (btnback == null) {
        break missingId;
      }

      id = R.id.btnproses;
      Button btnproses = ViewBindings.findChildViewById(rootView, id);
      if (btnproses == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.listpkpm;
      ListView listpkpm = ViewBindings.findChildViewById(rootView, id);
      if (listpkpm == null) {
        break missingId;
      }

      // The root view is reused as main without a lookup, so this step can never cause the block
      // to be left.
      ConstraintLayout main = (ConstraintLayout) rootView;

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

      // Reached only when all six child lookups succeeded. The root must be a ConstraintLayout for
      // the cast.
      return new ActivityLapuploadBinding((ConstraintLayout) rootView, btnback, btnproses,
          linearLayout2, listpkpm, main, txtpesannull, txttglakhir, txttglawal);
    }
    // Example: if txttglawal were missing, the five earlier lookups succeed and id stays
    // R.id.txttglawal. That id is then turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
