@file:JvmName("RetrofitBuilders")

package app.client

import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** A fresh HTTP client builder; callers add their interceptors. */
fun newClientBuilder(): OkHttpClient.Builder = OkHttpClient.Builder()

/** A Retrofit builder that reads and writes bodies with [converterFactory]; callers add client and base URL. */
fun newRetrofitBuilder(converterFactory: Converter.Factory): Retrofit.Builder =
    Retrofit.Builder().addConverterFactory(converterFactory)

/** The API builder: String bodies as raw text ([StringConverterFactory]), every other type by [moshi]. */
fun newRetrofitBuilder(moshi: Moshi): Retrofit.Builder =
    newRetrofitBuilder(StringConverterFactory(moshi)).addConverterFactory(MoshiConverterFactory.create(moshi))
