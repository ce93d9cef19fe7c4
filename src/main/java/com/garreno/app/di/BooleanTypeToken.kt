/*
 * Subclasses Gson's TypeToken so Boolean's type is captured for reflection.
 */
package com.garreno.app.di

import com.google.gson.reflect.TypeToken

class BooleanTypeToken internal constructor() : TypeToken<Boolean>()
