/*
 * Parses version strings into major, minor and patch numbers and orders versions numerically,
 * field by field.
 */
package com.elvotec.domain.model

data class SemanticVersion(
    val major: Int,
    val minor: Int = 0,
    val patch: Int = 0
) : Comparable<SemanticVersion> {
    companion object {
        /**
         * Supports [major.minor.patch] as well as [major.minor.patch-additional_info]
         */
        operator fun invoke(version: String): SemanticVersion? {
            // Everything from the first hyphen on is dropped, and only the dot parts that parse as
            // integers are kept, so "2.x.5-beta" yields [2, 5], giving major 2 and minor 5.
            val versionParts = version
                .split("-")
                .firstOrNull()
                ?.split(".")
                ?.mapNotNull { it.toIntOrNull() }
                ?: return null

            // An empty list, as from "" or "beta", makes the whole parse return null.
            val major: Int = versionParts.firstOrNull() ?: return null
            val minor = versionParts.getOrElse(1) { 0 }
            val patch = versionParts.getOrElse(2) { 0 }

            return SemanticVersion(major, minor, patch)
        }
    }

    fun isMajorEqualTo(other: SemanticVersion) = this.major == other.major

    fun isMajorMinorEqualTo(other: SemanticVersion) = this.major == other.major && this.minor == other.minor

    fun isVersionNewerThan(other: SemanticVersion) = this.compareTo(other) > 0

    override fun compareTo(other: SemanticVersion): Int {
        val localVersions = listOf(major, minor, patch)
        val otherVersions = listOf(other.major, other.minor, other.patch)

        // Compares major, then minor, then patch, and returns at the first difference, so 1.4.0
        // against 1.3.9 gives 1.
        for (i in 0..2) {
            if (localVersions[i] != otherVersions[i]) {
                return if (localVersions[i] < otherVersions[i]) -1 else 1
            }
        }

        return 0
    }
}
