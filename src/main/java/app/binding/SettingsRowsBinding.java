/*
 * Inflates the settings screen and keeps typed references to its header and six row containers.
 * The header view is found by the appBar ID and passed to AppBarBinding.bind, so header holds that
 * nested binding rather than the raw view, while the six rows are plain LinearLayout casts. A
 * missing view stops inflate with a NullPointerException naming it.
 */
package app.binding;

import com.garreno.app.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class SettingsRowsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarBinding header;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final LinearLayout fourthRow;

  @NonNull
  public final LinearLayout fifthRow;

  @NonNull
  public final LinearLayout sixthRow;

  /**
   * Private, with every argument already checked non-null by inflate.
   */
  private SettingsRowsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarBinding header,
      @NonNull LinearLayout firstRow, @NonNull LinearLayout secondRow,
      @NonNull LinearLayout thirdRow, @NonNull LinearLayout fourthRow,
      @NonNull LinearLayout fifthRow, @NonNull LinearLayout sixthRow) {
    this.rootView = rootView;
    this.header = header;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.fifthRow = fifthRow;
    this.sixthRow = sixthRow;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsRowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent may be null; with attachToRoot false it only supplies layout parameters when given.
    View rootView = inflater.inflate(R.layout.activity_settings, parent, false);
    int id;
    missingId: {
      id = R.id.appBar;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Binding the header right after its own null check means a failure inside
      // AppBarBinding.bind surfaces before any row lookup runs.
      AppBarBinding binding_header = AppBarBinding.bind(header);

      // The rows are looked up in order from first to sixth; each must be a LinearLayout, since
      // the cast throws ClassCastException for a view of another type found under that ID.
      id = R.id.firstRow;
      LinearLayout firstRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.secondRow;
      LinearLayout secondRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.thirdRow;
      LinearLayout thirdRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = R.id.fourthRow;
      LinearLayout fourthRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fourthRow == null) {
        break missingId;
      }

      id = R.id.fifthRow;
      LinearLayout fifthRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fifthRow == null) {
        break missingId;
      }

      id = R.id.sixthRow;
      LinearLayout sixthRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sixthRow == null) {
        break missingId;
      }

      return new SettingsRowsBinding((CoordinatorLayout) rootView, binding_header, firstRow,
          secondRow, thirdRow, fourthRow, fifthRow, sixthRow);
    }
    // The block is left only by a break, so this runs exactly when a lookup returned null, with id
    // holding that lookup's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
