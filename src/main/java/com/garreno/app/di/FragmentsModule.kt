/*
 * Declares the Koin module that lets the dependency container build every screen fragment of the
 * app, from splash and auth through community, lessons, stories and notebooks. Each entry binds a
 * fragment under its own concrete class and builds it with the no-argument constructor, which is
 * also the constructor Android uses when it recreates a fragment after process death. No entry
 * reads injected parameters or other definitions, so the module has no load-order needs of its
 * own. The module stays private, and callers reach it only through getFragmentsModule, which hands
 * it to Koin's startup.
 */
package com.garreno.app.di

import com.garreno.app.base.BaseSongPlayerFragment
import com.garreno.app.ui.auth.AuthFragment
import com.garreno.app.ui.auth.login.LoginFragment
import com.garreno.app.ui.auth.password_recovery.PasswordRecoveryEmailFragment
import com.garreno.app.ui.auth.password_recovery.PasswordRecoveryInfosFragment
import com.garreno.app.ui.auth.register.RegisterFragment
import com.garreno.app.ui.bottom_dialogs.BottomSheetDialogFragment
import com.garreno.app.ui.dialogs.RatingDialogFragment
import com.garreno.app.ui.lesson.attachments.AttachmentsFragment
import com.garreno.app.ui.lesson.get_lesson.GetLessonFragment
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.lesson.pdf_reader.PDFReaderFragment
import com.garreno.app.ui.lesson.quiz.QuizFragment
import com.garreno.app.ui.main.MainFragment
import com.garreno.app.ui.main.audio_player.AudioPlayerFragment
import com.garreno.app.ui.main.cast_tv.CastTVFragment
import com.garreno.app.ui.main.change_password.ChangePasswordFragment
import com.garreno.app.ui.main.community.BaseCommunityFragment
import com.garreno.app.ui.main.community.CommunityFragment
import com.garreno.app.ui.main.community.create_post.CreatePostFragment
import com.garreno.app.ui.main.community.create_post.select_post_type.SelectPostTypeFragment
import com.garreno.app.ui.main.community.live.LiveFragment
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.app.ui.main.community.tags.PrivateTagPostsFragment
import com.garreno.app.ui.main.downloads.DownloadsFragment
import com.garreno.app.ui.main.downloads.downloads_by_product.DownloadsByProductFragment
import com.garreno.app.ui.main.edit_profile.EditProfileFragment
import com.garreno.app.ui.main.email_confirmation.EmailConfirmationFragment
import com.garreno.app.ui.main.favorites.FavoritesFragment
import com.garreno.app.ui.main.home.HomeFragment
import com.garreno.app.ui.main.my_purchases.MyPurchasesFragment
import com.garreno.app.ui.main.notifications.NotificationsFragment
import com.garreno.app.ui.main.product_detail.ProductDescriptionFragment
import com.garreno.app.ui.main.product_detail.ProductDetailFragment
import com.garreno.app.ui.main.product_detail.web_videoplayer.WebVideoPlayerFragment
import com.garreno.app.ui.main.profile.ProfileFragment
import com.garreno.app.ui.main.profile.my_subscriptions.MySubscriptionsFragment
import com.garreno.app.ui.main.profile.my_subscriptions.subscription_detail.SubscriptionDetailFragment
import com.garreno.app.ui.main.search.SearchFragment
import com.garreno.app.ui.main.settings.SettingsFragment
import com.garreno.app.ui.notebook.NotebookFragment
import com.garreno.app.ui.notebook.edit_notebook.EditNotebookFragment
import com.garreno.app.ui.notebook.read_notebook.ReadNotebookFragment
import com.garreno.app.ui.splash.SplashFragment
import com.garreno.app.ui.stories.camera.StoriesCameraFragment
import com.garreno.app.ui.stories.preview.StoriesPreviewFragment
import com.garreno.app.ui.stories.success.StoriesSuccessFragment
import com.garreno.app.ui.terms.TermsFragment

import org.koin.dsl.module

// Every fragment is registered as a factory, so each lookup yields a new instance
private val fragmentsModule = module {
    // Lookups are keyed by the class each lambda returns, not by position, so the order of these
    // lines has no effect. Adding a fragment needs exactly one new line, with each class listed
    // only once.
    factory { SplashFragment() }
    factory { MainFragment() }
    factory { AuthFragment() }
    factory { LoginFragment() }
    factory { RegisterFragment() }
    factory { HomeFragment() }
    factory { CommunityFragment() }
    factory { CreatePostFragment() }
    factory { NotificationsFragment() }
    factory { TermsFragment() }
    factory { CastTVFragment() }
    factory { ProductDetailFragment() }
    factory { LessonDetailFragment() }
    factory { PasswordRecoveryEmailFragment() }
    factory { PasswordRecoveryInfosFragment() }
    factory { ProductDescriptionFragment() }
    factory { SettingsFragment() }
    factory { PDFReaderFragment() }
    factory { ChangePasswordFragment() }
    factory { ProfileFragment() }
    factory { EditProfileFragment() }
    // Because the binding is for this exact type, asking Koin for BaseSongPlayerFragment yields a
    // plain instance of it, never one of the other fragments listed here, even one that extends
    // it.
    factory { BaseSongPlayerFragment() }
    factory { AudioPlayerFragment() }
    factory { WebVideoPlayerFragment() }
    factory { DownloadsFragment() }
    factory { DownloadsByProductFragment() }
    factory { EmailConfirmationFragment() }
    factory { PostDetailFragmentV2() }
    factory { QuizFragment() }
    factory { LiveFragment() }
    // Dialog and bottom-sheet fragments are registered the same way as full screens. Showing them
    // stays with the caller's fragment manager, since Koin only constructs the object.
    factory { BottomSheetDialogFragment() }
    factory { GetLessonFragment() }
    factory { SearchFragment() }
    factory { RatingDialogFragment() }
    factory { FavoritesFragment() }
    // BaseCommunityFragment and CommunityFragment have separate bindings, so resolving one type
    // never returns an instance of the other.
    factory { BaseCommunityFragment() }
    factory { PrivateTagPostsFragment() }
    factory { StoriesCameraFragment() }
    factory { StoriesPreviewFragment() }
    factory { StoriesSuccessFragment() }
    factory { AttachmentsFragment() }
    factory { MyPurchasesFragment() }
    factory { MySubscriptionsFragment() }
    factory { SubscriptionDetailFragment() }
    factory { SelectPostTypeFragment() }
    factory { NotebookFragment() }
    factory { EditNotebookFragment() }
    // Every entry creates its fragment without arguments. Any data a fragment needs has to be
    // supplied after Koin returns it, because nothing is passed in at construction.
    factory { ReadNotebookFragment() }
}

/**
 * Returns the same module object on every call, because it is a top-level val. Loading it into
 * more than one Koin start therefore registers identical definitions again.
 */
fun getFragmentsModule() = fragmentsModule
