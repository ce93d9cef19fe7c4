/*
 * Loader that accepts every String model and answers each with the same LoadData, built once in
 * init from a prepared builder.
 */
package app.support2

import loader.LoadData
import loader.LoaderFactory
import loaderbase.BaseLoader

class ConstantDataLoader(multiFactory: LoaderFactory) : BaseLoader<String>(multiFactory) {

    private val loadData: LoadData

    init {
        val loadDataBuilder = LoadData.Builder()
        loadDataBuilder.prepare()
        loadData = loadDataBuilder.build()
    }

    /**
     * Returning true makes this loader claim every model offered to it.
     */
    override fun handles(model: String): Boolean {
        return true
    }

    override fun buildLoadData(model: String?): LoadData {
        return loadData
    }
}
