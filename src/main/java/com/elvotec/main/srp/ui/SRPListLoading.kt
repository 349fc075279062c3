package com.elvotec.main.srp.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import com.elvotec.base.foundation.composable.widgets.LoadingListingList
import com.elvotec.base.foundation.composable.widgets.LoadingSortBox

@Composable
fun SRPListLoading() {
    // mergeDescendants = false leaves each placeholder's semantics as its own node. Only the tag
    // is added to the column.
    Column(
        modifier = Modifier.semantics(mergeDescendants = false) { testTag = "srp_skeleton_view" },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LoadingSortBox()
        LoadingListingList(spacing = 8.dp)
    }

}
