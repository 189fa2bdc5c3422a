/*
 * Binds the activity_modedev layout to a holder with the root ConstraintLayout and one required
 * Button. Instances come only from inflate or bind because the constructor is private. bind fails
 * fast with a NullPointerException that names the missing id when the Button is not under the
 * root.
 */
package com.example.astrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.astrid.R;

public final class ActivityModedevBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btntutup;

  private ActivityModedevBinding(@NonNull ConstraintLayout rootView, @NonNull Button btntutup) {
    this.rootView = rootView;
    this.btntutup = btntutup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModedevBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModedevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which is what
    // bind needs, while parent still supplies layout params. With attachToParent true, parent must
    // be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_modedev, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModedevBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btntutup;
      Button btntutup = ViewBindings.findChildViewById(rootView, id);
      if (btntutup == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityModedevBinding((ConstraintLayout) rootView, btntutup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
