/*
 * Holds typed references to the views of the activity_alapentri_offline layout: a list, a button
 * area, a back image, six extended floating action buttons and a text view. inflate builds the
 * layout and passes its root to bind. bind looks up each required ID in a fixed order and either
 * returns a binding with every field set or throws at the first one absent. Each field can be
 * final and non-null because the private constructor is reached only from bind, after all lookups
 * succeed.
 */
package com.example.astrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.astrid.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ActivityAlapentriOfflineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView Listview;

  @NonNull
  public final RelativeLayout areabutton;

  @NonNull
  public final ImageView btnback;

  @NonNull
  public final ExtendedFloatingActionButton btnhide;

  @NonNull
  public final ExtendedFloatingActionButton btnkeluar;

  @NonNull
  public final ExtendedFloatingActionButton btnpengganti;

  @NonNull
  public final ExtendedFloatingActionButton btnperwakilan;

  @NonNull
  public final ExtendedFloatingActionButton btnperwakilankhusus;

  @NonNull
  public final ExtendedFloatingActionButton btnserahpbp;

  @NonNull
  public final TextView txtdatauser;

  private ActivityAlapentriOfflineBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView Listview, @NonNull RelativeLayout areabutton, @NonNull ImageView btnback,
      @NonNull ExtendedFloatingActionButton btnhide, @NonNull ExtendedFloatingActionButton btnkeluar,
      @NonNull ExtendedFloatingActionButton btnpengganti,
      @NonNull ExtendedFloatingActionButton btnperwakilan,
      @NonNull ExtendedFloatingActionButton btnperwakilankhusus,
      @NonNull ExtendedFloatingActionButton btnserahpbp, @NonNull TextView txtdatauser) {
    this.rootView = rootView;
    this.Listview = Listview;
    this.areabutton = areabutton;
    this.btnback = btnback;
    this.btnhide = btnhide;
    this.btnkeluar = btnkeluar;
    this.btnpengganti = btnpengganti;
    this.btnperwakilan = btnperwakilan;
    this.btnperwakilankhusus = btnperwakilankhusus;
    this.btnserahpbp = btnserahpbp;
    this.txtdatauser = txtdatauser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlapentriOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the caller must place the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlapentriOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so the inflater returns the layout's own top view rather than the
    // parent, which bind needs. When attaching, the view is added by hand below, and a true flag
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_alapentri_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlapentriOfflineBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID being
    // checked. The code after the block therefore knows which view was absent without a separate
    // variable.
    missingId: {
      id = R.id.Listview;
      // The search runs through the views below rootView, so the root's own ID is never matched.
      RecyclerView Listview = ViewBindings.findChildViewById(rootView, id);
      if (Listview == null) {
        break missingId;
      }

      id = R.id.areabutton;
      RelativeLayout areabutton = ViewBindings.findChildViewById(rootView, id);
      if (areabutton == null) {
        break missingId;
      }

      id = R.id.btnback;
      ImageView btnback = ViewBindings.findChildViewById(rootView, id);
      if (btnback == null) {
        break missingId;
      }

      id = R.id.btnhide;
      ExtendedFloatingActionButton btnhide = ViewBindings.findChildViewById(rootView, id);
      if (btnhide == null) {
        break missingId;
      }

      id = R.id.btnkeluar;
      ExtendedFloatingActionButton btnkeluar = ViewBindings.findChildViewById(rootView, id);
      if (btnkeluar == null) {
        break missingId;
      }

      id = R.id.btnpengganti;
      ExtendedFloatingActionButton btnpengganti = ViewBindings.findChildViewById(rootView, id);
      if (btnpengganti == null) {
        break missingId;
      }

      id = R.id.btnperwakilan;
      ExtendedFloatingActionButton btnperwakilan = ViewBindings.findChildViewById(rootView, id);
      if (btnperwakilan == null) {
        break missingId;
      }

      id = R.id.btnperwakilankhusus;
      ExtendedFloatingActionButton btnperwakilankhusus = ViewBindings.findChildViewById(rootView, id);
      if (btnperwakilankhusus == null) {
        break missingId;
      }

      id = R.id.btnserahpbp;
      ExtendedFloatingActionButton btnserahpbp = ViewBindings.findChildViewById(rootView, id);
      if (btnserahpbp == null) {
        break missingId;
      }

      id = R.id.txtdatauser;
      TextView txtdatauser = ViewBindings.findChildViewById(rootView, id);
      if (txtdatauser == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout; any other root throws
      // ClassCastException.
      return new ActivityAlapentriOfflineBinding((RelativeLayout) rootView, Listview, areabutton,
          btnback, btnhide, btnkeluar, btnpengganti, btnperwakilan, btnperwakilankhusus,
          btnserahpbp, txtdatauser);
    }
    // Turns the numeric ID into its full resource name so the message names the view. For example,
    // an absent exit button gives com.example.astrid:id/btnkeluar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
