/*
 * Shows one product as an accordion of modules, with a header that holds the cover image, a
 * progress bar, the rating and a certificate button. A single ConcatAdapter holds one
 * ModuleAdapter per module, in product order, plus at most one LessonAdapter placed right after
 * the open module. Details are requested in onResume and observed through ProductDetailObserver.
 * The companion call then reads the product's downloads before bindProduct fills the list. A
 * broadcast receiver registered in onResume and removed in onStop refreshes one lesson's download
 * row, and three main-thread handlers delay scrolling, the progress animation and the certificate
 * timeout.
 */
package com.garreno.app.ui.main.product_detail

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animation.ProgressInterpolator
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.ProductDetailFragmentBinding
import com.garreno.app.ui.MainActivity
import com.garreno.persistence.download.MyDownloadManager
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Module
import com.garreno.persistence.model.Product
import java.io.File
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlinx.coroutines.launch
import timber.log.Timber
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.support2.ProgressBarAnimation
import app.ui.helpers.MediaUtils
import app.ui.helpers.MediaUtils.openFile

class ProductDetailFragment : BaseFragment(), ModuleAdapter.ModuleClickListener,
    LessonAdapter.LessonActionListener, MenuProvider {

    val viewModel by viewModel<ProductDetailViewModel>()

    /**
     * Casts the viewBinding that onCreateView assigns, so it is only usable from onCreateView
     * until the view is destroyed.
     */
    val binding: ProductDetailFragmentBinding
        get() = viewBinding as ProductDetailFragmentBinding

    /**
     * Starts as args.product in onViewCreated and is replaced on every bindProduct call; it lives
     * on the fragment, so it survives view recreation.
     */
    var product: Product? = null
        private set
    /**
     * Created once and kept across view recreation, so its module and lesson adapters outlive a
     * destroyed view. openModule relies on the layout being ModuleAdapters in the same order as
     * product.modules, with a LessonAdapter only directly after the open one.
     */
    private lateinit var concatAdapter: ConcatAdapter
    private var appBarListener: AppBarOffsetListener? = null
    val args: ProductDetailFragmentArgs by navArgs()
    private var smoothScroller: ProductSmoothScroller? = null
    /**
     * Id of the module whose lessons are shown. scrollToModule uses it to find its row, and the
     * refresh branch of bindProduct uses it to reapply the accordion flags.
     */
    private var openedModuleId: Int? = null
    var layoutManager: LinearLayoutManager? = null
        private set
    private val collapseHandler = Handler(Looper.getMainLooper())
    /**
     * Last rounded percent the progress bar was animated to, which is the start of the next
     * animation. For example, after animating to 42.6 it holds 43.
     */
    private var progressPercent = 0
    private val certificateHandler = Handler(Looper.getMainLooper())
    private val progressHandler = Handler(Looper.getMainLooper())
    /**
     * Registered in onResume for the action "status_" plus the package name. It reads a
     * DownloadItem stored under the class name as its key, and ignores broadcasts that lack either
     * a module id or a lesson id.
     */
    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context?, intent: Intent?) {
            val item = if (intent != null) {
                val name = DownloadItem::class.java.name
                // API 33 and up use the typed getter. Older versions use the untyped one with a
                // safe cast, so any other Parcelable yields null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra(name, DownloadItem::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Parcelable>(name) as? DownloadItem
                }
            } else {
                null
            }
            if (Timber.treeCount() > 0) {
                Timber.d("receiver onReceive")
            }
            val moduleId = item?.module_id ?: return
            val lessonId = item.lesson_id ?: return
            updateLessonDownload(moduleId, lessonId)
        }
    }

    private fun loadProductState() {
        // The result arrives through viewModel.details. An id of 0 is sent when no product is set.
        viewModel.requestDetails(product?.id ?: 0)
    }

    /**
     * Collapses everything first, which removes any LessonAdapter, so index i in product.modules
     * is again adapter i. For example, with modules [A, B, C], opening B inserts its lessons at
     * position 2, giving [A, B, lessons, C].
     */
    private fun openModule(module: Module, checkExpand: Boolean, checkOpen: Boolean) {
        collapseModules(module)

        val lessonAdapter = LessonAdapter(
            requireContext(),
            module.lessons,
            this,
            product ?: Product(),
            module,
            castHelper,
            sessionManager
        )
        lessonAdapter.setHasStableIds(true)
        lessonAdapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        // Only the chosen module keeps accordion_open true, and bindProduct's refresh later reads
        // this flag.
        product?.modules?.forEachIndexed { idx, m ->
            m.accordion_open = module.id == m.id
        }
        val adapterIndex = product?.modules?.indexOfFirst { it.id == module.id }
        // A module that is not in the product gives -1 and adds nothing. A failed insert is
        // swallowed, which leaves openedModuleId unchanged and skips the scroll.
        if (adapterIndex != null && adapterIndex >= 0) {
            try {
                concatAdapter.addAdapter(adapterIndex + 1, lessonAdapter)
                openedModuleId = module.id
                scrollToModule(checkExpand, checkOpen)
            } catch (ex: Exception) {
            }
        }
    }

    /**
     * With a null module, every ModuleAdapter is marked closed. Otherwise every one except the
     * given module's is marked closed. Animations are off while the adapters are removed and
     * restored afterwards.
     */
    private fun collapseModules(module: Module?) {
        binding.modulesRecycler.itemAnimator = null
        concatAdapter.adapters.forEach {
            if (it is LessonAdapter) {
                concatAdapter.removeAdapter(it)
            } else if (it is ModuleAdapter) {
                if (module?.id != it.getFirstModuleId()) {
                    // Each ModuleAdapter is given a one-element list in bindProduct, so index 0 is
                    // its only module.
                    it.modules[0].accordion_open = false
                    it.notifyItemChanged(0)
                }
            }
        }
        binding.modulesRecycler.itemAnimator = DefaultItemAnimator()
    }

    /**
     * checkOpen collapses the app bar with animation, and checkExpand also scrolls. The adapter
     * count up to the open module equals that module's row position, because every adapter before
     * it is a one-row ModuleAdapter. For example, with [A, B, lessons, C] and B open, the count is
     * 1.
     */
    private fun scrollToModule(checkExpand: Boolean, checkOpen: Boolean) {
        if (checkOpen) {
            binding.appBarDetails.root.setExpanded(false, true)
        }
        if (!checkExpand) {
            return
        }
        var adapterIndex = 0
        for (adapter in concatAdapter.adapters) {
            if (adapter is ModuleAdapter && adapter.getFirstModuleId() == openedModuleId) {
                break
            }
            adapterIndex++
        }
        // Drops any earlier pending scroll, so only the latest one runs. The zero-delay post lets
        // the scroll run in a later main-thread message, after the current adapter insertion has
        // been handled.
        collapseHandler.removeCallbacksAndMessages(null)
        collapseHandler.postDelayed({
            smoothScrollTo(adapterIndex)
        }, 0)
    }

    override fun onModuleClicked(module: Module) {
        // A user tap both collapses the header and scrolls. The automatic open from
        // openAccordionModule does neither.
        openModule(module, checkExpand = true, checkOpen = true)
    }

    /**
     * Opens the module flagged accordion_open, or the first one when none is flagged. An empty
     * list fails the size check and opens nothing.
     */
    private fun openAccordionModule(modules: ArrayList<Module>?) {
        if (modules == null) {
            return
        }
        var index = modules.indexOfFirst {
            it.accordion_open == true
        }
        // Without an open module the first one is opened
        if (index < 0) {
            index = 0
        }
        if (index < modules.size) {
            val module = modules[index]
            openModule(module, false, false)
        }
    }

    private fun smoothScrollTo(position: Int) {
        // One scroller instance is reused, and only its target changes between scrolls.
        smoothScroller?.targetPosition = position
        layoutManager?.startSmoothScroll(smoothScroller)
    }

    override fun onModuleActionClicked(module: Module) {
        // Passing null closes every module and removes the lesson list.
        collapseModules(null)
    }

    /**
     * Sends the opposite of the current state, with -1 when the id is missing, then flips the
     * local flag at once. invalidateOptionsMenu makes onPrepareMenu redraw the thumb icon from
     * that flag.
     */
    private fun toggleFavorite() {
        product?.let {
            if (it.favorite == true) {
                viewModel.requestRemoveFavorite(it.id ?: -1)
                Toast.makeText(
                    requireContext(),
                    "Removido dos seus favoritos", Toast.LENGTH_SHORT
                ).show()
            } else {
                viewModel.requestFavorite(it.id ?: -1)
                Toast.makeText(
                    requireContext(), "Adicionado aos seus favoritos!",
                    Toast.LENGTH_SHORT
                ).show()
            }
            it.favorite = it.favorite != true
            requireActivity().invalidateOptionsMenu()
        }
    }

    private fun openDescription() {
        // Passes the product as the navigation argument. With no product, nothing happens.
        product?.let {
            navigateSafely(
                navController,
                ProductDetailFragmentDirections
                    .actionProductDetailToDescription(it)
            )
        }
    }

    /**
     * Swaps the button for a spinner. The certificateUrl observer reverses this and cancels the
     * 30-second fallback once the download reports back. A product without a certificate URL does
     * nothing.
     */
    private fun downloadCertificate(product: Product?) {
        val url = product?.certificateUrl ?: return
        binding.appBarDetails.progressCertificate.visibility = View.VISIBLE
        binding.appBarDetails.btViewCertificate.visibility = View.GONE
        // Restores the certificate button when the download takes too long
        certificateHandler.postDelayed({
            binding.appBarDetails.progressCertificate.visibility = View.GONE
            binding.appBarDetails.btViewCertificate.visibility = View.VISIBLE
        }, 30000L)
        viewModel.downloadCertificate(url)
    }

    private fun refreshProduct() {
        loadProductState()
    }

    /**
     * Opens the lesson passed in the arguments only once per fragment instance. It needs product
     * to be set already, which is why it runs after bindProduct. If no module lists the lesson, a
     * Module with order 99 and the product's name stands in.
     */
    private fun openPendingLesson() {
        if (args.lesson != null && !lessonOpened) {
            lessonOpened = true
            val lesson = args.lesson!!
            val product = this.product!!
            val module = this.product?.modules?.find {
                it.lessons?.any { l -> l.id == args.lesson?.id } == true
            } ?: Module(order = 99, name = this.product?.name)
            navigateToDetailDestination(lesson, module, product)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setForwardTransitions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The status bar is made transparent here and again in onResume, and onStop restores the
        // primary color.
        requireActivity().window.statusBarColor = Color.TRANSPARENT
        viewBinding = ProductDetailFragmentBinding.inflate(inflater, container, false)
        // The menu is tied to the view lifecycle and shown only while it is at least RESUMED.
        requireActivity().addMenuProvider(
            this,
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
        return binding.root
    }

    override fun onDestroyView() {
        // The listener is removed before the binding goes away, since onViewCreated adds the same
        // instance again.
        appBarListener?.let {
            binding.appBarDetails.root.removeOnOffsetChangedListener(it)
        }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Saved in the ViewModel, and the refresh branch of bindProduct restores it.
        viewModel.scrollState = layoutManager?.onSaveInstanceState()
    }

    /**
     * Runs on every return to the screen, so bindProduct is called again. Because concatAdapter
     * was kept, that call usually takes the refresh branch.
     */
    override fun onResume() {
        super.onResume()
        requireActivity().window.statusBarColor = Color.TRANSPARENT
        val intentFilter = IntentFilter()
        intentFilter.addAction("status_" + requireContext().packageName)
        requireContext().registerReceiver(
            downloadReceiver,
            intentFilter
        )
        loadProductState()
    }

    /**
     * Cancels the pending scroll and progress posts and the running animations, so no callback
     * touches the view after the fragment stops. An unregister error, such as a receiver that was
     * never registered, is ignored.
     */
    override fun onStop() {

        progressHandler.removeCallbacksAndMessages(null)
        binding.appBarDetails.productProgressBar.animation?.cancel()
        binding.appBarDetails.productProgressBar.clearAnimation()

        binding.appBarDetails.coverImg.clearAnimation()
        binding.appBarDetails.coverImg.animation?.cancel()

        collapseHandler.removeCallbacksAndMessages(null)
        try {
            requireContext().unregisterReceiver(downloadReceiver)
        } catch (ex: Exception) {
        }
        requireActivity().window.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.primary)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is only missing on a fresh view. The ConcatAdapter itself is created only
        // once, so earlier module adapters are reattached.
        if (binding.modulesRecycler.adapter == null) {
            binding.modulesRecycler.itemAnimator = DefaultItemAnimator()
            if (!::concatAdapter.isInitialized) {
                // SHARED_STABLE_IDS requires every child adapter to report stable ids that are
                // unique across all of them. Isolated view types keep each child's view types
                // apart.
                val concatAdapterConfig = ConcatAdapter.Config.Builder()
                    .setIsolateViewTypes(true).setStableIdMode(
                        ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS
                    ).build()
                concatAdapter = ConcatAdapter(
                    concatAdapterConfig
                )
            }
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            smoothScroller = ProductSmoothScroller(this, requireContext())
            binding.modulesRecycler.also {
                it.layoutManager = layoutManager
                it.setHasFixedSize(true)
                it.adapter = concatAdapter
            }
        }
        // sectionTwo is the empty state that bindProduct shows when there are no modules.
        // getProductDownloadsAndSetData hides sectionOne and sectionThree, and sectionThree's
        // button retries the load.
        binding.sectionTwo.title.text = "Aguarde um pouco mais"
        binding.sectionTwo.message.text = "Conte\u00fado n\u00e3o cadastrado."
        binding.sectionOne.root.gravity = Gravity.TOP
        binding.sectionThree.root.gravity = Gravity.TOP
        binding.sectionTwo.root.gravity = Gravity.TOP
        // Keeps a product that was already bound when the view is recreated.
        if (product == null) {
            product = args.product
        }
        setupToolbar(binding.appBarDetails.toolbar)

        if (appBarListener == null) {
            appBarListener = AppBarOffsetListener(this)
        }

        // Removing before adding keeps the same listener from being registered twice.
        binding.appBarDetails.root.removeOnOffsetChangedListener(
            appBarListener
        )
        binding.appBarDetails.root.addOnOffsetChangedListener(
            appBarListener
        )

        // Loads the cover from the navigation argument early, and bindProduct only reloads it if
        // no bitmap arrived.
        if (!product?.image.isNullOrEmpty()) {
            MediaUtils.loadImageUrl(binding.appBarDetails.coverImg, product?.image.toString())
        }
        viewModel.details.observe(viewLifecycleOwner, ProductDetailObserver(this))
        viewLifecycleOwner.lifecycleScope.launch {
            observeValidDownloadCount()
        }
        viewModel.seenLessonResult.observe(viewLifecycleOwner) {
        }
        viewModel.favoriteResult.observe(viewLifecycleOwner) {
        }
        viewModel.removeFavoriteResult.observe(viewLifecycleOwner) {
        }
        // The value is a local file path. Null only restores the button and opens nothing.
        viewModel.certificateUrl.observe(viewLifecycleOwner) {
            binding.appBarDetails.progressCertificate.visibility = View.GONE
            binding.appBarDetails.btViewCertificate.visibility = View.VISIBLE
            certificateHandler.removeCallbacksAndMessages(null)
            val file = it?.let { path -> File(path) }
            if (file != null) {
                openFile(requireContext(), file)
            }
        }
        binding.sectionThree.button.setOnClickListener {
            refreshProduct()
        }
        // Logs the literal text "null" when the product has no id.
        eventLogger.logViewItem(product?.id?.toString() ?: "null", "product")
    }

    /**
     * The downloads are looked up by the current product's id, not the argument's, and stored
     * before binding so lesson rows can match their DownloadItems. openPendingLesson follows
     * bindProduct because it needs product to be set.
     */
    private fun getProductDownloadsAndSetData(product: Product?) {
        viewLifecycleOwner.lifecycleScope.launch {
            val downloads = MyDownloadManager.getAllDownloadsByProduct(
                this@ProductDetailFragment.product?.id ?: 0,
                requireContext()
            )
            viewModel.downloadItems = downloads
            bindProduct(product)
            openPendingLesson()
            binding.sectionOne.root.visibility = View.GONE
            binding.sectionThree.root.visibility = View.GONE
        }
    }

    /**
     * validDownloadCount follows this LiveData for as long as the view exists, and onLessonClick
     * passes the count on to the activity.
     */
    private suspend fun observeValidDownloadCount() {
        MyDownloadManager.getValidDownloadsCount(
            castHelper.getDownloadsExpirationDays(),
            requireContext()
        ).observe(
            viewLifecycleOwner
        ) {
            validDownloadCount = it
        }
    }

    private var lessonOpened = false
    private var validDownloadCount = 0

    /** ClickDispatcher's kind 6 reaches the download rows' handler under this name. */
    val downloadListener get() = this

    /**
     * Download row taps go to onDownloadClick, which asks the main fragment to confirm a delete.
     */
    fun onDownload(download: DownloadItem) = onDownloadClick(download)

    /** The session, as the module and lesson adapters and the menu read it. */
    private val sessionManager get() = castSession

    companion object {
        /** ProductDetailObserver's way in: binds the loaded product once its downloads are read. */
        fun getProductDownloadsAndSetData(fragment: ProductDetailFragment, product: Product?) =
            fragment.getProductDownloadsAndSetData(product)
    }

    /**
     * Removing every adapter brings itemCount to 0, so the next bindProduct rebuilds one
     * ModuleAdapter per module instead of refreshing.
     */
    fun reloadModules() {
        binding.modulesRecycler.itemAnimator = null
        concatAdapter.adapters.asReversed().forEach {
            concatAdapter.removeAdapter(it)
        }
        binding.modulesRecycler.itemAnimator = DefaultItemAnimator()
        loadProductState()
    }

    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_detail, menu)
        // The description entry shows only when there is a description, and the favorite entry
        // only for an authenticated session.
        menu.findItem(R.id.action_download).isVisible =
            product?.description.isNullOrEmpty().not()
        menu.findItem(R.id.action_favorite)
            .isVisible = sessionManager.isAuthenticated()
        menu.findItem(R.id.action_download).actionView?.let { v ->
            v.findViewById<ImageView>(R.id.icon)?.also {
                it.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_download_menu
                    )
                )
            }

        }
        menu.findItem(R.id.action_favorite).actionView?.let { v ->
            v.findViewById<ImageView>(R.id.icon)?.also {
                it.setImageDrawable(
                    if (product?.favorite == true)
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_thumb_on
                        )
                    else ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_thumb_off
                    )

                )
            }
        }

        // Clicks are handled on the action views, so onMenuItemSelected has nothing to do and
        // returns false.
        menu.findItem(R.id.action_download).actionView?.setOnClickListener {
            openDescription()
        }

        menu.findItem(R.id.action_favorite).actionView?.setOnClickListener {
            toggleFavorite()
        }

    }

    /**
     * Runs after each invalidateOptionsMenu and re-applies visibility and the thumb icon from
     * product.favorite.
     */
    override fun onPrepareMenu(menu: Menu) {
        menu.findItem(R.id.action_download).isVisible =
            product?.description.isNullOrEmpty().not()
        menu.findItem(R.id.action_favorite)
            .isVisible = sessionManager.isAuthenticated()
        menu.findItem(R.id.action_favorite).actionView?.let { v ->
            v.findViewById<ImageView>(R.id.icon)?.also {
                it.setImageDrawable(
                    if (product?.favorite == true)
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_thumb_on
                        )
                    else ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_thumb_off
                    )

                )
            }
        }
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        return false
    }

    override fun onMenuClosed(menu: Menu) {
    }

    /**
     * Shows the empty state when there are no modules, loads the cover if none is present, and
     * animates the progress bar. It then either builds the module adapters on the first bind or
     * refreshes them in place.
     */
    fun bindProduct(product: Product?) {
        this.product = product
        requireActivity().invalidateOptionsMenu()
        if (product?.modules.isNullOrEmpty()) {
            binding.modulesRecycler.visibility = View.GONE
            binding.sectionTwo.root.visibility = View.VISIBLE
        } else {
            binding.modulesRecycler.visibility = View.VISIBLE
            binding.sectionTwo.root.visibility = View.GONE
        }
        val coverDrawable = binding.appBarDetails.coverImg.drawable
        // A BitmapDrawable whose bitmap is null counts as no cover.
        val hasCover = coverDrawable != null &&
            (coverDrawable !is BitmapDrawable || coverDrawable.bitmap != null)
        if (!hasCover) {
            MediaUtils.loadImageUrl(
                binding.appBarDetails.coverImg, this.product?.image.toString(),
                placeHolderImage = R.drawable.placeholder_cover
            )
        }
        binding.appBarDetails.coverImg.animate().alpha(1.0f).setDuration(600).start()
        // Example: from 0 to 42.6, 43 differs from 0, so the bar animates from 0 to 42.6 over
        // max(500, 511) = 511 ms and 43 is stored. At 20 percent, 12 × 20 = 240 ms, which is
        // raised to the 500 ms minimum.
        val p = product?.percent ?: 0.0f
        binding.appBarDetails.productProgressBar.progress = this.progressPercent
        if (p.roundToInt() != this.progressPercent) {
            this.binding.appBarDetails.productProgressBar.progress = progressPercent
            val anim = ProgressBarAnimation(
                this.binding.appBarDetails.productProgressBar,
                progressPercent.toFloat(), p
            ).also {
                val ms = (12 * p).roundToLong()
                it.duration = if (500L >= ms) 500L else ms
                it.interpolator = ProgressInterpolator()
            }
            progressPercent = p.roundToInt()
            // Only the latest animation is kept, and it starts 100 ms later.
            progressHandler.removeCallbacksAndMessages(null)
            progressHandler.postDelayed({
                binding.appBarDetails.productProgressBar.startAnimation(anim)
            }, 100)
        }
        // Shown only when a rating exists and castHelper allows ratings. The decimal point becomes
        // a comma, so 4.5 is shown as "4,5".
        this.product?.ratingAvg?.toString()?.also {
            if (castHelper.isShowRatings()) {
                binding.appBarDetails.layRatingAvg.visibility = View.VISIBLE
                binding.appBarDetails.ratingText.text = it.replace(".", ",")
            }
        }
        binding.modulesRecycler.itemAnimator = null
        // An empty adapter means a first bind or a bind after reloadModules. Each module gets its
        // own ModuleAdapter in product order, which is the layout openModule depends on.
        if (concatAdapter.itemCount == 0) {
            product?.modules?.forEach { module ->
                concatAdapter.addAdapter(
                    ModuleAdapter(
                        requireContext(),
                        this,
                        this,
                        castHelper, sessionManager
                    ).also {
                        it.setHasStableIds(true)
                        it.stateRestorationPolicy =
                            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
                        it.submit(arrayListOf(module))
                    })
            }
            openAccordionModule(product?.modules)
        } else { // refresh
            if (Timber.treeCount() > 0) {
                Timber.d("update all")
            }
            // Refresh: accordion flags are taken from openedModuleId. Each existing ModuleAdapter
            // is then given the new object for its own module id, the lesson list is rebuilt, and
            // the saved scroll is restored.
            val modules = product?.modules ?: ArrayList()
            modules.forEachIndexed { index, module ->
                openedModuleId?.let {
                    modules[index].accordion_open = module.id == it
                }
            }
            concatAdapter.adapters.forEach {
                val tag: Int? = if (it is ModuleAdapter) {
                    it.getFirstModuleId()
                } else {
                    null
                }
                modules.find { m -> m.id == tag }?.also { m ->
                    (it as ModuleAdapter).submit(arrayListOf(m))
                }
            }
            openAccordionModule(modules)
            layoutManager?.onRestoreInstanceState(viewModel.scrollState)
        }
        binding.modulesRecycler.itemAnimator = DefaultItemAnimator()
        binding.appBarDetails.layCertificate.visibility =
            if (product?.hasCertificate == true) View.VISIBLE else View.GONE
        // The listener captures the product passed to this call.
        binding.appBarDetails.btViewCertificate.setOnClickListener {
            downloadCertificate(product)
        }
    }

    override fun onLessonClick(item: Lesson, product: Product, module: Module) {
        // The product is attached to the lesson before MainActivity starts the download. This
        // assumes the fragment is hosted by MainActivity.
        item.loadProduct(product)
        (requireActivity() as MainActivity).downloadLesson(
            validDownloadCount, item
        )
    }

    override fun navigateToDetailDestination(lesson: Lesson, module: Module, product: Product) {
        val action = lesson.action
        // A lesson without an action does nothing.
        if (action != null) {
            mainFragment?.handleActionWithDefaults(action, lesson)
        }
    }

    override fun findDownloadItem(lesson: Lesson?): DownloadItem? {
        // A null lesson gives null. Otherwise the ViewModel searches the downloads that were last
        // loaded.
        lesson ?: return null
        return viewModel.findDownloadItem(lesson)
    }

    override fun onDownloadClick(download: DownloadItem?) {
        mainFragment?.confirmDeleteDownload(download)
    }

    /**
     * Reloads the product's downloads before notifying, so the lesson row reads the new state.
     */
    fun updateLessonDownload(moduleId: Int, lessonId: Int) {
        viewLifecycleOwner.lifecycleScope.launch {
            val downloads = MyDownloadManager.getAllDownloadsByProduct(
                product?.id ?: 0,
                requireContext()
            )
            viewModel.downloadItems = downloads
            setLessonProgress(moduleId, lessonId)
        }
    }

    /**
     * Only the open module has a LessonAdapter, so a broadcast for a closed module changes
     * nothing.
     */
    private fun setLessonProgress(moduleId: Int, lessonId: Int) {
        concatAdapter.adapters.asReversed().forEach {
            if (it is LessonAdapter && it.moduleId == moduleId) {
                it.notifyLessonChanged(lessonId)
            }
        }
    }
}
