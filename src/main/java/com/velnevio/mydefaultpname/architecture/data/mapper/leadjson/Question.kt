/*
 * Describes one entry of a lead's question list, filled by Gson from JSON.
 */
package com.velnevio.mydefaultpname.architecture.data.mapper.leadjson

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable so a whole question can go through Java serialization; the selection limits,
 * answers and text limits are optional and stay null when absent.
 */
data class Question(

    @SerializedName("id")
    val id: Int,
    @SerializedName("type")
    val type: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("minSelects")
    val minSelects: Int? = null,
    @SerializedName("maxSelects")
    val maxSelects: Int? = null,
    @SerializedName("answers")
    val answers: List<String>? = null,
    @SerializedName("numLinesShown")
    val numLinesShown: Int? = null,
    @SerializedName("questionMaxCharacters")
    val questionMaxCharacters: Int? = null
) : Serializable
