/*
 * Wraps the activity_keterangantempattinggal layout and keeps only its ConstraintLayout root, with
 * no child views. Callers either inflate a fresh copy through an inflate overload, which ends in
 * bind, or call bind on a view they already hold.
 */
package com.example.astrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.astrid.R;

public final class ActivityKeterangantempattinggalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityKeterangantempattinggalBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeterangantempattinggalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeterangantempattinggalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with attachToRoot false builds layout params for that parent
    // without attaching. The attach is then done by addView, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_keterangantempattinggal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeterangantempattinggalBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the view is not a ConstraintLayout.
    return new ActivityKeterangantempattinggalBinding((ConstraintLayout) rootView);
  }
}
