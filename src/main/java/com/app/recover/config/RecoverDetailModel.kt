/*
 * Gson-mapped pair: JSON "id" fills key and "show" fills show, with @Keep preserving the class for
 * reflection.
 */
package com.app.recover.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RecoverDetailModel(
    @SerializedName("id") val key: String = "1234567",
    @SerializedName("show") val show: Boolean = false
) {
    override fun toString(): String {
        return "(value : $key value : $show)"
    }
}
