/*
 * Binds the activity_detailmaps layout, whose ConstraintLayout root must contain a LinearLayout
 * with id backmenu. inflate creates the tree without attaching, attaches it by hand when asked,
 * and passes the root to bind. bind fetches backmenu once and either returns a binding holding
 * both views or throws NullPointerException naming the missing id.
 */
package com.example.astrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.astrid.R;

public final class ActivityDetailmapsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout backmenu;

  private ActivityDetailmapsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout backmenu) {
    this.rootView = rootView;
    this.backmenu = backmenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailmapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailmapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_detailmaps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailmapsBinding bind(@NonNull View rootView) {
    int id;
    // With one required view, the labeled block breaks only when backmenu is absent, and the id
    // left in the variable is always R.id.backmenu.
    missingId: {
      id = R.id.backmenu;
      LinearLayout backmenu = ViewBindings.findChildViewById(rootView, id);
      if (backmenu == null) {
        break missingId;
      }

      return new ActivityDetailmapsBinding((ConstraintLayout) rootView, backmenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
