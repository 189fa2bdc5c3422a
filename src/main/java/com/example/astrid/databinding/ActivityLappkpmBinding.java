/*
 * Wraps the activity_lappkpm layout in final, non-null fields. These cover a back image, three
 * buttons, a TextInputLayout with a TextInputEditText, a linear layout, a list and four text
 * views. The main field is the root itself. The inflate overloads inflate the layout and delegate
 * to bind. bind resolves the child ids in a fixed order and throws on the first one that is
 * missing. No instance exists with any field unset.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityLappkpmBinding implements ViewBinding {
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
  public final TextInputLayout filledTextFieldtxtcarinama;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ListView listpkpm;

  /**
   * Holds the same object as rootView, so main and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextInputEditText txtcarinama;

  @NonNull
  public final TextView txtfilter;

  @NonNull
  public final TextView txtpesannull;

  @NonNull
  public final TextView txttglakhir;

  @NonNull
  public final TextView txttglawal;

  private ActivityLappkpmBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnback,
      @NonNull Button btnfilter, @NonNull Button btnproses, @NonNull Button btnrekap,
      @NonNull TextInputLayout filledTextFieldtxtcarinama, @NonNull LinearLayout linearLayout2,
      @NonNull ListView listpkpm, @NonNull ConstraintLayout main,
      @NonNull TextInputEditText txtcarinama, @NonNull TextView txtfilter,
      @NonNull TextView txtpesannull, @NonNull TextView txttglakhir, @NonNull TextView txttglawal) {
    this.rootView = rootView;
    this.btnback = btnback;
    this.btnfilter = btnfilter;
    this.btnproses = btnproses;
    this.btnrekap = btnrekap;
    this.filledTextFieldtxtcarinama = filledTextFieldtxtcarinama;
    this.linearLayout2 = linearLayout2;
    this.listpkpm = listpkpm;
    this.main = main;
    this.txtcarinama = txtcarinama;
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
  public static ActivityLappkpmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLappkpmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params. Attaching is done below when requested.
    View root = inflater.inflate(R.layout.activity_lappkpm, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLappkpmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was not found.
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

      id = R.id.filledTextFieldtxtcarinama;
      // TextInputLayout and TextInputEditText come from the Material Components library. The views
      // carrying these ids must be of those classes, or the casting assignment throws
      // ClassCastException.
      TextInputLayout filledTextFieldtxtcarinama = ViewBindings.findChildViewById(rootView, id);
      if (filledTextFieldtxtcarinama == null) {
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

      // main gets no lookup and no null check: it is the root view cast to ConstraintLayout. The
      // check order for the remaining ids is unaffected.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.txtcarinama;
      TextInputEditText txtcarinama = ViewBindings.findChildViewById(rootView, id);
      if (txtcarinama == null) {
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

      // Reached only when all twelve child lookups succeeded. rootView and main are passed as the
      // same object.
      return new ActivityLappkpmBinding((ConstraintLayout) rootView, btnback, btnfilter, btnproses,
          btnrekap, filledTextFieldtxtcarinama, linearLayout2, listpkpm, main, txtcarinama,
          txtfilter, txtpesannull, txttglakhir, txttglawal);
    }
    // Example: a missing txtcarinama stops the lookups with id equal to R.id.txtcarinama. The
    // thrown message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
