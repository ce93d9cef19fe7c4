/*
 * Declares the Koin module that builds each screen's ViewModel and hands it out through
 * getViewModelsModule for the app's Koin setup to load. A screen asks for one with Koin's
 * viewModel() delegate, as RegisterFragment and MainFragment do. Koin then finds the entry by
 * class, runs its lambda and fills each get() from definitions in the other loaded modules.
 * Entries without arguments take the same path, so every ViewModel listed here is scoped to its
 * owner in the same way.
 */
package com.garreno.app.di

import app.settings.links.SettingsViewModel
import com.garreno.app.ui.MainViewModel
import com.garreno.app.ui.auth.login.LoginViewModel
import com.garreno.app.ui.auth.password_recovery.PasswordRecoveryViewModel
import com.garreno.app.ui.auth.register.RegisterViewModel
import com.garreno.app.ui.dialogs.RatingDialogViewModel
import com.garreno.app.ui.lesson.get_lesson.GetLessonViewModel
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailViewModel
import com.garreno.app.ui.lesson.pdf_reader.PDFReaderViewModel
import com.garreno.app.ui.lesson.quiz.QuizViewModel
import com.garreno.app.ui.main.MainFragmentViewModel
import com.garreno.app.ui.main.cast_tv.CastTVViewModel
import com.garreno.app.ui.main.certificates.viewmodel.CertificatesViewModel
import com.garreno.app.ui.main.change_password.ChangePasswordViewModel
import com.garreno.app.ui.main.community.CommunityViewModel
import com.garreno.app.ui.main.community.create_post.CreatePostViewModel
import com.garreno.app.ui.main.community.live.LiveViewModel
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailViewModelV2
import com.garreno.app.ui.main.downloads.downloads_by_product.DownloadsByProductViewModel
import com.garreno.app.ui.main.edit_profile.EditProfileViewModel
import com.garreno.app.ui.main.email_confirmation.EmailConfirmationViewModel
import com.garreno.app.ui.main.favorites.viewmodel.FavoritesViewModel
import com.garreno.app.ui.main.home.HomeViewModel
import com.garreno.app.ui.main.my_purchases.viewmodel.MyPurchasesViewModel
import com.garreno.app.ui.main.notifications.NotificationsViewModel
import com.garreno.app.ui.main.product_detail.ProductDetailViewModel
import com.garreno.app.ui.main.product_detail.web_videoplayer.PlayerViewModel
import com.garreno.app.ui.main.profile.my_subscriptions.MySubscriptionViewModel
import com.garreno.app.ui.main.search.viewmodel.SearchViewModel
import com.garreno.app.ui.notebook.NotebookViewModel
import com.garreno.app.ui.notebook.edit_notebook.EditNotebookViewModel
import com.garreno.app.ui.notebook.read_notebook.ReadNotebookViewModel
import com.garreno.app.ui.pspdf.PSPDFViewModel
import com.garreno.app.ui.splash.SplashViewModel
import com.garreno.app.ui.stories.preview.StoriesPreviewViewModel
import com.garreno.app.ui.terms.TermsViewModel
import G3.AudioPlayerViewModel
import stories.StoriesCameraViewModel
import viewmodel.DownloadsViewModel
import viewmodels.ProfileViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Each viewModel entry is a factory. Koin creates one instance per ViewModelStoreOwner and keeps
 * it until that owner's store is cleared, so a screen keeps its instance across configuration
 * changes.
 */
private val viewModelsModule = module {
    /*ViewModels*/
    viewModel { MainViewModel(get(), get(), get()) }
    // The order of the entries has no effect, because Koin keys each one by the ViewModel class
    // its lambda returns. PSPDFViewModel's two arguments are looked up by their declared types,
    // wherever their definitions live.
    viewModel { PSPDFViewModel(get(), get()) }
    // A constructor with no arguments still needs an entry here, because the viewModel() delegate
    // finds ViewModels only through Koin definitions.
    viewModel { AudioPlayerViewModel() }
    // MainFragment obtains this with by viewModel(), so the owner is that fragment and not its
    // activity.
    viewModel { MainFragmentViewModel(get()) }
    // Koin resolves each get() by the constructor parameter's type only when the ViewModel is
    // first requested. A definition missing from the loaded modules fails at that point, not when
    // this module loads. A SavedStateHandle comes from the ViewModel's owner.
    viewModel { LoginViewModel(get()) }
    // RegisterFragment keeps the camera's temp file in this ViewModel. That is what lets the file
    // outlive a recreation of the fragment while the camera app is open.
    viewModel { RegisterViewModel(get(), get(), get()) }
    viewModel { HomeViewModel(get(), get()) }
    viewModel { CommunityViewModel(get(), get()) }
    viewModel { CreatePostViewModel(get(), get(), get()) }
    viewModel { NotificationsViewModel(get()) }
    viewModel { TermsViewModel(get()) }
    viewModel { CastTVViewModel(get(), get()) }
    viewModel { ProductDetailViewModel(get(), get(), get()) }
    viewModel { LessonDetailViewModel(get(), get()) }
    viewModel { PasswordRecoveryViewModel(get()) }
    // SettingsViewModel comes from another package but is registered alongside the rest, so the
    // delegate resolves it the same way.
    viewModel { SettingsViewModel() }
    viewModel { PDFReaderViewModel(get(), get()) }
    viewModel { ChangePasswordViewModel(get()) }
    viewModel { StoriesCameraViewModel() }
    viewModel { EditProfileViewModel(get(), get(), get()) }
    viewModel { ProfileViewModel() }
    viewModel { PlayerViewModel() }
    viewModel { DownloadsViewModel() }
    viewModel { DownloadsByProductViewModel(get()) }
    viewModel { EmailConfirmationViewModel(get()) }
    viewModel { PostDetailViewModelV2(get()) }
    viewModel { QuizViewModel(get(), get()) }
    viewModel { LiveViewModel(get()) }
    // Each of the three get() calls is matched to the type the GetLessonViewModel constructor
    // declares in that position.
    viewModel { GetLessonViewModel(get(), get(), get()) }
    viewModel { SearchViewModel(get(), get()) }
    viewModel { RatingDialogViewModel(get()) }
    viewModel { FavoritesViewModel(get()) }
    viewModel { CertificatesViewModel(get(), get()) }
    viewModel { StoriesPreviewViewModel(get()) }
    viewModel { MyPurchasesViewModel(get()) }
    viewModel { MySubscriptionViewModel(get()) }
    viewModel { NotebookViewModel(get()) }
    viewModel { ReadNotebookViewModel(get(), get()) }
    viewModel { EditNotebookViewModel(get()) }
    viewModel { SplashViewModel() }
}

/**
 * Exposes the private module. Each call returns the same Module object, built once when this
 * file's top-level properties are initialized.
 */
fun getViewModelsModule() = viewModelsModule
