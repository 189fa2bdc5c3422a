/*
 * Binds the activity_new_course layout to typed fields: a LinearLayout root, one Button and six
 * EditText inputs. inflate builds the view tree and hands its root to bind. bind looks up each
 * child by id in a fixed order and builds the holder only when all seven are found. Otherwise it
 * throws a NullPointerException that names the first absent id. All fields are final, so a binding
 * keeps the views found at bind time.
 */
package com.example.astrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.astrid.R;

public final class ActivityNewCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button idBtnSaveCourse;

  @NonNull
  public final EditText txtlatitude;

  @NonNull
  public final EditText txtlongitude;

  @NonNull
  public final EditText txtnodtt;

  @NonNull
  public final EditText txtnopbp;

  @NonNull
  public final EditText txtphoto;

  @NonNull
  public final EditText txtphotoktp;

  private ActivityNewCourseBinding(@NonNull LinearLayout rootView, @NonNull Button idBtnSaveCourse,
      @NonNull EditText txtlatitude, @NonNull EditText txtlongitude, @NonNull EditText txtnodtt,
      @NonNull EditText txtnopbp, @NonNull EditText txtphoto, @NonNull EditText txtphotoktp) {
    this.rootView = rootView;
    this.idBtnSaveCourse = idBtnSaveCourse;
    this.txtlatitude = txtlatitude;
    this.txtlongitude = txtlongitude;
    this.txtnodtt = txtnodtt;
    this.txtnopbp = txtnopbp;
    this.txtphoto = txtphoto;
    this.txtphotoktp = txtphotoktp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against a container, and the
    // view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root instead of parent. Attaching is done by
    // hand just below.
    View root = inflater.inflate(R.layout.activity_new_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewCourseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks run in field order. For example, if txtlatitude and txtphoto are both missing, id
    // still holds R.id.txtlatitude when the break leaves the block, so that is the only name
    // reported.
    missingId: {
      id = R.id.idBtnSaveCourse;
      Button idBtnSaveCourse = ViewBindings.findChildViewById(rootView, id);
      if (idBtnSaveCourse == null) {
        break missingId;
      }

      id = R.id.txtlatitude;
      EditText txtlatitude = ViewBindings.findChildViewById(rootView, id);
      if (txtlatitude == null) {
        break missingId;
      }

      id = R.id.txtlongitude;
      EditText txtlongitude = ViewBindings.findChildViewById(rootView, id);
      if (txtlongitude == null) {
        break missingId;
      }

      id = R.id.txtnodtt;
      EditText txtnodtt = ViewBindings.findChildViewById(rootView, id);
      if (txtnodtt == null) {
        break missingId;
      }

      id = R.id.txtnopbp;
      EditText txtnopbp = ViewBindings.findChildViewById(rootView, id);
      if (txtnopbp == null) {
        break missingId;
      }

      id = R.id.txtphoto;
      EditText txtphoto = ViewBindings.findChildViewById(rootView, id);
      if (txtphoto == null) {
        break missingId;
      }

      id = R.id.txtphotoktp;
      EditText txtphotoktp = ViewBindings.findChildViewById(rootView, id);
      if (txtphotoktp == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityNewCourseBinding((LinearLayout) rootView, idBtnSaveCourse, txtlatitude,
          txtlongitude, txtnodtt, txtnopbp, txtphoto, txtphotoktp);
    }
    // getResourceName gives the package:type/entry form, so the message reads like "Missing
    // required view with ID: com.example.astrid:id/txtlatitude".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
