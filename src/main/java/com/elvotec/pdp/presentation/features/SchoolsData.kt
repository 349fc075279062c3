/*
 * Wraps a school list for display.
 */
package com.elvotec.pdp.presentation.features

import com.elvotec.domain.model.School

class SchoolsData(
    private val schools: List<School>
){
    val showSchools: Boolean
        get() = schools.isNotEmpty()

    /**
     * Sorts districts descending before grouping so the map keeps that order; schools with a null
     * name are dropped, though showSchools still counts them.
     */
    fun getSchoolsMap() = schools.sortedByDescending { it.districtName }.filter { it.name != null }.groupBy { it.districtName }
}
