package com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration

/**
 * The tabs of one grouped service: parallel lists, one entry per distinct tabGroup. The screens
 * read the same lists as groupID, nameEn, nameAr and groupIcon.
 */
data class GroupServices(
    val tabGroup: ArrayList<Int>,
    val tabNameEn: ArrayList<String>,
    val tabNameAr: ArrayList<String>,
    val tabLogo: ArrayList<String>
) {
    val groupID: ArrayList<Int> get() = tabGroup
    val nameEn: ArrayList<String> get() = tabNameEn
    val nameAr: ArrayList<String> get() = tabNameAr
    val groupIcon: ArrayList<String> get() = tabLogo
}
