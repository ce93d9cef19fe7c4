/*
 * Inflates or binds the PDF reader screen, a LinearLayout holding an app bar, a title, a loading
 * section, a toolbar section, a ViewPager2 and two buttons. The inflate overloads funnel into the
 * three-argument one, which inflates pdf_reader_fragment and calls bind. bind mixes two kinds of
 * lookups: plain views are taken straight from findChildViewById, while the three includes are
 * found by id and then wrapped by their own binding's bind. The first absent id ends binding with
 * a NullPointerException carrying its resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.garreno.app.R;
import com.garreno.app.databinding.IncAppBarBinding;
import com.garreno.app.databinding.IncLoadingTextBinding;
import com.garreno.app.databinding.IncRetryBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Binds pdf_reader_fragment.xml: the views its screen looks up.
 */
public final class PdfReaderFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncAppBarBinding appBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final IncLoadingTextBinding loadingSection;

  /**
   * toolbarSection is the include with id toolbar_section but is bound as an IncRetryBinding, so
   * its views are those that binding exposes.
   */
  @NonNull
  public final IncRetryBinding toolbarSection;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final MaterialButton menuButton;

  @NonNull
  public final MaterialButton addButton;

  private PdfReaderFragmentBinding(@NonNull LinearLayout rootView, @NonNull IncAppBarBinding appBar, @NonNull TextView titleText, @NonNull IncLoadingTextBinding loadingSection, @NonNull IncRetryBinding toolbarSection, @NonNull ViewPager2 pager, @NonNull MaterialButton menuButton, @NonNull MaterialButton addButton) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.titleText = titleText;
    this.loadingSection = loadingSection;
    this.toolbarSection = toolbarSection;
    this.pager = pager;
    this.menuButton = menuButton;
    this.addButton = addButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfReaderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfReaderFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static PdfReaderFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated against the parent for its layout params and attached only by the
    // addView below when attachToParent is true.
    View root = inflater.inflate(R.layout.pdf_reader_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfReaderFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }
      // Only the include's root is checked here; what IncAppBarBinding.bind requires inside it is
      // up to that binding.
      IncAppBarBinding appBar = IncAppBarBinding.bind(appBarView);

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.loading_section;
      View loadingSectionView = ViewBindings.findChildViewById(rootView, id);
      if (loadingSectionView == null) {
        break missingId;
      }
      IncLoadingTextBinding loadingSection = IncLoadingTextBinding.bind(loadingSectionView);

      id = R.id.toolbar_section;
      View toolbarSectionView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSectionView == null) {
        break missingId;
      }
      IncRetryBinding toolbarSection = IncRetryBinding.bind(toolbarSectionView);

      id = R.id.pager;
      // findChildViewById is generic, so the ViewPager2 type comes from this assignment; a view of
      // another type with this id would fail with ClassCastException.
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.menu_button;
      MaterialButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.add_button;
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root must be a LinearLayout for the
      // cast.
      return new PdfReaderFragmentBinding((LinearLayout) rootView, appBar, titleText, loadingSection, toolbarSection, pager, menuButton, addButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
