/*
 * Draws the home grid's settings card as a titled column of tappable text rows, each row passing
 * its tap to the lambda the caller supplied. The card holds no state. The selected language comes
 * in as a parameter and is only shown in the first row's label, so the label changes only when the
 * caller recomposes with a new value. SettingsRow gives every action row the same shape.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The home grid's settings card: one row per action, each row calling its lambda when tapped.
 */
@Composable
fun SettingsCard(
    selectedLanguage: String,
    onLanguageChangeClicked: () -> Unit,
    onShareClicked: () -> Unit,
    onRateClicked: () -> Unit,
    onInviteClicked: () -> Unit,
) {
    // A plain surface, not a Card: a Card takes every touch, and a tap outside the rows belongs to the ComposeView
    Column(Modifier.fillMaxWidth().background(MaterialTheme.colors.surface, MaterialTheme.shapes.medium)) {
        Text("Settings", modifier = Modifier.padding(16.dp), style = MaterialTheme.typography.h6)
        // The label is rebuilt from selectedLanguage on each recomposition; for example, passing
        // "English" gives "Language: English".
        SettingsRow("Language: $selectedLanguage", onLanguageChangeClicked)
        SettingsRow("Share app", onShareClicked)
        SettingsRow("Rate us", onRateClicked)
        SettingsRow("Invite friends", onInviteClicked)
    }
}

@Composable
private fun SettingsRow(text: String, onClick: () -> Unit) {
    // clickable comes before padding in the chain, so the whole padded, full-width row reacts to a
    // tap, not just the text itself.
    Text(text, modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp))
}
