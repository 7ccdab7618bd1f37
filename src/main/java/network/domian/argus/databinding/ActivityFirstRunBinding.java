/*
 * Gives the first-run screen typed, non-null references to its three EditText fields, the skip
 * TextView and the start Button. Both inflate overloads end in bind. bind looks up all five views
 * under the inflated root and either returns a complete instance or throws, naming the first view
 * it could not find. Each field is final and set once in the private constructor.
 */
package network.domian.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import network.domian.argus.R;

public final class ActivityFirstRunBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText firstRunBaseUrl;

  @NonNull
  public final EditText firstRunFolder;

  @NonNull
  public final TextView firstRunSkip;

  @NonNull
  public final Button firstRunStart;

  @NonNull
  public final EditText firstRunTopDir;

  private ActivityFirstRunBinding(@NonNull ScrollView rootView,
      @NonNull EditText firstRunBaseUrl, @NonNull EditText firstRunFolder,
      @NonNull TextView firstRunSkip, @NonNull Button firstRunStart,
      @NonNull EditText firstRunTopDir) {
    this.rootView = rootView;
    this.firstRunBaseUrl = firstRunBaseUrl;
    this.firstRunFolder = firstRunFolder;
    this.firstRunSkip = firstRunSkip;
    this.firstRunStart = firstRunStart;
    this.firstRunTopDir = firstRunTopDir;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstRunBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstRunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the parent, when given, only supplies layout params.
    // Attaching by hand below keeps bind working on the layout's own root, since inflate returns
    // the parent instead when it attaches.
    View root = inflater.inflate(R.layout.activity_first_run, parent, false);
    // parent is marked nullable, but passing true with a null parent throws NullPointerException
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstRunBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.firstRunBaseUrl;
      EditText firstRunBaseUrl = ViewBindings.findChildViewById(rootView, id);
      if (firstRunBaseUrl == null) {
        break missingId;
      }

      id = R.id.firstRunFolder;
      EditText firstRunFolder = ViewBindings.findChildViewById(rootView, id);
      if (firstRunFolder == null) {
        break missingId;
      }

      id = R.id.firstRunSkip;
      TextView firstRunSkip = ViewBindings.findChildViewById(rootView, id);
      if (firstRunSkip == null) {
        break missingId;
      }

      id = R.id.firstRunStart;
      Button firstRunStart = ViewBindings.findChildViewById(rootView, id);
      if (firstRunStart == null) {
        break missingId;
      }

      id = R.id.firstRunTopDir;
      EditText firstRunTopDir = ViewBindings.findChildViewById(rootView, id);
      if (firstRunTopDir == null) {
        break missingId;
      }

      // Throws ClassCastException unless bind was handed the layout's ScrollView root rather than
      // one of its children.
      return new ActivityFirstRunBinding((ScrollView) rootView, firstRunBaseUrl, firstRunFolder,
          firstRunSkip, firstRunStart, firstRunTopDir);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
