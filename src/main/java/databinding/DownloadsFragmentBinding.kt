package databinding

/** downloads_fragment.xml has one binding; the favourites list imports it under this package. */
typealias DownloadsFragmentBinding = com.garreno.app.databinding.DownloadsFragmentBinding
