package com.garreno.app.ui.main.profile.model

/**
 * Only title is mutable. SUBSCRIBE and MY_SUBSCRIPTIONS share one icon value.
 */
enum class ProfileMenuItem(var title: Int, val icon: Int) {
  SUBSCRIBE(title = 2132017511, icon = 2131231188),
  MY_SUBSCRIPTIONS(title = 2132017510, icon = 2131231188),
  MY_LIST(title = 2132017507, icon = 2131231145),
  MY_ACTIVITY(title = 2132017506, icon = 2131231080),
  MY_NOTEBOOK(title = 2132017508, icon = 2131231151),
  CERTIFICATES(title = 2132017505, icon = 2131231105),
  MY_PURCHASES(title = 2132017509, icon = 2131231147)
}
