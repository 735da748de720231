/*
 * Carries six nullable integer flags, each defaulting to 0, for location, camera, calendar,
 * storage, microphone and contacts permissions.
 */
package app.belrenia.android.network.models.defaultData

import java.io.Serializable

data class AndroidPermission(

    val is_enable_location_permission: Int? = 0,
    val is_enable_camera_permission: Int? = 0,
    val is_enable_calender_permission: Int? = 0,
    val is_enable_storage_permission: Int? = 0,
    val is_enable_microphone_permission: Int? = 0,
    val is_enable_contacts_permission: Int? = 0

) : Serializable
