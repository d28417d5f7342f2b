/*
 * Builds the premium screen as one vertical column that fills the available space: a header, then
 * the remaining time and the acknowledgement cards drawn from the passed model, with light grey
 * dividers between the sections.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.premium.compose.premium_layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.premium.compose.PremiumModelClass
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.theme.LightGrey as lightGrey

@Composable
fun SetPremiumLayout(acknowledgeCv: Boolean, modelClass: PremiumModelClass){
    Column(modifier = Modifier.fillMaxWidth(1f).fillMaxHeight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
        HeaderLayout()
        RemainingTime(modelClass)

        Divider(color = lightGrey)


        AcknowledgeCards(modelClass)


        Divider(color = lightGrey)

        // The payment acknowledgement section is added at the bottom only when acknowledgeCv is
        // true; otherwise the column ends at the second divider.
        if(acknowledgeCv)
            AcknowledgePayment()
    }


}
/**
 * Passing true makes the preview also show the conditional payment section, rendered with a
 * default-constructed model.
 */
@Preview(showBackground = true)
@Composable
fun DefaultPreview2() {
   SetPremiumLayout(true,PremiumModelClass())
}
