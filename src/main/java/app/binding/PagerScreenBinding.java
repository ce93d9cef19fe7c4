/*
 * Inflates the pager_screen layout and exposes the root, the title text, two floating action
 * buttons, a ViewPager2 and three included sections as typed fields. Each section view is wrapped
 * by its own factory: AppBarBinding.bind for one, and MultiViewBinding.bindImage and bindText for
 * the other two. The private constructor runs only after every lookup in inflate has succeeded.
 * Otherwise inflate throws with the resource name of the first absent ID.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.garreno.app.R;
import com.garreno.app.utils.views.PinchRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class PagerScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built by AppBarBinding.bind from the view whose ID is toolbar_section.
   */
  @NonNull
  public final AppBarBinding headerSection;

  /**
   * Built by MultiViewBinding.bindImage from the view whose ID is body_section.
   */
  @NonNull
  public final MultiViewBinding toolbarSection;

  @NonNull
  public final TextView titleText;

  /**
   * Built by MultiViewBinding.bindText from the view whose ID is footer_section.
   */
  @NonNull
  public final MultiViewBinding footerSection;

  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final FloatingActionButton menuButton;

  /**
   * Private, and called only from inflate with arguments that are already null-checked.
   */
  private PagerScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarBinding headerSection, @NonNull MultiViewBinding toolbarSection,
      @NonNull TextView titleText, @NonNull MultiViewBinding footerSection,
      @NonNull FloatingActionButton addButton, @NonNull ViewPager2 pager,
      @NonNull FloatingActionButton menuButton) {
    this.rootView = rootView;
    this.headerSection = headerSection;
    this.toolbarSection = toolbarSection;
    this.titleText = titleText;
    this.footerSection = footerSection;
    this.addButton = addButton;
    this.pager = pager;
    this.menuButton = menuButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent, which may be null, only supplies layout parameters, and
    // the caller attaches getRoot().
    View root = inflater.inflate(R.layout.pager_screen, parent, false);
    int id;
    // A failed check breaks out with id still set to that check's ID. For example, if
    // toolbar_section and body_section exist but page_title does not, the error names page_title.
    missingId: {
      id = R.id.toolbar_section;
      View headerSection = ViewBindings.findChildViewById(root, id);
      if (headerSection == null) {
        break missingId;
      }
      // The found view is handed to AppBarBinding.bind, which becomes headerSection.
      AppBarBinding binding_headerSection = AppBarBinding.bind(headerSection);

      id = R.id.body_section;
      View toolbarSection = ViewBindings.findChildViewById(root, id);
      if (toolbarSection == null) {
        break missingId;
      }
      // bindImage is the factory used for this section, while the footer section below uses
      // bindText.
      MultiViewBinding binding_toolbarSection = MultiViewBinding.bindImage(toolbarSection);

      id = R.id.page_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.footer_section;
      View footerSection = ViewBindings.findChildViewById(root, id);
      if (footerSection == null) {
        break missingId;
      }
      MultiViewBinding binding_footerSection = MultiViewBinding.bindText(footerSection);

      id = R.id.add_button;
      // The cast requires a FloatingActionButton under add_button, or it throws
      // ClassCastException.
      FloatingActionButton addButton = (FloatingActionButton) ViewBindings.findChildViewById(root, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(root, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.menu_button;
      FloatingActionButton menuButton = (FloatingActionButton) ViewBindings.findChildViewById(root, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      PinchRecyclerView pinchList = (PinchRecyclerView) ViewBindings.findChildViewById(root, id);
      if (pinchList == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a different top view type throws
      // ClassCastException. Every other argument has already passed its null check.
      return new PagerScreenBinding((ConstraintLayout) root, binding_headerSection,
          binding_toolbarSection, titleText, binding_footerSection, addButton, pager, menuButton);
    }
    // Converts the failed numeric ID to its resource name for the message.
    String missingId = "Missing required view with ID: ".concat(root.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
