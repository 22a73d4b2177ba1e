/*
 * Holds shared Moshi and Gson instances. The Gson instance passes moshi into one of its adapter
 * factories, so moshi must be initialised first, and declaration order ensures that.
 */
package unnamed

import com.vallenix.json.KotlinGsonTypeAdapterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.squareup.moshi.Moshi
import com.vallenix.util.gson.KotlinTypeAdapterFactory

internal object JsonMappers {

    val moshi: Moshi = Moshi.Builder()
        .add(EnumAdapterFactory())
        .add(PrimitiveArrayAdapterFactory())
        .build()

    val gson: Gson = GsonBuilder()
        .registerTypeAdapterFactory(KotlinGsonTypeAdapterFactory(moshi))
        .registerTypeAdapterFactory(KotlinTypeAdapterFactory())
        .setFieldNamingStrategy(GsonFieldNamingStrategy())
        .create()
}
